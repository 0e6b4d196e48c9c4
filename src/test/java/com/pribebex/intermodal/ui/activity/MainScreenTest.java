/*
 * Checks how MainActivity sets up its tab bar from the config HomeApi serves, along with the login
 * screen, the update and privacy dialogs, back handling and the title switch shared across pages.
 * Tests edit HomeApi's config or data before calling launchMain, then read static Constant fields,
 * the pager's pages and current item, the latest dialog and toasts. Static state such as Constant
 * fields and the shared preferences carries across launches within a test, so several tests depend
 * on the order of their launches.
 */
package com.pribebex.intermodal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BusUtils;
import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.interfaces.LoginNotice;
import com.pribebex.intermodal.service.UpDataAppService;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.SharedPreferencesUtils;
import com.pribebex.intermodal.ui.dialog.PrivacyPolicyDialog;
import com.pribebex.intermodal.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.server.HomeApi;

public class MainScreenTest extends AppTest {

    private static ViewPager pager(MainActivity main) {
        // The adapter count of pager_NoSlide is the number of main pages.
        return main.findViewById(R.id.pager_NoSlide);
    }

    @Test
    public void launcherCopiesConfigAndOpensMainWithItsTabs() throws Exception {
        MainActivity main = launchMain();
        // The default served config gives GAMET_TYPE 3, HOME_SERVER_STATUS 1 and the privacy
        // title, and six pages with the seal and video tabs shown.
        assertEquals(3, Constant.GAMET_TYPE);
        assertEquals(1, Constant.HOME_SERVER_STATUS);
        assertEquals("隐私政策", Constant.YINSI_TITLE);
        assertEquals(6, pager(main).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_seal).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_video).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_title).getVisibility());
    }

    @Test
    public void eachFlagPairGivesItsPagesAndTabIndices() throws Exception {
        // Each row holds trade_show, video_show and the expected page count: four base pages plus
        // one for each enabled flag. The last two pages are mall then my, so {1, 0, 5} puts my at
        // 4 and mall at 3. Video sits at 3 when trade shows and at 2 otherwise, and classify is
        // always 1.
        int[][] pairs = {{0, 0, 4}, {1, 0, 5}, {0, 1, 5}, {1, 1, 6}};
        for (int[] pair : pairs) {
            HomeApi.config().addProperty("trade_show", pair[0]);
            HomeApi.config().addProperty("video_show", pair[1]);
            // Logging in first matters because the mall tab only starts LoginActivity without a
            // user.
            login();
            MainActivity main = launchMain();
            int count = pair[2];
            assertEquals(count, pager(main).getAdapter().getCount());
            assertEquals(pair[0] == 1 ? View.VISIBLE : View.GONE, main.findViewById(R.id.btn_seal).getVisibility());
            assertEquals(pair[1] == 1 ? View.VISIBLE : View.GONE, main.findViewById(R.id.btn_video).getVisibility());
            click(main.findViewById(R.id.btn_my));
            assertEquals(count - 1, pager(main).getCurrentItem());
            click(main.findViewById(R.id.btn_mall));
            assertEquals(count - 2, pager(main).getCurrentItem());
            if (pair[1] == 1) {
                click(main.findViewById(R.id.btn_video));
                assertEquals(pair[0] == 1 ? 3 : 2, pager(main).getCurrentItem());
            }
            click(main.findViewById(R.id.btn_classify));
            assertEquals(1, pager(main).getCurrentItem());
        }
    }

    @Test
    public void videoTabPaintsTheBarDarkAndOthersLight() throws Exception {
        MainActivity main = launchMain();
        click(main.findViewById(R.id.btn_video));
        // On the video tab the game label turns 0xff7e8494. Back on the game tab it takes
        // R.color.lan, and page 0 is selected.
        assertEquals(0xff7e8494, ((TextView) main.findViewById(R.id.tv_game)).getCurrentTextColor());
        click(main.findViewById(R.id.btn_game));
        assertEquals(main.getResources().getColor(R.color.lan), ((TextView) main.findViewById(R.id.tv_game)).getCurrentTextColor());
        assertEquals(0, pager(main).getCurrentItem());
        click(main.findViewById(R.id.btn_classify));
        ImageView classify = main.findViewById(R.id.img_classify), game = main.findViewById(R.id.img_game);
        // Tab icons are set as backgrounds, not image drawables. getCreatedFromResId tells the
        // selected classify mipmap from the unselected game one.
        assertEquals(R.mipmap.my_tab_btn_classify_s, shadowOf(classify.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.my_tab_btn_game_n, shadowOf(game.getBackground()).getCreatedFromResId());
        assertNull(classify.getDrawable());
        assertNull(game.getDrawable());
    }

    @Test
    public void firstTabIsLabelledByModel() throws Exception {
        // model 2 hides the title layout, labels the first tab H5 and sets CHANGE_GAME_TYPE to 2.
        HomeApi.config().addProperty("model", 2);
        MainActivity main = launchMain();
        assertEquals(View.GONE, main.findViewById(R.id.layout_title).getVisibility());
        assertEquals("H5", ((TextView) main.findViewById(R.id.tv_tuijian)).getText().toString());
        assertEquals(2, Constant.CHANGE_GAME_TYPE);
    }

    @Test
    public void failedConfigStillOpensMainWithDefaults() throws Exception {
        HomeApi.data().remove("config");
        // The toast record is reset so lastToast can only come from this launch. Without config,
        // start-up still reaches four pages, shows a toast and opens the privacy dialog.
        ShadowToast.reset();
        MainActivity main = launchMain();
        assertEquals(4, pager(main).getAdapter().getCount());
        assertNotNull(lastToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
    }

    @Test
    public void mallAndSealNeedALogin() throws Exception {
        MainActivity main = launchMain();
        // Without a user, mall starts login and leaves page 0. After login, seal selects page 2,
        // which is the trade page under the default flags.
        click(main.findViewById(R.id.btn_mall));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, pager(main).getCurrentItem());
        click(main.findViewById(R.id.btn_seal));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login();
        click(main.findViewById(R.id.btn_seal));
        assertEquals(2, pager(main).getCurrentItem());
    }

    @Test
    public void theTitleBarLeavesTheBusWithItsScreen() throws Exception {
        View h5 = launchMain().findViewById(R.id.btn_title_h5);
        // Once the screen is closed, posting TOP_H5 must leave the button's background object
        // unchanged.
        closeMain();
        Drawable before = h5.getBackground();
        BusUtils.post("TOP_H5");
        assertSame(before, h5.getBackground());
    }

    @Test
    public void loginChecksFieldsAndPasswordThenStoresUserAndNotifies() throws Exception {
        // A one-element array lets the anonymous listener count notices.
        final int[] notices = new int[1];
        LoginNotice listener = new LoginNotice() {
            @Override
            public void LoginNotice() {
                notices[0]++;
            }

            @Override
            public void LogOutNotice() {
            }
        };
        // The listener is removed in finally, so a failed assertion does not leave it registered
        // for later tests.
        BusManager.getInstance().addBus(listener);
        try {
            LoginActivity login = start(LoginActivity.class, null);
            TextView account = login.findViewById(R.id.edt_account);
            TextView password = login.findViewById(R.id.edt_password);
            // An empty account is refused with a toast. A wrong password is refused by the server
            // and stores no user. The right one stores user test, saves the password, sends
            // exactly one login notice and finishes the screen.
            account.setText("");
            click(login.findViewById(R.id.btn_login));
            assertEquals("请输入账号", lastToast());
            account.setText("test");
            password.setText("bad");
            click(login.findViewById(R.id.btn_login));
            waitFor("the refusal", () -> "密码错误".equals(lastToast()));
            assertNull(SQLiteDbHelper.getUser());
            password.setText("123456");
            click(login.findViewById(R.id.btn_login));
            waitFor("the login", () -> SQLiteDbHelper.getUser() != null);
            assertEquals("test", SQLiteDbHelper.getUser().account);
            assertEquals("123456", SharedPreferencesUtils.getLoginPass(app));
            assertEquals(1, notices[0]);
            assertTrue(login.isFinishing());
        } finally {
            BusManager.getInstance().RemoveBus(listener);
        }
    }

    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        // Server version 5 must make UpdateDialog show. Its OK button starts UpDataAppService and
        // closes the dialog, and the game_id link is not followed to GameDetActivity.
        HomeApi.data().getAsJsonObject("about_us").addProperty("version", "5");
        launchMain(new Intent().putExtra("game_id", 3));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog);
        click(update.findViewById(R.id.update_btn_ok));
        assertEquals(UpDataAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(update.isShowing());
        Intent next = nextStarted();
        assertTrue(next == null || !GameDetActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("800012345", Constant.serverQQ);
    }

    @Test
    public void currentVersionOpensTheDeepLinkedGame() throws Exception {
        // game_id arrives as an int extra and is passed on to GameDetActivity as the String "3".
        launchMain(new Intent().putExtra("game_id", 3));
        Intent next = nextStarted();
        assertEquals(GameDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("game_id"));
    }

    @Test
    public void badVersionsToast() throws Exception {
        // An empty version and the non-numeric "v2" each toast their own message.
        HomeApi.data().getAsJsonObject("about_us").addProperty("version", "");
        launchMain();
        assertTrue(ShadowToast.showedToast("请在后台设置app版本号"));
        HomeApi.data().getAsJsonObject("about_us").addProperty("version", "v2");
        launchMain();
        assertTrue(ShadowToast.showedToast("后台设置app版本号格式错误"));
    }

    @Test
    public void agreementShowsUntilAccepted() throws Exception {
        launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        // Texts in the dialog window are matched exactly. Clicking the agree text clears the
        // show-agreement flag, so a later launch after ShadowDialog.reset shows no dialog.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "《隐私政策》"));
        TextView agree = findText(dialog.getWindow().getDecorView(), "同意");
        click(agree);
        assertFalse(SharedPreferencesUtils.getShowAgreement(app));
        ShadowDialog.reset();
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyAgreementTitlesToast() throws Exception {
        // An empty yinsi_title must only toast.
        HomeApi.data().getAsJsonObject("agreement").addProperty("yinsi_title", "");
        launchMain();
        assertTrue(ShadowToast.showedToast("注册协议或隐私政策内容为空"));
    }

    @Test
    public void backAsksTwiceOrGoesHomeWhileDownloading() throws Exception {
        // The agreement flag is turned off so no dialog is open at the first back press, which
        // toasts.
        SharedPreferencesUtils.setShowAgreement(app, false);
        MainActivity main = launchMain();
        main.onBackPressed();
        assertEquals("再按一次退出应用", lastToast());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, app.getPackageName() + ".service.DownLoadService");
        // Once ActivityManager reports DownLoadService as running, back toasts the download
        // message and starts an intent with CATEGORY_HOME.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        main.onBackPressed();
        assertEquals("后台下载游戏中...", lastToast());
        assertEquals(Intent.CATEGORY_HOME, nextStarted().getCategories().iterator().next());
    }

    @Test
    public void titleSwitchReachesEveryReceiver() throws Exception {
        MainActivity main = launchMain();
        assertEquals(1, Constant.CHANGE_GAME_TYPE);
        // The title buttons switch CHANGE_GAME_TYPE between 1 and 2, and the first tab's label
        // follows. idle lets the switch reach each listener before the check.
        click(main.findViewById(R.id.btn_title_h5));
        idle();
        assertEquals(2, Constant.CHANGE_GAME_TYPE);
        assertEquals("H5", ((TextView) main.findViewById(R.id.tv_tuijian)).getText().toString());
        click(main.findViewById(R.id.btn_title_shouyou));
        idle();
        assertEquals("手游", ((TextView) main.findViewById(R.id.tv_tuijian)).getText().toString());
    }

    private static TextView findText(View root, String text) {
        // Depth-first search for a TextView whose text equals text exactly. contentEquals compares
        // against the CharSequence, so spanned text matches too; null is returned when nothing
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
