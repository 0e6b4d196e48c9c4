/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Comments of games and of videos: paged lists (10 a page, newest first), new comments, replies
 * (kept under their top comment with the replied-to account) and like toggles per user. Seeded
 * from data/comments.json; everything users add is kept in memory until the next reset.
 */
public class CommentApi {
    static final int PAGE_SIZE = 10;
    private static Store games;
    private static Store videos;
    private static int nextId;

    static void reset() {
        JsonObject data = StubServer.load("comments.json").getAsJsonObject();
        games = new Store(data.getAsJsonObject("games"));
        videos = new Store(data.getAsJsonObject("videos"));
        nextId = 100000;
    }

    static void register(StubServer s) {
        s.onReset(CommentApi::reset);
        s.route("game/get_all_comment", req -> games.page(game(s, req), req.intParam("page", 1), req.userId()));
        s.route("game/comment", req -> isReply(req) ? storeOf(req).post(s, req, null) : games.post(s, req, game(s, req)));
        s.route("game/comment_follow", req -> storeOf(req).follow(req.intParam("comment_id", -1), req.requireUser()));
        s.route("video/comments", req -> videos.page(req.param("video_id"), req.intParam("page", 1), req.userId()));
        s.route("video/comment", req -> videos.post(s, req, req.param("video_id")));
        s.route("video/comment_follow", req -> storeOf(req).follow(req.intParam("comment_id", -1), req.requireUser()));
    }

    private static boolean isReply(Req req) {
        return req.param("comment_id") != null && !req.param("comment_id").isEmpty();
    }

    /** Game and video comments share one id space: the store that holds comment_id. */
    private static Store storeOf(Req req) {
        return videos.byId.containsKey(req.intParam("comment_id", -1)) ? videos : games;
    }

    /** A video's comments and replies. */
    static int videoCommentCount(String videoId) {
        int count = 0;
        for (Node top : videos.byOwner.getOrDefault(videoId, new ArrayList<>())) {
            count += 1 + top.replies.size();
        }
        return count;
    }

    private static String game(StubServer s, Req req) throws ApiError {
        String id = req.param("game_id");
        if (id == null || s.game(id) == null) {
            throw new ApiError("游戏不存在");
        }
        return id;
    }

    /** A top comment or a reply. For a reply, target is the id it answers. */
    static class Node {
        int id;
        int target;
        int baseFollow;
        String account;
        String head;
        String content;
        String time;
        String targetAccount;
        final List<Node> replies = new ArrayList<>();
        final Set<String> likers = new HashSet<>();

        Node(JsonObject o) {
            id = o.get("id").getAsInt();
            account = o.get("user_account").getAsString();
            head = o.get("head_img").getAsString();
            content = o.get("content").getAsString();
            time = o.get("create_time").getAsString();
            baseFollow = o.get("follow_num").getAsInt();
            if (o.has("comment_id")) {
                target = o.get("comment_id").getAsInt();
                targetAccount = o.get("comment_account").getAsString();
            }
        }

        Node() {
        }

        int followNum() {
            return baseFollow + likers.size();
        }
    }

    /** The comments of one kind of owner (games or videos), by owner id. */
    static class Store {
        final Map<String, List<Node>> byOwner = new HashMap<>();
        final Map<Integer, Node> byId = new HashMap<>();
        final Map<Integer, Node> topOf = new HashMap<>();

        Store(JsonObject seed) {
            for (Map.Entry<String, JsonElement> owner : seed.entrySet()) {
                List<Node> list = new ArrayList<>();
                for (JsonElement e : owner.getValue().getAsJsonArray()) {
                    Node top = new Node(e.getAsJsonObject());
                    index(top, top);
                    for (JsonElement r : e.getAsJsonObject().getAsJsonArray("replies")) {
                        Node reply = new Node(r.getAsJsonObject());
                        top.replies.add(reply);
                        index(reply, top);
                    }
                    list.add(top);
                }
                byOwner.put(owner.getKey(), list);
            }
        }

        private void index(Node n, Node top) {
            byId.put(n.id, n);
            topOf.put(n.id, top);
        }

        JsonArray page(String owner, int page, String uid) {
            List<Node> list = byOwner.get(owner);
            JsonArray out = new JsonArray();
            if (list == null) {
                return out;
            }
            for (Node top : StubServer.page(list, page, PAGE_SIZE)) {
                JsonObject o = new JsonObject();
                o.addProperty("top_id", top.id);
                o.addProperty("user_account", top.account);
                o.addProperty("head_img", top.head);
                o.addProperty("content", top.content);
                o.addProperty("create_time", top.time);
                o.addProperty("comment_count", String.valueOf(top.replies.size()));
                o.addProperty("follow_num", top.followNum());
                o.addProperty("follow_status", uid != null && top.likers.contains(uid) ? 1 : 0);
                JsonArray replies = new JsonArray();
                for (Node r : top.replies) {
                    JsonObject ro = new JsonObject();
                    ro.addProperty("zi_id", r.id);
                    ro.addProperty("comment_id", r.target);
                    ro.addProperty("comment_account", r.targetAccount);
                    ro.addProperty("user_account", r.account);
                    ro.addProperty("head_img", r.head);
                    ro.addProperty("content", r.content);
                    ro.addProperty("create_time", r.time);
                    ro.addProperty("follow_num", r.followNum());
                    ro.addProperty("follow_status", uid != null && r.likers.contains(uid) ? 1 : 0);
                    int answers = 0;
                    for (Node other : top.replies) {
                        if (other.target == r.id) {
                            answers++;
                        }
                    }
                    ro.addProperty("total_num", answers);
                    replies.add(ro);
                }
                o.add("comment", replies);
                out.add(o);
            }
            return out;
        }

        /**
         * A new top comment of owner, or with comment_id a reply stored under its top comment
         * (of owner, when one is given).
         */
        Object post(StubServer s, Req req, String owner) throws ApiError {
            String uid = req.requireUser();
            String content = req.param("content");
            boolean reply = isReply(req);
            if (!reply && (owner == null || owner.isEmpty())) {
                throw new ApiError("参数错误");
            }
            if (content == null || content.length() < 10) {
                throw new ApiError("评论字数不可少于10个");
            }
            Node n = new Node();
            n.id = nextId++;
            n.account = s.accountOf(uid);
            n.head = s.baseUrl() + "img/head_1.png";
            n.content = content;
            n.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            if (!reply) {
                byOwner.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, n);
                index(n, n);
            } else {
                int targetId = req.intParam("comment_id", -1);
                Node top = topOf.get(targetId);
                if (top == null || owner != null && !byOwner.getOrDefault(owner, new ArrayList<>()).contains(top)) {
                    throw new ApiError("评论不存在");
                }
                n.target = targetId;
                String account = req.param("comment_account");
                n.targetAccount = account == null || account.isEmpty() ? byId.get(targetId).account : account;
                top.replies.add(n);
                index(n, top);
            }
            JsonObject out = new JsonObject();
            out.addProperty("comment_id", n.id);
            return out;
        }

        /** Toggles uid's like of a top comment or reply; answers the new count and state. */
        Object follow(int id, String uid) throws ApiError {
            Node n = byId.get(id);
            if (n == null) {
                throw new ApiError("评论不存在");
            }
            if (!n.likers.remove(uid)) {
                n.likers.add(uid);
            }
            JsonObject out = new JsonObject();
            out.addProperty("follow_num", n.followNum());
            out.addProperty("follow_status", n.likers.contains(uid) ? 1 : 0);
            return out;
        }
    }
}
