/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The game detail screen: details, news of a game, collect toggle and collected games, vouchers
 * and receiving them, rebate rules. Seeded from data/games.json and data/detail.json; collects and
 * received vouchers are kept per user in memory.
 */
public class DetailApi {
    private static JsonObject data;
    /** user id -> collected game ids, in the order collected. */
    private static final Map<String, LinkedHashSet<String>> collects = new HashMap<>();
    /** user id -> received voucher ids. */
    private static final Map<String, Set<Integer>> received = new HashMap<>();

    static void reset() {
        data = StubServer.load("detail.json").getAsJsonObject();
        collects.clear();
        received.clear();
    }

    static void register(StubServer s) {
        s.onReset(DetailApi::reset);
        s.route("game/getdetail", req -> {
            JsonObject game = game(s, req.param("game_id"));
            JsonObject out = game.deepCopy();
            String uid = req.userId();
            out.addProperty("is_collect", uid != null && collected(uid).contains(idOf(game)) ? 1 : 0);
            for (String flag : new String[]{"is_h5", "server_isshow"}) {
                if (!out.has(flag) || out.get(flag).isJsonNull()) {
                    out.addProperty(flag, false);
                }
            }
            return out;
        });
        s.route("game/news", req -> {
            JsonArray news = byGame("news", req.param("game_id"));
            return StubServer.page(news, req.intParam("page", 1), req.intParam("limit", 20));
        });
        s.route("game/collect", req -> {
            String uid = req.requireUser();
            String id = idOf(game(s, req.param("game_id")));
            Set<String> set = collected(uid);
            if (set.remove(id)) {
                return "2";
            }
            set.add(id);
            return "1";
        });
        s.route("user/collects", req -> {
            List<String> ids = new ArrayList<>(collected(req.requireUser()));
            JsonArray out = new JsonArray();
            for (int i = ids.size() - 1; i >= 0; i--) {
                out.add(ClassifyApi.gameRow(s.game(ids.get(i))));
            }
            return out;
        });
        s.route("voucher/list", req -> {
            String uid = req.userId();
            JsonArray out = new JsonArray();
            for (JsonElement e : byGame("vouchers", req.param("game_id"))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("received", uid != null && receivedBy(uid).contains(v.get("voucher_id").getAsInt()));
                out.add(v);
            }
            return out;
        });
        s.route("voucher/receive", req -> {
            String uid = req.requireUser();
            int id = req.intParam("voucher_id", -1);
            if (!voucherExists(id)) {
                throw new ApiError("代金券不存在");
            }
            if (!receivedBy(uid).add(id)) {
                throw new ApiError("已领取");
            }
            return "领取成功";
        });
        s.route("game/rebate", req -> {
            JsonObject game = game(s, req.param("game_id"));
            JsonObject out = new JsonObject();
            out.addProperty("game_name", game.get("game_name").getAsString());
            JsonElement content = data.getAsJsonObject("rebates").get(idOf(game));
            out.addProperty("content", content == null ? "" : content.getAsString());
            return out;
        });
    }

    private static JsonObject game(StubServer s, String id) throws ApiError {
        JsonObject game = id == null ? null : s.game(id);
        if (game == null) {
            throw new ApiError("游戏不存在");
        }
        return game;
    }

    private static String idOf(JsonObject game) {
        return game.get("game_id").getAsString();
    }

    private static JsonArray byGame(String section, String gameId) {
        JsonElement list = gameId == null ? null : data.getAsJsonObject(section).get(gameId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static Set<String> collected(String uid) {
        return collects.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static Set<Integer> receivedBy(String uid) {
        return received.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static boolean voucherExists(int id) {
        for (Map.Entry<String, JsonElement> g : data.getAsJsonObject("vouchers").entrySet()) {
            for (JsonElement v : g.getValue().getAsJsonArray()) {
                if (v.getAsJsonObject().get("voucher_id").getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
