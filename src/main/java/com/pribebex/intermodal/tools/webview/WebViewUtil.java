/*
 * Starts WebViewActivity from the given activity, passing the page title and address unchanged as
 * the String extras "title" and "url".
 */
package com.pribebex.intermodal.tools.webview;

import android.app.Activity;
import android.content.Intent;

import com.pribebex.intermodal.ui.activity.WebViewActivity;

/** Opens a page in the app's web view screen. */
public class WebViewUtil {

    public static void openWebView(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
