package com.pribebex.intermodal.ui.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.interfaces.LoginNotice;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.tools.webview.WebUploadFileManager;

/**
 * A tab that is a web page of the server, opened with the user's token. File inputs of the page go
 * to the system picker through WebUploadFileManager; MainActivity forwards the pick back.
 */
public abstract class HomeWebFragment extends BaseFragment implements LoginNotice {

    WebView webView;
    private boolean loaded;

    /** The page's URL without the token. */
    protected abstract String pageUrl();

    @Override
    protected int setContentView() {
        return R.layout.fm_home_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View root) {
        webView = root.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return WebUploadFileManager.getInstance().openFileChooser(getActivity(), filePathCallback);
            }
        });
        BusManager.getInstance().addBus(this);
    }

    @Override
    protected void lazyLoad() {
        load();
    }

    /** Reloads whenever the tab is shown again. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean shownBefore = loaded;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && shownBefore) {
            load();
        }
    }

    /** The page URL with the stored user's token ("" when nobody is logged in). */
    public String getUrl() {
        DBUser user = SQLiteDbHelper.getUser();
        return pageUrl() + "?token=" + (user == null || user.token == null ? "" : user.token);
    }

    void load() {
        if (webView != null) {
            loaded = true;
            webView.loadUrl(getUrl());
        }
    }

    @Override
    public void LoginNotice() {
        load();
    }

    @Override
    public void LogOutNotice() {
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().RemoveBus(this);
        if (webView != null) {
            webView.destroy();
        }
    }
}
