/*
 * Shows games by category: a tab list made of a local "全部" entry with category id 0 at position 0
 * followed by the server's categories, and a paged game list for the selected tab inside a
 * pull-to-refresh layout. lazyLoad wires refresh and load-more and calls getTab; the tab reply
 * selects position 0, and selectedTab resets to page 1 and calls getGameData, where every game
 * request starts. selectedPos names the tab that refresh and load-more reload, page decides
 * whether a request clears the list or appends to it, and listRequest marks each fresh list so
 * late replies from an earlier tab or refresh are ignored. topSY and topH5 rebuild the tabs from
 * scratch.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.ClassGameRecyAdapter;
import com.pribebex.intermodal.adapter.ClassTabRecyAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.ClassGameBean;
import com.pribebex.intermodal.bean.ClassTabBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.interfaces.ClassTabItemClickListener;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

public class GameClassFragment extends BaseFragment {


    @BindView(R.id.recyclerview_tab)
    RecyclerView recyclerviewTab;
    @BindView(R.id.recyclerview_game)
    RecyclerView recyclerviewGame;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Holds the local entry first and then the server's categories, so a tab's position is its
     * index here and getGameData reads the category id by position.
     */
    private List<ClassTabBean> listTab = new ArrayList<>();
    /**
     * Accumulates pages: cleared when a page-1 request starts, appended to by each successful
     * reply, then handed whole to the adapter.
     */
    private List<ClassGameBean> listGame = new ArrayList<>();

    private ClassTabRecyAdapter tabRecyAdapter;
    private ClassGameRecyAdapter gameRecyAdapter;

    //当前选中的tab
    private int selectedPos;
    //分页
    private int page = 1;
    // Counts the fresh lists asked for; an answer to an older one is dropped.
    private int listRequest;

    @Override
    protected int setContentView() {
        return R.layout.fm_game_hot;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy.
        BusUtils.register(this);
        tabRecyAdapter = new ClassTabRecyAdapter(getActivity());
        recyclerviewTab.setAdapter(tabRecyAdapter);

        gameRecyAdapter = new ClassGameRecyAdapter(getActivity());
        recyclerviewGame.setAdapter(gameRecyAdapter);
    }

    @Override
    protected void lazyLoad() {

        //刷新加载
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshHeader(new MaterialHeader(getActivity()));
        smartRefresh.setRefreshFooter(new BallPulseFooter(getActivity()));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the currently selected tab from page 1, which clears the
                // list and starts a new request generation.
                page = 1;
                getGameData(selectedPos);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and results are appended to the current
                // list; a failed request moves it back.
                page += 1;
                getGameData(selectedPos);
            }
        });

        getTab();
    }

    /**
     * 获取标签
     */
    private void getTab() {
        // Clearing first lets getTab run again from topSY or topH5 without duplicating tabs; the
        // adapter is told at once so it does not show stale rows.
        if (listTab.size() > 0) {
            listTab.clear();
            tabRecyAdapter.notifyDataSetChanged();
        }
        //添加全部
        ClassTabBean all = new ClassTabBean();
        all.setCategory_id(0);
        all.setType_name("全部");
        // Added before the request, so even when the category request fails listTab still holds
        // this one entry.
        listTab.add(all);
        OkGo.<McResponse<List<ClassTabBean>>>post(HttpCom.GET_TYPE)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<ClassTabBean>>>() {

                    @Override
                    public void onSuccess(Response<McResponse<List<ClassTabBean>>> response) {

                        // Server categories follow the local entry: with three categories
                        // returned, the tabs occupy positions 0 to 3 and position 0 is the local
                        // one.
                        listTab.addAll(response.body().data);
                        tabRecyAdapter.setData(listTab);
                        // The listener is set again on each successful reply; a click records the
                        // position in selectedPos so refresh and load-more stay on that tab.
                        tabRecyAdapter.setOnItemClickListener(new ClassTabItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectedPos = position;
                                selectedTab(position);
                            }
                        });
                        // Opens position 0 after each tab load, which matches selectedPos on first
                        // load and after topSY or topH5 reset it to 0.
                        selectedTab(0);
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassTabBean>>> response) {
                        if (response.getException() != null) {
                            // On failure no game request is made, so the game list stays as it
                            // was.
                            MCUtils.TS("获取类别失败：" + MCUtils.getErrorString(response));
                        }
                    }
                });
    }


    /**
     * 选中tab
     */
    private void selectedTab(int pos) {

        // Resetting page here makes every tab switch a fresh list rather than an append.
        tabRecyAdapter.setSelectedItem(pos);
        page = 1;
        getGameData(pos);
    }

    /**
     * 获取游戏列表
     */
    private void getGameData(int pos) {
        // Page 1 means a fresh list: the old games are cleared at once and listRequest is bumped,
        // so replies to any earlier request, including pending load-more pages, fail the
        // generation check. Later pages keep the current generation; a tab change moving it from 4
        // to 5 leaves following load-more requests carrying 5.
        if (page == 1) {
            listGame.clear();
            gameRecyAdapter.notifyDataSetChanged();
            listRequest++;
        }
        // Captured per request so each callback can compare it with the counter at reply time.
        final int request = listRequest;
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.GET_TYPE_GAMES)
                .tag(this)
                .params("category_id", listTab.get(pos).getCategory_id())
                .params("page", String.valueOf(page))
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        // A stale reply returns before finishing the refresh and load-more
                        // indicators; the current request's reply finishes them instead.
                        if (request != listRequest) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // Null or empty data on page 1 swaps the list for the no-data view; on a
                        // later page it only ends the load, leaving shown games in place with page
                        // still advanced.
                        if (response.body().data != null && response.body().data.size() > 0) {
                            smartRefresh.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                            listGame.addAll(response.body().data);
                            // The whole accumulated list is passed each time, so after the second
                            // reply the adapter holds pages 1 and 2 together.
                            gameRecyAdapter.setData(listGame);
                        } else {
                            //没有数据
                            if (page == 1) {
                                smartRefresh.setVisibility(View.GONE);
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        if (request != listRequest) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            // A failed page 1 leaves page at 1 and the list already emptied when
                            // the request began.
                            page -= 1;
                        }
                        if (response.getException() != null) {
                            MCUtils.TS("获取游戏列表失败：" + MCUtils.getErrorString(response));
                        }
                    }
                });
    }


    /**
     * Resets paging and the tab choice, then reloads the tabs, which in turn select position 0 and
     * load page 1.
     */
    public void topSY() {
        page = 1;
        selectedPos = 0;
        getTab();
    }

    /**
     * Performs the same reset and reload as topSY.
     */
    public void topH5() {
        page = 1;
        selectedPos = 0;
        getTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView.
        BusUtils.unregister(this);
    }
}
