/*
 * Shows a preview of the replies under one top-level comment, capped at two rows. setData hands
 * over the whole parent AllCommentBean, and each row reads one entry of its getComment() list. The
 * row text is built as a SpannableString in one of two forms: the author and the message, or the
 * author, the reply word, the target name and the message. Every occurrence of those names is
 * given a colored ClickableSpan without an underline. Tapping a row asks
 * VideoCommentActivity.instance to open its popup in mode 3 for that reply.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.AllCommentBean;
import com.pribebex.intermodal.ui.activity.VideoCommentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCommentChildAdapter extends RecyclerView.Adapter<VideoCommentChildAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Stays null until setData is called. While it is null, getItemCount returns 0, so
     * onBindViewHolder never reads it.
     */
    private AllCommentBean bean;
    private String TAG = "CommentChildAdapter";


    public VideoCommentChildAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(AllCommentBean allCommentBean) {
        this.bean = allCommentBean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String nickName1 = bean.getComment().get(position).getUser_account();
        String nickName2 = bean.getComment().get(position).getComment_account();
        String commentMsg = bean.getComment().get(position).getContent();
        // When the reply's comment_id equals the parent's top_id, the text is only
        // "author：message" with no target name. For example, "Ann：hi".
        if (bean.getTop_id() == bean.getComment().get(position).getComment_id()) {
            String text = nickName1 + "：" + commentMsg;
            SpannableString mStyledText = new SpannableString(text);
            if (!TextUtils.isEmpty(nickName1)) {
                // Pattern.quote makes characters such as '.' or '*' in a nickname match literally.
                // The loop colors every occurrence, including ones inside the message. For
                // example, with the nickname "Li" and the message "Lily", both "Li"s are colored.
                Pattern nick1 = Pattern.compile(Pattern.quote(nickName1));
                Matcher matcherNick1 = nick1.matcher(text);
                while (matcherNick1.find()) {

                    // onClick does nothing. The span is there so that updateDrawState can recolor
                    // the name and drop its underline.
                    ClickableSpan what = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#FFC107"));
                            ds.setUnderlineText(false);
                        }

                    };
                    mStyledText.setSpan(what, matcherNick1.start(), matcherNick1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A transparent highlight keeps a tapped name from flashing the default selection
            // color.
            holder.tvCommentMsg.setHighlightColor(Color.TRANSPARENT);
            holder.tvCommentMsg.setText(mStyledText);
            // LinkMovementMethod is what lets ClickableSpans receive touches; without it the names
            // would only be colored.
            holder.tvCommentMsg.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // Every other reply reads "author回复target：message". For example, "Ann回复Bo：ok".
            String text = nickName1 + "回复" + nickName2 + "：" + commentMsg;
            if (nickName1.equals(nickName2)) {
                text = nickName1 + "回复" + nickName2 + "：" + commentMsg;
            }
            SpannableString mStyledText = new SpannableString(text);
            if (!TextUtils.isEmpty(nickName1)) {
                Pattern nick1 = Pattern.compile(Pattern.quote(nickName1));
                Matcher matcherNick1 = nick1.matcher(text);
                while (matcherNick1.find()) {

                    ClickableSpan what = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#FFC107"));
                            ds.setUnderlineText(false);
                        }

                    };
                    mStyledText.setSpan(what, matcherNick1.start(), matcherNick1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The target name is colored separately. If one name occurs inside the other, the
            // spans from the two loops overlap.
            if (!TextUtils.isEmpty(nickName2)) {
                Pattern nick2 = Pattern.compile(Pattern.quote(nickName2));

                Matcher matcherNick2 = nick2.matcher(text);

                while (matcherNick2.find()) {
                    ClickableSpan what = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#FFC107"));
                            ds.setUnderlineText(false);
                        }

                    };
                    mStyledText.setSpan(what, matcherNick2.start(), matcherNick2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.tvCommentMsg.setHighlightColor(Color.TRANSPARENT);
            holder.tvCommentMsg.setText(mStyledText);
            holder.tvCommentMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Mode 3 passes the reply's zi_id and author account. VideoCommentActivity.instance has to
        // be set when this is tapped, or the call throws a NullPointerException.
        holder.tvCommentMsg.setOnClickListener(view -> VideoCommentActivity.instance.showPopupWindow(3, bean.getComment().get(position).getZi_id(), bean.getComment().get(position).getUser_account()));
    }

    @Override
    public int getItemCount() {
        // preview shows at most two replies
        if (bean == null || bean.getComment() == null) {
            return 0;
        }
        // For example, 5 replies give 2 rows and 1 reply gives 1 row.
        return Math.min(2, bean.getComment().size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment_msg)
        TextView tvCommentMsg;

        private View view;
        private List<AllCommentBean.CommentBean> list = new ArrayList<>();

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
