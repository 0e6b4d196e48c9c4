/*
 * Binds the four views GameClassFragment declares with @BindView. The constructor looks each id up
 * in the source view, checks its type and assigns it to the fragment's field, and unbind clears
 * those fields again. The binding holds its fragment only until unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribebex.intermodal.R;

public class GameClassFragment_ViewBinding implements Unbinder {
  private GameClassFragment target;

  public GameClassFragment_ViewBinding(GameClassFragment target, View source) {
    this.target = target;

    // The lookup throws when the id is missing from the layout or the view is of another class,
    // naming the quoted field in the message.
    target.recyclerviewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerviewTab'", RecyclerView.class);
    target.recyclerviewGame = Utils.findRequiredViewAsType(source, R.id.recyclerview_game, "field 'recyclerviewGame'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.recyclerviewTab = null;
    target.recyclerviewGame = null;
    target.layoutNoData = null;
    target.smartRefresh = null;
  }
}
