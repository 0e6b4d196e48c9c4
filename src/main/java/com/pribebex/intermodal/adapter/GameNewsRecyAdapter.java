/*
 * Lists news and notice articles by title and creation time and opens one on tap. setData takes
 * the host's list, turning null into empty, and redraws. Each bind sets the two texts and installs
 * a click listener that starts NewsDetailActivity for that row's article.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.ui.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * News and notice rows (title, date); a tap opens the article.
 */
public class GameNewsRecyAdapter extends RecyclerView.Adapter<GameNewsRecyAdapter.ViewHolder> {
    private List<HomeDataBean.ArticleBean> listData = new ArrayList<>();
    /**
     * Starts the detail screen from each row's tap.
     */
    private final Activity activity;

    public GameNewsRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<HomeDataBean.ArticleBean> listData) {
        this.listData = listData == null ? new ArrayList<HomeDataBean.ArticleBean>() : listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can use it; the listener is replaced on every bind, so
        // a recycled row always opens its current article.
        final HomeDataBean.ArticleBean bean = listData.get(position);
        holder.tvTitle.setText(bean.getPost_title());
        // create_time is shown exactly as it arrives, without formatting.
        holder.tvTime.setText(bean.getCreate_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // The id travels under the key "article_id", so the detail screen has to read that
                // same key.
                intent.putExtra("article_id", bean.getArticle_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
