/*
 * Shows recently played games as item_game_card cards, each bound through GameRowHolder with only
 * icon, name and discount. setListData replaces the list, turning null into empty, and redraws.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.ClassGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently played games, as small cards.
 */
public class HomeLatelyAdapter extends RecyclerView.Adapter<GameRowHolder> {
    private List<ClassGameBean> listData = new ArrayList<>();
    private final Activity activity;

    public HomeLatelyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<ClassGameBean> listData) {
        this.listData = listData == null ? new ArrayList<ClassGameBean>() : listData;
        notifyDataSetChanged();
    }

    @Override
    public GameRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GameRowHolder.create(parent, R.layout.item_game_card);
    }

    @Override
    public void onBindViewHolder(GameRowHolder holder, int position) {
        ClassGameBean bean = listData.get(position);
        // Null features and tags hide those views wherever the card layout has them, and a null
        // type leaves the type line empty.
        holder.bind(activity, bean.getGame_id(), bean.getIcon(), bean.getGame_name(), null, null, null, null,
                bean.getDiscount());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
