/*
 * Fills the nine view fields of a GameDetCommentChildAdapter row from the row's root view, and
 * clears them on unbind. Each lookup goes by view id and expected class. A second unbind is
 * refused because the target reference is cleared first.
 */
package com.pribebex.intermodal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.NiceImageView;

public class GameDetCommentChildAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private GameDetCommentChildAdapter.ViewHolder target;

    public GameDetCommentChildAdapter$ViewHolder_ViewBinding(GameDetCommentChildAdapter.ViewHolder target,
                                                             View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view has another class,
        // and names the quoted field. The holder's plain view field is not set here.
        target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDzNum = Utils.findRequiredViewAsType(source, R.id.tv_dz_num, "field 'tvDzNum'", TextView.class);
        target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
        target.btnLayoutDz = Utils.findRequiredViewAsType(source, R.id.btn_layout_dz, "field 'btnLayoutDz'", LinearLayout.class);
        target.imgDz = Utils.findRequiredViewAsType(source, R.id.img_dz, "field 'imgDz'", ImageView.class);
        target.btnLayoutPl = Utils.findRequiredViewAsType(source, R.id.btn_layout_pl, "field 'btnLayoutPl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GameDetCommentChildAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches a repeated call.
        this.target = null;

        target.tvCommentMsg = null;
        target.tvNickName = null;
        target.imgIcon = null;
        target.tvTime = null;
        target.tvDzNum = null;
        target.tvPlNum = null;
        target.btnLayoutDz = null;
        target.imgDz = null;
        target.btnLayoutPl = null;
    }
}
