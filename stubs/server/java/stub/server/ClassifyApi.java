/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in routes of the classify tab: categories, games by category (paged, 0 = all), discount
 * list, ranking by type, open servers with a per-user reminder toggle, gifts and gift claims
 * (one code per user and gift). Data: classify.json plus the seed games.
 */
public class ClassifyApi {
    static final int PAGE_SIZE = 10;
    private static JsonObject data;
    /** "user:server" of each reminder set. */
    private static final Set<String> notices = new HashSet<>();
    /** "user:gift" → the code handed out. */
    private static final Map<String, String> codes = new HashMap<>();

    static void register(final StubServer s) {
        s.onReset(ClassifyApi::reset);
        s.route("game/types", req -> data.get("categories"));
        s.route("game/type_games", req -> {
            int category = req.intParam("category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement g : s.seedGames()) {
                if (category == 0 || g.getAsJsonObject().get("category_id").getAsInt() == category) {
                    out.add(gameRow(g.getAsJsonObject()));
                }
            }
            return StubServer.page(out, req.intParam("page", 1), PAGE_SIZE);
        });
        s.route("game/discount", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement g : s.seedGames()) {
                if (!g.getAsJsonObject().get("discount").getAsString().isEmpty()) {
                    out.add(gameRow(g.getAsJsonObject()));
                }
            }
            return StubServer.page(out, req.intParam("page", 1), PAGE_SIZE);
        });
        s.route("game/ranking", req -> {
            int type = req.intParam("type", 0);
            if (type < 1 || type > 4) {
                throw new ApiError("排行类型错误");
            }
            final String field = new String[]{"rank_hot", "rank_new", "rank_recommend", "rank_down"}[type - 1];
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement g : s.seedGames()) {
                games.add(g.getAsJsonObject());
            }
            // rank_recommend is a place (1 = first); the others are scores, highest first.
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.get(field).getAsDouble());
            games.sort(type == 3 ? order : order.reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : games) {
                out.add(gameRow(g));
            }
            return StubServer.page(out, req.intParam("page", 1), PAGE_SIZE);
        });
        s.route("server/list", req -> {
            String gameId = req.param("game_id");
            String user = req.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("servers")) {
                JsonObject server = e.getAsJsonObject();
                if (gameId != null && !gameId.equals(server.get("game_id").getAsString())) {
                    continue;
                }
                JsonObject game = s.game(server.get("game_id").getAsString());
                JsonObject row = server.deepCopy();
                row.add("icon", game.get("icon"));
                row.add("game_name", game.get("game_name"));
                row.add("tag_name", game.get("tag_name"));
                row.addProperty("notice_status", notices.contains(user + ":" + server.get("server_id").getAsString()) ? 1 : 0);
                out.add(row);
            }
            return StubServer.page(out, req.intParam("page", 1), PAGE_SIZE);
        });
        s.route("server/notice", req -> {
            String user = req.requireUser();
            String serverId = req.param("server_id");
            if (find("servers", "server_id", serverId) == null) {
                throw new ApiError("开服信息不存在");
            }
            String key = user + ":" + serverId;
            if (!notices.remove(key)) {
                notices.add(key);
                return 1;
            }
            return 0;
        });
        s.route("gift/list", req -> {
            String gameId = req.param("game_id");
            String user = req.userId();
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("gifts")) {
                JsonObject gift = e.getAsJsonObject();
                if (gameId != null && !gameId.equals(gift.get("game_id").getAsString())) {
                    continue;
                }
                JsonObject game = s.game(gift.get("game_id").getAsString());
                JsonObject row = gift.deepCopy();
                row.add("game_name", game.get("game_name"));
                row.add("icon", game.get("icon"));
                row.addProperty("code", codes.get(user + ":" + gift.get("gift_id").getAsString()));
                out.add(row);
            }
            return out;
        });
        s.route("gift/receive", req -> {
            String user = req.requireUser();
            String giftId = req.param("gift_id");
            if (find("gifts", "gift_id", giftId) == null) {
                throw new ApiError("礼包不存在");
            }
            String key = user + ":" + giftId;
            if (codes.containsKey(key)) {
                throw new ApiError("您已领取过该礼包");
            }
            String code = "LB" + giftId + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
            codes.put(key, code);
            return code;
        });
    }

    static void reset() {
        data = StubServer.load("classify.json").getAsJsonObject();
        notices.clear();
        codes.clear();
    }

    private static JsonObject find(String list, String idField, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(idField).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fields of a game-list row (ClassGameBean). */
    static JsonObject gameRow(JsonObject game) {
        JsonObject row = new JsonObject();
        row.addProperty("game_id", game.get("game_id").getAsString());
        for (String key : new String[]{"game_name", "icon", "game_type_name", "features", "discount", "game_size",
                "dow_num", "tag_name"}) {
            row.add(key, game.get(key));
        }
        return row;
    }
}
