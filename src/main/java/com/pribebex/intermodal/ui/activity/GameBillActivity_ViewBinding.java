/*
 * Connects GameBillActivity's fields to the layout. Only the back button gets a debounced click
 * route to onViewClicked. A list, a refresh container, and the price and no-data views are only
 * looked up and cast. A missing id or a view of another type fails binding at once, and unbind
 * clears all six fields and the back listener, throwing if called twice.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameBillActivity_ViewBinding implements Unbinder {
    private GameBillActivity target;
    private View btnBackView;

    public GameBillActivity_ViewBinding(GameBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameBillActivity_ViewBinding(final GameBillActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name RecyclerViewBill is used as it stands in the activity; renaming it there
        // means renaming it here.
        target.RecyclerViewBill = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bill, "field 'RecyclerViewBill'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // layout_no_data must be a TextView in this layout, although GameCommentActivity's binding
        // expects the same id as a LinearLayout.
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GameBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.RecyclerViewBill = null;
        target.smartRefresh = null;
        target.layoutNoData = null;
        target.tvPrice = null;
        target.layoutPrice = null;

        // Only btnBack got a listener, so it is the only view reference kept and cleared.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
