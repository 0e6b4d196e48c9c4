/*
 * Builds the hot-games list: an optional ad image at position 0, then game cards. hasBanner
 * decides whether the banner counts, and getItemCount, getItemViewType and onBindViewHolder all
 * consult it, so every game shifts down one position when it is true. Cards are drawn by
 * GameRowHolder with only icon, name and discount; the banner loads its image with Glide and on
 * tap opens a web page or a game's detail.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.ClassGameBean;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.webview.WebViewUtil;
import com.pribebex.intermodal.ui.activity.GameDetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot games: the ad banner (when it has an image) as the first item, then one card per game.
 * A banner of type 0 opens its url in the web view, any other type the game's detail.
 */
public class GameRenqiRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GAME = 2;
    private List<ClassGameBean> listData = new ArrayList<>();
    private HomeDataBean.AdvBean.SlideBean banner;
    private final Activity activity;

    public GameRenqiRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Takes effect on the next notify (setData notifies). */
    public void setBanner(HomeDataBean.AdvBean.SlideBean banner) {
        this.banner = banner;
    }

    public void setData(List<ClassGameBean> listData) {
        this.listData = listData == null ? new ArrayList<ClassGameBean>() : listData;
        notifyDataSetChanged();
    }

    /**
     * A banner counts only when it exists and getData holds a non-empty image url; otherwise only
     * games are shown.
     */
    private boolean hasBanner() {
        return banner != null && !TextUtils.isEmpty(banner.getData());
    }

    @Override
    public int getItemViewType(int position) {
        return hasBanner() && position == 0 ? TYPE_BANNER : TYPE_GAME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_banner, parent, false);
            // RecyclerView.ViewHolder is abstract, so the banner gets an empty anonymous subclass;
            // binding reads itemView directly.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return GameRowHolder.create(parent, R.layout.item_game_card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameRowHolder) {
            // With a banner and three games the count is 4, and position 2 reads game index 1.
            ClassGameBean bean = listData.get(hasBanner() ? position - 1 : position);
            ((GameRowHolder) holder).bind(activity, bean.getGame_id(), bean.getIcon(), bean.getGame_name(), null,
                    null, null, null, bean.getDiscount());
            return;
        }
        // Copied to a final local so the click handler keeps the banner that was drawn, even if
        // setBanner replaces the field later.
        final HomeDataBean.AdvBean.SlideBean slide = banner;
        Glide.with(MCUtils.con).load(slide.getData()).apply(GlideUtils.getInstance().getApply())
                .into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slide.getType() == 0) {
                    WebViewUtil.openWebView(activity, slide.getTitle(), slide.getUrl());
                } else {
                    Intent intent = new Intent(activity, GameDetActivity.class);
                    // The id is made a String, the same form GameRowHolder sends.
                    intent.putExtra("game_id", "" + slide.getGame_id());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size() + (hasBanner() ? 1 : 0);
    }
}
