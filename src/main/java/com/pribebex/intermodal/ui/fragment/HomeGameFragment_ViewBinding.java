/*
 * Binds the home game fragment's views for ButterKnife. The constructor fills the fragment's
 * title, image, pager, six label fields and nine clickable views from the inflated layout, and
 * sends every click on those nine views to the fragment's one onViewClicked. unbind reverses all
 * of it. The fragment's view fields hold views from the constructor until unbind.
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
import com.pribebex.intermodal.ui.view.HomeTopTtitleView;
import com.pribebex.intermodal.ui.view.TopLabelTextView;

/**
 * btn_sreach is also inside layout_title (view_home_title); the lookup finds the first one in the tree,
 * so fm_home_game puts its own btn_sreach before layout_title.
 */
public class HomeGameFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind, which is how a later unbind call is detected and rejected.
     */
    private HomeGameFragment target;
    /**
     * Each of these View fields keeps a clicked view only so unbind can take its listener off
     * after the fragment's own fields are nulled.
     */
    private View btnSreachView;
    private View btnDownView;
    private View btnTuijianView;
    private View btnServerView;
    private View btnRackingView;
    private View btnZhekouView;
    private View btnClassView;
    private View btnGiftView;
    private View layoutChildSearchView;

    /**
     * Every required lookup throws when its id is absent from source or the view has a different
     * class, so a layout missing any of these ids fails here rather than later inside the
     * fragment.
     */
    public HomeGameFragment_ViewBinding(final HomeGameFragment target, View source) {
        this.target = target;

        View view;
        // layout_title must be a HomeTopTtitleView; the typed lookup rejects any other class.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", HomeTopTtitleView.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_sreach, "field 'btnSreach' and method 'onViewClicked'");
        // One lookup serves both the field and the listener: the found view is cast into the field
        // and also kept in btnSreachView.
        target.btnSreach = Utils.castView(view, R.id.btn_sreach, "field 'btnSreach'", RelativeLayout.class);
        btnSreachView = view;
        // The listener captures target, so until unbind the view keeps the fragment reachable.
        // DebouncingOnClickListener ignores repeat taps that arrive while one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All nine clickable views share onViewClicked, so the fragment must tell them apart by
        // the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
        target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", RelativeLayout.class);
        btnDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tuijian, "field 'btnTuijian' and method 'onViewClicked'");
        target.btnTuijian = Utils.castView(view, R.id.btn_tuijian, "field 'btnTuijian'", RelativeLayout.class);
        btnTuijianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_server, "field 'btnServer' and method 'onViewClicked'");
        target.btnServer = Utils.castView(view, R.id.btn_server, "field 'btnServer'", RelativeLayout.class);
        btnServerView = view;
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
        // Same pattern as the buttons above: field, kept view, then a listener that calls
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_zhekou, "field 'btnZhekou' and method 'onViewClicked'");
        target.btnZhekou = Utils.castView(view, R.id.btn_zhekou, "field 'btnZhekou'", RelativeLayout.class);
        btnZhekouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is btnClass but the id is btn_classification; the message string names the
        // field in the exception raised for a missing or mistyped view.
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
        // The six labels are bound as TopLabelTextView fields only; this binding gives them no
        // click listener.
        target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TopLabelTextView.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TopLabelTextView.class);
        target.tvRacking = Utils.findRequiredViewAsType(source, R.id.tv_racking, "field 'tvRacking'", TopLabelTextView.class);
        target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TopLabelTextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClass'", TopLabelTextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TopLabelTextView.class);
        // game_pager must be an androidx ViewPager.
        target.gamePager = Utils.findRequiredViewAsType(source, R.id.game_pager, "field 'gamePager'", ViewPager.class);
        // layout_child_search is the last clickable view and the ninth one given a listener, so
        // unbind must clear it too.
        view = Utils.findRequiredView(source, R.id.layout_child_search, "field 'layoutChildSearch' and method 'onViewClicked'");
        target.layoutChildSearch = Utils.castView(view, R.id.layout_child_search, "field 'layoutChildSearch'", RelativeLayout.class);
        layoutChildSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeGameFragment target = this.target;
        // Because this.target was nulled by the first call, a second call throws
        // IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field the constructor set keeps the fragment from holding views of a
        // layout it no longer uses.
        target.layoutTitle = null;
        target.imgLine = null;
        target.btnSreach = null;
        target.btnDown = null;
        target.btnTuijian = null;
        target.btnServer = null;
        target.btnRacking = null;
        target.btnZhekou = null;
        target.btnClass = null;
        target.btnGift = null;
        target.tvTuijian = null;
        target.tvServer = null;
        target.tvRacking = null;
        target.tvZhekou = null;
        target.tvClass = null;
        target.tvGift = null;
        target.gamePager = null;
        target.layoutChildSearch = null;

        // Removing each listener drops the anonymous listener and its captured target, so the
        // views no longer reach the fragment. Each kept View field is then nulled.
        btnSreachView.setOnClickListener(null);
        btnSreachView = null;
        btnDownView.setOnClickListener(null);
        btnDownView = null;
        btnTuijianView.setOnClickListener(null);
        btnTuijianView = null;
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
        layoutChildSearchView.setOnClickListener(null);
        layoutChildSearchView = null;
    }
}
