/*
 * Binds the balance fragment's views for ButterKnife. The constructor looks up the balance text
 * and two buttons in the inflated layout, stores them in the fragment's fields, and routes both
 * button taps to the fragment's single onViewClicked. unbind later clears those fields and
 * listeners.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class BalancePTBFragment_ViewBinding implements Unbinder {
    private BalancePTBFragment target;
    private View btnWithdrawView;
    private View btnOkView;

    /**
     * Each lookup throws if the id is missing from source or the view has another class, so the
     * layout must contain all three ids.
     */
    public BalancePTBFragment_ViewBinding(final BalancePTBFragment target, View source) {
        this.target = target;

        View view;
        target.tvBalancePtb = Utils.findRequiredViewAsType(source, R.id.tv_balance_ptb, "field 'tvBalancePtb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_money, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_get_money, "field 'btnWithdraw'", TextView.class);
        btnWithdrawView = view;
        // The anonymous listener captures target, so the clicked view keeps the fragment reachable
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BalancePTBFragment target = this.target;
        // this.target is cleared first, so a second unbind fails here instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalancePtb = null;
        target.btnWithdraw = null;
        target.btnOk = null;

        // Only the two clickable views were kept, since only they carry listeners that hold the
        // fragment.
        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
