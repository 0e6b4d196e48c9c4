/*
 * Connects MainActivity to its layout with ButterKnife. The two-argument constructor looks up the
 * pager, six clickable tab containers and the icons, labels and other views of the bottom bar, and
 * writes each view into a field of the activity. Every tab container also gets a debounced
 * listener that forwards to the activity's single onViewClicked. unbind undoes both steps: it
 * nulls the activity's fields, then clears and drops the stored listener views. Every lookup is
 * required, so the layout must contain all ids with matching types, and unbind can run only once
 * per binding.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.NoSlidePager;

/**
 * Binds the views of MainActivity and routes the six bottom tabs to target.onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null here means the bindings are
     * already cleared.
     */
    private MainActivity target;
    /**
     * These six hold the clickable tab views apart from the activity's fields, so unbind can still
     * reach them to remove their listeners after those fields are nulled.
     */
    private View btnGameView;
    private View btnClassifyView;
    private View btnMallView;
    private View btnSealView;
    private View btnMyView;
    private View btnVideoView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming pagerNoSlide if the id is
        // absent or the view is not a NoSlidePager.
        target.pagerNoSlide = Utils.findRequiredViewAsType(source, R.id.pager_NoSlide, "field 'pagerNoSlide'", NoSlidePager.class);
        // The local variable is reused for each clickable view: it is looked up untyped, cast for
        // the activity field, kept in its own field, then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_game, "field 'btnGame' and method 'onViewClicked'");
        target.btnGame = Utils.castView(view, R.id.btn_game, "field 'btnGame'", RelativeLayout.class);
        btnGameView = view;
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // debounced clicks after the previous one, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every tab forwards to the same onViewClicked with the clicked view as p0, so
                // that one method receives the clicks of all six tabs.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_classify, "field 'btnClassify' and method 'onViewClicked'");
        target.btnClassify = Utils.castView(view, R.id.btn_classify, "field 'btnClassify'", RelativeLayout.class);
        btnClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mall, "field 'btnMall' and method 'onViewClicked'");
        target.btnMall = Utils.castView(view, R.id.btn_mall, "field 'btnMall'", RelativeLayout.class);
        btnMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_seal, "field 'btnSeal' and method 'onViewClicked'");
        target.btnSeal = Utils.castView(view, R.id.btn_seal, "field 'btnSeal'", RelativeLayout.class);
        btnSealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my, "field 'btnMy' and method 'onViewClicked'");
        target.btnMy = Utils.castView(view, R.id.btn_my, "field 'btnMy'", RelativeLayout.class);
        btnMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain views with no listener: they are only written to activity fields here and cleared
        // again in unbind.
        target.imgGame = Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imgGame'", ImageView.class);
        target.imgClassify = Utils.findRequiredViewAsType(source, R.id.img_classify, "field 'imgClassify'", ImageView.class);
        target.imgMall = Utils.findRequiredViewAsType(source, R.id.img_mall, "field 'imgMall'", ImageView.class);
        target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
        target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
        target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
        target.myMsgWeiDu = Utils.findRequiredViewAsType(source, R.id.my_msg_weidu, "field 'myMsgWeiDu'", ImageView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // Lookups run in this order, so when several ids are missing, the first one reached in the
        // constructor is the one reported.
        view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
        target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", RelativeLayout.class);
        btnVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Typed as plain View, so any widget with this id passes the cast.
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
        target.imgSeal = Utils.findRequiredViewAsType(source, R.id.img_seal, "field 'imgSeal'", ImageView.class);
        target.tvSeal = Utils.findRequiredViewAsType(source, R.id.tv_seal, "field 'tvSeal'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the guard and the field clearing work on one reference after
        // this.target is set to null.
        MainActivity target = this.target;
        // A second call throws here, before it reaches the already nulled listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to the bound views.
        target.pagerNoSlide = null;
        target.btnGame = null;
        target.btnClassify = null;
        target.btnMall = null;
        target.btnSeal = null;
        target.btnMy = null;
        target.imgGame = null;
        target.imgClassify = null;
        target.imgMall = null;
        target.imgMy = null;
        target.tvGame = null;
        target.tvClassify = null;
        target.tvMall = null;
        target.tvMy = null;
        target.myMsgWeiDu = null;
        target.layoutBottom = null;
        target.btnVideo = null;
        target.line = null;
        target.imgVideo = null;
        target.imgSeal = null;
        target.tvSeal = null;

        // Clearing each listener releases the anonymous class, which holds the target captured as
        // a final parameter in the constructor.
        btnGameView.setOnClickListener(null);
        btnGameView = null;
        btnClassifyView.setOnClickListener(null);
        btnClassifyView = null;
        btnMallView.setOnClickListener(null);
        btnMallView = null;
        btnSealView.setOnClickListener(null);
        btnSealView = null;
        btnMyView.setOnClickListener(null);
        btnMyView = null;
        btnVideoView.setOnClickListener(null);
        btnVideoView = null;
    }
}
