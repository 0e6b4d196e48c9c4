/*
 * Connects a GameRecommendFragment to the views of an inflated layout and later disconnects it.
 * The constructor looks up each required view in source by id, casts it to the field's type and
 * assigns it to the fragment. It also attaches debounced click listeners that forward taps to the
 * fragment's onViewClicked, onclick or llTest methods. Every view that receives a listener is also
 * kept in one of the private view fields, because unbind needs it to detach that listener. unbind
 * must follow the constructor exactly once: it nulls the fragment's view fields, removes every
 * listener and throws if called again.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.NiceImageView;
import com.youth.banner.Banner;

public class GameRecommendFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private GameRecommendFragment target;

    /**
     * Each of these ten fields holds one view that was given a click listener in the constructor,
     * so unbind can remove that listener later; views that are only assigned to fragment fields
     * are not kept here.
     */
    private View view7f0800b4;
    private View view7f0800a0;
    private View view7f0800a3;
    private View view7f0801b6;
    private View view7f0801b7;
    private View view7f0801b4;
    private View view7f0801ec;
    private View view7f0801cb;
    private View view7f0801b5;
    private View view7f080201;

    /**
     * Both arguments are used as given: target receives the views and source is searched for them,
     * so source must already contain every id looked up below.
     */
    public GameRecommendFragment_ViewBinding(final GameRecommendFragment target, View source) {
        this.target = target;

        // A findRequired lookup fails with an exception naming the quoted field when the id is
        // absent from source or the view has another type, so a layout missing any of these views
        // stops binding at that point.
        target.foregroundBanner = Utils.findRequiredViewAsType(source, R.id.foreground_banner, "field 'foregroundBanner'", Banner.class);
        target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottomBanner'", Banner.class);
        target.gameSmartRefresh = Utils.findRequiredViewAsType(source, R.id.game_SmartRefresh, "field 'gameSmartRefresh'", SmartRefreshLayout.class);
        // Views that need both a field and a listener are looked up once as a plain View and then
        // cast for the field. That same object is stored and given the listener, and the local
        // variable is reused for every such view.
        View view = Utils.findRequiredView(source, R.id.btn_renqi_more, "field 'btnRenqiMore' and method 'onViewClicked'");
        target.btnRenqiMore = Utils.castView(view, R.id.btn_renqi_more, "field 'btnRenqiMore'", RelativeLayout.class);
        view7f0800b4 = view;
        // The debouncing listener drops taps that arrive right after one it already handled, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three more buttons share onViewClicked, so the fragment must tell them apart
                // by the id of the clicked view passed as p0.
                target.onViewClicked(p0);
            }
        });
        // RecyclerViews and the empty-state TextViews are only assigned to fields; they get no
        // listener and so need no private view field.
        target.RecyclerViewRenqi = Utils.findRequiredViewAsType(source, R.id.RecyclerView_renqi, "field 'RecyclerViewRenqi'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_newGame_more, "field 'btnNewGameMore' and method 'onViewClicked'");
        target.btnNewGameMore = Utils.castView(view, R.id.btn_newGame_more, "field 'btnNewGameMore'", RelativeLayout.class);
        view7f0800a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.RecyclerViewNewGame = Utils.findRequiredViewAsType(source, R.id.RecyclerView_newGame, "field 'RecyclerViewNewGame'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_news_more, "field 'btnNewsMore' and method 'onViewClicked'");
        target.btnNewsMore = Utils.castView(view, R.id.btn_news_more, "field 'btnNewsMore'", RelativeLayout.class);
        view7f0800a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.RecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.RecyclerView_news, "field 'RecyclerViewNews'", RecyclerView.class);
        target.layoutNoTuijian = Utils.findRequiredViewAsType(source, R.id.layout_no_tuijian, "field 'layoutNoTuijian'", TextView.class);
        target.layoutNoRenqi = Utils.findRequiredViewAsType(source, R.id.layout_no_renqi, "field 'layoutNoRenqi'", TextView.class);
        target.layoutNoNewGame = Utils.findRequiredViewAsType(source, R.id.layout_no_newGame, "field 'layoutNoNewGame'", TextView.class);
        target.layoutNoGongGao = Utils.findRequiredViewAsType(source, R.id.layout_no_gongGao, "field 'layoutNoGongGao'", TextView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.layoutLately = Utils.findRequiredViewAsType(source, R.id.layout_lately, "field 'layoutLately'", LinearLayout.class);
        target.layoutTuijian = Utils.findRequiredViewAsType(source, R.id.layout_tuijian, "field 'layoutTuijian'", LinearLayout.class);
        target.recyclerViewLately = Utils.findRequiredViewAsType(source, R.id.recyclerView_lately, "field 'recyclerViewLately'", RecyclerView.class);
        target.llHomeStoreMarquee = Utils.findRequiredViewAsType(source, R.id.ll_home_store_marquee, "field 'llHomeStoreMarquee'", LinearLayout.class);
        target.layoutH5Recommend = Utils.findRequiredViewAsType(source, R.id.layout_h5_recommend, "field 'layoutH5Recommend'", LinearLayout.class);
        target.recyclerH5Recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_h5_recommend, "field 'recyclerH5Recommend'", RecyclerView.class);
        target.recyclerViewJingpin = Utils.findRequiredViewAsType(source, R.id.RecyclerView_jingpin, "field 'recyclerViewJingpin'", RecyclerView.class);
        target.layoutAnniu = Utils.findRequiredViewAsType(source, R.id.layout_anniu, "field 'layoutAnniu'", RelativeLayout.class);
        target.layoutJingpin = Utils.findRequiredViewAsType(source, R.id.layout_jingpin, "field 'layoutJingpin'", RelativeLayout.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", ImageView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.tuijian_video, "field 'videoView'", TXCloudVideoView.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
        target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
        // viewLine and view_video_cover are taken as a plain View with no cast, so any view type
        // under these ids is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_discount, "field 'frameLayout'", FrameLayout.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tuijianCon = Utils.findRequiredViewAsType(source, R.id.tuijian_Con, "field 'tuijianCon'", ConstraintLayout.class);
        target.view_video_cover = Utils.findRequiredView(source, R.id.view_video_cover, "field 'view_video_cover'");
        target.layoutTuijianConcent = Utils.findRequiredViewAsType(source, R.id.layout_tuijian_concent, "field 'layoutTuijianConcent'", ConstraintLayout.class);
        target.imgIconBoder = Utils.findRequiredViewAsType(source, R.id.img_icon_boder, "field 'imgIconBoder'", ImageView.class);
        // The six layouts from here on are wired only to a click handler and are never assigned to
        // fragment fields; the quoted text names only the method, for the error message.
        view = Utils.findRequiredView(source, R.id.layout_anniu_jiaoyi, "method 'onclick'");
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The jiaoyi, shangcheng, changwan, tuijian_more, jingpin_more and huodong layouts
                // all route to onclick, which in turn has to tell them apart by the clicked view's
                // id.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_anniu_shangcheng, "method 'onclick'");
        view7f0801b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_anniu_changwan, "method 'onclick'");
        view7f0801b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tuijian_more, "method 'onclick'");
        view7f0801ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_jingpin_more, "method 'onclick'");
        view7f0801cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_anniu_huodong, "method 'onclick'");
        view7f0801b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // ll_bottom is the only view routed to llTest instead of onclick or onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'llTest'");
        view7f080201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llTest(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so that this.target can be cleared before the
        // fragment's fields are. This marks the binding as gone even if a later step throws.
        GameRecommendFragment target = this.target;
        // A second unbind call finds target already null and fails, rather than silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the layout's views; reading
        // any of these fields afterwards yields null.
        target.foregroundBanner = null;
        target.bottomBanner = null;
        target.gameSmartRefresh = null;
        target.btnRenqiMore = null;
        target.RecyclerViewRenqi = null;
        target.btnNewGameMore = null;
        target.RecyclerViewNewGame = null;
        target.btnNewsMore = null;
        target.RecyclerViewNews = null;
        target.layoutNoTuijian = null;
        target.layoutNoRenqi = null;
        target.layoutNoNewGame = null;
        target.layoutNoGongGao = null;
        target.marqueeView = null;
        target.layoutLately = null;
        target.layoutTuijian = null;
        target.recyclerViewLately = null;
        target.llHomeStoreMarquee = null;
        target.layoutH5Recommend = null;
        target.recyclerH5Recommend = null;
        target.recyclerViewJingpin = null;
        target.layoutAnniu = null;
        target.layoutJingpin = null;
        target.btnStart = null;
        target.videoView = null;
        target.videoCover = null;
        target.imgIcon = null;
        target.tvName = null;
        target.tvType1 = null;
        target.tvType2 = null;
        target.tvServer = null;
        target.tvTime = null;
        target.tvJieshao = null;
        target.viewLine = null;
        target.frameLayout = null;
        target.tvDiscount = null;
        target.tuijianCon = null;
        target.view_video_cover = null;
        target.layoutTuijianConcent = null;
        target.imgIconBoder = null;

        // Each listener captures the fragment, so removing it stops taps made after unbind from
        // reaching the fragment and stops the view from keeping the fragment reachable. The field
        // is then nulled for the same reason.
        view7f0800b4.setOnClickListener(null);
        view7f0800b4 = null;
        view7f0800a0.setOnClickListener(null);
        view7f0800a0 = null;
        view7f0800a3.setOnClickListener(null);
        view7f0800a3 = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
        view7f0801b7.setOnClickListener(null);
        view7f0801b7 = null;
        view7f0801b4.setOnClickListener(null);
        view7f0801b4 = null;
        view7f0801ec.setOnClickListener(null);
        view7f0801ec = null;
        view7f0801cb.setOnClickListener(null);
        view7f0801cb = null;
        view7f0801b5.setOnClickListener(null);
        view7f0801b5 = null;
        view7f080201.setOnClickListener(null);
        view7f080201 = null;
    }
}
