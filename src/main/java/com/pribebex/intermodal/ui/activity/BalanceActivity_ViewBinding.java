/*
 * Connects BalanceActivity's fields and clicks to the views of its layout. The constructor looks
 * up every view by id, failing at once if any is absent or of the wrong type, and stores it in the
 * activity's field. It routes the three clickable views through debounced listeners to
 * onViewClicked. It keeps its own references to those clickable views so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;
  private View btnBackView;
  private View tvTabPtbView;
  private View tvTabBindView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    // Drops extra clicks that arrive before the previous one has been handled, then passes the
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_ptb, "field 'tvTabPtb' and method 'onViewClicked'");
    target.tvTabPtb = Utils.castView(view, R.id.tv_tab_ptb, "field 'tvTabPtb'", TextView.class);
    tvTabPtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_bind, "field 'tvTabBind' and method 'onViewClicked'");
    target.tvTabBind = Utils.castView(view, R.id.tv_tab_bind, "field 'tvTabBind'", TextView.class);
    tvTabBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager has no click handler, so only its field is set and no reference is kept.
    target.balancePager = Utils.findRequiredViewAsType(source, R.id.balance_pager, "field 'balancePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTabPtb = null;
    target.tvTabBind = null;
    target.balancePager = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvTabPtbView.setOnClickListener(null);
    tvTabPtbView = null;
    tvTabBindView.setOnClickListener(null);
    tvTabBindView = null;
  }
}
