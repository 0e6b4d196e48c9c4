/*
 * Connects GameCommentActivity's fields and clicks to the layout. Three views route debounced
 * clicks to onViewClicked: the comment button, the other layout and the return view. The return
 * view is wired only for its click and has no field in the activity. Each lookup fails at once if
 * the id is missing or the view has another type, and unbind nulls the five fields, detaches the
 * three listeners and throws if run a second time.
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

public class GameCommentActivity_ViewBinding implements Unbinder {
    private GameCommentActivity target;
    private View btnCommentView;
    private View layoutOtherView;
    private View llImgReturnView;

    public GameCommentActivity_ViewBinding(GameCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameCommentActivity_ViewBinding(final GameCommentActivity target, View source) {
        this.target = target;

        View view;
        // tv_reply_num is only displayed, so it is found and cast without a kept reference.
        target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
        target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", RelativeLayout.class);
        btnCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // layout_other is both a field and a click target, so it gets a stored reference like
        // btn_comment.
        view = Utils.findRequiredView(source, R.id.layout_other, "field 'layoutOther' and method 'onViewClicked'");
        target.layoutOther = Utils.castView(view, R.id.layout_other, "field 'layoutOther'", RelativeLayout.class);
        layoutOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        // Bound for its click alone; the description names only the method because the activity
        // has no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_img_return, "method 'onViewClicked'");
        llImgReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GameCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // There is no field for ll_img_return, so only its listener is cleared below.
        target.tvReplyNum = null;
        target.btnComment = null;
        target.recyclerView = null;
        target.layoutOther = null;
        target.layoutNoData = null;

        btnCommentView.setOnClickListener(null);
        btnCommentView = null;
        layoutOtherView.setOnClickListener(null);
        layoutOtherView = null;
        llImgReturnView.setOnClickListener(null);
        llImgReturnView = null;
    }
}
