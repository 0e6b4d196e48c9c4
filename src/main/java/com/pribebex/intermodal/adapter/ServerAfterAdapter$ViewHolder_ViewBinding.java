/*
 * Connects a ServerAfterAdapter.ViewHolder to the views of its row and later releases them. The
 * constructor finds each view in source by id and assigns it to the holder's matching field;
 * unbind nulls those fields and its own reference, so it may run only once.
 */
package com.pribebex.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.NiceImageView;

public class ServerAfterAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as spent.
     */
    private ServerAfterAdapter.ViewHolder target;

    public ServerAfterAdapter$ViewHolder_ViewBinding(final ServerAfterAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type; the quoted field name
        // identifies which one failed.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
        target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable_1, "field 'lable1'", TextView.class);
        target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable_2, "field 'lable2'", TextView.class);
        target.lable3 = Utils.findRequiredViewAsType(source, R.id.lable_3, "field 'lable3'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.btnRemind = Utils.findRequiredViewAsType(source, R.id.btn_remind, "field 'btnRemind'", TextView.class);
    }

    @Override
    public void unbind() {
        ServerAfterAdapter.ViewHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views while the holder
        // itself stays alive.
        target.imgIcon = null;
        target.tvGameName = null;
        target.tvServerName = null;
        target.lable1 = null;
        target.lable2 = null;
        target.lable3 = null;
        target.tvTime = null;
        target.btnRemind = null;
    }
}
