/*
 * Drives game downloads end to end under Robolectric against StubServer: DownLoadService and
 * UpDataAppService fetch the files, GameDetActivity's two buttons change their labels as the
 * record's status changes, SQLiteDbHelper stores DBGame records, and MyGameActivity lists them.
 * Tests seed state with record() and gamePath(), open the detail screen, click, then take the
 * recorded service intent and start it by hand through run(). Most tests then poll with waitFor
 * until a record reaches a status: here 0 is a new record, 8 downloading, 1 paused, 2 downloaded,
 * 3 installed, 5 failed, 7 waiting and 6 downloaded with the file gone. Every controller is kept
 * so tearDown can close it, and all of Aria's tasks are removed after each test.
 */
package com.pribebex.intermodal.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DTaskWrapper;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.db.DBGame;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.tools.FileTools;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.activity.GameDetActivity$$DownloadListenerProxy;
import com.pribebex.intermodal.ui.activity.MyGameActivity;
import com.pribebex.intermodal.ui.fragment.MyGameDownFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.server.DownloadApi;
import stub.server.StubServer;

/** Game downloads: the service, the detail screen's download buttons, records and my games. */
public class DownloadTest extends AppTest {
    /**
     * Each service and activity a test starts is added here, so tearDown can destroy it before the
     * next test begins.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();
    private final List<ActivityController<?>> activities = new ArrayList<>();

    /** FileProvider keeps its roots (the dirs of the first test's app) in a static cache. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection on FileProvider's private static sCache field; a FileProvider without that
        // field makes every test fail here.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Activities go through pause, stop and destroy in that order before the services are
        // destroyed.
        for (ActivityController<?> c : activities) c.pause().stop().destroy();
        for (ServiceController<?> c : services) c.destroy();
        // Clears every Aria task, so a later test that reuses an id or url does not pick up an
        // earlier download.
        Aria.download(this).removeAllTask(true);
    }

    private static String apkUrl(String id) {
        // For example, id "1" gives the server's base url followed by "download/game_1.apk".
        return StubServer.get().baseUrl() + "download/game_" + id + ".apk";
    }

    /** Free space for Aria's check, and the folder of the game's file. */
    private static String gamePath(String id) {
        String path = FileTools.getInstance().getGamePath(id);
        File dir = new File(path).getParentFile();
        // The result of mkdirs is ignored, because the folder may already exist from an earlier
        // call.
        dir.mkdirs();
        // Registers 1 << 20 = 1,048,576 blocks as total, free and available for that folder, so
        // the free space check passes.
        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);
        return path;
    }

    /**
     * Stores the record at once; a second call with the same id replaces the first, as
     * recordsReplacedByIdAndDeletedInBulk checks.
     */
    private static DBGame record(String id, int status, String taskid) {
        DBGame g = new DBGame();
        g.id = id;
        g.name = "游戏" + id;
        g.url = apkUrl(id);
        g.status = status;
        g.taskid = taskid;
        SQLiteDbHelper.addGame(g);
        return g;
    }

    private static int status(String id) {
        DBGame g = SQLiteDbHelper.getGame(id);
        // -1 stands for "no record" and differs from every status these tests use.
        return g == null ? -1 : g.status;
    }

    private <S extends android.app.Service> ServiceController<S> run(Class<S> cls, Intent intent) {
        // Creates the service and delivers the intent with flags 0 and start id 1;
        // pauseAndContinue later sends start id 2 to the same controller.
        ServiceController<S> c = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        services.add(c);
        return c;
    }

    private ActivityController<GameDetActivity> detail(String id) {
        Intent i = new Intent(app, GameDetActivity.class).putExtra("game_id", id);
        // setup takes the activity through create, start and resume before idle() runs.
        ActivityController<GameDetActivity> c = Robolectric.buildActivity(GameDetActivity.class, i).setup();
        activities.add(c);
        idle();
        return c;
    }

    private static String bar(GameDetActivity a) {
        try {
            View v = a.findViewById(R.id.btn_dowm_progress);
            // The progress button keeps its label in a private field named text, so it is read by
            // reflection; any failure becomes an IllegalStateException.
            Field f = v.getClass().getDeclaredField("text");
            f.setAccessible(true);
            return (String) f.get(v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String weiduan(GameDetActivity a) {
        return ((TextView) a.findViewById(R.id.btn_weiduan)).getText().toString();
    }

    private void click(GameDetActivity a) {
        a.findViewById(R.id.btn_dowm_progress).performClick();
        idle();
    }

    private Intent nextService() {
        // Taking the next started service removes it from the shadow's list, so each click's
        // intent can be read only once.
        Intent i = shadowOf(app).getNextStartedService();
        assertNotNull("a started service", i);
        return i;
    }

    @Test
    public void serviceDownloadsApkToGamePathAndRecord() throws Exception {
        // Status 0 with an empty task id, the state of a record with no download yet.
        record("1", 0, "");
        String path = gamePath("1");
        ServiceController<DownLoadService> c = run(DownLoadService.class,
                new Intent().putExtra("url", apkUrl("1")).putExtra("id", "1").putExtra("taskid", ""));
        waitFor("the download to finish", () -> status("1") == 2);
        assertArrayEquals(DownloadApi.apk("1"), Files.readAllBytes(new File(path).toPath()));
        DBGame g = SQLiteDbHelper.getGame("1");
        // Once the download is done, the record holds the apk's package name and a non-empty task
        // id.
        assertEquals("com.example.game1", g.packageName);
        assertFalse(g.taskid.isEmpty());
        // The service stops itself once its single download is done.
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }

    @Test
    public void detailButtonDownloadsAndReportsForUser() throws Exception {
        // Logged in, so the click is also reported to DownloadApi before any service runs, as the
        // marks assertion below checks.
        login();
        String path = gamePath("2");
        GameDetActivity a = detail("2").get();
        click(a);
        Intent svc = nextService();
        assertEquals(DownLoadService.class.getName(), svc.getComponent().getClassName());
        assertEquals(apkUrl("2"), svc.getStringExtra("url"));
        // The click alone creates a record at status 0; only the service moves it on.
        assertEquals(0, status("2"));
        assertTrue(DownloadApi.marks().contains("1:2"));
        run(DownLoadService.class, svc);
        waitFor("the download to finish", () -> status("2") == 2);
        assertEquals(DownloadApi.apk("2").length, new File(path).length());
        // The labels change asynchronously after the record reaches 2, so the test polls for both.
        waitFor("the install labels", () -> "安装".equals(bar(a)) && "安装微端".equals(weiduan(a)));
    }

    @Test
    public void storagePermissionIsAskedAndARefusalDownloadsNothing() {
        // Both storage permissions are denied, so the click must ask for them instead of
        // downloading.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameDetActivity a = detail("2").get();
        click(a);
        // The user refuses both in the system dialog.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Both permissions are asked for in a single request.
        assertEquals(2, asked.requestedPermissions.length);
        // No system dialog runs under Robolectric, so the refusal is fed back by hand with the
        // request code the screen used.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("权限被拒绝，无法下载游戏", lastToast());
        assertNull(shadowOf(app).getNextStartedService());
        // After a refusal no service is started and no record is written.
        assertNull(SQLiteDbHelper.getGame("2"));
    }

    @Test
    public void pauseAndContinue() throws Exception {
        // The server is throttled so the download is still running when the second click comes.
        DownloadApi.setThrottle(4 * 1024);
        String path = gamePath("4");
        GameDetActivity a = detail("4").get();
        click(a);
        ServiceController<DownLoadService> c = run(DownLoadService.class, nextService());
        // Status 8 with a percentage on the bar means the download is under way.
        waitFor("progress", () -> bar(a).endsWith("%") && status("4") == 8);
        // A click during a download pauses it: status goes to 1 and the bar reads 继续下载.
        click(a);
        waitFor("the stop", () -> status("4") == 1);
        assertEquals("继续下载", bar(a));
        // Only part of the file has been written at the pause.
        assertTrue(new File(path).length() < DownloadApi.apk("4").length);

        DownloadApi.setThrottle(0);
        click(a);
        Intent again = nextService();
        // Resuming sends the task id stored in the record, so the download continues rather than
        // starting over.
        assertEquals(SQLiteDbHelper.getGame("4").taskid, again.getStringExtra("taskid"));
        // The same service instance receives the resume intent with start id 2.
        c.withIntent(again).startCommand(0, 2);
        waitFor("the download to finish", () -> status("4") == 2);
        assertArrayEquals(DownloadApi.apk("4"), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void installThenOpen() throws Exception {
        String pkg = "com.example.game3";
        String path = gamePath("3");
        // Writes the apk and a record at status 2 with task id "9", as after a finished download.
        Files.write(new File(path).toPath(), DownloadApi.apk("3"));
        DBGame g = record("3", 2, "9");
        g.packageName = pkg;
        // Adding the record again with the same id replaces it and stores the package name.
        SQLiteDbHelper.addGame(g);
        ActivityController<GameDetActivity> c = detail("3");
        GameDetActivity a = c.get();
        assertEquals("安装", bar(a));
        assertEquals("安装微端", weiduan(a));
        click(a);
        // At status 2 a click starts an ACTION_VIEW intent with the apk MIME type, the package
        // install request.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Registers the package together with a launcher activity, so the package manager reports
        // it as installed and launchable.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // Pausing and resuming makes the screen check the package again: status becomes 3, the bar
        // reads 打开 and the apk file is deleted.
        c.pause().resume();
        idle();
        assertEquals(3, status("3"));
        assertEquals("打开", bar(a));
        assertFalse(new File(path).exists());
        click(a);
        assertEquals(pkg, nextStarted().getComponent().getPackageName());
    }

    @Test
    public void statusShownOnResume() {
        // Each row holds a status, the expected bar label and the expected btn_weiduan label;
        // statuses 0 and 2 both show 下载微端.
        String[][] cases = {{"1", "继续下载", "继续下载"}, {"5", "下载失败", "下载失败"}, {"7", "等待", "等待"},
                {"0", "立即下载", "下载微端"}, {"2", "下载游戏", "下载微端"}};
        for (String[] k : cases) {
            // Only the folder exists; no apk is written, so the status 2 row finds no file.
            gamePath("6");
            // Every row reuses id "6", so each record replaces the one before it.
            DBGame g = record("6", Integer.parseInt(k[0]), "");
            g.packageName = "com.example.game6";
            SQLiteDbHelper.addGame(g);
            GameDetActivity a = detail("6").get();
            assertEquals("status " + k[0], k[1], bar(a));
            assertEquals("status " + k[0], k[2], weiduan(a));
        }
        // The last row's status 2 record was moved to 6 because its file is missing.
        assertEquals(6, status("6"));  // downloaded but the file is gone
        // A record at 0 is removed once the detail screen opens.
        SQLiteDbHelper.addGame(record("6", 0, ""));
        detail("6");
        assertNull("a record at 0 is dropped", SQLiteDbHelper.getGame("6"));
    }

    @Test
    public void clickOnPausedOrFailedRecord() {
        // Paused record (status 1) with task id 77: a click restarts the service with that url and
        // task id, and no toast appears.
        record("1", 1, "77");
        GameDetActivity a = detail("1").get();
        click(a);
        Intent paused = nextService();
        assertEquals(apkUrl("1"), paused.getStringExtra("url"));
        assertEquals("77", paused.getStringExtra("taskid"));
        assertNull("no new link for a paused record", lastToast());

        record("2", 5, "78");
        GameDetActivity b = detail("2").get();
        // For a failed record (status 5) the click asks the server for a link: an empty link gives
        // a toast, and a page link opens in a browser through ACTION_VIEW.
        DownloadApi.setLink("2", "");
        click(b);
        assertEquals("下载链接为空", lastToast());
        DownloadApi.setLink("2", StubServer.get().baseUrl() + "page/mall");
        click(b);
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("page/mall"));
    }

    @Test
    public void percentBelowOnePercentKeepsLeadingZero() throws Exception {
        GameDetActivity a = detail("1").get();
        // The record is at 8 and is injected into the private dbGame field, so the screen handles
        // the task as this game's.
        record("1", 8, "");
        DownloadEntity e = new DownloadEntity();
        e.setUrl(apkUrl("1"));
        // 500 of 100000 bytes is 0.5%, shown as "0.50%" with two decimals and a leading zero;
        // 25000 gives "25.00%".
        e.setFileSize(100000);
        e.setCurrentProgress(500);
        // DownloadTask's constructor is not public, so it is reached by reflection and given a
        // null handler; Aria never runs this task.
        Constructor<DownloadTask> k = DownloadTask.class.getDeclaredConstructor(DTaskWrapper.class, Handler.class);
        k.setAccessible(true);
        DownloadTask task = k.newInstance(new DTaskWrapper(e), null);
        Field f = GameDetActivity.class.getDeclaredField("dbGame");
        f.setAccessible(true);
        f.set(a, SQLiteDbHelper.getGame("1"));
        // The proxy class passes Aria's running callback to the screen, as Aria would during a
        // real download.
        GameDetActivity$$DownloadListenerProxy proxy = new GameDetActivity$$DownloadListenerProxy();
        proxy.setListener(a);
        proxy.onTaskRunning(task);
        assertEquals("0.50%", bar(a));
        e.setCurrentProgress(25000);
        proxy.onTaskRunning(task);
        assertEquals("25.00%", weiduan(a));
        Locale locale = Locale.getDefault();
        // Percentages follow the default locale, so under Germany 25% reads "25,00%"; the finally
        // block restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);      // a decimal comma
        try {
            GameDetActivity de = detail("1").get();
            // A new screen needs its own dbGame, and the proxy has to be pointed at it.
            f.set(de, SQLiteDbHelper.getGame("1"));
            proxy.setListener(de);
            proxy.onTaskRunning(task);
            assertEquals("25,00%", weiduan(de));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void recordsReplacedByIdAndDeletedInBulk() {
        // Id "1" is written twice; the second write replaces the first, leaving three records,
        // with id "1" at status 2.
        record("1", 1, "1");
        record("1", 2, "2");
        record("2", 8, "3");
        record("3", 5, "4");
        assertEquals(3, SQLiteDbHelper.getAllGame().size());
        assertEquals(2, status("1"));
        ArrayList<DBGame> two = new ArrayList<>();
        two.add(SQLiteDbHelper.getGame("1"));
        two.add(SQLiteDbHelper.getGame("2"));
        // Deletes the two listed records and keeps id "3".
        SQLiteDbHelper.deleteGames(two);
        assertEquals(1, SQLiteDbHelper.getAllGame().size());
        SQLiteDbHelper.deleteAllGames();
        assertTrue(SQLiteDbHelper.getAllGame().isEmpty());
    }

    @Test
    public void myGamesListsRecordsAndCollects() throws Exception {
        login();
        record("1", 2, "");
        record("3", 1, "");
        // a collected game of the stand-in
        okhttp3.Request r = new okhttp3.Request.Builder().url(StubServer.get().baseUrl() + "game/collect")
                .post(new okhttp3.FormBody.Builder().add("game_id", "2")
                        .add("token", SQLiteDbHelper.getUser().token).build()).build();
        com.pribebex.intermodal.http.okgo.OkGo.getClient().newCall(r).execute().close();
        ActivityController<MyGameActivity> c = Robolectric.buildActivity(MyGameActivity.class).setup();
        activities.add(c);
        MyGameActivity a = c.get();
        idle();
        // The download tab has data from the two records.
        assertTrue(a.getPagerAdapter().downHaveData());
        RecyclerView rv = a.findViewById(R.id.rv_my_game_down);
        // MeasureSpec 0 means unspecified size; measuring and then laying out at 1080x1920 makes
        // the RecyclerView create rows whose texts can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> t = texts(rv);
        // 待安装 belongs to the status 2 record, 已暂停 to the status 1 record, and 游戏3 is the name
        // record() gives id "3".
        assertTrue(t.toString(), t.contains("待安装") && t.contains("已暂停") && t.contains("游戏3"));
        rv.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(GameDetActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra("game_id"));
        // The label for status 8.
        assertEquals("下载中", MyGameDownFragment.stateText(8));

        a.findViewById(R.id.tv_my_game_tab_collect).performClick();
        // The collect tab loads from the server, so the test polls for it.
        waitFor("the collects", () -> a.getPagerAdapter().collectHaveData());
    }

    @Test
    public void updateServiceDownloadsAndInstalls() throws Exception {
        File dir = app.getFilesDir();
        // The update is saved as update.apk in the files folder, so free space is registered for
        // that folder.
        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);
        ServiceController<UpDataAppService> c = run(UpDataAppService.class,
                new Intent().putExtra("url", StubServer.get().baseUrl() + "download/app.apk"));
        // The install intent is the first activity the service starts, so its arrival marks the
        // end of the download.
        waitFor("the update to install", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(DownloadApi.apk("app"), Files.readAllBytes(new File(dir, "update.apk").toPath()));
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }
}
