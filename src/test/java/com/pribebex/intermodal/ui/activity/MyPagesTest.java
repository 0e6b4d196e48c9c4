/*
 * Drives the order list, balance and withdrawal screens against StubServer, logging in through the
 * AppTest helpers first. Each test starts an activity with start(), polls with waitFor until its
 * asynchronous load lands, then checks views, the last toast or the intents the screen started. A
 * dropped network is made by pointing HttpCom at an unreachable local port and then back at
 * StubServer.get().baseUrl(). Pulls on SmartRefreshLayout are fired by reading the screen's
 * installed listeners through reflection and calling them directly.
 */
package com.pribebex.intermodal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import stub.server.StubServer;

/** My orders, my balance (platform and bound coins), recharge and withdraw. */
public class MyPagesTest extends AppTest {
    /** butterknife's click debounce is static; a test that ends before it re-arms would block the next. */
    @Before
    public void armClicks() throws Exception {
        // The field is static, so it is written with a null receiver, and this runs before every
        // test in the class.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }


    /** What a pull on the refresh stand-in hands to the screen's listener. */
    private static Object listener(SmartRefreshLayout layout, String name) throws Exception {
        // The name must match a private field declared on SmartRefreshLayout itself, or
        // getDeclaredField throws NoSuchFieldException; callers cast the result to
        // OnLoadMoreListener or OnRefreshListener.
        Field f = SmartRefreshLayout.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(layout);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's items rather than laid-out child views, so rows that are off screen
        // still count.
        return list.getAdapter().getItemCount();
    }

    private Intent started(Class<? extends Activity> cls) {
        // Drains the started-intent queue until a match, so any non-matching intents taken on the
        // way are gone for later calls; returns null once the queue is empty.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView or one of its subclasses, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersComeTwentyAPageWithTheTotal() throws Exception {
        login();
        GameBillActivity bill = start(GameBillActivity.class, null);
        // The first page holds 20 orders, and tvPrice shows the total for all of them.
        waitFor("the first page", () -> rows(bill.RecyclerViewBill) == 20);
        assertEquals("￥1808.00", bill.tvPrice.getText().toString());
        assertTrue(texts(bill.RecyclerViewBill).contains("星际远征"));
        assertTrue(texts(bill.RecyclerViewBill).contains("￥6.00"));
        assertTrue(texts(bill.RecyclerViewBill).contains("2024-05-25 10:00"));

        OnLoadMoreListener more = (OnLoadMoreListener) listener(bill.smartRefresh, "loadMoreListener");
        // Port 1 on the loopback address refuses the connection, so the load-more fails and must
        // leave the rows already shown in place.
        HttpCom.init("http://127.0.0.1:1/");      // the network drops during load-more
        more.onLoadMore(bill.smartRefresh);
        waitFor("the error", () -> String.valueOf(lastToast()).contains("网络异常"));
        assertTrue(bill.RecyclerViewBill.isShown());
        HttpCom.init(StubServer.get().baseUrl());
        more.onLoadMore(bill.smartRefresh);
        // Retrying on the restored server appends the 5 remaining orders: 20 + 5 = 25.
        waitFor("the second page appended", () -> rows(bill.RecyclerViewBill) == 25);
        // A further load-more after the last page must add nothing, so the count is checked again
        // after idle().
        more.onLoadMore(bill.smartRefresh);
        idle();
        assertEquals(25, rows(bill.RecyclerViewBill));
        ((OnRefreshListener) listener(bill.smartRefresh, "refreshListener")).onRefresh(bill.smartRefresh);
        // A refresh replaces the list with the first page instead of adding to it, so 25 drops
        // back to 20.
        waitFor("refresh to start over", () -> rows(bill.RecyclerViewBill) == 20);
    }

    @Test
    public void noOrdersOrAnErrorShowTheNoDataLabel() throws Exception {
        // The "demo" account has no orders, so the no-data label shows and the price bar stays
        // hidden.
        loginAs("demo", "654321");
        GameBillActivity none = start(GameBillActivity.class, null);
        assertEquals(View.VISIBLE, none.layoutNoData.getVisibility());
        assertEquals(View.GONE, none.layoutPrice.getVisibility());

        // The saved login is removed first so that login() stores a fresh one.
        SQLiteDbHelper.deleteLoginUser();
        login();
        // After the reset the server no longer knows the token, so the load fails with 请先登录 and
        // the no-data label; the refresh layout stays shown so a pull can retry.
        StubServer.get().reset(); // the stand-in forgets the token
        GameBillActivity failed = start(GameBillActivity.class, null);
        assertEquals(View.VISIBLE, failed.layoutNoData.getVisibility());
        assertEquals("请先登录", lastToast());
        assertTrue(failed.smartRefresh.isShown() && failed.layoutNoData.isShown());
        // Logging in again gives a token the server accepts, so the pull below loads the 20
        // orders.
        login();
        ((OnRefreshListener) listener(failed.smartRefresh, "refreshListener")).onRefresh(failed.smartRefresh);
        waitFor("a pull to retry", () -> failed.RecyclerViewBill.isShown() && rows(failed.RecyclerViewBill) == 20);
    }

    @Test
    public void balanceShowsCoinsSwitchesAndOpensRechargeAndWithdraw() throws Exception {
        login();
        BalanceActivity balance = start(BalanceActivity.class, null);
        // The platform balance for the default account is 200.00, and both the recharge and
        // withdraw buttons are visible.
        waitFor("the balance", () -> text(balance, R.id.tv_balance_ptb).equals("200.00"));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.btn_get_money).getVisibility());

        balance.findViewById(R.id.btn_get_money).performClick();
        idle();
        // The withdraw screen gets the balance, the minimum amount, the fee rate and both channel
        // switches as extras.
        Intent withdraw = started(BalanceWithdrawActivity.class);
        assertEquals("200.00", withdraw.getStringExtra("pthbalance"));
        assertEquals("10", withdraw.getStringExtra("limit_money"));
        assertEquals("0.02", withdraw.getStringExtra("payment_fee"));
        assertTrue(withdraw.getBooleanExtra("alipay", false));
        assertTrue(withdraw.getBooleanExtra("wx", false));

        balance.findViewById(R.id.btn_ok).performClick();
        // A one-slot array lets the lambda store the intent it found, since a local assigned
        // inside a lambda must be effectively final.
        Intent[] web = new Intent[1];
        waitFor("the recharge page", () -> (web[0] = started(WebViewActivity.class)) != null);
        assertTrue(web[0].getStringExtra("url").startsWith(HttpCom.RECHARGE_URL));
        assertTrue(web[0].getStringExtra("url").contains("code="));

        // Page 1 of balancePager is the bound-coin list, which holds 3 games for this account.
        balance.balancePager.setCurrentItem(1);
        RecyclerView bound = balance.findViewById(R.id.recycler_view);
        waitFor("the bound coins", () -> rows(bound) == 3);
        idle();
        assertTrue(texts(bound).contains("星际远征"));
        assertTrue(texts(bound).contains("50.00"));
    }

    @Test
    public void switchesOffHideWithdrawAndNoBoundCoinsShowTheError() throws Exception {
        loginAs("demo", "654321");
        BalanceActivity balance = start(BalanceActivity.class, null);
        // For "demo" the balance is 5.00 and the withdraw button is hidden, while recharge stays
        // visible.
        waitFor("the balance", () -> text(balance, R.id.tv_balance_ptb).equals("5.00"));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, balance.findViewById(R.id.btn_get_money).getVisibility());
        balance.balancePager.setCurrentItem(1);
        idle();
        // With no bound coins the second page shows tv_error.
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_error).getVisibility());
    }

    /**
     * Builds the extras the balance screen would pass, with the minimum fixed at 10 and alipay on;
     * wx decides whether the WeChat option is shown.
     */
    private BalanceWithdrawActivity withdrawScreen(String balance, boolean wx) {
        Intent extras = new Intent();
        extras.putExtra("pthbalance", balance);
        extras.putExtra("limit_money", "10");
        extras.putExtra("payment_fee", "0.02");
        extras.putExtra("alipay", true);
        extras.putExtra("wx", wx);
        return start(BalanceWithdrawActivity.class, extras);
    }

    /**
     * Fills both fields before the click and idles afterwards, so the toast from this submit is
     * the last one.
     */
    private void submit(BalanceWithdrawActivity w, String amount, String account) {
        w.edtAmount.setText(amount);
        w.edtAccount.setText(account);
        w.btnSubmit.performClick();
        idle();
    }

    @Test
    public void withdrawChecksAmountLimitChannelAccountThenLowersTheBalance() throws Exception {
        login();
        BalanceWithdrawActivity w = withdrawScreen("200.00", false);
        assertEquals(View.VISIBLE, w.rbAlipay.getVisibility());
        assertEquals(View.GONE, w.rbWx.getVisibility());
        // Each submit below clears one more check in order: amount present, amount not above the
        // balance (200.01 > 200.00), not below the minimum of 10 (9.99), a channel chosen, then an
        // account entered.
        submit(w, "", "");
        assertEquals("请输入提现金额", lastToast());
        submit(w, "200.01", "");
        assertEquals("提现金额不能大于余额", lastToast());
        submit(w, "9.99", "");
        assertEquals("提现金额不能小于10", lastToast());
        submit(w, "50", "");
        assertEquals("请选择提现方式", lastToast());
        w.rbAlipay.setChecked(true);
        submit(w, "50", "");
        assertEquals("请输入收款账号", lastToast());
        submit(w, "50", "pay@example.com");
        // A successful request finishes the screen, and a fresh balance screen shows 200.00 − 50 =
        // 150.00.
        waitFor("the withdrawal", () -> "提现申请已提交".equals(lastToast()));
        assertTrue(w.isFinishing());

        BalanceActivity balance = start(BalanceActivity.class, null);
        waitFor("the lowered balance", () -> text(balance, R.id.tv_balance_ptb).equals("150.00"));
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersMessageAndStays() throws Exception {
        loginAs("demo", "654321");
        // The server refuses withdrawals for "demo", so its message is toasted and the screen
        // stays open for another try.
        BalanceWithdrawActivity w = withdrawScreen("50.00", true);
        w.rbWx.setChecked(true);
        submit(w, "20", "wx-account");
        waitFor("the refusal", () -> "提现功能未开启".equals(lastToast()));
        assertFalse(w.isFinishing());
    }
}
