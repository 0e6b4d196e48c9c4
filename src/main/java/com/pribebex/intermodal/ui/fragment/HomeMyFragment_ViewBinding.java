/*
 * Binds the my fragment's three text views to its fields and gives each of seven ids one debounced
 * listener that calls onViewClicked. Those seven views are kept in clickViews so unbind can detach
 * them.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class HomeMyFragment_ViewBinding implements Unbinder {
  private HomeMyFragment target;
  private View[] clickViews;

  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    // These ids match the fragment's @OnClick list. btn_login, tv_account and btn_logout are
    // looked up twice: once as fields and once for clicks.
    int[] ids = {R.id.btn_login, R.id.tv_account, R.id.btn_my_game, R.id.btn_my_order, R.id.btn_my_address,
        R.id.btn_my_balance, R.id.btn_logout};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A missing id throws, with a message naming the click method.
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    HomeMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.btnLogin = null;
    target.btnLogout = null;

    // Every stored view loses its listener, which drops the captured target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
