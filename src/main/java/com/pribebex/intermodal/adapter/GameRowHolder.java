/*
 * Holds the views of one game item and fills them from loose values, so adapters with different
 * beans can share it. create inflates whichever layout the adapter picks, the constructor looks up
 * every view once, and bind sets icon, texts, tags and discount and makes the whole row open
 * GameDetActivity. A view missing from the layout comes back null from findViewById, and bind
 * skips the ones it checks.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.GameDetActivity;

import java.util.List;

/**
 * One game row (item_game) or card (item_game_card): icon, name, type, features, up to three tags,
 * discount. A tap opens the game's detail with the id as a String.
 */
public class GameRowHolder extends RecyclerView.ViewHolder {
    final ImageView imgIcon;
    final TextView tvName;
    final TextView tvType;
    final TextView tvFeatures;
    final TextView tvDiscount;
    final TextView[] tvTags;

    public GameRowHolder(View itemView) {
        super(itemView);
        imgIcon = itemView.findViewById(R.id.img_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvType = itemView.findViewById(R.id.tv_type);
        tvFeatures = itemView.findViewById(R.id.tv_features);
        tvDiscount = itemView.findViewById(R.id.tv_discount);
        // All three tag views are looked up even when the layout has none, leaving nulls in the
        // array.
        tvTags = new TextView[]{itemView.findViewById(R.id.tv_tag1), itemView.findViewById(R.id.tv_tag2),
                itemView.findViewById(R.id.tv_tag3)};
    }

    static GameRowHolder create(ViewGroup parent, int layout) {
        return new GameRowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    void bind(final Activity activity, final String gameId, String icon, String name, String type, String size,
              String features, List<String> tags, String discount) {
        Glide.with(MCUtils.con).load(icon).apply(GlideUtils.getInstance().getApply()).into(imgIcon);
        tvName.setText(name);
        if (tvType != null) {
            // Type "RPG" with size "1.2G" shows "RPG | 1.2G"; an empty or null size shows the type
            // alone.
            tvType.setText(TextUtils.isEmpty(size) ? type : type + " | " + size);
        }
        if (tvFeatures != null) {
            tvFeatures.setText(features);
            tvFeatures.setVisibility(TextUtils.isEmpty(features) ? View.GONE : View.VISIBLE);
        }
        // Tags are drawn only when tv_tag1 exists, and tv_tag2 and tv_tag3 are then expected too;
        // with two tags the third view is hidden, and a null list hides all three.
        for (int i = 0; i < 3 && tvTags[0] != null; i++) {
            if (tags != null && i < tags.size()) {
                tvTags[i].setVisibility(View.VISIBLE);
                tvTags[i].setText(tags.get(i));
            } else {
                tvTags[i].setVisibility(View.GONE);
            }
        }
        // Used without a null check, so every layout passed to create needs tv_discount; an empty
        // discount hides it.
        tvDiscount.setText(discount);
        tvDiscount.setVisibility(TextUtils.isEmpty(discount) ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // Concatenation makes the extra a String; a null id becomes the text "null".
                intent.putExtra("game_id", "" + gameId);
                activity.startActivity(intent);
            }
        });
    }
}
