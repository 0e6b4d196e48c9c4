/*
 * Connects BalanceWithdrawActivity's fields and its two click targets to the layout's views. Each
 * lookup fails at once when an id is absent or the view is of another type, so a layout change
 * that drops or retypes one of these ids breaks binding rather than leaving a null field. The back
 * and submit views share one debounced route to onViewClicked. Their references are kept so unbind
 * can remove the listeners after clearing all nine activity fields.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class BalanceWithdrawActivity_ViewBinding implements Unbinder {
  private BalanceWithdrawActivity target;
  private View btnBackView;
  private View btnSubmitView;

  public BalanceWithdrawActivity_ViewBinding(BalanceWithdrawActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceWithdrawActivity_ViewBinding(final BalanceWithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tvBalance'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tips, "field 'tvTips'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rg_channel, "field 'rgChannel'", RadioGroup.class);
    // Both radio buttons are bound whatever the extras say; the activity hides them afterwards.
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_withdraw_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // Taps arriving before the previous one is handled are dropped, which keeps a fast double tap
    // from posting the withdrawal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceWithdrawActivity target = this.target;
    // Calling unbind twice throws instead of failing on the already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvBalance = null;
    target.tvTips = null;
    target.edtAmount = null;
    target.rgChannel = null;
    target.rbAlipay = null;
    target.rbWx = null;
    target.edtAccount = null;
    target.btnSubmit = null;

    // Only the two views that got listeners need them removed.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
