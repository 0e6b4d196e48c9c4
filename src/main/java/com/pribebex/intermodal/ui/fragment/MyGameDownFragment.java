/*
 * Lists the download records stored in the local database, each with an icon, a name and a status
 * label, and opens the game's detail screen when one is tapped. loadRecords rereads
 * SQLiteDbHelper.getAllGame into the games list, notifies the inner adapter, which reads that list
 * directly, and toggles the no-data label. It runs from initView, from lazyLoad, and from onResume
 * once the adapter exists, so records changed elsewhere show up on return. stateText maps a stored
 * status code to its label.
 */
package com.pribebex.intermodal.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.db.DBGame;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.GameDetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏-下载记录（本地数据库）
 */
public class MyGameDownFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView tvNoData;
    /**
     * Shared with DownAdapter, which reads it by position; every change must be followed by
     * notifyDataSetChanged, as loadRecords does.
     */
    private final List<DBGame> games = new ArrayList<>();
    private DownAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fm_my_game_down;
    }

    @Override
    protected void initView(View root) {
        recyclerView = root.findViewById(R.id.rv_my_game_down);
        tvNoData = root.findViewById(R.id.tv_my_game_down_no_data);
        adapter = new DownAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Filled here as well as in lazyLoad, so the list has content as soon as the view exists.
        loadRecords();
    }

    @Override
    protected void lazyLoad() {
        loadRecords();
    }

    /**
     * adapter stays null until initView has run, and loadRecords also needs tvNoData and
     * recyclerView, so the reread is skipped before then.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 下载状态在别处变化，回到页面时重新读取
        if (adapter != null) loadRecords();
    }

    private void loadRecords() {
        // The list is cleared and then refilled instead of appended to, so repeated calls never
        // duplicate records.
        games.clear();
        games.addAll(SQLiteDbHelper.getAllGame());
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否有下载记录
     */
    public boolean downHaveData() {
        return !games.isEmpty();
    }

    /**
     * 记录状态对应的文字
     */
    public static String stateText(int status) {
        // Codes 4 and 7 share one label; any code not listed, such as 0 or -1, gets the default
        // label.
        switch (status) {
            case 1:
                return "已暂停";
            case 2:
                return "待安装";
            case 3:
                return "已安装";
            case 4:
            case 7:
                return "等待中";
            case 5:
                return "下载失败";
            case 6:
                return "安装包已删除";
            case 8:
                return "下载中";
            default:
                return "未下载";
        }
    }

    private class DownAdapter extends RecyclerView.Adapter<DownAdapter.Holder> {
        private final Activity activity;

        DownAdapter(Activity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_my_game_down, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Declared final so the click listener below captures the record bound at this
            // position.
            final DBGame game = games.get(position);
            holder.tvName.setText(game.name);
            holder.tvState.setText(stateText(game.status));
            Glide.with(MCUtils.con).load(game.icon).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GameDetActivity.class);
                    // The id goes out as a string extra under "game_id"; for example, id 42
                    // becomes "42".
                    intent.putExtra("game_id", "" + game.id);
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView imgIcon;
            TextView tvName, tvState;

            Holder(View v) {
                super(v);
                imgIcon = v.findViewById(R.id.img_my_game_icon);
                tvName = v.findViewById(R.id.tv_my_game_name);
                tvState = v.findViewById(R.id.tv_my_game_state);
            }
        }
    }
}
