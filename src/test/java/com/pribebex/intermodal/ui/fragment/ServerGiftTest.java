/*
 * Opens the classify tab's server and gift pages and the game's own gift and server screens, then
 * checks their rows, login gating and server answers from StubServer. classifyPage launches
 * MainActivity, switches to the classify tab, passes the page button to onViewClicked and searches
 * the classify fragment's child manager for the page. next consumes started intents until a target
 * ends with the suffix. Several tests click a row without a user, expect LoginActivity, then call
 * login() and click the same row view again.
 */
package com.pribebex.intermodal.ui.fragment;

import static com.pribebex.intermodal.ui.fragment.ListRows.find;
import static com.pribebex.intermodal.ui.fragment.ListRows.row;
import static com.pribebex.intermodal.ui.fragment.ListRows.target;
import static com.pribebex.intermodal.ui.fragment.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.activity.GameDetGiftActivity;
import com.pribebex.intermodal.ui.activity.GameDetServcerOpenActivity;
import com.pribebex.intermodal.ui.activity.MainActivity;

import org.junit.Test;

import stub.server.StubServer;

/** Open servers with reminders and gifts with claims: the classify tab's pages and the game's own screens. */
public class ServerGiftTest extends AppTest {

    private <F extends Fragment> F classifyPage(int button, Class<F> cls) throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.btn_classify).performClick();
        idle();
        HomeClassifyFragment.instance.onViewClicked(HomeClassifyFragment.instance.getView().findViewById(button));
        idle();
        return find(HomeClassifyFragment.instance.getChildFragmentManager(), cls);
    }

    private Intent next(String classSuffix) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            // Intents before the match are consumed, and those after it stay queued for the next
            // call.
            if (target(i).endsWith(classSuffix)) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void serverTableRemindsOnlyAfterTheAnswerAndNeedsAUser() throws Exception {
        HomeServerFragment s = classifyPage(R.id.btn_server, HomeServerFragment.class);
        assertEquals(4, s.recyclerView.getAdapter().getItemCount());
        View row = row(s.recyclerView, 0);
        assertEquals("双线1服", text(row, R.id.tv_server_name));
        assertEquals("福利", text(row, R.id.lable_3));
        row.findViewById(R.id.btn_remind).performClick();
        assertTrue(next("LoginActivity") != null);

        login();
        row.findViewById(R.id.btn_remind).performClick();
        assertEquals("提醒", text(row, R.id.btn_remind));     // not before the answer
        idle();
        assertEquals("取消", text(row, R.id.btn_remind));
        s.reload();
        idle();
        assertEquals("取消", text(row(s.recyclerView, 0), R.id.btn_remind));   // kept by the stand-in
        View again = row(s.recyclerView, 0);
        // A second click on a reminded server cancels it, and after idle the label returns to 提醒.
        again.findViewById(R.id.btn_remind).performClick();
        idle();
        assertEquals("提醒", text(again, R.id.btn_remind));
        row(s.recyclerView, 1).performClick();
        // Row 1 is game 2, passed as a String extra.
        assertEquals("2", next("GameDetActivity").getStringExtra("game_id"));
    }

    @Test
    public void serverRowWithFourTagsShowsTheFirstThree() throws Exception {
        // A fourth tag is added to game 1 before launch; the three label views must show only the
        // first three, joined here into one string.
        StubServer.get().game("1").getAsJsonArray("tag_name").add("新手");
        HomeServerFragment s = classifyPage(R.id.btn_server, HomeServerFragment.class);
        View row = row(s.recyclerView, 0);
        assertEquals("热门新服福利", text(row, R.id.lable_1) + text(row, R.id.lable_2) + text(row, R.id.lable_3));
        assertEquals(View.VISIBLE, row.findViewById(R.id.lable_3).getVisibility());
    }

    @Test
    public void giftClaimGivesACodeOnceAndNeedsAUser() throws Exception {
        GameGiftFragment g = classifyPage(R.id.btn_gift, GameGiftFragment.class);
        assertEquals(8, g.recyclerView.getAdapter().getItemCount());
        View row = row(g.recyclerView, 0);
        assertEquals("星际远征", text(row, R.id.tv_game_name));
        row.findViewById(R.id.btn_receive).performClick();
        assertTrue(next("LoginActivity") != null);

        login();
        row.findViewById(R.id.btn_receive).performClick();
        idle();
        String code = text(row, R.id.tv_code);
        // The code is shown with its label prefix, and the toast repeats that whole text after
        // 领取成功，.
        assertTrue(code, code.startsWith("礼包码：LB1"));
        assertEquals("领取成功，" + code, lastToast());
        row.findViewById(R.id.btn_receive).performClick();
        idle();
        // A second claim of the same gift gives the already-claimed toast instead of a new code.
        assertEquals("您已领取过该礼包", lastToast());
        g.reload();
        idle();
        // After reload the first row shows the same code, so the claim is kept with the server's
        // data.
        assertEquals(code, text(row(g.recyclerView, 0), R.id.tv_code));
    }

    @Test
    public void theGamesOwnGiftAndServerScreensListOnlyThatGame() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("game_id", "2");
        GameDetGiftActivity gifts = start(GameDetGiftActivity.class, extras);
        GameDetGiftFragment gf = find(gifts.getSupportFragmentManager(), GameDetGiftFragment.class);
        // Game 2 has two gifts; the second one's game name is checked.
        assertEquals(2, gf.list.size());
        assertEquals("剑影江湖", gf.list.get(1).getGame_name());
        login();
        row(gf.recyclerView, 1).findViewById(R.id.btn_receive).performClick();
        idle();
        assertTrue(lastToast().startsWith("领取成功"));

        // The server screen is started without extras and reads the static
        // GameDetActivity.game_id, so the id is set before start and changed before reload.
        GameDetActivity.game_id = "3";
        GameDetServcerOpenActivity servers = start(GameDetServcerOpenActivity.class, null);
        GameDetOpenFragment of = find(servers.getSupportFragmentManager(), GameDetOpenFragment.class);
        assertEquals(1, of.list.size());
        assertEquals("双线3服", of.list.get(0).getServer_name());
        GameDetActivity.game_id = "5";
        of.reload();
        idle();
        // Game 5 has no open servers, so the reload must show the no-data layout.
        assertEquals(View.VISIBLE, of.layoutNoData.getVisibility());
    }
}
