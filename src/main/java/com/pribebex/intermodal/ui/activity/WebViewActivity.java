/*
 * Shows a single WebView for a page given by intent extras. It forces landscape when asked, before
 * the layout is set, binds its views through ButterKnife, configures the WebView and then loads
 * the url. http and https links stay in the view, while links with other schemes are handed to the
 * system. The page's own title fills the header only when no title extra was given. File picking
 * for web forms goes to WebUploadFileManager, which also receives the picker result through
 * onActivityResult. Back steps through the page history first, and onDestroy tears the WebView
 * down.
 */
package com.pribebex.intermodal.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.tools.webview.WebUploadFileManager;

/**
 * Shows a web page. Extras: "title", "url", and optional int "screen_type" (1 = landscape, as for
 * H5 games; anything else portrait).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_btn_back)
    ImageView btnBack;
    @BindView(R.id.web_tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Kept as a field so that onReceivedTitle can tell whether a title passed in by the caller
     * should win over the page's own title.
     */
    private String title;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the first layout is already in landscape. Any other value,
        // including the -1 default for a missing extra, leaves the orientation alone.
        if (getIntent().getIntExtra("screen_type", -1) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.act_webview);
        // Has to follow setContentView, because binding looks up btnBack, tvTitle and webView in
        // the content just set, and the code below uses them.
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A null title shows as empty text, and the page's own title can then replace it.
        tvTitle.setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Together with overview mode, pages are laid out at their viewport width and zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // http(s) stays in this view; other schemes go to the system.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    // Exceptions, such as no app handling the scheme, are swallowed. The link
                    // still counts as handled, so the WebView does not try to load it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // TextUtils.isEmpty treats null and "" alike, so either one gives way to the page
                // title.
                if (TextUtils.isEmpty(title) && tvTitle != null) {
                    tvTitle.setText(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The manager decides whether it takes the request, and its boolean is passed back
                // to the WebView unchanged.
                return WebUploadFileManager.getInstance().openFileChooser(WebViewActivity.this, filePathCallback);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code.
        WebUploadFileManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.web_btn_back})
    public void onViewClicked(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the chrome client is detached before destroy, and
            // super.onDestroy runs only after the WebView is torn down.
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
