/*
 * Finds the one comment TextView of VideoCommentChildAdapter.ViewHolder by id, and throws if it is
 * missing or of the wrong type. unbind clears it, and a second call to unbind throws
 * IllegalStateException.
 */
package com.pribebex.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribebex.intermodal.R;

public class VideoCommentChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCommentChildAdapter.ViewHolder target;

  public VideoCommentChildAdapter$ViewHolder_ViewBinding(VideoCommentChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCommentChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentMsg = null;
  }
}
