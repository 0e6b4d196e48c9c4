/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in routes of search and news: games by keyword (name or type, paged), the article list
 * (newest first, paged) and one article. Data: news.json plus the seed games.
 */
public class SearchNewsApi {
    private static final int PAGE_SIZE = 10;
    private static List<JsonObject> articles = new ArrayList<>();

    static void register(final StubServer s) {
        s.onReset(SearchNewsApi::reset);
        s.route("game/search", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            if (keyword.isEmpty()) {
                throw new ApiError("请输入搜索内容");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seedGames()) {
                JsonObject game = e.getAsJsonObject();
                if (game.get("game_name").getAsString().contains(keyword)
                        || game.get("game_type_name").getAsString().contains(keyword)) {
                    out.add(ClassifyApi.gameRow(game));
                }
            }
            return StubServer.page(out, req.intParam("page", 1), PAGE_SIZE);
        });
        s.route("article/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : articles) {
                JsonObject row = new JsonObject();
                row.add("article_id", a.get("article_id"));
                row.add("post_title", a.get("post_title"));
                row.add("create_time", a.get("create_time"));
                out.add(row);
            }
            return StubServer.page(out, req.intParam("page", 1), PAGE_SIZE);
        });
        s.route("article/detail", req -> {
            String id = req.param("article_id");
            for (JsonObject a : articles) {
                if (a.get("article_id").getAsString().equals(id)) {
                    return a;
                }
            }
            throw new ApiError("文章不存在");
        });
    }

    static void reset() {
        articles = new ArrayList<>();
        for (JsonElement e : StubServer.load("news.json").getAsJsonObject().getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject());
        }
        articles.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
    }
}
