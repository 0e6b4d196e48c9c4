/*
 * Lists the user's game orders, one row per GameBillBean.DataBean showing game name, paid amount
 * and pay time. setData swaps in the host's list and redraws. onCreateViewHolder inflates
 * item_game_bill with the activity's inflater, and onBindViewHolder writes the three fields into
 * the views the ViewHolder looked up once.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.GameBillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏订单: one row per order (game, amount, time).
 */
public class GameBillRecyAdapter extends RecyclerView.Adapter<GameBillRecyAdapter.ViewHolder> {
    private Activity activity;
    private List<GameBillBean.DataBean> listData = new ArrayList<>();

    public GameBillRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<GameBillBean.DataBean> list) {
        // Null becomes an empty list, so the adapter shows zero rows instead of failing.
        this.listData = list == null ? new ArrayList<GameBillBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GameBillBean.DataBean bean = listData.get(position);
        holder.tvGameName.setText(bean.getGame_name());
        // The amount is prefixed with the yuan sign, e.g. 30 becomes "￥30".
        holder.tvAmount.setText("￥" + bean.getPay_amount());
        // Concatenation with "" turns the time into text exactly as received, with no date
        // formatting.
        holder.tvTime.setText("" + bean.getPay_time());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGameName;
        TextView tvAmount;
        TextView tvTime;

        /**
         * Finds the three TextViews once when the row is inflated, so each bind only sets text.
         */
        ViewHolder(View view) {
            super(view);
            tvGameName = view.findViewById(R.id.tv_bill_game);
            tvAmount = view.findViewById(R.id.tv_bill_amount);
            tvTime = view.findViewById(R.id.tv_bill_time);
        }
    }
}
