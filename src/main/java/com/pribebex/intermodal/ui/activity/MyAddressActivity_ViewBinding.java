/*
 * Connects MyAddressActivity to its layout with ButterKnife. The constructor looks up seven views
 * and stores them in the activity's fields. It also gives the back button, the address row and the
 * add-address button debounced listeners that all forward to the activity's onViewClicked. unbind
 * nulls those fields and removes the three listeners, and it throws if called a second time. All
 * views must exist with the expected types when the constructor runs.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private MyAddressActivity target;
    /**
     * The three clickable views are kept here so their listeners can be removed after the
     * activity's fields are cleared.
     */
    private View btnBackView;
    private View btnLayoutAddressView;
    private View btnAddAddressView;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, or castView finds a view that is not a RelativeLayout, an
        // IllegalStateException names btnBack.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views send the clicked view as p0 to one onViewClicked,
                // which receives every click from this screen's buttons.
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_layout_address, "field 'btnLayoutAddress' and method 'onViewClicked'");
        target.btnLayoutAddress = Utils.castView(view, R.id.btn_layout_address, "field 'btnLayoutAddress'", RelativeLayout.class);
        btnLayoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onViewClicked'");
        // Unlike the other two clickable views, this one is cast to TextView, so the layout must
        // use a TextView or a subclass for this id.
        target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", TextView.class);
        btnAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Typed as TextView; a different widget type under this id fails the cast.
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAddressActivity target = this.target;
        // Fails loudly on a repeat call instead of reaching the already nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.btnLayoutAddress = null;
        target.btnAddAddress = null;
        target.layoutNoData = null;

        // Clearing each listener releases the anonymous class that captured the target in the
        // constructor.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnLayoutAddressView.setOnClickListener(null);
        btnLayoutAddressView = null;
        btnAddAddressView.setOnClickListener(null);
        btnAddAddressView = null;
    }
}
