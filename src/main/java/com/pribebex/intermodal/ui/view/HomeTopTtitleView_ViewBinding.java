/*
 * Binds three child views of HomeTopTtitleView to its fields and sends their clicks to
 * onViewClicked, using ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor
 * looks each view up under source, casts it to the field's type, and keeps its own reference so
 * unbind can detach the listener later. unbind clears the target's fields and the listeners and
 * may run only once.
 */
package com.pribebex.intermodal.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class HomeTopTtitleView_ViewBinding implements Unbinder {
    private HomeTopTtitleView target;
    private View btnTitleShouyouView;
    private View btnTitleH5View;
    private View btnSreachView;

    /**
     * Uses the view itself as the root for the lookups.
     */
    public HomeTopTtitleView_ViewBinding(HomeTopTtitleView target) {
        this(target, target);
    }

    public HomeTopTtitleView_ViewBinding(final HomeTopTtitleView target, View source) {
        this.target = target;

        // One local is reused for all three lookups; the per-view fields keep each view for
        // unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_title_shouyou, "field 'btnTitleShouyou' and method 'onViewClicked'");
        target.btnTitleShouyou = Utils.castView(view, R.id.btn_title_shouyou, "field 'btnTitleShouyou'", ImageView.class);
        btnTitleShouyouView = view;
        // DebouncingOnClickListener drops further clicks until the main looper re-enables it, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_h5, "field 'btnTitleH5' and method 'onViewClicked'");
        target.btnTitleH5 = Utils.castView(view, R.id.btn_title_h5, "field 'btnTitleH5'", ImageView.class);
        btnTitleH5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sreach, "field 'btnSreach' and method 'onViewClicked'");
        target.btnSreach = Utils.castView(view, R.id.btn_sreach, "field 'btnSreach'", RelativeLayout.class);
        btnSreachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeTopTtitleView target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTitleShouyou = null;
        target.btnTitleH5 = null;
        target.btnSreach = null;

        // Clearing the listeners means the views no longer hold the anonymous listeners, each of
        // which refers to the target.
        btnTitleShouyouView.setOnClickListener(null);
        btnTitleShouyouView = null;
        btnTitleH5View.setOnClickListener(null);
        btnTitleH5View = null;
        btnSreachView.setOnClickListener(null);
        btnSreachView = null;
    }
}
