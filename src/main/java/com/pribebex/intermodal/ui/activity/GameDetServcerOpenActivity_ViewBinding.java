/*
 * Connects ll_img_return in GameDetServcerOpenActivity's layout to the activity's onViewClicked
 * with a debounced listener; unbind removes the listener and can run only once.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class GameDetServcerOpenActivity_ViewBinding implements Unbinder {
  private GameDetServcerOpenActivity target;
  private View llImgReturnView;

  public GameDetServcerOpenActivity_ViewBinding(GameDetServcerOpenActivity target) {
    // Searches from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GameDetServcerOpenActivity_ViewBinding(final GameDetServcerOpenActivity target,
      View source) {
    this.target = target;

    View view;
    // Only a click target is bound here; no activity field receives this view, and a missing ID
    // throws IllegalStateException.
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
    GameDetServcerOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the listener's captured reference to the activity.
    llImgReturnView.setOnClickListener(null);
    llImgReturnView = null;
  }
}
