/*
 * Shows the recommended games of the H5 home page as item_game rows, passing each RecommendBean's
 * fields to GameRowHolder.bind. setListData replaces the list, turning null into empty, and
 * redraws every row.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.HomeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended games of the H5 home page, one row each.
 */
public class HomeH5RecommendAdapter extends RecyclerView.Adapter<GameRowHolder> {
    private List<HomeDataBean.RecommendBean> listData = new ArrayList<>();
    private final Activity activity;

    public HomeH5RecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<HomeDataBean.RecommendBean> listData) {
        this.listData = listData == null ? new ArrayList<HomeDataBean.RecommendBean>() : listData;
        notifyDataSetChanged();
    }

    @Override
    public GameRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GameRowHolder.create(parent, R.layout.item_game);
    }

    @Override
    public void onBindViewHolder(GameRowHolder holder, int position) {
        HomeDataBean.RecommendBean bean = listData.get(position);
        holder.bind(activity, bean.getGame_id(), bean.getIcon(), bean.getGame_name(), bean.getGame_type_name(),
                null, bean.getFeatures(), bean.getTag_name(), bean.getDiscount());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
