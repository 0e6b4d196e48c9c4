/*
 * Connects the views of a HomeClassifyFragment layout to the target's fields and routes taps on
 * five RelativeLayout buttons to its onViewClicked method. The constructor looks up each view by
 * id under source, casts it and assigns it to the target. It also keeps its own reference to every
 * clickable view. unbind later uses those references to drop the listeners and nulls the target's
 * fields, so it must run after the constructor and only once, since a second call throws.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.TopLabelTextView;

public class HomeClassifyFragment_ViewBinding implements Unbinder {
  private HomeClassifyFragment target;

  /**
   * This and the four View fields below keep the raw clickable views, so unbind can still remove
   * their listeners after the target's own fields have been nulled.
   */
  private View btnServerView;

  private View btnRackingView;

  private View btnZhekouView;

  private View btnClassView;

  private View btnGiftView;

  /**
   * Every lookup is required. If one of the twelve ids is missing under source, or its view has
   * the wrong class, the ButterKnife Utils call throws with the quoted field description in the
   * message.
   */
  public HomeClassifyFragment_ViewBinding(final HomeClassifyFragment target, View source) {
    this.target = target;

    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_server, "field 'btnServer' and method 'onViewClicked'");
    target.btnServer = Utils.castView(view, R.id.btn_server, "field 'btnServer'", RelativeLayout.class);
    btnServerView = view;
    // All five listeners forward to the same target.onViewClicked, which has to branch on the view
    // id. DebouncingOnClickListener drops a tap that arrives too soon after another bound click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_racking, "field 'btnRacking' and method 'onViewClicked'");
    target.btnRacking = Utils.castView(view, R.id.btn_racking, "field 'btnRacking'", RelativeLayout.class);
    btnRackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhekou, "field 'btnZhekou' and method 'onViewClicked'");
    target.btnZhekou = Utils.castView(view, R.id.btn_zhekou, "field 'btnZhekou'", RelativeLayout.class);
    btnZhekouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_classification, "field 'btnClass' and method 'onViewClicked'");
    target.btnClass = Utils.castView(view, R.id.btn_classification, "field 'btnClass'", RelativeLayout.class);
    btnClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onViewClicked'");
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", RelativeLayout.class);
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the five labels get no listeners, so unbind only has to null them.
    target.gamePager = Utils.findRequiredViewAsType(source, R.id.game_pager, "field 'gamePager'", ViewPager.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TopLabelTextView.class);
    target.tvRacking = Utils.findRequiredViewAsType(source, R.id.tv_racking, "field 'tvRacking'", TopLabelTextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TopLabelTextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClass'", TopLabelTextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TopLabelTextView.class);
  }

  @Override
  public void unbind() {
    HomeClassifyFragment target = this.target;
    // Clearing this.target before anything else makes a second unbind fail at once instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLine = null;
    target.btnServer = null;
    target.btnRacking = null;
    target.btnZhekou = null;
    target.btnClass = null;
    target.btnGift = null;
    target.gamePager = null;
    target.tvServer = null;
    target.tvRacking = null;
    target.tvZhekou = null;
    target.tvClass = null;
    target.tvGift = null;

    // Listeners are removed through the saved views, not the target fields, because those fields
    // were set to null just above.
    btnServerView.setOnClickListener(null);
    btnServerView = null;
    btnRackingView.setOnClickListener(null);
    btnRackingView = null;
    btnZhekouView.setOnClickListener(null);
    btnZhekouView = null;
    btnClassView.setOnClickListener(null);
    btnClassView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
  }
}
