package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.ClassGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The game list shared by classify, discount, ranking, search and collects. The caller's list is
 * kept by reference, so clearing it and notifying empties the rows at once.
 */
public class ClassGameRecyAdapter extends RecyclerView.Adapter<GameRowHolder> {
    private List<ClassGameBean> listData = new ArrayList<>();
    private final Activity activity;

    public ClassGameRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ClassGameBean> listData) {
        this.listData = listData == null ? new ArrayList<ClassGameBean>() : listData;
        notifyDataSetChanged();
    }

    @Override
    public GameRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GameRowHolder.create(parent, R.layout.item_game);
    }

    @Override
    public void onBindViewHolder(GameRowHolder holder, int position) {
        ClassGameBean bean = listData.get(position);
        holder.bind(activity, bean.getGame_id(), bean.getIcon(), bean.getGame_name(), bean.getGame_type_name(),
                bean.getGame_size(), bean.getFeatures(), bean.getTag_name(), bean.getDiscount());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
