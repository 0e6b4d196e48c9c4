/*
 * Shows up to five recommended games in a RecyclerView, one row per HomeDataBean.RecommendBean.
 * setData swaps in a list and forces a full rebind. onBindViewHolder then fills the texts, loads
 * the icon and background with Glide, hides the server, time and discount views when their fields
 * are empty, and attaches a click that opens GameDetActivity. Which discount badge a row gets
 * depends on how many earlier list items have a discount, so binding one row reads the list before
 * it. The first, second and third flags are adapter state that each discounted bind overwrites.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class GamejingpinRecyAdapter extends RecyclerView.Adapter<GamejingpinRecyAdapter.SYViewHolder> {
    /**
     * setData assigns the caller's list by reference, so this may become null. getItemCount treats
     * null as no items.
     */
    private List<HomeDataBean.RecommendBean> objects = new ArrayList<>();

    /**
     * While true, each flag means that styled badge has not yet been used. onBindViewHolder sets
     * them from the number of discounted items above the bound one.
     */
    public boolean first = true;
    public boolean second = true;
    public boolean third = true;
    /**
     * The ButterKnife bind in the constructor fills these package-visible fields, so they are
     * ready before the first bind reads them.
     */
    public class SYViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row's root view so each bind can attach the click listener to the whole row.
         */
        private final View view;


        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type1)
        TextView tvType1;
        @BindView(R.id.tv_type2)
        TextView tvType2;
        @BindView(R.id.tv_server)
        TextView tvServer;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_jieshao)
        TextView tvJieshao;
        @BindView(R.id.view_line)
        View viewLine;

        /**
         * Container for the styled discount badge. Two separate blocks in onBindViewHolder set its
         * visibility.
         */
        @BindView(R.id.fl_discount)
        FrameLayout frameLayout;

        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_lable1)
        TextView tvLable1;
        @BindView(R.id.tv_lable2)
        TextView tvLable2;
        @BindView(R.id.tv_lable3)
        TextView tvLable3;

        @BindView(R.id.home_game_bg)
        NiceImageView homeGameBg;
        @BindView(R.id.discount_bg)
        ImageView discountBg;

        @BindView(R.id.normal_discount)
        FrameLayout normal_discount;

        @BindView(R.id.tv_normal_discount)
        TextView tv_normal_discount;



        public SYViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * Used both as the Intent's context and to start the detail screen. Glide loads go through
     * MCUtils.con instead.
     */
    private Activity activity;
    public GamejingpinRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public SYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_jingpin, parent, false);
        return new SYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SYViewHolder holder, int position) {
        // position is below getItemCount, so it ranges from 0 to 4 at most.
        HomeDataBean.RecommendBean recommendBean = objects.get(position);
        Log.d("TAG", "onBindViewHolder: "+recommendBean.getIcon());
        Glide.with(MCUtils.con).load(recommendBean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvName.setText(recommendBean.getGame_name());
        holder.tvType1.setText(recommendBean.getGame_type_name());
        holder.tvType2.setVisibility(View.GONE);
        // Corner radii are set on every bind, so recycled rows keep the same look.
        holder.imgIcon.setCornerRadius(27);
        holder.homeGameBg.setCornerRadius(7);
        // An empty server name hides the server text, the separator and the time, even if a server
        // time is present.
        if (TextUtils.isEmpty(recommendBean.getServer_name())) {
            holder.tvServer.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvServer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(recommendBean.getServer_time())) {
                // Truncation only happens when a time is also shown. For example, a 10-character
                // name becomes its first 8 characters plus "...", which is 11 characters. Without
                // a time, the full name is shown.
                if (recommendBean.getServer_name().length()>8) {
                    holder.tvServer.setText(recommendBean.getServer_name().substring(0,8) + "...");
                }else{
                   holder.tvServer.setText(recommendBean.getServer_name());
                }
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(recommendBean.getServer_time());
            } else {
                holder.tvServer.setText(recommendBean.getServer_name());
                holder.tvTime.setVisibility(View.GONE);
            }
        }

        holder.tvJieshao.setText(recommendBean.getFeatures());

        // The discount block further down sets this same frame's visibility again, so the final
        // badge state is decided there.
        if (TextUtils.isEmpty(recommendBean.getDiscount())) {
            holder.frameLayout.setVisibility(View.GONE);
        } else {
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText(recommendBean.getDiscount());
        }

        // Only the first three tags reach the three label views. Any tags after index 2 are
        // ignored, and labels with no tag are emptied.
        holder.tvLable1.setText("");
        holder.tvLable2.setText("");
        holder.tvLable3.setText("");
        if (recommendBean.getTag_name().size() > 0) {
            // The loop walks every tag, but the switch only matches indices 0 to 2.
            for (int i = 0; i < recommendBean.getTag_name().size(); i++) {
                String s = recommendBean.getTag_name().get(i);
                switch (i) {
                    case 0:
                        holder.tvLable1.setText(s);
                        break;
                    case 1:
                        holder.tvLable2.setText(s);
                        break;
                    case 2:
                        holder.tvLable3.setText(s);
                        break;
                }
            }
        }

        // A new listener is attached on each bind and captures this bind's recommendBean, so a
        // recycled row opens the game it currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, GameDetActivity.class);
                // The id is sent as a String through concatenation. For example, 123 becomes
                // "123".
                intent.putExtra("game_id",""+recommendBean.getGame_id());
                activity.startActivity(intent);
            }
        });

        //背景
        if (TextUtils.isEmpty(recommendBean.getHome_game_bg())) {
            // With no background URL, the row gets a light grey fill. Clearing the Glide request
            // drops any load still pending for this recycled view, and the drawable is removed so
            // an image from an earlier row does not show.
            holder.homeGameBg.setBackgroundColor(Color.rgb(245,245,245));
            Glide.with(MCUtils.con).clear(holder.homeGameBg);
            holder.homeGameBg.setImageDrawable(null);
        } else {
            Glide.with(MCUtils.con).load(recommendBean.getHome_game_bg()).apply(GlideUtils.getInstance().getApply()).into(holder.homeGameBg);
        }

        if (TextUtils.isEmpty(recommendBean.getDiscount())) {
            holder.frameLayout.setVisibility(View.GONE);
            holder.normal_discount.setVisibility(View.GONE);
        } else {
            // The first three discounted items in the list get the three styled backgrounds, in
            // order. Every later one uses the plain normal_discount badge.
            int above = 0;
            // Counts discounted items at indices before this one. For example, if items 0 and 2
            // have discounts, binding discounted item 3 gives above = 2, which selects the third
            // styled background.
            for (int i = 0; i < position; i++) {
                if (!TextUtils.isEmpty(objects.get(i).getDiscount())) above++;
            }
            // The flags are recomputed from the count on every bind, so scrolling or rebinding in
            // any order gives a row the same badge. At most one of them is true, and none is once
            // above reaches 3.
            first = above == 0;
            second = above == 1;
            third = above == 2;
            if(first){
                holder.frameLayout.setVisibility(View.VISIBLE);
                holder.normal_discount.setVisibility(View.GONE);
                holder.tvDiscount.setText(recommendBean.getDiscount());
                holder.discountBg.setImageResource(R.mipmap.game_tuijian_discount_1);
                // Clearing the flag here does not affect other rows, because the next discounted
                // bind recomputes all three.
                first = false;
            }else if(second){
                holder.normal_discount.setVisibility(View.GONE);
                holder.frameLayout.setVisibility(View.VISIBLE);
                holder.tvDiscount.setText(recommendBean.getDiscount());
                holder.discountBg.setImageResource(R.mipmap.game_tuijian_discount2);
               second = false ;
            }else if(third) {
                holder.normal_discount.setVisibility(View.GONE);
                holder.frameLayout.setVisibility(View.VISIBLE);
                holder.tvDiscount.setText(recommendBean.getDiscount());
                holder.discountBg.setImageResource(R.mipmap.game_tuijian_discount3);
                third = false ;
            }else{
                // The fourth discounted item hides the styled frame and shows the plain badge with
                // the discount text.
                holder.frameLayout.setVisibility(View.GONE);
                holder.normal_discount.setVisibility(View.VISIBLE);
                holder.tv_normal_discount.setText(recommendBean.getDiscount());
            }

        }

    }


    @Override
    public int getItemCount() {
        // show at most five recommendations
        return objects == null ? 0 : Math.min(objects.size(), 5);
    }

    /**
     * Replaces the list without copying it. It re-arms the three styled badges before the rebind.
     * Passing null is allowed, and getItemCount then reports 0.
     */
    public void setData(List<HomeDataBean.RecommendBean> recommend) {
        objects = recommend;
        first = true;
        second = true;
        third = true;
        // A full refresh rebinds every visible row, so each row recomputes its badge from the new
        // list.
        notifyDataSetChanged();
    }

}
