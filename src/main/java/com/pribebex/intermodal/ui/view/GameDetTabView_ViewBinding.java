/*
 * Fills GameDetTabView's annotated view fields from a source view and wires three buttons' clicks
 * to its onViewClicked. The constructor looks up every view once. unbind later nulls those fields,
 * detaches the click listeners and marks the binding as cleared, so it can run only once.
 */
package com.pribebex.intermodal.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class GameDetTabView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and unbind uses that to refuse a second call.
     */
    private GameDetTabView target;

    /**
     * The button views are kept here as well as in the target's fields, so unbind can still reach
     * them after it has nulled those fields.
     */
    private View btnDianpingView;
    private View btnDescView;
    private View btnPinglunView;

    public GameDetTabView_ViewBinding(GameDetTabView target) {
        // With the target as its own source, lookups search the view's inflated children.
        this(target, target);
    }

    public GameDetTabView_ViewBinding(final GameDetTabView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.tvDianping = Utils.findRequiredViewAsType(source, R.id.tv_dianping, "field 'tvDianping'", TextView.class);
        target.tvDianpingNum = Utils.findRequiredViewAsType(source, R.id.tv_dianping_num, "field 'tvDianpingNum'", TextView.class);
        // The button is found as a plain View first, so the same object can be cast into the field
        // and also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_dianping, "field 'btnDianping' and method 'onViewClicked'");
        target.btnDianping = Utils.castView(view, R.id.btn_dianping, "field 'btnDianping'", RelativeLayout.class);
        btnDianpingView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgDianping = Utils.findRequiredViewAsType(source, R.id.img_dianping, "field 'imgDianping'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_desc, "field 'btnDesc' and method 'onViewClicked'");
        target.btnDesc = Utils.castView(view, R.id.btn_desc, "field 'btnDesc'", RelativeLayout.class);
        btnDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", ImageView.class);
        target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
        target.tvPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tvPinglunNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pinglun, "field 'btnPinglun' and method 'onViewClicked'");
        target.btnPinglun = Utils.castView(view, R.id.btn_pinglun, "field 'btnPinglun'", RelativeLayout.class);
        btnPinglunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgPinglun = Utils.findRequiredViewAsType(source, R.id.img_pinglun, "field 'imgPinglun'", ImageView.class);
    }

    @Override
    public void unbind() {
        GameDetTabView target = this.target;
        // The target is read and cleared before any field is touched, so a second call throws here
        // instead of working on nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDianping = null;
        target.tvDianpingNum = null;
        target.btnDianping = null;
        target.imgDianping = null;
        target.tvDesc = null;
        target.tvDescNum = null;
        target.btnDesc = null;
        target.imgDesc = null;
        target.tvPinglun = null;
        target.tvPinglunNum = null;
        target.btnPinglun = null;
        target.imgPinglun = null;

        // Listeners are removed through the stored views, because the target's button fields were
        // set to null just above.
        btnDianpingView.setOnClickListener(null);
        btnDianpingView = null;
        btnDescView.setOnClickListener(null);
        btnDescView = null;
        btnPinglunView.setOnClickListener(null);
        btnPinglunView = null;
    }
}
