/*
 * Static helpers shared across the app. All of them use con for toasts, package manager access or
 * starting activities, so con must be set before any of them runs. They cover toasts and error
 * text, a single load dialog held in a static field, launching the installer or a game, checking
 * running services, and fetching a one-time code before opening a page in WebViewActivity. That
 * last path first sends a user with no stored login to the login screen.
 */
package com.pribebex.intermodal.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.ui.activity.WebViewActivity;

import java.io.File;
import java.util.List;

/**
 * App-wide helpers. {@link #con} is the application context, set once at process start.
 */
public class MCUtils {
    private static final String TAG = "MCUtils";
    public static Context con;
    /**
     * Only one loading dialog exists at a time; ShowLoadDialog closes the previous one before
     * creating the next.
     */
    private static Dialog loadDialog;

    public static void TS(String msg) {
        Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getErrorString(Response<?> response) {
        Throwable e = response.getException();
        // Falls back to "请求失败" when there is no exception or it has no message.
        if (e == null || e.getMessage() == null) {
            return "请求失败";
        }
        return e.getMessage();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any lookup failure gives 0, so callers always receive a number.
            return 0;
        }
    }

    public static void ShowLoadDialog(Activity activity) {
        DissLoadDialog();
        loadDialog = new Dialog(activity, R.style.MyDialogStyle);
        loadDialog.setContentView(new ProgressBar(activity));
        // Not cancelable, so only DissLoadDialog closes it.
        loadDialog.setCancelable(false);
        loadDialog.show();
    }

    public static void DissLoadDialog() {
        if (loadDialog != null) {
            // dismiss can throw when the dialog's window is gone; the exception is logged and the
            // field is still cleared.
            try {
                loadDialog.dismiss();
            } catch (Exception e) {
                MCLog.e(TAG, "" + e);
            }
            loadDialog = null;
        }
    }

    /** Hands the downloaded APK to the system installer. */
    public static void installAPK(String path) {
        File file = new File(path);
        if (!file.exists()) {
            TS("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider", which must match a FileProvider
        // declared for the app. The read grant lets the installer open the content uri, and
        // NEW_TASK is needed because con is not an activity.
        Uri uri = FileProvider.getUriForFile(con, con.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        con.startActivity(intent);
    }

    public static void OpenGame(String packageName) {
        // A null package name and a game that is not installed both leave intent null, which gives
        // the toast.
        Intent intent = packageName == null ? null : con.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            TS("游戏未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    /** Asks the server for a one-time code for the logged-in user and opens the H5 game with it. */
    public static void getAuthCodePlayH5Game(final Activity activity, final String url, final int screenType) {
        requestAuthCode(activity, url, "", screenType);
    }

    /** Opens the recharge page with a one-time code for the logged-in user. */
    public static void getAuthCode(Activity activity, String url) {
        requestAuthCode(activity, url, "充值", -1);
    }

    /**
     * Shared by both public methods: the H5 game passes an empty title and its screen type, while
     * recharge passes "充值" and -1.
     */
    private static void requestAuthCode(final Activity activity, final String url, final String title, final int screenType) {
        DBUser user = SQLiteDbHelper.getUser();
        if (user == null) {
            com.pribebex.intermodal.model.LoginManager.getInstance().launcherLogin(activity);
            return;
        }
        // The request is tagged with the activity that will open the page.
        OkGo.<McResponse<String>>post(HttpCom.AUTH_CODE).tag(activity)
                .execute(new JsonCallback<McResponse<String>>() {
                    @Override
                    public void onSuccess(Response<McResponse<String>> response) {
                        // Adds the code as a query parameter with ? or &. For example, url /play
                        // gives /play?code=X, and /play?id=3 gives /play?id=3&code=X.
                        String link = url + (url.contains("?") ? "&" : "?") + "code=" + response.body().data;
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", link);
                        intent.putExtra("screen_type", screenType);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onError(Response<McResponse<String>> response) {
                        TS(getErrorString(response));
                    }
                });
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions this call returns only the caller's own services. className is
        // compared with the full class name of each service.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
