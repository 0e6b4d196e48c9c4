/*
 * ButterKnife binding for BalanceBindBFragment. The constructor fills the fragment's error text
 * view and recycler view from the given source view, and unbind sets both fields back to null,
 * once only.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class BalanceBindBFragment_ViewBinding implements Unbinder {
    private BalanceBindBFragment target;

    public BalanceBindBFragment_ViewBinding(final BalanceBindBFragment target, View source) {
        this.target = target;

        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BalanceBindBFragment target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvError = null;
        target.recyclerView = null;
    }
}
