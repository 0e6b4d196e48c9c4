/*
 * Lists game videos with the game's icon and name, a cover image, and like and comment counts. The
 * adapter plays nothing itself: a row tap hands that VideoBean to the OnPlayListener given at
 * construction, while the comment button starts VideoCommentActivity with the video's id.
 * setListData keeps the host's list by reference and redraws every row.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.VideoBean;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.VideoCommentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 rows: the game's icon and name, the cover, likes and comments. A tap plays the row's video;
 * the comment button opens its comments.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.ViewHolder> {
    /**
     * Callback through which the host plays the chosen video.
     */
    public interface OnPlayListener {
        void onPlay(VideoBean bean);
    }

    private final Activity activity;
    /**
     * Called with no null check on every row tap, so the constructor needs a non-null listener.
     */
    private final OnPlayListener listener;
    private List<VideoBean> listData = new ArrayList<>();

    public HomeVideoAdapter(Activity activity, OnPlayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setListData(List<VideoBean> listData) {
        // No null guard: the list must not be null, because getItemCount reads its size.
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoBean bean = listData.get(position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        Glide.with(MCUtils.con).load(bean.getCover()).apply(GlideUtils.getInstance().getApply()).into(holder.imgCover);
        holder.tvName.setText(bean.getGame_name());
        // Counts are joined to a label, e.g. 12 likes show "赞 12" and 3 comments "评论 3".
        holder.tvLikeNum.setText("赞 " + bean.getLike_num());
        holder.btnComment.setText("评论 " + bean.getComment_num());
        // Both listeners are set anew on each bind, so a recycled row acts on its current video.
        holder.itemView.setOnClickListener(v -> listener.onPlay(bean));
        holder.btnComment.setOnClickListener(v -> {
            Intent intent = new Intent(activity, VideoCommentActivity.class);
            // The comment screen receives the id under the key "video_id".
            intent.putExtra("video_id", bean.getVideo_id());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        ImageView imgCover;
        TextView tvLikeNum;
        TextView btnComment;

        ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            imgCover = view.findViewById(R.id.img_cover);
            tvLikeNum = view.findViewById(R.id.tv_like_num);
            btnComment = view.findViewById(R.id.btn_comment);
        }
    }
}
