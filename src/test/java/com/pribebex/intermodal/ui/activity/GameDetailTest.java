/*
 * Holds the GameDetActivity tests together with the static helpers that CommentsTest imports.
 * extra builds intents, and find and text read views without entering nested lists. popup locates
 * popup windows through WindowManagerGlobal's private view list, publish fills in and sends the
 * comment popup, and call posts straight to StubServer with the stored user's token. Tests open a
 * screen, wait for served data to show, act by clicking, then check views, toasts, recorded
 * intents or the server's state through call. Several tests change StubServer's game objects, and
 * they do so before the screen that reads them is opened.
 */
package com.pribebex.intermodal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.tools.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/** The game detail screen and the screens it opens, against the stand-in. */
public class GameDetailTest extends AppTest {
    /**
     * Fifteen characters, above the ten-character minimum the comment popup checks. publish
     * therefore expects the counter to read 15/500.
     */
    static final String LONG_TEXT = "这个游戏真的非常好玩，推荐大家";

    static Intent extra(String key, String value) {
        // The Intent has no component. Tests that call Robolectric.buildActivity directly add the
        // class with setClass.
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /** Opens the detail screen as a game row does, and waits for the details. */
    GameDetActivity open(String id) {
        GameDetActivity a = start(GameDetActivity.class, extra("game_id", id));
        // tv_top_name stays empty until the details are shown, so a length above zero marks the
        // loaded screen.
        waitFor("details of game " + id, () -> text(a, R.id.tv_top_name).length() > 0);
        return a;
    }

    static String text(View root, int id) {
        // A missing id gives a NullPointerException, and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) find(root, id)).getText().toString();
    }

    /** findViewById that stays out of nested lists (a comment row holds reply rows with the same ids). */
    static View find(View root, int id) {
        // Depth-first search that checks the root itself first, then the children in index order.
        if (root.getId() == id) {
            return root;
        }
        // Descends into any ViewGroup except a RecyclerView, but the window's root view is always
        // entered. A nested list can still be returned when its own id matches, which reply relies
        // on, but its rows are never searched. So find on a comment row yields that comment's own
        // buttons, never a reply's.
        if (root instanceof ViewGroup && (root == root.getRootView() || !(root instanceof RecyclerView))) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        // Starts from the decor view, so views inside pager pages are found but rows of any
        // RecyclerView are not.
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        // findViewById does enter lists, unlike find. Only the view's own visibility flag is read,
        // so a VISIBLE view inside a hidden parent still counts as shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void tap(Activity a, int id) {
        // Idling after the click lets handlers and posted work run before the next assertion.
        a.findViewById(id).performClick();
        idle();
    }

    static String startedClass() {
        // Takes the next recorded started activity and strips everything up to the last dot. It
        // returns null when nothing was started. Each call consumes one intent, so a second call
        // sees the following one.
        Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The root of the shown popup window that holds the view id, newest first, or null. */
    @SuppressWarnings("unchecked")
    static View popup(int id) {
        try {
            // Popup windows are not part of an Activity's view tree, so the search reads
            // WindowManagerGlobal's private mViews, which holds one root per added window.
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Object global = c.getMethod("getInstance").invoke(null);
            Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = (List<View>) f.get(global);
            // Walks the list from the end, so the most recently added window wins when several
            // hold the id.
            for (int i = views.size() - 1; i >= 0; i--) {
                if (views.get(i).findViewById(id) != null) {
                    return views.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Types into the comment popup and publishes; returns the popup. */
    static View publish(String hint, String content) {
        View p = popup(R.id.edt_msg);
        // Fails when no comment popup is open. The hint check then pins down which action opened
        // it, a new comment or a reply to a given user.
        assertNotNull("comment popup", p);
        EditText edt = p.findViewById(R.id.edt_msg);
        assertEquals(hint, edt.getHint().toString());
        edt.setText(content);
        // The counter follows the typed length: LONG_TEXT gives 15/500.
        assertEquals(content.length() + "/500", text(p, R.id.tv_text_num));
        p.findViewById(R.id.btn_publish).performClick();
        idle();
        return p;
    }

    /** A direct request to the stand-in, with the stored user's token; returns data. */
    static JsonElement call(String path, String... params) throws Exception {
        // params are read as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // The token is added only while a user is stored, so the same helper also reads lists
        // before login.
        if (SQLiteDbHelper.getUser() != null) {
            form.add("token", SQLiteDbHelper.getUser().token);
        }
        Request r = new Request.Builder().url(HttpCom.seconddevurl + path).post(form.build()).build();
        // Runs synchronously on the test thread through OkGo's shared client. try-with-resources
        // closes the response, and only the body's data member is returned.
        try (Response response = OkGo.getClient().newCall(r).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    @Test
    public void apkGameWithH5PairShowsServedData() {
        // Game 1 is served as an APK game with an H5 pair. It shows the download row and
        // btn_weiduan instead of btn_dowm, the server row, the discount layout and a gift count of
        // 2, and has no video.
        GameDetActivity a = open("1");
        assertEquals("星际远征", text(a, R.id.tv_name));
        assertEquals("星际远征", text(a, R.id.tv_top_name));
        // The three tag labels are compared as one concatenated string.
        assertEquals("热门新服福利", text(a, R.id.lable_1) + text(a, R.id.lable_2) + text(a, R.id.lable_3));
        assertEquals("角色扮演", text(a, R.id.tv_type1));
        assertEquals("1037人在玩", text(a, R.id.tv_downNum));
        assertTrue(shown(a, R.id.game_det_btn_down_ll) && shown(a, R.id.btn_weiduan));
        assertFalse(shown(a, R.id.btn_dowm));
        assertTrue(shown(a, R.id.ll_server) && !shown(a, R.id.ll_server_n));
        assertEquals("双线1服 2026-12-17 10:00", text(a, R.id.tv_server_name) + " " + text(a, R.id.tv_server_time));
        assertTrue(shown(a, R.id.layout_discount) && !shown(a, R.id.layout_fen));
        assertEquals("2", text(a, R.id.tv_gift_mark));
        assertFalse(shown(a, R.id.sv_video));
    }

    @Test
    public void h5GameAndPlainApkGameShowTheirButtonsAndRows() {
        // Game 5 is served as H5 only. btn_dowm shows the play label, the no-server row and the
        // score layout replace their counterparts, and no gift count shows.
        GameDetActivity h5 = open("5");
        assertTrue(shown(h5, R.id.btn_dowm));
        assertEquals("去玩", text(h5, R.id.btn_dowm));
        assertTrue(shown(h5, R.id.ll_server_n) && !shown(h5, R.id.ll_server));
        assertTrue(shown(h5, R.id.layout_fen) && !shown(h5, R.id.tv_gift_mark));
        // Game 2 is a plain APK game. Its count ends with the download suffix, and the size shows
        // in place of the download row.
        GameDetActivity apk = open("2");
        assertTrue(text(apk, R.id.tv_downNum).endsWith("人下载"));
        assertTrue(!shown(apk, R.id.game_det_btn_down_ll) && shown(apk, R.id.tv_size));
    }

    @Test
    public void tagsCapAtThreeAndEveryLaterResumeReloads() throws Exception {
        // Game 2 gets a video_url, and ShadowMediaPlayer is told about that source (1000 ms long,
        // no preparation delay) so the activity's player can prepare it.
        String video = StubServer.get().baseUrl() + "video/game_1.mp4";
        StubServer.get().game("2").addProperty("video_url", video);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<GameDetActivity> c = Robolectric.buildActivity(GameDetActivity.class,
                extra("game_id", "2").setClass(app, GameDetActivity.class)).setup();
        GameDetActivity a = c.get();
        waitFor("details", () -> text(a, R.id.tv_name).equals("剑影江湖"));
        // Keeps the first load's private mediaPlayer so the test can check later that it was
        // released.
        Field player = GameDetActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        MediaPlayer first = (MediaPlayer) player.get(a);
        JsonArray tags = new JsonArray();
        for (String t : new String[]{"甲", "乙", "丙", "丁"}) {
            tags.add(t);
        }
        // Four tags and a new name are served only after the first load, so the new name proves
        // that pause then resume fetched the details again.
        StubServer.get().game("2").add("tag_name", tags);
        StubServer.get().game("2").addProperty("game_name", "剑影江湖2");
        c.pause().resume();
        waitFor("reload on resume", () -> text(a, R.id.tv_name).equals("剑影江湖2"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());  // the first load's player is released
        // Only three tags show: the third label holds the third tag, and the fourth appears
        // nowhere in the window.
        assertEquals("丙", text(a, R.id.lable_3));
        assertFalse(texts(a.getWindow().getDecorView()).contains("丁"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tabsFollowThePagerAndDescShowsTheIntroduction() {
        GameDetActivity a = open("1");
        ViewPager pager = a.findViewById(R.id.game_pager);
        waitFor("intro", () -> texts(pager).contains("星际远征是一款角色扮演游戏。策略养成，星海争霸。"));
        tap(a, R.id.btn_pinglun);
        // Tapping the comment tab moves the pager to page 1. Setting page 0 afterwards moves the
        // indicator back, so the tabs follow the pager both ways.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(a, R.id.img_pinglun) && !shown(a, R.id.img_desc));
        // The selected tab's text is sized by AdaptScreenUtils.pt2Px(17), checked within 1 px. The
        // xhdpi qualifier fixes the density that this conversion depends on.
        assertEquals(AdaptScreenUtils.pt2Px(17), ((TextView) a.findViewById(R.id.tv_pinglun)).getTextSize(), 1f);
        pager.setCurrentItem(0);
        idle();
        assertTrue(shown(a, R.id.img_desc) && !shown(a, R.id.img_pinglun));
    }

    @Test
    public void introShowsAgainAfterTheScreenIsRecreated() {
        ActivityController<GameDetActivity> c = Robolectric.buildActivity(GameDetActivity.class,
                extra("game_id", "1").setClass(app, GameDetActivity.class)).setup();
        String intro = "星际远征是一款角色扮演游戏。策略养成，星海争霸。";
        waitFor("intro", () -> texts(c.get().findViewById(R.id.game_pager)).contains(intro));
        // recreate replaces the activity, and c.get() is read inside the lambda because the
        // controller then returns the new instance.
        c.recreate();
        waitFor("intro after rotation", () -> texts(c.get().findViewById(R.id.game_pager)).contains(intro));
    }

    @Test
    public void newsStripShowsItemsOpensTheArticleOrHides() {
        GameDetActivity a = open("1");
        waitFor("news strip", () -> shown(a, R.id.ll_huodong));
        assertTrue(texts(a.findViewById(R.id.ll_huodong)).contains("星际远征新手攻略"));
        // Tapping the strip records NewsDetailActivity with article_id 4. For game 3 the strip
        // stays hidden even after idle.
        tap(a, R.id.ll_huodong);
        Intent i = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("4", i.getStringExtra("article_id"));
        GameDetActivity none = open("3");
        idle();
        assertFalse(shown(none, R.id.ll_huodong));
    }

    @Test
    public void collectNeedsUserThenTogglesAndListsTheGame() throws Exception {
        GameDetActivity a = open("1");
        // Without a user, collect starts LoginActivity. With one, each tap toggles, checked on the
        // server through user/collects, which is empty again after the second tap.
        tap(a, R.id.btn_collect);
        assertEquals("LoginActivity", startedClass());
        login();
        tap(a, R.id.btn_collect);
        waitFor("collected", () -> "已收藏".equals(lastToast()));
        assertTrue(call("user/collects").toString().contains("星际远征"));
        tap(a, R.id.btn_collect);
        waitFor("removed", () -> "已取消收藏".equals(lastToast()));
        assertEquals(0, call("user/collects").getAsJsonArray().size());
    }

    @Test
    public void shareSheetOpensAndMissingFieldToasts() {
        GameDetActivity a = open("1");
        tap(a, R.id.btn_share);
        // The share sheet is a popup window found by its btn_qq. Clicking QQ only has to produce
        // some toast, and close must remove the window.
        View sheet = popup(R.id.btn_qq);
        assertNotNull("share sheet", sheet);
        sheet.findViewById(R.id.btn_qq).performClick();
        idle();
        assertNotNull(lastToast());
        sheet.findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(popup(R.id.btn_qq));
        // Blanking game 2's features leaves a share parameter empty, so tapping share only toasts
        // and no sheet opens.
        StubServer.get().game("2").addProperty("features", "");
        GameDetActivity b = open("2");
        tap(b, R.id.btn_share);
        assertEquals("分享失败！分享参数有空值", lastToast());
        assertNull(popup(R.id.btn_qq));
    }

    @Test
    public void commentPopupNeedsUserAndTenCharacters() throws Exception {
        GameDetActivity a = open("1");
        tap(a, R.id.ll_btn_comment);
        assertEquals("LoginActivity", startedClass());
        login();
        tap(a, R.id.ll_btn_comment);
        // A three-character text is refused by toast while the popup stays open, which lets the
        // second publish find it again.
        publish("亲，点评内容不少于10个字~", "太短了");
        assertEquals("评论字数不可少于10个", lastToast());
        publish("亲，点评内容不少于10个字~", LONG_TEXT);
        waitFor("posted", () -> "评论发表成功，请等待平台审核~".equals(lastToast()));
        assertNull(popup(R.id.edt_msg));
        // A new comment is served first on page 1.
        JsonElement first = call("game/get_all_comment", "game_id", "1", "page", "1").getAsJsonArray().get(0);
        assertEquals(LONG_TEXT, first.getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void h5PlayOpensTheGameWithAnAuthCode() throws Exception {
        GameDetActivity a = open("1");
        tap(a, R.id.game_det_btn_play);
        assertEquals("LoginActivity", startedClass());
        login();
        tap(a, R.id.game_det_btn_play);
        // The start happens asynchronously. peekNextStartedActivity waits for it without consuming
        // it, so nextStarted can still read the intent.
        waitFor("web view", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The url must begin with HttpCom.OPEN_H5_GAME plus "101/pid/" and carry a code parameter.
        assertTrue(url, url.startsWith(HttpCom.OPEN_H5_GAME + "101/pid/") && url.contains("code="));
    }

    @Test
    public void tipsDialogShowsForGametTypeOneAndItsButtonCloses() {
        // Constant.GAMET_TYPE is static and is set before game 5 opens; with it at 1, tapping
        // btn_dowm must show a dialog.
        Constant.GAMET_TYPE = 1;
        GameDetActivity a = open("5");
        tap(a, R.id.btn_dowm);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog is closed by clicking the first view in its window that has a click listener.
        assertTrue(clickFirstClickable(d.getWindow().getDecorView()));
        idle();
        assertFalse(d.isShowing());
    }

    static boolean clickFirstClickable(View v) {
        // Pre-order walk that returns performClick's result for the first view with a listener, or
        // false when no view in the tree has one.
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void buttonsOpenTheGameScreensAndBackCloses() throws Exception {
        login();
        GameDetActivity a = open("1");
        // ids and screens are parallel arrays: tapping ids[k] must start screens[k]. Only indices
        // 1 and 4 are exempt from the game_id check.
        int[] ids = {R.id.img_gift, R.id.ll_server, R.id.btn_daijinquan, R.id.layout_discount, R.id.btn_top_down};
        String[] screens = {"GameDetGiftActivity", "GameDetServcerOpenActivity", "ReceiveDJQActivity", "CashBackActivity", "MyGameActivity"};
        for (int k = 0; k < ids.length; k++) {
            tap(a, ids[k]);
            Intent i = nextStarted();
            assertEquals(screens[k], i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            if (k != 1 && k != 4) {
                assertEquals("1", i.getStringExtra("game_id"));
            }
        }
        tap(a, R.id.btn_back);
        assertTrue(a.isFinishing());
    }

    static RecyclerView.ViewHolder row(Activity a, int rv, int pos) {
        RecyclerView list = a.findViewById(rv);
        // Returns null while position pos is not laid out. Tests wait on position 1 to know that
        // at least two voucher rows are bound.
        return list.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void vouchersAreReceivedOncePerUser() throws Exception {
        ReceiveDJQActivity none = start(ReceiveDJQActivity.class, extra("game_id", "1"));
        waitFor("vouchers", () -> row(none, R.id.rv_djq, 1) != null);
        assertTrue(texts(none.getWindow().getDecorView()).contains("星际远征新人券"));
        // Receiving without a user starts LoginActivity.
        row(none, R.id.rv_djq, 0).itemView.findViewById(R.id.btn_djq_receive).performClick();
        assertEquals("LoginActivity", startedClass());
        login();
        ReceiveDJQActivity a = start(ReceiveDJQActivity.class, extra("game_id", "1"));
        ReceiveDJQActivity b = start(ReceiveDJQActivity.class, extra("game_id", "1"));
        waitFor("lists", () -> row(a, R.id.rv_djq, 1) != null && row(b, R.id.rv_djq, 1) != null);
        // After login, two screens load the same list. Receiving in b succeeds. The same voucher
        // in a, whose row is stale, is then refused by the server with a toast.
        row(b, R.id.rv_djq, 0).itemView.findViewById(R.id.btn_djq_receive).performClick();
        waitFor("received", () -> "领取成功".equals(lastToast()));
        idle();
        assertEquals("已领取", text(row(b, R.id.rv_djq, 0).itemView, R.id.btn_djq_receive));
        row(a, R.id.rv_djq, 0).itemView.findViewById(R.id.btn_djq_receive).performClick();
        waitFor("refused", () -> "已领取".equals(lastToast()));
        // A fresh screen shows the first voucher as received and the second still open. Game 3 has
        // no vouchers, so its no-data text shows.
        ReceiveDJQActivity c = start(ReceiveDJQActivity.class, extra("game_id", "1"));
        waitFor("list", () -> row(c, R.id.rv_djq, 1) != null);
        assertEquals("已领取", text(row(c, R.id.rv_djq, 0).itemView, R.id.btn_djq_receive));
        assertEquals("领取", text(row(c, R.id.rv_djq, 1).itemView, R.id.btn_djq_receive));
        ReceiveDJQActivity empty = start(ReceiveDJQActivity.class, extra("game_id", "3"));
        waitFor("no vouchers", () -> shown(empty, R.id.tv_djq_no_data));
    }

    @Test
    public void cashBackShowsTheRebateRulesOrNoData() {
        CashBackActivity a = start(CashBackActivity.class, extra("game_id", "1"));
        // The rules text and the game name come from game 1's rebate data. The return button
        // finishes the screen, and game 3 shows the no-data text.
        waitFor("rules", () -> text(a, R.id.tv_cash_back_content).startsWith("单日充值满100元"));
        assertEquals("星际远征", text(a, R.id.tv_cash_back_game));
        tap(a, R.id.btn_cash_back_return);
        assertTrue(a.isFinishing());
        CashBackActivity none = start(CashBackActivity.class, extra("game_id", "3"));
        waitFor("no rules", () -> shown(none, R.id.tv_cash_back_no_data));
    }
}
