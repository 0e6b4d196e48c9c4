package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A small working stand-in for the app's server, which cannot be had here. It runs in-process on
 * this machine (127.0.0.1, port 18080, the app's server_url setting), answers the app's form
 * POSTs with the {code, msg, data} envelope from seed data in stubs/server/data, keeps what users
 * change in memory, and checks the login token. Each area of the API registers its routes from
 * its own class.
 */
public class StubServer {
    /** 18080, the app's server_url; a parallel test run may take another with -Dstub.port=N. */
    public static final int PORT = Integer.getInteger("stub.port", 18080);
    private static final Gson GSON = new Gson();
    private static StubServer instance;

    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Function<RecordedRequest, MockResponse>> rawRoutes = new LinkedHashMap<>();
    private final List<Runnable> resets = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private JsonArray users;
    private JsonArray games;

    /** The running stand-in, started on first use. */
    public static synchronized StubServer get() {
        if (instance == null) {
            StubServer s = new StubServer();
            s.start();
            instance = s;
        }
        return instance;
    }

    private void start() {
        HomeApi.register(this);
        ClassifyApi.register(this);
        SearchNewsApi.register(this);
        DetailApi.register(this);
        CommentApi.register(this);
        DownloadApi.register(this);
        UserApi.register(this);
        VideoApi.register(this);
        reset();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), PORT);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + PORT
                    + " (in use by another run? pass -Dstub.port=N)", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        get();
        System.out.println("stand-in server at " + get().baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route answered with a whole response (pages, files), matched by path prefix where no route matches. */
    public void rawRoute(String pathPrefix, Function<RecordedRequest, MockResponse> handler) {
        rawRoutes.put(pathPrefix, handler);
    }

    public void onReset(Runnable reset) {
        resets.add(reset);
    }

    /** Back to the seed data: forgets logins and everything users changed. */
    public synchronized void reset() {
        tokens.clear();
        users = load("users.json").getAsJsonArray();
        games = load("games.json").getAsJsonArray();
        for (Runnable r : resets) {
            r.run();
        }
    }

    /** The seed games; changes made to them last until the next reset. */
    public JsonArray seedGames() {
        return games;
    }

    public JsonObject game(String id) {
        for (JsonElement g : games) {
            if (g.getAsJsonObject().get("game_id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** Checks an account and password; returns {id, account, token} or throws the refusal. */
    synchronized JsonObject login(String account, String password) throws ApiError {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError("账号或密码不能为空");
        }
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("account").getAsString().equals(account)) {
                if (!user.get("password").getAsString().equals(password)) {
                    throw new ApiError("密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user.get("id").getAsString());
                JsonObject out = new JsonObject();
                out.addProperty("id", user.get("id").getAsString());
                out.addProperty("account", account);
                out.addProperty("token", token);
                return out;
            }
        }
        throw new ApiError("账号不存在");
    }

    synchronized String userOfToken(String token) {
        return tokens.get(token);
    }

    public String accountOf(String userId) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("id").getAsString().equals(userId)) {
                return u.getAsJsonObject().get("account").getAsString();
            }
        }
        return null;
    }

    /** A data file of stubs/server/data, parsed afresh, with {base} replaced by the base URL. */
    public static JsonElement load(String name) {
        String text = new String(bytes(name), StandardCharsets.UTF_8)
                .replace("{base}", "http://127.0.0.1:" + PORT + "/");
        return JsonParser.parseString(text);
    }

    /** The bytes of a data file of stubs/server/data. */
    static byte[] bytes(String name) {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + name);
            }
            return readAll(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Page {@code page} (1-based) of {@code limit} items; past the end, an empty list. */
    public static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    public static JsonArray page(JsonArray array, int page, int limit) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, page, limit)) {
            out.add(e);
        }
        return out;
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        Handler handler = routes.get(path);
        for (Map.Entry<String, Function<RecordedRequest, MockResponse>> raw : rawRoutes.entrySet()) {
            if (handler == null && path.startsWith(raw.getKey())) {
                return raw.getValue().apply(request);
            }
        }
        if (handler == null) {
            return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        params.putAll(parseForm(request.getBody().readUtf8()));
        JsonObject envelope = new JsonObject();
        try {
            Object data = handler.handle(new Req(this, path, params));
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "");
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误：" + e);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(envelope));
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return out;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(key, value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** An HTML page answer. */
    public static MockResponse html(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                        + "<h3>" + title + "</h3>" + body + "</body></html>");
    }
}
