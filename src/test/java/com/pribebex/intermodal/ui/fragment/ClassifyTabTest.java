/*
 * Tests the classify tab of MainActivity: HomeClassifyFragment's pager, whose pages depend on
 * config flags, and the category, discount and ranking pages inside it. classify() launches the
 * main screen, taps the tab and returns the fragment through its static instance field, so the
 * config must be changed before it is called. page() fires a tab button through onViewClicked and
 * then looks up the child fragment of the wanted class. Paging is driven by ListRows.pull, by a
 * simulated drag, or by category taps, with HttpCom pointed at an unreachable port to make a load
 * fail.
 */
package com.pribebex.intermodal.ui.fragment;

import static com.pribebex.intermodal.ui.fragment.ListRows.find;
import static com.pribebex.intermodal.ui.fragment.ListRows.row;
import static com.pribebex.intermodal.ui.fragment.ListRows.target;
import static com.pribebex.intermodal.ui.fragment.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.activity.MainActivity;

import org.junit.Test;

import stub.server.HomeApi;
import stub.server.StubServer;

/** The classify tab from the launcher: tabs by flags, categories with paged games, discount, ranking. */
public class ClassifyTabTest extends AppTest {

    /**
     * Relies on HomeClassifyFragment.instance having been set by the tab tap.
     */
    private HomeClassifyFragment classify() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.btn_classify).performClick();
        idle();
        return HomeClassifyFragment.instance;
    }

    /**
     * Calls the click handler directly and idles so that the child fragment it shows has been
     * added before the lookup.
     */
    static <F extends Fragment> F page(HomeClassifyFragment c, View button, Class<F> cls) {
        c.onViewClicked(button);
        idle();
        return find(c.getChildFragmentManager(), cls);
    }

    @Test
    public void tabsFollowTheFlagsAndTheLabelFollowsThePage() throws Exception {
        HomeClassifyFragment c = classify();
        assertEquals(5, c.gamePager.getAdapter().getCount());
        c.gamePager.setCurrentItem(3);     // FL ZK QF PH LB
        // Index 3 is PH, so only the ranking label is selected.
        assertTrue(c.tvRacking.isSelected());
        assertFalse(c.tvClass.isSelected() || c.tvGift.isSelected() || c.tvServer.isSelected() || c.tvZhekou.isSelected());
        // The server button maps to index 2, and its label takes the selection from ranking.
        c.onViewClicked(c.btnServer);
        assertEquals(2, c.gamePager.getCurrentItem());
        assertTrue(c.tvServer.isSelected() && !c.tvRacking.isSelected());
    }

    @Test
    public void pagesOffInTheConfigLeaveNoTabOrLabel() throws Exception {
        // Turning two pages off drops the count from 5 to 3, so the gift button now maps to index
        // 2 instead of 4.
        HomeApi.config().addProperty("discount_show", 0);
        HomeApi.config().addProperty("server_show", 0);
        HomeClassifyFragment c = classify();
        assertEquals(3, c.gamePager.getAdapter().getCount());   // FL PH LB
        assertEquals(View.GONE, c.btnZhekou.getVisibility());
        assertEquals(View.GONE, c.btnServer.getVisibility());
        assertEquals(View.VISIBLE, c.btnRacking.getVisibility());
        c.onViewClicked(c.btnGift);
        assertEquals(2, c.gamePager.getCurrentItem());
        assertTrue(c.tvGift.isSelected());
    }

    @Test
    public void categoriesPageTheirGamesAndAnEmptyOneShowsNoData() throws Exception {
        HomeClassifyFragment c = classify();
        GameClassFragment g = find(c.getChildFragmentManager(), GameClassFragment.class);
        assertEquals(5, g.recyclerviewTab.getAdapter().getItemCount());    // 全部 + 4
        assertEquals("全部", text(row(g.recyclerviewTab, 0), R.id.tv_tab));
        assertTrue(row(g.recyclerviewTab, 0).isSelected());
        // The 全部 category starts with 8 games on one page.
        assertEquals(8, g.recyclerviewGame.getAdapter().getItemCount());
        ListRows.pull(g.smartRefresh, false);      // page 2 is empty: the list stays
        idle();
        assertEquals(8, g.recyclerviewGame.getAdapter().getItemCount());

        row(g.recyclerviewTab, 4).performClick();   // 棋牌: no games
        idle();
        // An empty category shows the no-data label and moves the tab selection to its row.
        assertEquals(View.VISIBLE, g.layoutNoData.getVisibility());
        assertTrue(row(g.recyclerviewTab, 4).isSelected() && !row(g.recyclerviewTab, 0).isSelected());

        row(g.recyclerviewTab, 1).performClick();   // 角色扮演: games 1, 4, 7
        idle();
        assertEquals(View.GONE, g.layoutNoData.getVisibility());
        assertEquals(3, g.recyclerviewGame.getAdapter().getItemCount());
        View first = row(g.recyclerviewGame, 0);
        assertEquals("星际远征", text(first, R.id.tv_name));
        assertEquals("0.1折", text(first, R.id.tv_discount));
        first.performClick();
        // Skips any other started intents until the one for GameDetActivity.
        Intent i;
        do {
            i = nextStarted();
        } while (i != null && !GameDetActivity.class.getName().equals(target(i)));
        assertEquals("1", i.getStringExtra("game_id"));
        // A refresh reloads the selected category and keeps its 3 games rather than adding to
        // them.
        ListRows.pull(g.smartRefresh, true);
        idle();
        assertEquals(3, g.recyclerviewGame.getAdapter().getItemCount());
    }

    /** A finger dragging the list down by dy pixels and letting go. */
    private static void drag(View v, float dy) {
        // All events share one time, moving half then all of dy before the finger lifts at the
        // final point.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnOldAnswerIsDropped() throws Exception {
        // 8 + 5 = 13 games, so 全部 now fills a first page of 10 and needs a second for the last 3.
        for (int i = 0; i < 5; i++) {      // 13 games: two pages in 全部, 8 in 角色扮演
            StubServer.get().seedGames().add(StubServer.get().seedGames().get(0).deepCopy());
        }
        GameClassFragment g = find(classify().getChildFragmentManager(), GameClassFragment.class);
        assertEquals(10, g.recyclerviewGame.getAdapter().getItemCount());
        View header = g.smartRefresh.getChildAt(1);     // list, header, footer
        // A 1000-pixel drag starts a refresh whose header stays shown until the answer arrives.
        drag(g.smartRefresh, 1000);
        assertTrue(header.isShown());      // the indicator waits for the answer
        waitFor("the refresh answer", () -> !header.isShown());

        HttpCom.init("http://127.0.0.1:1/");      // the network drops during load-more
        ListRows.pull(g.smartRefresh, false);
        waitFor("the error", () -> String.valueOf(lastToast()).contains("网络异常"));
        HttpCom.init(StubServer.get().baseUrl());
        // The retry after the failed load-more fetches page 2, so 10 + 3 = 13.
        ListRows.pull(g.smartRefresh, false);
        waitFor("page 2", () -> g.recyclerviewGame.getAdapter().getItemCount() == 13);

        // Switching back to 全部 before 角色扮演 answers must leave 全部's 10 games, and the late answer
        // must not replace them after idle().
        row(g.recyclerviewTab, 1).performClick();  // 角色扮演, then 全部 before the first answer
        row(g.recyclerviewTab, 0).performClick();
        waitFor("全部", () -> g.recyclerviewGame.getAdapter().getItemCount() == 10);
        idle();
        assertEquals(10, g.recyclerviewGame.getAdapter().getItemCount());
    }

    @Test
    public void discountPageListsTheDiscountedGames() throws Exception {
        HomeClassifyFragment c = classify();
        GameDiscountFragment d = page(c, c.btnZhekou, GameDiscountFragment.class);
        // The discount list fills asynchronously; the served discount games give 5 rows.
        waitFor("discount list", () -> d.list.size() > 0);
        assertEquals(5, d.recyclerView.getAdapter().getItemCount());
        assertEquals("0.5折", text(row(d.recyclerView, 1), R.id.tv_discount));
    }

    @Test
    public void rankingHasFourTypedPagesWithLabelsFollowingThePage() throws Exception {
        HomeClassifyFragment c = classify();
        HomeRackingFragment r = page(c, c.btnRacking, HomeRackingFragment.class);
        View v = r.getView();
        androidx.viewpager.widget.ViewPager pager = v.findViewById(R.id.ranking_pager);
        // Four ranking pages, with the hot label selected at the start.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(v.findViewById(R.id.tv_rank_hot).isSelected());
        // The recommend label moves the pager to index 2, and setting page 1 moves the selection
        // to the new label.
        v.findViewById(R.id.tv_rank_recommend).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertTrue(v.findViewById(R.id.tv_rank_new).isSelected() && !v.findViewById(R.id.tv_rank_recommend).isSelected());
        String[] firsts = {"星际远征", "萌宠大作战", "剑影江湖", "消消乐园"};   // hot, new, recommend, downloads
        // Type n is shown on page n − 1; the child whose getType() matches is found among the
        // ranking fragment's children, each of which is cast to HomeRankingChildFragment.
        for (int type = 1; type <= 4; type++) {
            pager.setCurrentItem(type - 1);
            idle();
            HomeRankingChildFragment child = null;
            for (Fragment f : r.getChildFragmentManager().getFragments()) {
                if (((HomeRankingChildFragment) f).getType() == type) {
                    child = (HomeRankingChildFragment) f;
                }
            }
            // Copied into a final local for the lambda; each page lists 8 games with the expected
            // first name.
            HomeRankingChildFragment shown = child;
            waitFor("ranking " + type, () -> shown.list.size() == 8);
            assertEquals(firsts[type - 1], text(row(shown.recyclerView, 0), R.id.tv_name));
        }
    }
}
