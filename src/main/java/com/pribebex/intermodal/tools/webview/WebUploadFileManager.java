package com.pribebex.intermodal.tools.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.pribebex.intermodal.tools.MCLog;

/**
 * File upload of web pages: a WebChromeClient's onShowFileChooser hands its callback here, and the
 * host activity's onActivityResult delivers the pick back to it.
 */
public class WebUploadFileManager {

    private static final String TAG = "WebUploadFileManager";
    public static final int REQUEST_CODE_FILE = 0x1f1;

    private static WebUploadFileManager instance;
    private ValueCallback<Uri[]> pending;

    private WebUploadFileManager() {
    }

    public static synchronized WebUploadFileManager getInstance() {
        if (instance == null) {
            instance = new WebUploadFileManager();
        }
        return instance;
    }

    /** Opens the system picker for the page; returns false (callback answered null) when none exists. */
    public boolean openFileChooser(Activity activity, ValueCallback<Uri[]> callback) {
        // A chooser still open from before gets a cancel first, as WebView requires.
        deliver(null);
        pending = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_FILE);
            return true;
        } catch (ActivityNotFoundException e) {
            MCLog.e(TAG, "no file picker: " + e.getMessage());
            deliver(null);
            return false;
        }
    }

    /** Forwarded from the host activity; ignores other request codes. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE) {
            return;
        }
        Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        deliver(uri == null ? null : new Uri[]{uri});
    }

    private void deliver(Uri[] result) {
        ValueCallback<Uri[]> cb = pending;
        pending = null;
        if (cb != null) {
            cb.onReceiveValue(result);
        }
    }
}
