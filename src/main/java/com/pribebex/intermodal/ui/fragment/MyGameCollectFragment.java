/*
 * Shows the server's favourite list for the logged-in user in a RecyclerView, or a no-data label
 * when there is nothing to show. lazyLoad calls getData, which posts COLLECT_LIST only when a user
 * is stored. Every outcome (no user, success, null data or error) ends in showList, so the label,
 * the list's visibility and the games field always agree. collectHaveData reads that field, so it
 * reports false until the first answer has been shown.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.ClassGameRecyAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.ClassGameBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏-收藏（服务器）
 */
public class MyGameCollectFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView tvNoData;
    /**
     * Holds what was last shown; the adapter is given a separate copy in showList, so changes here
     * reach it only through another setData.
     */
    private final List<ClassGameBean> games = new ArrayList<>();
    private ClassGameRecyAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fm_my_game_collect;
    }

    @Override
    protected void initView(View root) {
        recyclerView = root.findViewById(R.id.rv_my_game_collect);
        tvNoData = root.findViewById(R.id.tv_my_game_collect_no_data);
        adapter = new ClassGameRecyAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    private void getData() {
        // With no stored user no request is sent, and the empty list still switches the no-data
        // label on.
        if (SQLiteDbHelper.getUser() == null) {
            showList(new ArrayList<ClassGameBean>());
            return;
        }
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.COLLECT_LIST)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        List<ClassGameBean> data = response.body().data;
                        // A null data field is treated as an empty list, so showList is never
                        // handed null.
                        showList(data == null ? new ArrayList<ClassGameBean>() : data);
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        // The list is emptied before the toast, so favourites from an earlier load
                        // do not stay on screen after a failed reload.
                        showList(new ArrayList<ClassGameBean>());
                        MCUtils.TS("获取收藏失败：" + MCUtils.getErrorString(response));
                    }
                });
    }

    private void showList(List<ClassGameBean> data) {
        games.clear();
        games.addAll(data);
        adapter.setData(new ArrayList<>(games));
        adapter.notifyDataSetChanged();
        // Label and list are never shown together; for example, 0 games makes the label VISIBLE
        // and the list GONE.
        tvNoData.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否有收藏（供 MyGamePagerAdapter.collectHaveData 调用）
     */
    public boolean collectHaveData() {
        return !games.isEmpty();
    }
}
