/*
 * Shows the per-game bound-coin balances in a RecyclerView, one row per BalanceBindBean. The host
 * hands over a list through setListData, which swaps it in and redraws every row.
 * onCreateViewHolder inflates item_balance_bind with the activity's inflater, and onBindViewHolder
 * writes the game name and balance into the two TextViews the ViewHolder found.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.BalanceBindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定币明细: one row per game (game, bound-coin balance).
 */
public class BalanceBindBRecyAdapter extends RecyclerView.Adapter<BalanceBindBRecyAdapter.ViewHolder> {
    private Activity activity;
    private List<BalanceBindBean> listData = new ArrayList<>();

    public BalanceBindBRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<BalanceBindBean> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never read null;
        // a non-null list is kept by reference, not copied.
        this.listData = list == null ? new ArrayList<BalanceBindBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_balance_bind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BalanceBindBean bean = listData.get(position);
        holder.tvGameName.setText(bean.getGame_name());
        // Joining with "" turns the balance into text whatever its type, e.g. 12 shows "12"; a
        // bare int passed to setText would be looked up as a string resource instead.
        holder.tvBalance.setText("" + bean.getBalance());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Looks up the two views once per inflated row, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGameName;
        TextView tvBalance;

        ViewHolder(View view) {
            super(view);
            tvGameName = view.findViewById(R.id.tv_bind_game);
            tvBalance = view.findViewById(R.id.tv_bind_balance);
        }
    }
}
