/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in routes of the start and the home page: config, agreement, about-us, login, auth
 * codes, the home data, slides, the featured game, and the web pages the app opens.
 */
public class HomeApi {
    private static JsonObject data;
    private static JsonArray news;
    /** auth code → user id, each usable for one page. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final byte[] PNG = pixel(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR42mNQ6Pz3HxkzkC4AAIi/KmExy2QfAAAAAElFTkSuQmCC");
    /** Light grey (245,245,245), the colour GamejingpinRecyAdapter fills a card with when it has none, for the cards' bg_N images. */
    private static final byte[] CARD_BG = pixel(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR42mP4+vXrf2TMQLoAADeMPeG96oYyAAAAAElFTkSuQmCC");

    /** The served data, e.g. for a test to change a config flag or the version. */
    public static JsonObject data() {
        return data;
    }

    public static JsonObject config() {
        return data.getAsJsonObject("config");
    }

    static void register(final StubServer s) {
        s.onReset(() -> {
            data = StubServer.load("home.json").getAsJsonObject();
            news = StubServer.load("news.json").getAsJsonObject().getAsJsonArray("articles");
            codes.clear();
        });
        s.route("app/config", req -> {
            if (!data.has("config")) {
                throw new ApiError("配置未设置");
            }
            return config();
        });
        s.route("app/agreement", req -> data.get("agreement"));
        s.route("app/about_us", req -> data.get("about_us"));
        s.route("user/login", req -> s.login(req.param("account"), req.param("password")));
        s.route("user/auth_code", req -> {
            String user = req.requireUser();
            String code = UUID.randomUUID().toString().substring(0, 8);
            codes.put(code, user);
            return code;
        });
        s.route("game/index", req -> {
            JsonObject out = new JsonObject();
            out.add("gonggao", articles("notice"));
            out.add("article", articles("news"));
            JsonArray recommend = games(s, "recommend");
            for (JsonElement g : recommend) {
                JsonObject game = g.getAsJsonObject();
                game.addProperty("game_id", game.get("game_id").getAsString());
            }
            out.add("recommend", recommend);
            out.add("recent_play", games(s, "recent_play"));
            out.add("hot", games(s, "hot"));
            out.add("new", games(s, "new"));
            out.add("adv", data.get("adv"));
            return out;
        });
        s.route("game/appHomeSlide", req -> data.get("slides"));
        s.route("game/appHomeTopOne", req -> s.game(data.get("top_one").getAsString()));

        s.rawRoute("page/mall", req -> StubServer.html("商城", userLine(s, req.getRequestUrl().queryParameter("token"))
                + "<form><input type=\"file\" name=\"pic\"></form>"));
        s.rawRoute("page/trade", req -> StubServer.html("交易中心", userLine(s, req.getRequestUrl().queryParameter("token"))
                + "<form><input type=\"file\" name=\"pic\"></form>"));
        s.rawRoute("page/recharge", req -> {
            String user = codes.remove(String.valueOf(req.getRequestUrl().queryParameter("code")));
            return user == null ? StubServer.html("充值", "<p>授权已失效</p>")
                    : StubServer.html("充值", "<p>账号：" + s.accountOf(user) + "</p>");
        });
        s.rawRoute("h5/play/", req -> {
            String user = codes.remove(String.valueOf(req.getRequestUrl().queryParameter("code")));
            return user == null ? StubServer.html("H5游戏", "<p>授权已失效</p>")
                    : StubServer.html("H5游戏", "<p>" + req.getRequestUrl().encodedPath() + " 玩家：" + s.accountOf(user) + "</p>");
        });
        s.rawRoute("share/game/", req -> StubServer.html("游戏分享", "<p>" + req.getRequestUrl().encodedPath() + "</p>"));
        s.rawRoute("page/", req -> StubServer.html(req.getRequestUrl().encodedPath().substring(6), "<p>内容</p>"));
        s.rawRoute("img/", req -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(req.getRequestUrl().encodedPath().startsWith("/img/bg_") ? CARD_BG : PNG)));
    }

    private static String userLine(StubServer s, String token) {
        String user = token == null ? null : s.userOfToken(token);
        return "<p>" + (user == null ? "未登录" : "用户：" + s.accountOf(user)) + "</p>";
    }

    private static JsonArray articles(String category) {
        JsonArray out = new JsonArray();
        for (JsonElement a : news) {
            if (a.getAsJsonObject().get("category").getAsString().equals(category)) {
                out.add(a);
            }
        }
        return out;
    }

    private static JsonArray games(StubServer s, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement id : data.getAsJsonArray(key)) {
            out.add(s.game(id.getAsString()).deepCopy());
        }
        return out;
    }

    /** A 4x4 one-colour PNG; the blue one serves every other image. */
    private static byte[] pixel(String base64) {
        return java.util.Base64.getDecoder().decode(base64);
    }
}
