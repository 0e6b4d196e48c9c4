/*
 * Persists a few user settings and login values in the private preferences file named "app"
 * through six setter and getter pairs. Each pair shares its key, so a value saved with one setter
 * is read back only by its matching getter. Every call reopens the file through the Context, so
 * any Context of the same app sees the same data.
 */
package com.pribebex.intermodal.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static void setSkinUrl(Context context, String value) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEdit = localSharedPrefs.edit();
        localEdit.putString("skinUrl", value);
        // commit writes to disk synchronously and returns whether it succeeded; the result is
        // ignored, so a failed write goes unnoticed, and the call blocks the calling thread until
        // done.
        localEdit.commit();
    }

    public static String getSkinUrl(Context context) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // Returns empty text when no skin URL has been saved yet.
        return localSharedPrefs.getString("skinUrl", "");
    }

    public static void setLoginAccount(Context context, String value) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEdit = localSharedPrefs.edit();
        localEdit.putString("account", value);
        localEdit.commit();
    }

    public static String getLoginAccount(Context context) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // Empty text here means no account has been saved.
        return localSharedPrefs.getString("account", "");
    }

    public static void setLoginPass(Context context, String value) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEdit = localSharedPrefs.edit();
        localEdit.putString("pass", value);
        localEdit.commit();
    }

    public static String getLoginPass(Context context) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // The password comes back as the same string that setLoginPass stored under the key
        // "pass".
        return localSharedPrefs.getString("pass", "");
    }


    public static void setShowAgreement(Context context, boolean value) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEdit = localSharedPrefs.edit();
        localEdit.putBoolean("show", value);
        localEdit.commit();
    }

    public static boolean getShowAgreement(Context context) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // Defaults to true, so the agreement counts as to be shown until setShowAgreement(false)
        // is called.
        return localSharedPrefs.getBoolean("show", true);
    }

    public static void setShowGuild(Context context, boolean value) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEdit = localSharedPrefs.edit();
        localEdit.putBoolean("guild", value);
        localEdit.commit();
    }

    public static boolean getShowGuild(Context context) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // Also defaults to true on first run, until setShowGuild stores a value under "guild".
        return localSharedPrefs.getBoolean("guild", true);
    }


    public static void setDanmu(Context context, boolean value) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEdit = localSharedPrefs.edit();
        localEdit.putBoolean("danmu", value);
        localEdit.commit();
    }

    public static boolean getDanmu(Context context) {
        SharedPreferences localSharedPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        return localSharedPrefs.getBoolean("danmu", true);
    }

}
