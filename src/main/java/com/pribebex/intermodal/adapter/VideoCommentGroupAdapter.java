/*
 * Shows the top-level comments for a video. Each row has the author, a fixed five-star line, the
 * content, counts, the time, the avatar, the like state and a nested reply preview. setListData
 * replaces the list, and onBindViewHolder fills each holder and gives it a
 * VideoCommentChildAdapter fed with the same bean. The like button posts the comment's top_id and,
 * on success, flips follow_status and moves follow_num by one on both the bean and the views. The
 * reply button opens VideoCommentActivity's popup in mode 2. The reply-count strip opens
 * GameCommentActivity with the whole comment bean.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.GameCommentActivity;
import com.pribebex.intermodal.ui.activity.VideoCommentActivity;
import com.pribebex.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentGroupAdapter extends RecyclerView.Adapter<VideoCommentGroupAdapter.ViewHolder> {
    private String TAG = "CoummentGroupAdapter";
    private Activity activity;
    /**
     * Starts empty so getItemCount returns 0 until setListData supplies the list, which is stored
     * as given.
     */
    private List<AllCommentBean> listData = new ArrayList<>();

    public VideoCommentGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<AllCommentBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllCommentBean bean = listData.get(position);
        holder.tvNickName.setText(bean.getUser_account());
        holder.tvPublishNum.setText("★★★★★");
        holder.tvCommentMsg.setText(bean.getContent());
        holder.tvPlNum.setText(bean.getComment_count());
        // String.valueOf is needed because TextView.setText(int) would read a number as a resource
        // id.
        holder.tvDzNum.setText(String.valueOf(bean.getFollow_num()));
        holder.tvTime.setText(bean.getCreate_time());
        // Counts every reply, while the nested preview shows at most two. For example, 5 replies
        // give a label of 5 with 2 preview rows. A null reply list would throw here.
        holder.tvCommentNum.setText("共" + listData.get(position).getComment().size() + "条回复");
        Glide.with(MCUtils.con).load(bean.getHead_img()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        // A follow_status of 1 shows the liked icon; any other value shows the unliked one.
        if (bean.getFollow_status() == 1) {
            holder.imgDz.setBackgroundResource(R.mipmap.sp_btn_dz_s);
        } else {
            holder.imgDz.setBackgroundResource(R.mipmap.sp_comment_sc_n_hang);
        }
        if (bean.getComment().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            // Each holder creates its child adapter once and keeps it. Later binds only pass the
            // new bean, so the nested list is reused across recycled rows.
            if (holder.childAdapter == null) {
                holder.childAdapter = new VideoCommentChildAdapter(activity);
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
                // Only the comment id is sent, so the new state is decided locally on success. For
                // example, follow_num 7 with status 1 becomes 6 with status 0, and 7 with status 0
                // becomes 8 with status 1.
                OkGo.<McResponse<Object>>post(HttpCom.COMMENT_DZ)
                        .tag(this)
                        .params("comment_id", bean.getTop_id())
                        .execute(new JsonCallback<McResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<McResponse<Object>> response) {
                                if (bean.getFollow_status() == 1) {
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
                            }

                            @Override
                            public void onError(Response<McResponse<Object>> response) {
                                // A toast is shown only when the response holds an exception.
                                if (response.getException() != null) {
                                    MCUtils.TS("点赞失败：" + MCUtils.getErrorString(response));
                                }
                            }
                        });
            }
        });
        holder.btnLayoutPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 targets the top-level comment itself, while the child rows use mode 3
                // with a reply's zi_id. VideoCommentActivity.instance must be set when this is
                // tapped.
                VideoCommentActivity.instance.showPopupWindow(2, bean.getTop_id(), bean.getUser_account());
            }
        });

        // The bean is looked up by the position captured at bind time, when the strip is tapped.
        holder.llCommentNum.setOnClickListener(view -> {
            Intent intent = new Intent(activity, GameCommentActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable stores the whole bean under "pinglun", inside a bundle that is
            // itself put under "bundle". The receiver has to unwrap both keys.
            bundle.putSerializable("pinglun", listData.get(position));
            intent.putExtra("bundle", bundle);
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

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
        private VideoCommentChildAdapter childAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A radius of 100 rounds the avatar corners.
            imgIcon.setCornerRadius(100);
        }
    }
}
