/*
 * Base for Robolectric tests that run the app against StubServer. Before each test, setUpApp
 * resets the server, restores Constant's statics, rebinds MCUtils, Utils, the database and HttpCom
 * to the new application, and empties the bus registries and ButterKnife's click gate. After each
 * test, closeMain tears down any MainActivity that launchMain started. The other helpers log in,
 * start activities and fragments, tap views and read toasts and texts; steps that send requests
 * are followed by idle or waitFor, so answers are delivered on the main looper before assertions
 * run.
 */
package com.pribebex.intermodal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.Utils;

import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.SharedPreferencesUtils;
import com.pribebex.intermodal.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/**
 * Base of the app's tests: a fresh app, database and stand-in state for every test, and helpers
 * to wait for the stand-in's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so the snapshot of Constant is taken once and kept across test instances.
     */
    private static Map<Field, Object> constants;
    protected Application app;
    /**
     * Set only by launchMain and read by closeMain to tear down the last main screen.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServer.get().reset();
        restoreConstants();
        // Statics outlive a test; each test gets the new app's context and database.
        MCUtils.con = app;
        Utils.init(app);
        // The static helper is cleared first, so initDatabase starts without the previous test's
        // helper.
        SQLiteDbHelper.sqLiteOpenHelper = null;
        SQLiteDbHelper.initDatabase(app);
        HttpCom.init(StubServer.get().baseUrl());
        forgetBusReceivers();
        // ButterKnife ignores a click until its re-enable task runs; a task left by the last test
        // was dropped with its looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        mainController = null;
        // Every Collection-typed field of the BusManager instance is cleared, whatever its name,
        // so nothing an earlier test added remains.
        for (Field f : BusManager.class.getDeclaredFields()) {
            if (java.util.Collection.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                ((java.util.Collection<?>) f.get(BusManager.getInstance())).clear();
            }
        }
        // Granted up front, so the app finds these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeMain() {
        if (mainController != null) {
            // Runs the same pause, stop and destroy order a finish would, so fragments' onDestroy
            // steps run, such as removing bus receivers and destroying WebViews.
            mainController.pause().stop().destroy();
            mainController = null;
        }
    }

    /** Puts every static field of Constant back to its value before the first test. */
    private static void restoreConstants() throws Exception {
        // The snapshot is taken only on the first call, before any test could have changed
        // Constant; later calls only write it back.
        if (constants == null) {
            constants = new HashMap<>();
            for (Field f : Constant.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    constants.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : constants.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    /** Receivers registered by the previous test's views and fragments are gone with them. */
    private static void forgetBusReceivers() throws Exception {
        // The map field is found by name; if BusUtils has no field of that name, the clear below
        // is skipped.
        Field instance = null;
        for (Field f : BusUtils.class.getDeclaredFields()) {
            if (f.getName().equals("mClassName_BusesMap")) {
                instance = f;
            }
        }
        Object bus = null;
        // The singleton is taken from whichever nested class holds a static BusUtils field.
        for (Class<?> c : BusUtils.class.getDeclaredClasses()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == BusUtils.class) {
                    f.setAccessible(true);
                    bus = f.get(null);
                }
            }
        }
        // If either lookup fails, the clear is skipped silently and setup does not fail.
        if (instance != null && bus != null) {
            instance.setAccessible(true);
            ((Map<?, ?>) instance.get(bus)).clear();
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Polls in real time: each round idles the looper, checks the condition, then sleeps 10 ms
        // so background HTTP threads can post their callbacks. A condition that becomes true in
        // the third round returns after about 20 ms of sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(10);
        }
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    protected static void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Needs three consecutive rounds with no running or queued OkHttp call, and any busy round
        // resets the count. After 10 seconds it stops without failing, even if it never became
        // quiet.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getClient().dispatcher().runningCallsCount() == 0
                    && OkGo.getClient().dispatcher().queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            sleep(10);
        }
        // One last idle runs whatever the final round's callbacks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    protected DBUser login() throws Exception {
        return loginAs("test", "123456");
    }

    /** Logs in through the stand-in and stores the user as the login screen does. */
    protected DBUser loginAs(String account, String password) throws Exception {
        // Sent synchronously on OkGo's OkHttp client, so no looper work is needed to get the
        // answer.
        Request request = new Request.Builder().url(HttpCom.LOGIN)
                .post(new FormBody.Builder().add("account", account).add("password", password).build()).build();
        try (Response response = OkGo.getClient().newCall(request).execute()) {
            // Expects a JSON object whose data holds id, account and token; any other shape throws
            // and fails the test.
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            DBUser user = new DBUser();
            user.id = data.get("id").getAsString();
            user.account = data.get("account").getAsString();
            user.token = data.get("token").getAsString();
            SQLiteDbHelper.addUser(user);
            // The account and password are saved as well, for code that reads the remembered
            // login.
            SharedPreferencesUtils.setLoginAccount(app, account);
            SharedPreferencesUtils.setLoginPass(app, password);
            return user;
        }
    }

    protected MainActivity launchMain() throws Exception {
        return launchMain(null);
    }

    /** Starts the launcher as the host does, then the MainActivity it opens. */
    @SuppressWarnings("unchecked")
    protected MainActivity launchMain(Intent extras) throws Exception {
        // The config may change the pages; the last main screen goes before the next start.
        closeMain();
        // The package's launcher entry is used, so the test follows the same start path as opening
        // the app from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        // The launcher may open MainActivity only after delays or requests; peeking leaves the
        // intent queued until it appears.
        waitFor("the launcher to open MainActivity", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // getNextStartedActivity consumes the intent, so nextStarted later sees only activities
        // started after this one.
        Intent main = shadowOf(app).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Lets MainActivity's startup requests be answered before it is returned.
        idle();
        return mainController.get();
    }

    /** A tap, then the looper runs, so the next tap is taken too. */
    protected static void click(View view) {
        // The first idle runs anything queued before the tap, so the click acts on a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <A extends Activity> A start(Class<A> cls, Intent extras) {
        Intent intent = new Intent(app, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup takes the activity through create, start and resume; idle then answers the
        // requests those steps sent.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <F extends Fragment> F showFragment(FragmentActivity host, F fragment) {
        // commitNow adds the fragment over android.R.id.content immediately, so its views exist
        // before idle lets its loads complete.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The texts of every shown TextView under root, in tree order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped together with all its descendants, so a visible child of a GONE
        // parent is not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; for example, visible children with "A", "" and "B" give [A,
        // B].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
