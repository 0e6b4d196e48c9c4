/*
 * Writes error and warning messages to the Android log only while HttpCom.isDebug is true,
 * prefixing every caller's tag with one fixed string.
 */
package com.pribebex.intermodal.tools;

import android.util.Log;

import com.pribebex.intermodal.http.HttpCom;

public class MCLog {

    private static String TAG = "旗舰App9.6.1---";

    public static void e(String tag, String message) {
        if (HttpCom.isDebug) {
            Log.e(MCLog.TAG + tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (HttpCom.isDebug) {
            Log.w(MCLog.TAG + tag, message);
        }
    }

}
