/*
 * Shows the comments for the game in GameDetActivity.game_id as a list paged by load-more, with a
 * scroll view holding the no-data state. initView builds the adapter, turns off pull-to-refresh,
 * attaches the load-more listener and requests page 1 at once, while lazyLoad attaches the layout
 * manager and adapter to the recycler view. getCommens clears the list for page 1, appends each
 * non-empty reply, hands the whole list to the adapter, and moves page back when a later page
 * fails.
 */
package com.pribebex.intermodal.ui.fragment;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.CommentGroupAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.AllCommentBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.GameDetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情 --> 评论
 */

public class GameDetCommentFragment extends BaseFragment {

    @BindView(R.id.rv_comment)
    public RecyclerView rv_comment;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.nestsv_nodata)
    NestedScrollView nestedScrollView;

    private CommentGroupAdapter commentGroupAdapter;

    //评论数据
    private List<AllCommentBean> listData = new ArrayList<>();
    /**
     * Last page requested; load-more advances it before the request, and a failed later page moves
     * it back.
     */
    private int page = 1;


    @Override
    protected int setContentView() {
        return R.layout.fm_game_detail_comment;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        // Created here but attached to the recycler only in lazyLoad; replies arriving earlier
        // still fill it through setListData.
        commentGroupAdapter = new CommentGroupAdapter(getActivity());

        smartRefresh.setRefreshFooter(new BallPulseFooter(getActivity()));
        // Only load-more is enabled, and nothing here resets page to 1 after the first load.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getCommens(page);
            }
        });
        // Loads the first page as soon as the views are bound.
        getCommens(page);
    }

    @Override
    protected void lazyLoad() {
        rv_comment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_comment.setAdapter(commentGroupAdapter);
    }

    /**
     * 获取评论列表
     */
    private void getCommens(int page) {
        // The parameter shadows the field: the callbacks below see the page this request was for,
        // not the field's current value.
        if (page == 1) {
            listData.clear();
        }
        // game_id is read from GameDetActivity's static field at the moment the request is built.
        OkGo.<McResponse<List<AllCommentBean>>>post(HttpCom.seconddevurl + "game/get_all_comment")
                .tag(this)
                .params("page", String.valueOf(page))
                .params("game_id", GameDetActivity.game_id)
                .execute(new JsonCallback<McResponse<List<AllCommentBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<AllCommentBean>>> response) {
                        // Data appends to the list already shown; after pages 1 and 2 of 10
                        // comments each, the adapter gets all 20.
                        if (response.body().data != null&&response.body().data.size()>0){
                            Log.d("LazyLoadFragment", "onSuccess: data"+response.body().data);
                            nestedScrollView.setVisibility(View.GONE);
                            smartRefresh.setVisibility(View.VISIBLE);
                            listData.addAll(response.body().data);
                            commentGroupAdapter.setListData(listData);
                        }else {
                            // An empty later page only ends loading and keeps earlier comments
                            // shown; an empty first page hides the refresh layout and the
                            // recycler.
                            if (page==1){
                                nestedScrollView.setVisibility(View.VISIBLE);
                                smartRefresh.setVisibility(View.GONE);
                                rv_comment.setVisibility(View.GONE);
                            }
                        }
                        // Both finish calls run on every success, so the footer stops even when a
                        // page comes back empty.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();

                    }

                    @Override
                    public void onError(Response<McResponse<List<AllCommentBean>>> response) {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A failed first page shows the no-data view. A failed later page keeps
                        // the comments shown, and the next load-more asks for it again.
                        if (page == 1) {
                            nestedScrollView.setVisibility(View.VISIBLE);
                            smartRefresh.setVisibility(View.GONE);
                        } else {
                            // Writes the field through the outer instance because page here is the
                            // parameter; a failed page 3 sets the field back to 2.
                            GameDetCommentFragment.this.page = page - 1;
                        }
                        if (response.getException() != null) {
                            MCUtils.TS("获取评论数据失败：" + MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
