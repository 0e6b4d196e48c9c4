/*
 * Connects EditAddressActivity's fields and clicks to the views of its layout. The constructor
 * looks each id up in the given root, failing at once when a view is missing or has another type,
 * and stores it in the activity's field. Back, choose-address and save are routed through
 * debounced listeners to the activity's single onViewClicked, which must tell them apart by view
 * id. References to those three views are kept here so unbind can detach their listeners after
 * nulling the activity's eight fields.
 */
package com.pribebex.intermodal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;
    private View btnBackView;
    private View btnChooseAddressView;
    private View btnSaveAddressView;

    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Binds against the window's decor view, which holds the layout only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // The message text names the field and method so a missing id can be traced from the
        // thrown error.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text views and inputs take no clicks, so each is found and cast in one call
        // without a kept reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The choose-address row must be a LinearLayout; binding fails if the layout declares it
        // as another type.
        view = Utils.findRequiredView(source, R.id.btn_choose_address, "field 'btnChooseAddress' and method 'onViewClicked'");
        target.btnChooseAddress = Utils.castView(view, R.id.btn_choose_address, "field 'btnChooseAddress'", LinearLayout.class);
        btnChooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // edt_address is an editable field separate from tv_address, and neither has a listener
        // here.
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'btnSaveAddress' and method 'onViewClicked'");
        target.btnSaveAddress = Utils.castView(view, R.id.btn_save_address, "field 'btnSaveAddress'", TextView.class);
        btnSaveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // Throws on a second unbind because the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.edtName = null;
        target.edtPhone = null;
        target.tvAddress = null;
        target.btnChooseAddress = null;
        target.edtAddress = null;
        target.btnSaveAddress = null;

        // Removing the listeners drops their hold on the activity, which each one reaches through
        // the final target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnChooseAddressView.setOnClickListener(null);
        btnChooseAddressView = null;
        btnSaveAddressView.setOnClickListener(null);
        btnSaveAddressView = null;
    }
}
