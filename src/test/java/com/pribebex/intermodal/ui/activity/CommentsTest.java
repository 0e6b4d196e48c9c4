/*
 * Drives the game detail comment tab, the comment detail screen and the video comment screen,
 * reading results off views and cross-checking what StubServer stored through GameDetailTest.call.
 * Most tests open a screen, wait for its list to fill, click rows reached with row, reply and
 * find, post through GameDetailTest.publish, then fetch page 1 again with served to see what the
 * server kept. row and reply assert that a holder exists, so they only reach rows the RecyclerView
 * has laid out. The login state and HttpCom's base URL are global, so the order of steps inside a
 * test matters.
 */
package com.pribebex.intermodal.ui.activity;

import static com.pribebex.intermodal.ui.activity.GameDetailTest.LONG_TEXT;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.call;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.tap;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.extra;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.find;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.popup;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.publish;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.shown;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.startedClass;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.blankj.utilcode.util.Utils;
import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.CommentGroupAdapter;
import com.pribebex.intermodal.adapter.GameDetCommentChildAdapter;
import com.pribebex.intermodal.http.HttpCom;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stub.server.StubServer;

/** The comment tab, likes, replies, the comment detail screen and video comments. */
public class CommentsTest extends AppTest {

    /** blankj's Utils keeps the first test's app; ActivityUtils.startActivity (共N条回复) needs this one. */
    @Before
    public void currentApp() {
        Utils.init(app);
        // GameCommentActivity.instance is static; it is cleared before each test so no value from
        // an earlier test stays.
        GameCommentActivity.instance = null;
    }

    /** The detail screen of game id on its comment tab; returns the comment list. */
    RecyclerView commentTab(String id) {
        // GameDetActivity gets game_id as a String extra, and tapping btn_pinglun moves the pager
        // to the comment page, where rv_comment lives.
        GameDetActivity a = start(GameDetActivity.class, extra("game_id", id));
        tap(a, R.id.btn_pinglun);
        return a.findViewById(R.id.rv_comment);
    }

    /**
     * Returns the item view bound at adapter position pos. It fails with the message "row N" when
     * no holder exists there, for example when the position is beyond the adapter's items or not
     * yet laid out.
     */
    static View row(RecyclerView list, int pos) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return h.itemView;
    }

    /**
     * find stops at the nested list whose own id is recyclerView without entering other lists, and
     * row on that list picks the reply. For example, reply(list, 0, 1) is the second reply under
     * the first comment.
     */
    static View reply(RecyclerView list, int pos, int replyPos) {
        return row((RecyclerView) find(row(list, pos), R.id.recyclerView), replyPos);
    }

    static int count(RecyclerView list) {
        // Gives -1 while no adapter is set, so a wait on count == 10 stays false until the list is
        // bound and filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Reads SmartRefreshLayout's private loadMoreListener by reflection and calls it, which runs
     * the screen's load-more code without a drag gesture. refresh must be the SmartRefreshLayout
     * itself, or the cast fails.
     */
    static void loadMore(View refresh) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(refresh)).onLoadMore((SmartRefreshLayout) refresh);
        idle();
    }

    static JsonObject served(String path, String owner, String id, int pos) throws Exception {
        // Fetches page 1 of a list endpoint for owner=id and returns the pos-th object, so it
        // reads the server's data rather than the views. For example,
        // served("game/get_all_comment", "game_id", "1", 0) is the first served comment of game 1.
        return call(path, owner, id, "page", "1").getAsJsonArray().get(pos).getAsJsonObject();
    }

    @Test
    public void commentTabPagesTenAndShowsRowsWithReplies() throws Exception {
        RecyclerView list = commentTab("1");
        // The first page holds 10 comments. Later load-mores bring the total to 12, and a further
        // one adds nothing.
        waitFor("first page", () -> count(list) == 10);
        View r = row(list, 0);
        assertEquals("星河旅人", text(r, R.id.tv_nick_name));
        assertEquals("共2条回复", text(r, R.id.tv_comment_num));
        assertEquals("2", text(r, R.id.tv_pl_num));
        assertEquals("12", text(r, R.id.tv_dz_num));
        assertEquals("2026-12-20 11:00", text(reply(list, 0, 0), R.id.tv_time));
        assertEquals("回复@剑心：是的，上手很快。", text(reply(list, 0, 1), R.id.tv_comment_msg));
        // The refresh layout sits outside the list, so it is looked up from the window's root
        // view.
        View refresh = list.getRootView().findViewById(R.id.smartRefresh);
        HttpCom.init("http://127.0.0.1:1/");      // the network drops during load-more
        loadMore(refresh);
        waitFor("the error", () -> String.valueOf(lastToast()).contains("网络异常"));
        assertTrue(list.isShown());
        // The base URL is restored before retrying. The retry still brings rows 11 and 12, so the
        // failed attempt did not move past page 2.
        HttpCom.init(StubServer.get().baseUrl());
        loadMore(refresh);
        waitFor("second page", () -> count(list) == 12);
        // With every comment loaded, one more load-more leaves the count at 12 and keeps the
        // refresh layout visible.
        loadMore(refresh);
        assertEquals(12, count(list));
        assertTrue(refresh.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyFirstPageShowsNoDataAndErrorToasts() {
        RecyclerView empty = commentTab("3");
        // Game 3's empty first page must show the no-data view. Game 999 makes the server answer
        // with an error, which the screen shows as a toast.
        waitFor("no-data view", () -> empty.getRootView().findViewById(R.id.nestsv_nodata).getVisibility() == View.VISIBLE);
        commentTab("999");
        waitFor("error toast", () -> "获取评论数据失败：游戏不存在".equals(lastToast()));
    }

    @Test
    public void likesOnCommentsChangeAtOnceOnRepliesAfterTheAnswer() throws Exception {
        RecyclerView list = commentTab("1");
        waitFor("list", () -> count(list) == 10);
        // Liking needs a user, so without one the click only starts LoginActivity.
        find(row(list, 0), R.id.btn_layout_dz).performClick();
        assertEquals("LoginActivity", startedClass());
        login();
        find(row(list, 0), R.id.btn_layout_dz).performClick();
        // A comment's like count changes on the click itself, before idle, going from 12 to 13.
        // The server copy is checked only after idle has let the request finish.
        assertEquals("13", text(row(list, 0), R.id.tv_dz_num));
        idle();
        assertEquals(13, served("game/get_all_comment", "game_id", "1", 0).get("follow_num").getAsInt());
        assertEquals(1, served("game/get_all_comment", "game_id", "1", 0).get("follow_status").getAsInt());
        // A second click unlikes the comment, taking the count from 13 back to 12 on screen and on
        // the server.
        find(row(list, 0), R.id.btn_layout_dz).performClick();
        assertEquals("12", text(row(list, 0), R.id.tv_dz_num));
        idle();
        assertEquals(12, served("game/get_all_comment", "game_id", "1", 0).get("follow_num").getAsInt());
        find(reply(list, 0, 0), R.id.btn_layout_dz).performClick();
        // Reply likes behave differently: right after the click the count still reads 2, and it
        // becomes 3 only after the server answers, hence the wait.
        assertEquals("2", text(reply(list, 0, 0), R.id.tv_dz_num));
        waitFor("reply liked", () -> text(reply(list, 0, 0), R.id.tv_dz_num).equals("3"));
        find(reply(list, 0, 0), R.id.btn_layout_dz).performClick();
        waitFor("reply unliked", () -> text(reply(list, 0, 0), R.id.tv_dz_num).equals("2"));
    }

    @Test
    public void repliesToCommentsAndToRepliesAreStoredUnderTheirComment() throws Exception {
        login();
        RecyclerView list = commentTab("1");
        waitFor("list", () -> count(list) == 10);
        // The test replies to the first comment and then to that comment's first reply. Both land
        // in the comment's comment array on the server, which raises comment_count from 2 to 4.
        find(row(list, 0), R.id.btn_layout_pl).performClick();
        publish("向Ta请教~", LONG_TEXT);
        waitFor("posted", () -> "评论发表成功，请等待平台审核~".equals(lastToast()));
        find(reply(list, 0, 0), R.id.btn_layout_pl).performClick();
        publish("回复 剑心", LONG_TEXT + "！");
        // The wait ends when no window holds edt_msg any more, that is, once the popup has closed
        // after the post.
        waitFor("reply posted", () -> popup(R.id.edt_msg) == null);
        JsonObject top = served("game/get_all_comment", "game_id", "1", 0);
        assertEquals("4", top.get("comment_count").getAsString());
        // Indices 2 and 3 follow the two served replies. The reply to a reply also records the
        // replied author's account in comment_account and the logged-in user in user_account.
        JsonObject toTop = top.getAsJsonArray("comment").get(2).getAsJsonObject();
        assertEquals(1001, toTop.get("comment_id").getAsInt());
        JsonObject toReply = top.getAsJsonArray("comment").get(3).getAsJsonObject();
        assertEquals(1101, toReply.get("comment_id").getAsInt());
        assertEquals("剑心", toReply.get("comment_account").getAsString());
        assertEquals("test", toReply.get("user_account").getAsString());
    }

    @Test
    public void replyCountOpensTheCommentDetailScreen() throws Exception {
        login();
        RecyclerView list = commentTab("1");
        waitFor("list", () -> count(list) == 10);
        // Tapping the reply count records a start of GameCommentActivity. Robolectric does not
        // launch started activities, so the test builds the screen from the recorded Intent.
        find(row(list, 0), R.id.ll_comment_num).performClick();
        Intent i = nextStarted();
        assertEquals(GameCommentActivity.class.getName(), i.getComponent().getClassName());
        GameCommentActivity d = Robolectric.buildActivity(GameCommentActivity.class, i).setup().get();
        idle();
        assertEquals("2条回复", text(d, R.id.tv_reply_num));
        RecyclerView one = d.findViewById(R.id.recyclerView);
        // The detail screen shows the single comment through CommentGroupAdapter, with its two
        // replies in a nested GameDetCommentChildAdapter list.
        assertTrue(one.getAdapter() instanceof CommentGroupAdapter);
        RecyclerView replies = (RecyclerView) find(row(one, 0), R.id.recyclerView);
        assertTrue(replies.getAdapter() instanceof GameDetCommentChildAdapter);
        assertEquals(2, count(replies));
        // The test replies to the second reply, then posts through btn_comment. comment_count
        // afterwards reads 4, which is 2 plus one for each post, so the btn_comment post is also
        // stored under this comment.
        find(reply(one, 0, 1), R.id.btn_layout_pl).performClick();
        publish("回复 星河旅人", LONG_TEXT);
        waitFor("reply posted", () -> popup(R.id.edt_msg) == null);
        tap(d, R.id.btn_comment);
        publish("向Ta请教~", LONG_TEXT);
        waitFor("comment posted", () -> popup(R.id.edt_msg) == null);
        assertEquals("4", served("game/get_all_comment", "game_id", "1", 0).get("comment_count").getAsString());
    }

    @Test
    public void videoCommentsPreviewTwoRepliesLikeAndPost() throws Exception {
        VideoCommentActivity a = start(VideoCommentActivity.class, extra("video_id", "1"));
        RecyclerView list = a.findViewById(R.id.rv_video_comment);
        // Video 1 serves two comments. The first says it has 3 replies but previews only two reply
        // rows.
        waitFor("video comments", () -> count(list) == 2);
        assertEquals("共3条回复", text(row(list, 0), R.id.tv_comment_num));
        assertEquals(2, count((RecyclerView) find(row(list, 0), R.id.recyclerView)));
        assertEquals("白露回复北辰：配乐是哪首？", text(reply(list, 0, 1), R.id.tv_comment_msg));
        // Writing a video comment needs a login, just as liking does.
        tap(a, R.id.btn_video_comment_write);
        assertEquals("LoginActivity", startedClass());
        login();
        find(row(list, 0), R.id.btn_layout_dz).performClick();
        waitFor("liked", () -> text(row(list, 0), R.id.tv_dz_num).equals("7"));
        tap(a, R.id.btn_video_comment_write);
        publish("亲，点评内容不少于10个字~", LONG_TEXT);
        waitFor("posted", () -> popup(R.id.edt_msg) == null);
        // A new video comment is served first on page 1 and pushes the original first comment to
        // index 1. That is why the reply count is then read at pos 1: the 3 replies plus the new
        // one give 4.
        assertEquals(LONG_TEXT, served("video/comments", "video_id", "1", 0).get("content").getAsString());
        // On the video screen, clicking a reply's message text, not a reply button, opens the
        // reply popup.
        find(reply(list, 0, 0), R.id.tv_comment_msg).performClick();
        publish("回复 北辰", LONG_TEXT);
        waitFor("reply posted", () -> popup(R.id.edt_msg) == null);
        assertEquals("4", served("video/comments", "video_id", "1", 1).get("comment_count").getAsString());
        VideoCommentActivity none = start(VideoCommentActivity.class, extra("video_id", "2"));
        // Video 2 has no comments, so its no-data text must show.
        waitFor("no comments", () -> shown(none, R.id.tv_video_comment_no_data));
    }
}
