/*
 * Binds banner slides to full-size image views built in code. Each slide's image is loaded with
 * Glide. A click opens the slide's URL in a web view or opens the game detail screen, depending on
 * the slide type. Each holder keeps its whole item view as its single image.
 */
package com.pribebex.intermodal.adapter.pager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.bumptech.glide.Glide;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.webview.WebViewUtil;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.view.NiceImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 正面版banner适配器
 */
public class ImageAdapter extends BannerAdapter<HomeDataBean.AdvBean.SlideBean, ImageAdapter.BannerViewHolder> {

    /**
     * Used as the context for starting either the web view or the detail screen.
     */
    private final Activity activity;

    public ImageAdapter(List<HomeDataBean.AdvBean.SlideBean> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder casts its item view to ImageView, so the view created here must be one.
        NiceImageView imageView = new NiceImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(AdaptScreenUtils.pt2Px(0)); // 设置圆角效果
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeDataBean.AdvBean.SlideBean data, int position, int size) {
        Log.d("test", "onBindView: " + position);
        // Every slide gets the shared request options from GlideUtils before loading into the
        // holder's image.
        Glide.with(MCUtils.con).load(data.getData())
                .apply(GlideUtils.getInstance().getApply())
                .into(holder.bottomImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is treated as a link and any other value as a game. A type-0 slide with a
                // null or empty URL does nothing on click, because TextUtils.isEmpty covers both
                // cases.
                if (data.getType() == 0) {
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        WebViewUtil.openWebView(activity, data.getTitle(), data.getUrl());
                    }
                } else {
                    Intent intent = new Intent(activity, GameDetActivity.class);
                    // Concatenation turns the id into text, so a game_id of 42 is sent as "42"
                    // under the key game_id.
                    intent.putExtra("game_id", "" + data.getGame_id());
                    activity.startActivity(intent);
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bottomImg;

        public BannerViewHolder(View view) {
            super(view);
            // The item view itself is the image, with no layout around it.
            bottomImg = (ImageView) view;
        }
    }
}
