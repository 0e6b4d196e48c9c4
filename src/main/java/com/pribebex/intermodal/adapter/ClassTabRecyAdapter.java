/*
 * Draws the category tabs and tracks one selected position. Binding colours each tab by comparing
 * its position with selectedItem. A tap stores the new position through setSelectedItem, which
 * rebinds every row so the old highlight clears, then reports the position to the listener if one
 * is set. selectedItem starts at 0, so the first tab is highlighted until the host selects
 * another.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.ClassTabBean;
import com.pribebex.intermodal.interfaces.ClassTabItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs; the selected one is highlighted. A tap selects the tab and reports its position.
 */
public class ClassTabRecyAdapter extends RecyclerView.Adapter<ClassTabRecyAdapter.ViewHolder> {
    private List<ClassTabBean> listData = new ArrayList<>();
    private final Activity activity;
    /**
     * Optional; taps still move the highlight when it is null.
     */
    private ClassTabItemClickListener listener;
    private int selectedItem;

    public ClassTabRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ClassTabBean> listData) {
        this.listData = listData == null ? new ArrayList<ClassTabBean>() : listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ClassTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the whole list because both the old and the new tab must change; the position is not
     * checked against the list size, and one outside it leaves no tab highlighted.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boolean selected = position == selectedItem;
        holder.tvTab.setText(listData.get(position).getType_name());
        // Setting the selected state lets any state-dependent drawable in the tab follow the same
        // highlight as the colours below.
        holder.tvTab.setSelected(selected);
        holder.tvTab.setTextColor(ContextCompat.getColor(activity, selected ? R.color.lan : R.color.hei));
        holder.tvTab.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; setData redraws all rows, so it
                // stays current after a new list.
                setSelectedItem(position);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTab;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_class_tab is cast directly, so that layout's root must be a
            // TextView.
            tvTab = (TextView) itemView;
        }
    }
}
