/*
 * Connects the ll_img_return view in GameDetGiftActivity's layout to the activity's onViewClicked
 * through a debounced listener, and unbind detaches it.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class GameDetGiftActivity_ViewBinding implements Unbinder {
  private GameDetGiftActivity target;
  private View llImgReturnView;

  public GameDetGiftActivity_ViewBinding(GameDetGiftActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GameDetGiftActivity_ViewBinding(final GameDetGiftActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks ll_img_return; no activity field is set,
    // and only the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_img_return, "method 'onViewClicked'");
    llImgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameDetGiftActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llImgReturnView.setOnClickListener(null);
    llImgReturnView = null;
  }
}
