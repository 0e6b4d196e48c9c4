/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Downloads: the download link of a game (downfile/down), the download report (game/down_mark)
 * and the APK files themselves (download/game_<id>.apk, download/app.apk), served with an exact
 * Content-Length and Range answers (206 + Content-Range), as Aria needs.
 * Each APK is a small zip whose AndroidManifest.xml is a binary manifest naming the game's
 * package_name, plus some padding so a download takes more than one read.
 */
public class DownloadApi {
    /** Package name of the update APK (the app itself). */
    public static final String APP_PACKAGE = "com.pribebex.intermodal";
    private static final int PADDING = 256 * 1024;
    private static final Map<String, byte[]> apks = new ConcurrentHashMap<>();
    /** "user:game" of every download report, in order. */
    private static final List<String> marks = new ArrayList<>();
    /** Bytes per 100 ms while throttled (tests use it to catch a download in progress); 0 = full speed. */
    private static volatile int throttle;
    /** Links set by tests for a game id (e.g. "" or a web page), instead of the APK. */
    private static final Map<String, String> links = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.onReset(DownloadApi::reset);
        s.route("downfile/down", req -> {
            String id = req.param("game_id");
            JsonObject game = id == null ? null : s.game(id);
            if (game == null) {
                throw new ApiError("游戏不存在");
            }
            JsonObject out = new JsonObject();
            String url = game.has("down_url") ? game.get("down_url").getAsString() : "";
            if (links.containsKey(id)) {
                url = links.get(id);
            } else if (url.isEmpty()) {
                url = s.baseUrl() + "download/game_" + id + ".apk";
            }
            out.addProperty("url", url);
            return out;
        });
        s.route("game/down_mark", req -> {
            String user = req.requireUser();
            String id = req.param("game_id");
            JsonObject game = id == null ? null : s.game(id);
            if (game == null) {
                throw new ApiError("游戏不存在");
            }
            game.addProperty("dow_num", game.get("dow_num").getAsInt() + 1);
            synchronized (marks) {
                marks.add(user + ":" + id);
            }
            return new JsonObject();
        });
        s.rawRoute("download/", req -> serveApk(s, req));
    }

    static void reset() {
        synchronized (marks) {
            marks.clear();
        }
        throttle = 0;
        links.clear();
    }

    public static void setLink(String gameId, String url) {
        links.put(gameId, url);
    }

    public static List<String> marks() {
        synchronized (marks) {
            return new ArrayList<>(marks);
        }
    }

    public static void setThrottle(int bytesPer100ms) {
        throttle = bytesPer100ms;
    }

    /** The bytes served for a game id ("app" for the update APK). */
    public static byte[] apk(String id) {
        return apks.computeIfAbsent(id, k -> {
            String pkg = APP_PACKAGE;
            if (!"app".equals(k)) {
                JsonObject game = StubServer.get().game(k);
                pkg = game != null && game.has("package_name")
                        ? game.get("package_name").getAsString() : "com.example.game" + k;
            }
            return buildApk(pkg, k.hashCode());
        });
    }

    private static MockResponse serveApk(StubServer s, RecordedRequest req) {
        String path = req.getRequestUrl().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id;
        if (name.equals("app.apk")) {
            id = "app";
        } else if (name.startsWith("game_") && name.endsWith(".apk")) {
            id = name.substring(5, name.length() - 4);
            if (s.game(id) == null) {
                return new MockResponse().setResponseCode(404).setBody("not found");
            }
        } else {
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        byte[] bytes = apk(id);
        int total = bytes.length;
        int from = 0;
        int to = total - 1;
        String range = req.getHeader("Range");
        boolean partial = range != null && range.startsWith("bytes=");
        if (partial) {
            String[] r = range.substring(6).split("-", -1);
            try {
                from = Integer.parseInt(r[0].trim());
                if (r.length > 1 && !r[1].trim().isEmpty()) {
                    to = Math.min(total - 1, Integer.parseInt(r[1].trim()));
                }
            } catch (NumberFormatException e) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + total);
            }
            if (from >= total || from > to) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + total);
            }
        }
        Buffer body = new Buffer().write(bytes, from, to - from + 1);
        MockResponse out = new MockResponse()
                .setResponseCode(partial ? 206 : 200)
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setHeader("Accept-Ranges", "bytes")
                .setHeader("Content-Disposition", "attachment; filename=\"" + name + "\"");
        if (partial) {
            out.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        if ("HEAD".equals(req.getMethod())) {
            return out.setHeader("Content-Length", String.valueOf(to - from + 1));
        }
        out.setBody(body); // sets "Content-Length" exactly
        int t = throttle;
        if (t > 0) {
            out.throttleBody(t, 100, TimeUnit.MILLISECONDS);
        }
        return out;
    }

    /** A zip with a binary AndroidManifest.xml for {@code pkg} and a stored padding entry. */
    static byte[] buildApk(String pkg, long seed) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(manifest(pkg));
                zip.closeEntry();
                byte[] pad = new byte[PADDING];
                new Random(seed).nextBytes(pad);
                ZipEntry e = new ZipEntry("assets/padding.bin");
                e.setMethod(ZipEntry.STORED);
                e.setSize(pad.length);
                CRC32 crc = new CRC32();
                crc.update(pad);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(pad);
                zip.closeEntry();
            }
            return bos.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android binary XML of {@code <manifest package="pkg" android:versionCode="1"><application/></manifest>}.
     */
    static byte[] manifest(String pkg) {
        String[] strings = {"versionCode", "android", "http://schemas.android.com/apk/res/android",
                "package", pkg, "manifest", "application"};
        // string pool (UTF-16)
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = data.size();
            String str = strings[i];
            ByteBuffer b = le(2 + str.length() * 2 + 2);
            b.putShort((short) str.length());
            for (char c : str.toCharArray()) {
                b.putChar(c);
            }
            b.putShort((short) 0);
            data.write(b.array(), 0, b.capacity());
        }
        while (data.size() % 4 != 0) {
            data.write(0);
        }
        int poolHeader = 28;
        int stringsStart = poolHeader + strings.length * 4;
        ByteBuffer pool = le(stringsStart + data.size());
        pool.putShort((short) 0x0001).putShort((short) poolHeader).putInt(pool.capacity())
                .putInt(strings.length).putInt(0).putInt(0).putInt(stringsStart).putInt(0);
        for (int o : offsets) {
            pool.putInt(o);
        }
        pool.put(data.toByteArray());
        // resource map: string 0 = android:versionCode
        ByteBuffer map = le(12);
        map.putShort((short) 0x0180).putShort((short) 8).putInt(12).putInt(0x0101021b);
        ByteBuffer nsStart = node(0x0100, 24).putInt(1).putInt(2);
        ByteBuffer manifestStart = node(0x0102, 36 + 2 * 20);
        manifestStart.putInt(-1).putInt(5).putShort((short) 20).putShort((short) 20)
                .putShort((short) 2).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        // android:versionCode=1 (int dec), package="pkg" (string)
        manifestStart.putInt(2).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(1);
        manifestStart.putInt(-1).putInt(3).putInt(4).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(4);
        ByteBuffer appStart = node(0x0102, 36);
        appStart.putInt(-1).putInt(6).putShort((short) 20).putShort((short) 20)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        ByteBuffer appEnd = node(0x0103, 24).putInt(-1).putInt(6);
        ByteBuffer manifestEnd = node(0x0103, 24).putInt(-1).putInt(5);
        ByteBuffer nsEnd = node(0x0101, 24).putInt(1).putInt(2);
        ByteBuffer[] parts = {pool, map, nsStart, manifestStart, appStart, appEnd, manifestEnd, nsEnd};
        int size = 8;
        for (ByteBuffer p : parts) {
            size += p.capacity();
        }
        ByteBuffer out = le(size);
        out.putShort((short) 0x0003).putShort((short) 8).putInt(size);
        for (ByteBuffer p : parts) {
            out.put(p.array());
        }
        return out.array();
    }

    /** A node chunk header (type, header size 16, size, line 1, no comment). */
    private static ByteBuffer node(int type, int size) {
        ByteBuffer b = le(size);
        b.putShort((short) type).putShort((short) 16).putInt(size).putInt(1).putInt(-1);
        return b;
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
