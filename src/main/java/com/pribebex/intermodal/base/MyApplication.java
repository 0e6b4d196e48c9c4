/*
 * Prepares process-wide state when the application starts. It stores the application context in
 * MCUtils, builds every server address through HttpCom, and initialises the database helper and
 * Aria. It then registers the bus receivers listed in BUSES by reflection. HttpCom.init runs here,
 * before any activity exists, so the address fields are filled before screens read them.
 */
package com.pribebex.intermodal.base;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.BusUtils;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.lang.reflect.Method;

public class MyApplication extends Application {
    /**
     * The receivers of the tags that HomeTopTtitleView and MainActivity post: tag, class, method. BusUtils learns
     * them only from code that its Gradle plugin would generate, so they are registered here.
     */
    private static final String[][] BUSES = {
            {"TOP_SY", "com.pribebex.intermodal.ui.view.HomeTopTtitleView", "topSY"},
            {"TOP_H5", "com.pribebex.intermodal.ui.view.HomeTopTtitleView", "topH5"},
            {"TOP_SY", "com.pribebex.intermodal.ui.fragment.HomeGameFragment", "topSY"},
            {"TOP_H5", "com.pribebex.intermodal.ui.fragment.HomeGameFragment", "topH5"},
            {"TOP_TJ_SY", "com.pribebex.intermodal.ui.fragment.GameRecommendFragment", "topSY"},
            {"TOP_TJ_H5", "com.pribebex.intermodal.ui.fragment.GameRecommendFragment", "topH5"},
            {"TOP_FL_SY", "com.pribebex.intermodal.ui.fragment.GameClassFragment", "topSY"},
            {"TOP_FL_H5", "com.pribebex.intermodal.ui.fragment.GameClassFragment", "topH5"},
            {"VIDEO_S", "com.pribebex.intermodal.ui.fragment.HomeVideoFragment", "videoStart"},
            {"VIDEO_TJ_N", "com.pribebex.intermodal.ui.fragment.HomeVideoFragment", "videoPause"},
    };
    /**
     * Guards registerBuses so the table is registered at most once per process.
     */
    private static boolean busesRegistered;

    @Override
    public void onCreate() {
        super.onCreate();
        MCUtils.con = getApplicationContext();
        HttpCom.init(this);
        SQLiteDbHelper.initDatabase(this);
        Aria.init(this);
        registerBuses();
    }

    private static void registerBuses() {
        if (busesRegistered) {
            return;
        }
        // Set before the reflective calls, so a failure part-way is logged once and never retried,
        // while rows invoked before the failure stay registered.
        busesRegistered = true;
        try {
            // Looks up the eight-parameter registerBus4Test by its exact signature. If BusUtils
            // has no such method, NoSuchMethodException reaches the catch below and no receiver is
            // registered.
            Method register = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            register.setAccessible(true);
            for (String[] bus : BUSES) {
                // Each row supplies tag, class name and method name, and the remaining arguments
                // are the same constants for every row.
                register.invoke(null, bus[0], bus[1], bus[2], "", "", false, "POSTING", 0);
            }
        } catch (Exception e) {
            MCLog.e("MyApplication", "registerBuses " + e);
        }
    }
}
