/*
 * Binds the three views GameDetCommentFragment declares with @BindView. The constructor finds each
 * id in the source view, checks it against its expected class and stores it in the fragment, and
 * unbind nulls those fields. The fragment reference is dropped on unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribebex.intermodal.R;

public class GameDetCommentFragment_ViewBinding implements Unbinder {
  private GameDetCommentFragment target;

  public GameDetCommentFragment_ViewBinding(GameDetCommentFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestsv_nodata, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    GameDetCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comment = null;
    target.smartRefresh = null;
    target.nestedScrollView = null;
  }
}
