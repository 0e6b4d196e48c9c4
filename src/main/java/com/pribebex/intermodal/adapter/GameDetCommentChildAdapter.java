/*
 * Shows the replies of one AllCommentBean as rows, reading every value from bean.getComment() at
 * the bound position. Each row shows the author, avatar, time, like and reply counts, and the
 * text. For a reply to another reply, the text is prefixed with an @name highlighted by a
 * clickable span. Taps on the reply button or on the text open the host screen's popup. The like
 * button posts to game/comment_follow and updates the icon, count and bean only after the request
 * succeeds. setData must be given a bean before the list lays out, because getItemCount and every
 * bind read from it.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.AllCommentBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.GameCommentActivity;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.view.NiceImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameDetCommentChildAdapter extends RecyclerView.Adapter<GameDetCommentChildAdapter.ViewHolder> {

    private String TAG = "CommentChildAdapter";

    /**
     * For a logged-in user, reply taps cast this to GameCommentActivity or GameDetActivity, so the
     * host must be one of the two.
     */
    private Activity activity;
    /**
     * The parent comment whose getComment() list supplies the rows. CommentGroupAdapter passes the
     * same object its own list holds, so like changes made here show in that bean too.
     */
    private AllCommentBean bean;

    public GameDetCommentChildAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the bean and redraws every row; CommentGroupAdapter calls this on each bind of a
     * row that has replies.
     */
    public void setData(AllCommentBean allCommentBean) {
        bean = allCommentBean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_det_comment_child, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvNickName.setText(bean.getComment().get(position).getUser_account());
        Glide.with(MCUtils.con).load(bean.getComment().get(position).getHead_img()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        String nickName2 = bean.getComment().get(position).getComment_account();
        String commentMsg = bean.getComment().get(position).getContent();
        holder.tvTime.setText(bean.getComment().get(position).getCreate_time());
        // A reply whose comment_id equals the parent's top_id shows its text unchanged; any other
        // value takes the @name branch below.
        if (bean.getTop_id() == bean.getComment().get(position).getComment_id()) {
            // Direct reply to the top comment: show the text as is
            SpannableString mStyledText = new SpannableString(commentMsg);
            // A transparent highlight keeps a tap from tinting the text. The link movement method
            // is set in both branches, so a recycled view behaves the same whichever branch ran
            // before.
            holder.tvCommentMsg.setHighlightColor(Color.TRANSPARENT);
            holder.tvCommentMsg.setText(mStyledText);
            holder.tvCommentMsg.setMovementMethod(LinkMovementMethod.getInstance());
        } else {

            // Reply to another reply: prefix with "@nick" and highlight it
            String text = ("回复@" + nickName2 + "：" + commentMsg);
            SpannableString mStyledText = new SpannableString(text);
            if (!TextUtils.isEmpty(nickName2)) {
                // Pattern.quote makes the name's characters match literally, and the loop marks
                // every occurrence, not just the prefix. For example, name Tom with message hi
                // @Tom gives 回复@Tom：hi @Tom and two spans. An empty or null name leaves the text
                // unstyled.
                Pattern nick2 = Pattern.compile(Pattern.quote("@" + nickName2));
                Matcher matcherNick2 = nick2.matcher(text);
                while (matcherNick2.find()) {
                    // The span's click does nothing; it only draws the name in the fixed colour
                    // with no underline.
                    ClickableSpan what = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#FFC107"));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Exclusive on both ends, so the span covers exactly the matched @name.
                    mStyledText.setSpan(what, matcherNick2.start(), matcherNick2.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.tvCommentMsg.setHighlightColor(Color.TRANSPARENT);
            holder.tvCommentMsg.setText(mStyledText);
            holder.tvCommentMsg.setMovementMethod(LinkMovementMethod.getInstance());

        }
        // Joining with an empty string turns the numbers into text, so setText gets a string
        // whatever numeric type the getters return.
        holder.tvDzNum.setText("" + bean.getComment().get(position).getFollow_num());
        holder.tvPlNum.setText("" + bean.getComment().get(position).getTotal_num());
        if (bean.getComment().get(position).getFollow_status() == 1) {
            holder.imgDz.setBackgroundResource(R.mipmap.sp_btn_dz_s);
        } else {
            holder.imgDz.setBackgroundResource(R.mipmap.sp_comment_sc_n_hang);
        }

        // This button and a tap on the message open the same popup: mode 3 with this reply's zi_id
        // and author, in the popup of the screen that shows the row.
        holder.btnLayoutPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user goes to login; otherwise the host's type picks which screen's
                // popup opens.
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                } else if (activity instanceof GameCommentActivity) {
                    ((GameCommentActivity) activity).showPopupWindow(3, bean.getComment().get(position).getZi_id(), bean.getComment().get(position).getUser_account());
                } else {
                    ((GameDetActivity) activity).showPopupWindow(3, bean.getComment().get(position).getZi_id(), bean.getComment().get(position).getUser_account());
                }
            }
        });
        holder.tvCommentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                } else if (activity instanceof GameCommentActivity) {
                    ((GameCommentActivity) activity).showPopupWindow(3, bean.getComment().get(position).getZi_id(), bean.getComment().get(position).getUser_account());
                } else {
                    ((GameDetActivity) activity).showPopupWindow(3, bean.getComment().get(position).getZi_id(), bean.getComment().get(position).getUser_account());
                }
            }
        });

        holder.btnLayoutDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                } else {
                    // Unlike the top-level row, nothing changes before the request. The row is
                    // toggled only in onSuccess, and the reply's zi_id is sent as comment_id.
                    OkGo.<McResponse<Object>>post(HttpCom.seconddevurl + "game/comment_follow")
                            .tag(this)
                            .params("comment_id", bean.getComment().get(position).getZi_id())
                            .execute(new JsonCallback<McResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<McResponse<Object>> response) {
                                    // Toggles from the status held before the request: status 1
                                    // with 8 likes becomes 0 with 7, and status 0 with 8 becomes 1
                                    // with 9. The holder and position are the ones captured at
                                    // bind time.
                                    if (bean.getComment().get(position).getFollow_status() == 1) {
                                        holder.imgDz.setBackgroundResource(R.mipmap.sp_comment_sc_n_hang);
                                        holder.tvDzNum.setText(String.valueOf(bean.getComment().get(position).getFollow_num() - 1));
                                        bean.getComment().get(position).setFollow_num(bean.getComment().get(position).getFollow_num() - 1);
                                        bean.getComment().get(position).setFollow_status(0);

                                    } else {
                                        holder.imgDz.setBackgroundResource(R.mipmap.sp_btn_dz_s);
                                        holder.tvDzNum.setText(String.valueOf(bean.getComment().get(position).getFollow_num() + 1));
                                        bean.getComment().get(position).setFollow_num(bean.getComment().get(position).getFollow_num() + 1);
                                        bean.getComment().get(position).setFollow_status(1);
                                    }
                                }

                                @Override
                                public void onError(Response<McResponse<Object>> response) {
                                    // A message appears only when there is an exception. The bean
                                    // and the row were never changed, so nothing needs undoing.
                                    if (response.getException() != null) {
                                        MCUtils.TS("点赞失败：" + MCUtils.getErrorString(response));
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the bean set by setData, so that bean and its reply list must be set.
        return bean.getComment().size();
    }

    /**
     * Holds one reply row's views, which ButterKnife.bind fills in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_msg)
        TextView tvCommentMsg;
        @BindView(R.id.tv_dz_num)
        TextView tvDzNum;
        @BindView(R.id.btn_layout_dz)
        LinearLayout btnLayoutDz;
        @BindView(R.id.tv_pl_num)
        TextView tvPlNum;
        @BindView(R.id.btn_layout_pl)
        LinearLayout btnLayoutPl;
        private View view;
        @BindView(R.id.img_dz)
        ImageView imgDz;

        ViewHolder(View itemView) {
            super(itemView);
            // Must come before setCornerRadius, which uses the bound imgIcon.
            ButterKnife.bind(this, itemView);
            imgIcon.setCornerRadius(100);

        }

    }
}
