/*
 * Drives MainActivity's bottom tabs by clicks and checks what each tab shows and which activities
 * its buttons start, before and after a login. tab clicks a bottom button, calls idle and returns
 * the first matching fragment of the activity's own manager; click does the same for a view inside
 * a fragment. started reads the started-activity queue until it meets the wanted class, so starts
 * in between are consumed. Logins and logouts are made by storing or deleting the user and then
 * firing BusManager's notices.
 */
package com.pribebex.intermodal.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.UserInfoBean;
import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.interfaces.LoginNotice;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.ui.activity.BalanceActivity;
import com.pribebex.intermodal.ui.activity.GameBillActivity;
import com.pribebex.intermodal.ui.activity.LoginActivity;
import com.pribebex.intermodal.ui.activity.MainActivity;
import com.pribebex.intermodal.ui.activity.MyAddressActivity;
import com.pribebex.intermodal.ui.activity.MyGameActivity;

import org.junit.Before;
import org.junit.Test;

/** The my, mall, seal and video tabs, reached from the launcher. */
public class MyTabTest extends AppTest {
    /** butterknife's click debounce is static; a test that ends before it re-arms would block the next. */
    @Before
    public void armClicks() throws Exception {
        // A static field is set with null as the target; this throws NoSuchFieldException if the
        // library's field has another name.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }


    private <F extends Fragment> F tab(MainActivity main, int button, Class<F> cls) {
        main.findViewById(button).performClick();
        idle();
        // Only the activity's own manager is searched, not child managers as in ListRows.find, so
        // a nested tab fragment is not found and the method throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** The next started activity of that class, skipping others. */
    private Intent started(Class<? extends Activity> cls) {
        // Each intent read is consumed: a start of another class before the wanted one is dropped,
        // and null means the queue ran out.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void withoutUserTheMyTabOffersLoginAndEntriesAskForIt() throws Exception {
        MainActivity main = launchMain();
        HomeMyFragment my = tab(main, R.id.btn_my, HomeMyFragment.class);
        assertTrue(texts(my.getView()).contains("未登录"));
        assertTrue(texts(my.getView()).contains("登录"));
        assertTrue(!texts(my.getView()).contains("退出登录"));
        click(my, R.id.btn_login);
        assertNotNull(started(LoginActivity.class));
        click(my, R.id.btn_my_order);
        assertNotNull(started(LoginActivity.class));
        // The earlier started call already consumed up to the login start, so null here means no
        // bill screen was started by either click.
        assertNull(started(GameBillActivity.class));

        // The login screen stores the user and notifies the bus; the tab follows.
        login();
        BusManager.getInstance().LoginNotice();
        idle();
        // login() stores the user but the tab's account text changes only after the notice and
        // idle.
        assertEquals("test", my.tvAccount.getText().toString());
        assertTrue(texts(my.getView()).contains("退出登录"));
    }

    @Test
    public void entriesOpenTheMyPages() throws Exception {
        login();
        MainActivity main = launchMain();
        HomeMyFragment my = tab(main, R.id.btn_my, HomeMyFragment.class);
        assertEquals("test", my.tvAccount.getText().toString());
        click(my, R.id.btn_my_game);
        assertNotNull(started(MyGameActivity.class));
        click(my, R.id.btn_my_order);
        assertNotNull(started(GameBillActivity.class));
        click(my, R.id.btn_my_balance);
        assertNotNull(started(BalanceActivity.class));
        click(my, R.id.btn_my_address);
        Intent[] address = new Intent[1];
        // The address screen may start after background work, so the test polls; the array lets
        // the lambda keep the intent it found, since a lambda cannot assign a local variable.
        waitFor("the address screen", () -> (address[0] = started(MyAddressActivity.class)) != null);
        UserInfoBean.ReceiveAddressBean bean =
                (UserInfoBean.ReceiveAddressBean) address[0].getSerializableExtra("address_bean");
        // The test expects an address bean to be passed even for the test user, with an empty
        // address name.
        assertEquals("", bean.getAddress_name());
    }

    @Test
    public void logoutForgetsTheUserAndNotifiesListeners() throws Exception {
        login();
        MainActivity main = launchMain();
        HomeMyFragment my = tab(main, R.id.btn_my, HomeMyFragment.class);
        // An array counter because the anonymous listener cannot change a local; exactly one
        // logout notice must reach it.
        int[] logouts = new int[1];
        BusManager.getInstance().addBus(new LoginNotice() {
            @Override
            public void LoginNotice() {
            }

            @Override
            public void LogOutNotice() {
                logouts[0]++;
            }
        });
        click(my, R.id.btn_logout);
        // The logout click itself deletes the stored user, unlike the mall test, which deletes it
        // by hand before firing the notice.
        assertNull(SQLiteDbHelper.getUser());
        assertEquals(1, logouts[0]);
        assertTrue(texts(my.getView()).contains("未登录"));
    }

    @Test
    public void mallAndSealLoadTheirPagesWithTheToken() throws Exception {
        DBUser user = login();
        MainActivity main = launchMain();
        HomeMallFragment mall = tab(main, R.id.btn_mall, HomeMallFragment.class);
        assertTrue(mall.webView.getSettings().getJavaScriptEnabled());
        // The loaded URL is the mall URL with the token as its query, e.g. MALL_URL + "?token=" +
        // the test user's token.
        assertEquals(HttpCom.MALL_URL + "?token=" + user.token, shadowOf(mall.webView).getLastLoadedUrl());
        HomeSealFragment seal = tab(main, R.id.btn_seal, HomeSealFragment.class);
        assertEquals(HttpCom.SEAL_URL + "?token=" + user.token, shadowOf(seal.webView).getLastLoadedUrl());

        // Logout and a new login reload the pages with the new token.
        SQLiteDbHelper.deleteLoginUser();
        BusManager.getInstance().LogOutNotice();
        // No idle runs before this check, so the reload must happen inside the notice call; with
        // no user the URL ends in an empty ?token=.
        assertEquals(HttpCom.MALL_URL + "?token=", shadowOf(mall.webView).getLastLoadedUrl());
        DBUser demo = loginAs("demo", "654321");
        BusManager.getInstance().LoginNotice();
        // loginAs stores another user, and the login notice must reload the seal page with that
        // user's token.
        assertEquals(HttpCom.SEAL_URL + "?token=" + demo.token, shadowOf(seal.webView).getLastLoadedUrl());
    }

    @Test
    public void aFileInputOfThePageGetsThePickedFile() throws Exception {
        login();
        MainActivity main = launchMain();
        HomeMallFragment mall = tab(main, R.id.btn_mall, HomeMallFragment.class);
        // An array of arrays so the lambda can record the Uri array the page would receive.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        WebChromeClient chrome = shadowOf(mall.webView).getWebChromeClient();
        // The params argument is null, so the client must not read it; returning true means it
        // takes the callback, as WebChromeClient requires.
        assertTrue(chrome.onShowFileChooser(mall.webView, callback, null));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://media/external/images/1");
        // The picker's result carries the file as its data; the page must then receive it as a
        // one-element Uri array.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        idle();
        assertNotNull(picked[0]);
        assertEquals(file, picked[0][0]);
    }

    @Test
    public void theVideoTabIsAPlainPage() throws Exception {
        MainActivity main = launchMain();
        HomeVideoFragment video = tab(main, R.id.btn_video, HomeVideoFragment.class);
        assertTrue(texts(video.getView()).contains("视频"));
    }
}
