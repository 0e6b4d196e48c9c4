/*
 * Shares a title, message and link by sending a plain-text ACTION_SEND intent restricted to the QQ
 * or WeChat package. The two public methods differ only in package, target value and not-installed
 * message. Both go through share, which checks the text, builds the intent, and starts it only
 * when that package can handle it.
 */
package com.pribebex.intermodal.third;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pribebex.intermodal.tools.MCUtils;

/** Shares a link to QQ / WeChat by handing the text to the installed app. */
public class ThirdUtils {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WX_PACKAGE = "com.tencent.mm";
    /** Extra of the share intent: "friend" (true) or "space"/"moments" (false). */
    public static final String EXTRA_SHARE_TARGET = "share_target";

    /** toFriend true: a QQ friend; false: QZone. */
    public static void QQShare(Activity activity, String title, String msg, String url, String iconUrl, boolean toFriend) {
        share(activity, QQ_PACKAGE, toFriend ? "friend" : "space", "未安装QQ", title, msg, url, iconUrl);
    }

    /** toFriend true: a WeChat friend; false: Moments. */
    public static void WXShare(Activity activity, String title, String msg, String url, String iconUrl, boolean toFriend) {
        share(activity, WX_PACKAGE, toFriend ? "friend" : "moments", "未安装微信", title, msg, url, iconUrl);
    }

    private static void share(Activity activity, String pkg, String target, String notInstalled,
                              String title, String msg, String url, String iconUrl) {
        // title, msg and url must all be non-empty; iconUrl may be empty and is then left off the
        // intent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(msg) || TextUtils.isEmpty(url)) {
            MCUtils.TS("分享失败！分享参数有空值");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // The text joins the three parts with newlines; for example, title A, msg B and url C give
        // A, B and C on three lines.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + msg + "\n" + url);
        intent.putExtra(EXTRA_SHARE_TARGET, target);
        if (!TextUtils.isEmpty(iconUrl)) {
            intent.putExtra("icon_url", iconUrl);
        }
        // resolveActivity returns null when no activity in pkg accepts the intent, for example
        // when the app is not installed. Checking first avoids the ActivityNotFoundException that
        // startActivity would throw.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            MCUtils.TS(notInstalled);
            return;
        }
        activity.startActivity(intent);
    }
}
