/*
 * Binds BannerBean entries to the item_banner_3d layout and loads each entry's second image into
 * the foreground view. Only the foreground view is filled here; the mid view in the same layout is
 * left as inflated. Clicks work as in the other banner adapters: type 0 opens a non-empty URL in a
 * web view, and any other type opens the game detail screen with the id as text.
 */
package com.pribebex.intermodal.adapter.pager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.BannerBean;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.webview.WebViewUtil;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class bottomBannerAdapter extends BannerAdapter<BannerBean, bottomBannerAdapter.BannerViewHolder> {

    private final Activity activity;

    public bottomBannerAdapter(List<BannerBean> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because the banner's RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_3d, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        Log.d("TAG", "onBindView: " + mDatas.get(position));
        // Index 1 of getData2 is read, so each entry needs at least two images.
        // foregroundBannerAdapter takes index 0 of the same list.
        Glide.with(MCUtils.con).load(data.getData2().get(1))
                .apply(GlideUtils.getInstance().getApply())
                .into(holder.foreground);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type-0 entry with a null or empty URL ignores the click.
                if (data.getType() == 0) {
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        WebViewUtil.openWebView(activity, data.getTitle(), data.getUrl());
                    }
                } else {
                    Intent intent = new Intent(activity, GameDetActivity.class);
                    // Concatenation turns the id into text, so 42 becomes "42".
                    intent.putExtra("game_id", "" + data.getGame_id());
                    activity.startActivity(intent);
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView mid;
        private ImageView foreground;

        /**
         * Looks up both image views from the inflated layout, though onBindView writes only to
         * foreground.
         */
        public BannerViewHolder(View view) {
            super(view);
            this.mid = view.findViewById(R.id.iv_mid);
            this.foreground = view.findViewById(R.id.iv_foreground);
        }
    }
}
