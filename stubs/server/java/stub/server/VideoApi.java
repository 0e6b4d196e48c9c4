/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The video tab's list, from data/videos.json with each game's name and icon and the count of the
 * video's stored comments, and the video files that the seed data names: each is the one short
 * clip data/clip.mp4, sent with its exact Content-Length.
 */
public class VideoApi {
    private static JsonArray videos;
    private static final byte[] CLIP = StubServer.bytes("clip.mp4");

    static void register(StubServer s) {
        s.onReset(() -> videos = StubServer.load("videos.json").getAsJsonArray());
        s.route("video/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : videos) {
                JsonObject video = e.getAsJsonObject().deepCopy();
                JsonObject game = s.game(video.get("game_id").getAsString());
                video.add("game_name", game.get("game_name"));
                video.add("icon", game.get("icon"));
                video.addProperty("comment_num", CommentApi.videoCommentCount(video.get("video_id").getAsString()));
                out.add(video);
            }
            return out;
        });
        s.rawRoute("video/", req -> named(s, s.baseUrl() + req.getRequestUrl().encodedPath().substring(1))
                ? new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(CLIP))
                : new MockResponse().setResponseCode(404).setBody("not found"));
    }

    /** Whether a seed game's video or a seed video names url. */
    private static boolean named(StubServer s, String url) {
        for (JsonElement g : s.seedGames()) {
            if (url.equals(g.getAsJsonObject().get("video").getAsString())) {
                return true;
            }
        }
        for (JsonElement v : videos) {
            if (url.equals(v.getAsJsonObject().get("video_url").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
