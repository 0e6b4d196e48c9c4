/*
 * Finds each view that a recommended-game row needs inside its inflated layout, casts it, and
 * stores it on the row holder's fields. The constructor does every lookup at once, so a layout
 * that lacks one of these ids, or has a view of another type under one, fails when the holder is
 * built rather than later on first use. unbind releases the views and may be called only once for
 * a given binding.
 */
package com.pribebex.intermodal.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.NiceImageView;

public class GamejingpinRecyAdapter$SYViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. While it is non-null, the bindings are live.
     */
    private GamejingpinRecyAdapter.SYViewHolder target;

    public GamejingpinRecyAdapter$SYViewHolder_ViewBinding(GamejingpinRecyAdapter.SYViewHolder target, View source) {
        this.target = target;

        // The quoted field description only appears in the error raised when the id is missing or
        // the view has the wrong type.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
        target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
        // The separator is stored as a plain View, so unlike the other lookups it needs no type
        // check.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_discount, "field 'frameLayout'", FrameLayout.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
        target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
        target.tvLable3 = Utils.findRequiredViewAsType(source, R.id.tv_lable3, "field 'tvLable3'", TextView.class);
        target.homeGameBg = Utils.findRequiredViewAsType(source, R.id.home_game_bg, "field 'homeGameBg'", NiceImageView.class);
        target.discountBg = Utils.findRequiredViewAsType(source, R.id.discount_bg, "field 'discountBg'", ImageView.class);
        // These two views form the plain discount badge. The adapter uses it for discounted items
        // after the third one.
        target.normal_discount = Utils.findRequiredViewAsType(source, R.id.normal_discount, "field 'normal_discount'", FrameLayout.class);
        target.tv_normal_discount = Utils.findRequiredViewAsType(source, R.id.tv_normal_discount, "field 'tv_normal_discount'", TextView.class);
    }

    @Override
    public void unbind() {
        GamejingpinRecyAdapter.SYViewHolder target = this.target;
        // Reading the field into a local and then nulling it makes a second unbind call throw here
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.imgIcon = null;
        target.tvName = null;
        target.tvType1 = null;
        target.tvType2 = null;
        target.tvServer = null;
        target.tvTime = null;
        target.tvJieshao = null;
        target.viewLine = null;
        target.frameLayout = null;
        target.tvDiscount = null;
        target.tvLable1 = null;
        target.tvLable2 = null;
        target.tvLable3 = null;
        target.homeGameBg = null;
        target.discountBg = null;
        target.normal_discount = null;
        target.tv_normal_discount = null;
    }
}
