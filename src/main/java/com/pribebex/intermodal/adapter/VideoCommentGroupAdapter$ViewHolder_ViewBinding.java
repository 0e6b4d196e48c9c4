/*
 * Wires the fourteen view fields of VideoCommentGroupAdapter.ViewHolder to their ids in the
 * inflated row. Each lookup uses findRequiredViewAsType, which throws when the id is missing or
 * the view has another type, and the quoted field name is used in that error message. unbind reads
 * the target, clears this.target first so that a second call throws IllegalStateException, and
 * then nulls every field. After that the holder must not be used again.
 */
package com.pribebex.intermodal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.ui.view.NiceImageView;

public class VideoCommentGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCommentGroupAdapter.ViewHolder target;

  public VideoCommentGroupAdapter$ViewHolder_ViewBinding(VideoCommentGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in field order; the first one that fails stops the binding with an
    // exception.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tvPublishNum'", TextView.class);
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgDz = Utils.findRequiredViewAsType(source, R.id.img_dz, "field 'imgDz'", ImageView.class);
    target.tvDzNum = Utils.findRequiredViewAsType(source, R.id.tv_dz_num, "field 'tvDzNum'", TextView.class);
    target.btnLayoutDz = Utils.findRequiredViewAsType(source, R.id.btn_layout_dz, "field 'btnLayoutDz'", LinearLayout.class);
    target.imgPl = Utils.findRequiredViewAsType(source, R.id.img_pl, "field 'imgPl'", ImageView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    target.btnLayoutPl = Utils.findRequiredViewAsType(source, R.id.btn_layout_pl, "field 'btnLayoutPl'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llCommentNum = Utils.findRequiredViewAsType(source, R.id.ll_comment_num, "field 'llCommentNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentGroupAdapter.ViewHolder target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvNickName = null;
    target.tvPublishNum = null;
    target.tvCommentMsg = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.imgDz = null;
    target.tvDzNum = null;
    target.btnLayoutDz = null;
    target.imgPl = null;
    target.tvPlNum = null;
    target.btnLayoutPl = null;
    target.tvCommentNum = null;
    target.llCommentNum = null;
  }
}
