/*
 * Binds a list of AllCommentBean entries to rows, each showing the author, avatar, text, time,
 * like and reply counts. When an entry has replies, the entry itself is fed to a per-row
 * GameDetCommentChildAdapter. Like taps change the bean and the row at once, then post to
 * game/comment_follow, and roll the bean back if the request fails. Reply taps and the reply-count
 * row hand the entry to the host screen, either through its showPopupWindow or by starting
 * GameCommentActivity with the bean in a Bundle. A user for whom SQLiteDbHelper.getUser() returns
 * null is sent to login instead.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists top-level comments. Each row nests a GameDetCommentChildAdapter that shows that comment's
 * replies.
 */
public class CommentGroupAdapter extends RecyclerView.Adapter<CommentGroupAdapter.ViewHolder> {

    private String TAG = "CoummentGroupAdapter";

    /**
     * Used as the host for login, for popups and for starting screens; reply taps cast it to
     * GameCommentActivity when it is one.
     */
    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 before setListData is first called.
     */
    private List<AllCommentBean> listData = new ArrayList<>();

    public CommentGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row. The list must not be
     * null, since getItemCount calls size() on it.
     */
    public void setListData(List<AllCommentBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_group, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllCommentBean bean = listData.get(position);
        holder.tvNickName.setText(bean.getUser_account());
        holder.tvPublishNum.setText("★★★★★");
        holder.tvCommentMsg.setText(bean.getContent());
        holder.tvPlNum.setText(bean.getComment_count());
        holder.tvDzNum.setText(String.valueOf(bean.getFollow_num()));
        holder.tvTime.setText(bean.getCreate_time());
        // The count is the size of the bean's reply list, so three replies give 共3条回复.
        // getComment() must not be null, here or in the size check below.
        holder.tvCommentNum.setText("共" + listData.get(position).getComment().size() + "条回复");
        Glide.with(MCUtils.con).load(bean.getHead_img()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);

        // Only status 1 counts as liked; any other value draws the unliked icon.
        if (bean.getFollow_status() == 1) {
            holder.imgDz.setBackgroundResource(R.mipmap.sp_btn_dz_s);
        } else {
            holder.imgDz.setBackgroundResource(R.mipmap.sp_comment_sc_n_hang);
        }

        // A recycled holder keeps its child adapter, so that adapter is created and attached once
        // per holder, and later binds just pass in the new bean. Rows with no replies hide the
        // nested list rather than clearing it.
        if (bean.getComment().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            if (holder.childAdapter == null) {
                holder.childAdapter = new GameDetCommentChildAdapter(activity);
                holder.recyclerView.setAdapter(holder.childAdapter);
                holder.childAdapter.setData(bean);
            } else {
                holder.childAdapter.setData(bean);
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        holder.btnLayoutDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                } else {
                    // Toggle the like locally first, then report it to the server
                    if (bean.getFollow_status() == 1) {
                        // Example: follow_num 5 with status 1 becomes 4 with status 0. The bean is
                        // changed along with the views, so a later rebind shows the same state.
                        holder.imgDz.setBackgroundResource(R.mipmap.sp_comment_sc_n_hang);
                        holder.tvDzNum.setText(String.valueOf(bean.getFollow_num() - 1));
                        bean.setFollow_num(bean.getFollow_num() - 1);
                        bean.setFollow_status(0);
                    } else {
                        holder.imgDz.setBackgroundResource(R.mipmap.sp_btn_dz_s);
                        holder.tvDzNum.setText(String.valueOf(bean.getFollow_num() + 1));
                        bean.setFollow_num(bean.getFollow_num() + 1);
                        bean.setFollow_status(1);
                    }
                    // Sends only the top comment's id as comment_id, with no liked or unliked
                    // value; the callbacks read the state set above.
                    OkGo.<McResponse<Object>>post(HttpCom.seconddevurl + "game/comment_follow")
                            .tag(this)
                            .params("comment_id", bean.getTop_id())
                            .execute(new JsonCallback<McResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<McResponse<Object>> response) {
                                    // Reads the bean's status at callback time, which is the value
                                    // the local toggle set.
                                    if (bean.getFollow_status() == 1) {
                                        Log.d(TAG, "onSuccess: 点赞成功");
                                    } else {
                                        Log.d(TAG, "onSuccess: 取消成功");
                                    }
                                }

                                @Override
                                public void onError(Response<McResponse<Object>> response) {
                                    if (response.getException() != null) {
                                        MCUtils.TS("点赞失败：" + MCUtils.getErrorString(response));
                                    }
                                    // The server did not take it, so the local toggle is undone.
                                    bean.setFollow_num(bean.getFollow_num() + (bean.getFollow_status() == 1 ? -1 : 1));
                                    // This must follow the count line, which reads the
                                    // still-toggled status: 6 with status 1 goes back to 5, and
                                    // only then does the status return to 0.
                                    bean.setFollow_status(bean.getFollow_status() == 1 ? 0 : 1);
                                    // Redraws from the restored beans instead of touching the
                                    // captured holder, so the views match the bean again.
                                    notifyDataSetChanged();
                                }
                            });

                }
            }
        });

        holder.btnLayoutPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                } else {
                    // Mode 2 passes the top comment's id and author, to the popup of the screen
                    // that shows the row.
                    if (activity instanceof GameCommentActivity)
                        ((GameCommentActivity) activity).showPopupWindow(2, bean.getTop_id(), bean.getUser_account());
                    else
                        GameDetActivity.instance.showPopupWindow(2, bean.getTop_id(), bean.getUser_account());
                }
            }
        });

        // Opens GameCommentActivity with the whole entry serialized under the key pinglun, inside
        // a Bundle stored as the extra bundle. The entry is looked up by the position captured at
        // bind time.
        holder.llCommentNum.setOnClickListener(view -> {
            Intent intent = new Intent(activity, GameCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pinglun", listData.get(position));
            intent.putExtra("bundle", bundle);
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills, plus a child adapter that is not a
     * bound view and stays with the holder across recycling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_publish_num)
        TextView tvPublishNum;
        @BindView(R.id.tv_comment_msg)
        TextView tvCommentMsg;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Created on the first bind that has replies and reused for every later bind of this
         * holder.
         */
        private GameDetCommentChildAdapter childAdapter;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_dz)
        ImageView imgDz;
        @BindView(R.id.tv_dz_num)
        TextView tvDzNum;
        @BindView(R.id.btn_layout_dz)
        LinearLayout btnLayoutDz;
        @BindView(R.id.img_pl)
        ImageView imgPl;
        @BindView(R.id.tv_pl_num)
        TextView tvPlNum;
        @BindView(R.id.btn_layout_pl)
        LinearLayout btnLayoutPl;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.ll_comment_num)
        LinearLayout llCommentNum;

        ViewHolder(View view) {
            super(view);
            // Must run before the line below, which uses the bound imgIcon.
            ButterKnife.bind(this, view);

            // Applied once per holder rather than on each bind, since every row's avatar gets the
            // same radius.
            imgIcon.setCornerRadius(100);
        }
    }
}
