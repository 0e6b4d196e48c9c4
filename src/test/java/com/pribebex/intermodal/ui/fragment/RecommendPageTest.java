/*
 * Checks GameRecommendFragment, the recommend page of the game tab, against home data from
 * stub.server's HomeApi and StubServer, which tests change before launch to reach other branches.
 * home launches MainActivity, waits until Constant.homeData and the fragment's static instance are
 * set, then calls idle and empties the started-activity queue. Each test therefore sees only the
 * starts its own clicks cause. Rows are built with ListRows.row, and clicks are checked through
 * the next started Intent's target and extras.
 */
package com.pribebex.intermodal.ui.fragment;

import static com.pribebex.intermodal.ui.fragment.ListRows.count;
import static com.pribebex.intermodal.ui.fragment.ListRows.row;
import static com.pribebex.intermodal.ui.fragment.ListRows.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.activity.MainActivity;
import com.pribebex.intermodal.ui.activity.NewsActivity;
import com.pribebex.intermodal.ui.activity.NewsDetailActivity;
import com.pribebex.intermodal.ui.activity.SearchActivity;

import org.junit.Test;

import stub.server.HomeApi;
import stub.server.StubServer;

/** The game tab's recommend page, reached from the launcher. */
public class RecommendPageTest extends AppTest {

    private GameRecommendFragment home() throws Exception {
        launchMain();
        waitFor("the home data", () -> Constant.homeData != null && GameRecommendFragment.instance != null);
        idle();
        while (nextStarted() != null) {
            // drop the launcher's own starts
        }
        return GameRecommendFragment.instance;
    }

    private static int visibility(GameRecommendFragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    @Test
    public void servedHomeDataIsKeptAndFillsEverySection() throws Exception {
        GameRecommendFragment f = home();
        View v = f.getView();
        assertEquals(5, count(v, R.id.RecyclerView_renqi));      // ad banner + 4 hot
        assertEquals(4, count(v, R.id.RecyclerView_newGame));    // ad banner + 3 new
        assertEquals(3, count(v, R.id.RecyclerView_news));
        // 手游 first (the served default): the boutique list, at most five of six
        assertEquals(1, Constant.CHANGE_GAME_TYPE);
        assertEquals(View.VISIBLE, visibility(f, R.id.layout_jingpin));
        assertEquals(5, count(v, R.id.RecyclerView_jingpin));
        assertEquals(View.GONE, visibility(f, R.id.layout_lately));
        assertEquals(View.VISIBLE, visibility(f, R.id.ll_home_store_marquee));
        assertEquals(View.GONE, visibility(f, R.id.layout_no_renqi));
        // a game row opens the detail with a String id
        row(f.RecyclerViewRenqi, 1).performClick();
        Intent i = nextStarted();
        assertEquals(GameDetActivity.class.getName(), target(i));
        // The id must be put as a String: getStringExtra gives null for an int extra.
        assertEquals("1", i.getStringExtra("game_id"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void slideBannersOpenTheirWebPageOrTheGame() throws Exception {
        GameRecommendFragment f = home();
        for (int id : new int[]{R.id.foreground_banner, R.id.bottom_banner}) {
            com.youth.banner.Banner banner = f.getView().findViewById(id);
            com.youth.banner.adapter.BannerAdapter adapter = banner.getAdapter();
            assertEquals(3, adapter.getRealCount());
            // One slide of each type, bound as the banner binds it.
            View[] slides = new View[2];
            for (int i = 0; i < adapter.getItemCount(); i++) {
                com.pribebex.intermodal.bean.BannerBean bean = (com.pribebex.intermodal.bean.BannerBean) adapter.getRealData(i);
                // Type 0 slides are kind 0 and any other type is kind 1; slides keeps only the
                // first slide of each kind met.
                int kind = bean.getType() == 0 ? 0 : 1;
                if (slides[kind] == null) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder)
                            adapter.onCreateHolder(new android.widget.FrameLayout(app), 0);
                    adapter.onBindView(holder, bean, i, 3);
                    slides[kind] = holder.itemView;
                }
            }
            slides[0].performClick();
            Intent web = nextStarted();
            assertEquals(com.pribebex.intermodal.ui.activity.WebViewActivity.class.getName(), target(web));
            assertEquals("冬季狂欢活动", web.getStringExtra("title"));
            slides[1].performClick();
            Intent game = nextStarted();
            assertEquals(GameDetActivity.class.getName(), target(game));
            // Either game id 2 or 4 passes, since the test does not fix which game slide is met
            // first.
            assertTrue(game.getStringExtra("game_id").matches("[24]"));
        }
    }

    @Test
    public void h5FirstShowsRecentlyPlayedAndH5Recommendations() throws Exception {
        // The config change is made before launch, so the page starts with type 2 instead of the
        // default 1.
        HomeApi.config().addProperty("default_show_sy_h5", 2);
        GameRecommendFragment f = home();
        assertEquals(2, Constant.CHANGE_GAME_TYPE);
        assertEquals(2, count(f.getView(), R.id.recyclerView_lately));
        assertEquals(6, count(f.getView(), R.id.recyclerView_h5_recommend));
        assertEquals(View.GONE, visibility(f, R.id.layout_jingpin));
    }

    @Test
    public void mobileOnlyModelShowsTheBoutiqueList() throws Exception {
        HomeApi.config().addProperty("model", 1);
        GameRecommendFragment f = home();
        assertEquals(View.VISIBLE, visibility(f, R.id.layout_jingpin));
        assertEquals(View.GONE, visibility(f, R.id.layout_lately));
    }

    @Test
    public void emptySectionsShowTheirLabelsAndRefreshRecovers() throws Exception {
        // An empty hot array and an empty ad data string leave the popular section with nothing,
        // so its empty label must show and its list hide.
        HomeApi.data().add("hot", new JsonArray());
        HomeApi.data().getAsJsonObject("adv").getAsJsonObject("hot").addProperty("data", "");
        GameRecommendFragment f = home();
        assertEquals(View.VISIBLE, visibility(f, R.id.layout_no_renqi));
        assertEquals(View.GONE, visibility(f, R.id.RecyclerView_renqi));
        JsonArray hot = new JsonArray();
        hot.add(3);
        // One hot entry while the ad data stays empty gives a list of exactly one row after the
        // pull, against 5 (ad plus 4 hot) before.
        HomeApi.data().add("hot", hot);
        ListRows.pull(f.gameSmartRefresh, true);
        idle();
        assertEquals(View.VISIBLE, visibility(f, R.id.RecyclerView_renqi));
        assertEquals(1, count(f.getView(), R.id.RecyclerView_renqi));
        // login and logout reload too
        HomeApi.data().add("hot", new JsonArray());
        // The fragment's LoginNotice is called directly, not through BusManager; hot is emptied
        // first, so the empty label shows again only if the notice reloads the data.
        f.LoginNotice();
        idle();
        assertEquals(View.VISIBLE, visibility(f, R.id.layout_no_renqi));
    }

    @Test
    public void adBannersOpenTheGameOrTheirWebPage() throws Exception {
        GameRecommendFragment f = home();
        row(f.RecyclerViewRenqi, 0).performClick();      // type 1
        Intent game = nextStarted();
        assertEquals(GameDetActivity.class.getName(), target(game));
        assertEquals("1", game.getStringExtra("game_id"));
        row(f.RecyclerViewNewGame, 0).performClick();    // type 0
        Intent web = nextStarted();
        // The message argument prints the actual target when the check fails.
        assertTrue(target(web), target(web).endsWith("WebViewActivity"));
    }

    @Test
    public void boutiqueRowsSetEveryViewOnAReusedHolderAndKeepTheTopBadges() throws Exception {
        // Game 7 gets an empty card image, so a holder reused for it must clear the image left by
        // the earlier game.
        StubServer.get().game("7").addProperty("home_game_bg", "");
        GameRecommendFragment f = home();
        RecyclerView rv = f.recyclerViewJingpin;
        // a fresh row for the top game, after the whole list was bound: its styled badge
        View top = row(rv, 0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.fl_discount).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.normal_discount).getVisibility());
        // game 1's holder (three tags, image, styled badge) reused for the 4th discounted game, then game 7
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        ImageView bg = h.itemView.findViewById(R.id.home_game_bg);
        // The image loads asynchronously; without this wait the final assertNull could pass
        // without the rebind having cleared anything.
        waitFor("the card image", () -> bg.getDrawable() != null);
        rv.getAdapter().bindViewHolder(h, 3);
        idle();
        assertEquals(View.GONE, h.itemView.findViewById(R.id.fl_discount).getVisibility());
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.normal_discount).getVisibility());
        rv.getAdapter().bindViewHolder(h, 4);
        idle();
        // Only the first label is set for game 7, so the other two must be emptied, not left with
        // the earlier game's tags.
        assertEquals("卡牌", ListRows.text(h.itemView, R.id.tv_lable1));
        assertEquals("", ListRows.text(h.itemView, R.id.tv_lable2) + ListRows.text(h.itemView, R.id.tv_lable3));
        assertNull(bg.getDrawable());
    }

    @Test
    public void featuredGameCutsALongServerNameBesideItsTime() throws Exception {
        StubServer.get().game("1").addProperty("server_name", "一二三四五六七八九十");
        GameRecommendFragment f = home();
        waitFor("the featured game", () -> "星际远征".contentEquals(f.tvName.getText()));
        // Ten characters are cut to the first eight followed by "...", so the time beside the name
        // stays visible.
        assertEquals("一二三四五六七八...", f.tvServer.getText().toString());
        assertEquals(View.VISIBLE, f.tvTime.getVisibility());
        f.getView().findViewById(R.id.tuijian_Con).performClick();
        // No idle runs before this, so the featured block must start the detail screen inside the
        // click.
        assertEquals("1", nextStarted().getStringExtra("game_id"));
    }

    @Test
    public void newsOpenTheServedArticleAndMoreOpensTheList() throws Exception {
        GameRecommendFragment f = home();
        row(f.RecyclerViewNews, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), target(detail));
        // The captured intent starts the detail screen, so the article id it carries decides the
        // text; the body is expected to be the title followed by a fixed sentence.
        NewsDetailActivity a = start(NewsDetailActivity.class, detail);
        String title = ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
        assertEquals(title + "：这里是正文内容，欢迎各位玩家参与。",
                ((TextView) a.findViewById(R.id.tv_content)).getText().toString());

        f.getView().findViewById(R.id.btn_news_more).performClick();
        assertEquals(NewsActivity.class.getName(), target(nextStarted()));
        NewsActivity list = start(NewsActivity.class, null);
        // Started with no extras, the news list shows 6 articles, and its last row, position 5,
        // carries article id "1".
        assertEquals(6, count(list.getWindow().getDecorView(), R.id.recyclerView));
        row(list.findViewById(R.id.recyclerView), 5).performClick();
        assertEquals("1", nextStarted().getStringExtra("article_id"));
    }

    @Test
    public void shortcutsOpenTheClassifyGamesAndGiftPages() throws Exception {
        GameRecommendFragment f = home();
        MainActivity main = MainActivity.instance;
        f.getView().findViewById(R.id.layout_anniu_huodong).performClick();
        idle();
        HomeClassifyFragment c = HomeClassifyFragment.instance;
        // Item 1 of the main pager is the classify page, and the gift tab sits on the last page of
        // its game pager.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager_NoSlide)).getCurrentItem());
        assertEquals(c.gamePager.getAdapter().getCount() - 1, c.gamePager.getCurrentItem());
        assertTrue(c.tvGift.isSelected());
        // onclick is called directly; this shortcut switches the game pager back to page 0 with
        // the class tab selected instead of the gift tab.
        f.onclick(f.getView().findViewById(R.id.layout_anniu_changwan));
        idle();
        assertEquals(0, c.gamePager.getCurrentItem());
        assertTrue(c.tvClass.isSelected() && !c.tvGift.isSelected());
    }

    @Test
    public void searchButtonsOpenSearchAndMyGamesNeedsAUser() throws Exception {
        home();
        // find also walks child managers, so the game fragment is found wherever it is nested.
        HomeGameFragment g = ListRows.find(MainActivity.instance.getSupportFragmentManager(), HomeGameFragment.class);
        assertNotNull(g);
        g.onViewClicked(g.getView().findViewById(R.id.layout_child_search));
        assertEquals(SearchActivity.class.getName(), target(nextStarted()));
        g.onViewClicked(g.getView().findViewById(R.id.btn_down));
        assertTrue(target(nextStarted()).endsWith("LoginActivity"));
        // No notice is fired after this login, so btn_down must read the stored user at click
        // time.
        login();
        g.onViewClicked(g.getView().findViewById(R.id.btn_down));
        assertTrue(target(nextStarted()).endsWith("MyGameActivity"));
    }
}
