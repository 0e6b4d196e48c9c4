/*
 * ButterKnife view binding for WebViewActivity. The constructor looks up the three required views
 * in the source view, stores them in the activity's fields and routes back-button clicks to
 * onViewClicked. unbind undoes all of this and works only once. A required view missing from the
 * source makes binding fail.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

/** Binds the back button (with its click), the title and the web view. */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;
  private View webBtnBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Activity form of the constructor: it binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.web_btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.web_btn_back, "field 'btnBack'", ImageView.class);
    // Kept so that unbind can remove the click listener from this view.
    webBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.web_tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.webView = null;

    webBtnBackView.setOnClickListener(null);
    webBtnBackView = null;
  }
}
