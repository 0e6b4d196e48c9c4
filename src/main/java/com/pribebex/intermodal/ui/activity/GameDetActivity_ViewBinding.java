/*
 * Looks up each view that GameDetActivity keeps in a field, casts it to the field's declared type,
 * and sends clicks on fourteen of those views to the activity's single onViewClicked method. The
 * constructor does all of the binding in one pass over the given root view. unbind reverses it by
 * nulling the activity's fields and then detaching every listener. The private View fields exist
 * so that unbind can still reach the clickable views after the activity's own fields have been
 * cleared. A binding can be unbound once; a second call throws.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.FlikerProgressBar;
import com.pribebex.intermodal.ui.view.GameDetTabView;
import com.pribebex.intermodal.ui.view.NiceImageView;
import com.pribebex.intermodal.ui.view.UPMarqueeView;

public class GameDetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null here means the bindings
   * are already cleared and unbind refuses to run again.
   */
  private GameDetActivity target;
  /**
   * Each of these holds the raw view that received a click listener; unbind needs them because it
   * nulls the matching activity fields before it removes the listeners.
   */
  private View btnBackView;
  private View btnCollectView;
  private View btnDowmView;
  private View gameDetBtnDownView;
  private View gamePlayView;
  private View btnTopDownView;
  private View btnDowmProgressView;
  private View btnDaijinquanView;
  private View btnWeiDuanView;
  private View llHuoDongView;
  private View imgBtnCommentView;
  private View llServcerView;
  private View imgGiftView;
  private View layoutDiscountView;

  public GameDetActivity_ViewBinding(GameDetActivity target) {
    // Searches the whole window starting from the decor view, so it has to run after the activity
    // has called setContentView, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root must contain every ID below; the first ID that is missing or of the wrong type
   * stops binding with an IllegalStateException, and the fields assigned before it stay set.
   */
  public GameDetActivity_ViewBinding(final GameDetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by ID and casts it in one step; the quoted text is
    // used only in the exception message when the ID is absent or the view is not an ImageView.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.imgGameTopbg = Utils.findRequiredViewAsType(source, R.id.img_game_topbg, "field 'imgGameTopbg'", ImageView.class);
    // Each clickable view goes through the same four steps: it is found as a plain View, cast into
    // the activity field with castView, kept in the matching private field, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicking after the previous one, and all such listeners share that state, so a fast second
    // tap on any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the tapped view, so the activity must tell
        // the views apart by their IDs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", RelativeLayout.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for field access only; no listener is attached to btnShare here, so its clicks never
    // reach onViewClicked through this class.
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imgGame'", NiceImageView.class);
    target.layoutFen = Utils.findRequiredViewAsType(source, R.id.layout_fen, "field 'layoutFen'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable_1, "field 'lable1'", TextView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable_2, "field 'lable2'", TextView.class);
    target.lable3 = Utils.findRequiredViewAsType(source, R.id.lable_3, "field 'lable3'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_downNum, "field 'tvDownNum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dowm, "field 'btnDowm' and method 'onViewClicked'");
    target.btnDowm = Utils.castView(view, R.id.btn_dowm, "field 'btnDowm'", TextView.class);
    btnDowmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gameDetBtndownLl is the LinearLayout at game_det_btn_down_ll, and gameDetBtnDown below is
    // the TextView at game_det_btn_down; the two names differ only in the case of one letter and
    // the Ll suffix.
    target.gameDetBtndownLl = Utils.findRequiredViewAsType(source, R.id.game_det_btn_down_ll, "field 'gameDetBtndownLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_det_btn_down, "field 'gameDetBtnDown' and method 'onViewClicked'");
    target.gameDetBtnDown = Utils.castView(view, R.id.game_det_btn_down, "field 'gameDetBtnDown'", TextView.class);
    gameDetBtnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_det_btn_play, "field 'game_det_btn_play' and method 'onViewClicked'");
    // The raw view is kept in gamePlayView, not in a field named after game_det_btn_play; unbind
    // detaches its listener through that name.
    target.game_det_btn_play = Utils.castView(view, R.id.game_det_btn_play, "field 'game_det_btn_play'", TextView.class);
    gamePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameTabView = Utils.findRequiredViewAsType(source, R.id.gameTabView, "field 'gameTabView'", GameDetTabView.class);
    target.gamePager = Utils.findRequiredViewAsType(source, R.id.game_pager, "field 'gamePager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_top_down, "field 'btnTopDown' and method 'onViewClicked'");
    target.btnTopDown = Utils.castView(view, R.id.btn_top_down, "field 'btnTopDown'", RelativeLayout.class);
    btnTopDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dowm_progress, "field 'btnDowmProgress' and method 'onViewClicked'");
    // The progress bar is itself clickable and is routed to onViewClicked in the same way as the
    // plain buttons.
    target.btnDowmProgress = Utils.castView(view, R.id.btn_dowm_progress, "field 'btnDowmProgress'", FlikerProgressBar.class);
    btnDowmProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGameFen = Utils.findRequiredViewAsType(source, R.id.tv_game_fen, "field 'tvGameFen'", TextView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.layoutTop2 = Utils.findRequiredViewAsType(source, R.id.layout_top2, "field 'layoutTop2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_daijinquan, "field 'btnDaijinquan' and method 'onViewClicked'");
    target.btnDaijinquan = Utils.castView(view, R.id.btn_daijinquan, "field 'btnDaijinquan'", ImageView.class);
    btnDaijinquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.llLayoutDown = Utils.findRequiredViewAsType(source, R.id.ll_layout_down, "field 'llLayoutDown'", LinearLayout.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_weiduan, "field 'btnWeiDuan' and method 'onViewClicked'");
    target.btnWeiDuan = Utils.castView(view, R.id.btn_weiduan, "field 'btnWeiDuan'", TextView.class);
    btnWeiDuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shu1, shu2 and vGeduan are fetched with findRequiredView and no cast, so any View subclass
    // at those IDs is accepted.
    target.shu1 = Utils.findRequiredView(source, R.id.view_shu_1, "field 'shu1'");
    target.shu2 = Utils.findRequiredView(source, R.id.view_shu_2, "field 'shu2'");
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_huodong, "field 'llHuoDong' and method 'onViewClicked'");
    target.llHuoDong = Utils.castView(view, R.id.ll_huodong, "field 'llHuoDong'", LinearLayout.class);
    llHuoDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field imgBtnComment is bound to ID ll_btn_comment and cast to LinearLayout, so its name
    // matches neither its ID nor its type.
    view = Utils.findRequiredView(source, R.id.ll_btn_comment, "field 'imgBtnComment' and method 'onViewClicked'");
    target.imgBtnComment = Utils.castView(view, R.id.ll_btn_comment, "field 'imgBtnComment'", LinearLayout.class);
    imgBtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frTitle = Utils.findRequiredViewAsType(source, R.id.fr_title, "field 'frTitle'", FrameLayout.class);
    // The field and raw-view names use llServcer while the layout ID is ll_server; the description
    // string follows the field name.
    view = Utils.findRequiredView(source, R.id.ll_server, "field 'llServcer' and method 'onViewClicked'");
    target.llServcer = Utils.castView(view, R.id.ll_server, "field 'llServcer'", LinearLayout.class);
    llServcerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServcerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServcerName'", TextView.class);
    target.tvServcerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServcerTime'", TextView.class);
    target.tvGiftMark = Utils.findRequiredViewAsType(source, R.id.tv_gift_mark, "field 'tvGiftMark'", TextView.class);
    // svVideo is bound as a plain SurfaceView; nothing here sets up its surface.
    target.svVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'svVideo'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'imgGift' and method 'onViewClicked'");
    target.imgGift = Utils.castView(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
    imgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTopbg = Utils.findRequiredViewAsType(source, R.id.img_topbg, "field 'imgTopbg'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The field frameLayout takes the view with ID layout_top1.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.layout_top1, "field 'frameLayout'", FrameLayout.class);
    target.tvDiscountMark = Utils.findRequiredViewAsType(source, R.id.tv_discount_mark, "field 'tvDiscountMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_discount, "field 'layoutDiscount' and method 'onViewClicked'");
    target.layoutDiscount = Utils.castView(view, R.id.layout_discount, "field 'layoutDiscount'", RelativeLayout.class);
    layoutDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llServerN = Utils.findRequiredViewAsType(source, R.id.ll_server_n, "field 'llServerN'", LinearLayout.class);
    target.tvServerN = Utils.findRequiredViewAsType(source, R.id.tv_server_n, "field 'tvServerN'", TextView.class);
    target.gameUpmarqueeview = Utils.findRequiredViewAsType(source, R.id.game_upmarqueeview, "field 'gameUpmarqueeview'", UPMarqueeView.class);
    // This is the last lookup; if it throws, every field above is already assigned, but there is
    // no binding object on which unbind could be called.
    target.vGeduan = Utils.findRequiredView(source, R.id.v_geduan, "field 'vGeduan'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity can still be reached after this.target is nulled.
    GameDetActivity target = this.target;
    // this.target is null only after an earlier unbind, so this check makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the views that have no listener, so the
    // activity stops referencing the view tree.
    target.imgTop = null;
    target.imgGameTopbg = null;
    target.btnBack = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.layoutTop = null;
    target.imgGame = null;
    target.layoutFen = null;
    target.tvName = null;
    target.lable1 = null;
    target.lable2 = null;
    target.lable3 = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvDownNum = null;
    target.tvSize = null;
    target.btnDowm = null;
    target.gameDetBtndownLl = null;
    target.gameDetBtnDown = null;
    target.game_det_btn_play = null;
    target.gameTabView = null;
    target.gamePager = null;
    target.btnTopDown = null;
    target.btnDowmProgress = null;
    target.tvGameFen = null;
    target.tvTopName = null;
    target.layoutTop2 = null;
    target.btnDaijinquan = null;
    target.imgCollect = null;
    target.llLayoutDown = null;
    target.llDown = null;
    target.btnWeiDuan = null;
    target.shu1 = null;
    target.shu2 = null;
    target.rlMain = null;
    target.llHuoDong = null;
    target.imgBtnComment = null;
    target.frTitle = null;
    target.llServcer = null;
    target.tvServcerName = null;
    target.tvServcerTime = null;
    target.tvGiftMark = null;
    target.svVideo = null;
    target.imgGift = null;
    target.imgTopbg = null;
    target.appBar = null;
    target.imgShare = null;
    target.imgDown = null;
    target.imgBack = null;
    target.frameLayout = null;
    target.tvDiscountMark = null;
    target.layoutDiscount = null;
    target.llServerN = null;
    target.tvServerN = null;
    target.gameUpmarqueeview = null;
    target.vGeduan = null;

    // Each anonymous listener captures the activity, so detaching it stops the views from keeping
    // the activity reachable; the raw view field is then dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnDowmView.setOnClickListener(null);
    btnDowmView = null;
    gameDetBtnDownView.setOnClickListener(null);
    gameDetBtnDownView = null;
    gamePlayView.setOnClickListener(null);
    gamePlayView = null;
    btnTopDownView.setOnClickListener(null);
    btnTopDownView = null;
    btnDowmProgressView.setOnClickListener(null);
    btnDowmProgressView = null;
    btnDaijinquanView.setOnClickListener(null);
    btnDaijinquanView = null;
    btnWeiDuanView.setOnClickListener(null);
    btnWeiDuanView = null;
    llHuoDongView.setOnClickListener(null);
    llHuoDongView = null;
    imgBtnCommentView.setOnClickListener(null);
    imgBtnCommentView = null;
    llServcerView.setOnClickListener(null);
    llServcerView = null;
    imgGiftView.setOnClickListener(null);
    imgGiftView = null;
    layoutDiscountView.setOnClickListener(null);
    layoutDiscountView = null;
  }
}
