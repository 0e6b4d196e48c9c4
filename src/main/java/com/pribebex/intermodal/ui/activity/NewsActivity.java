/*
 * Loads a paged article list from the server into a RecyclerView, with pull-to-refresh and
 * load-more. Both gestures only adjust the shared page counter and call getNews. Its single
 * callback uses page to decide whether to replace or append the results. It rolls the counter back
 * when a later page brings nothing or the request fails. The list given to the adapter is the one
 * the callback fills, so each update ends with notifyDataSetChanged, and the empty-state text
 * shows whenever the list is empty after a reply.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.GameNewsRecyAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The served notice list, page by page; a row opens the article.
 */
public class NewsActivity extends BaseActivity {
    private static final String TAG = "NewsActivity";
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private TextView layoutNoData;
    private GameNewsRecyAdapter adapter;
    /**
     * Cleared only when a page 1 reply succeeds, so a failed refresh leaves the previous articles
     * on screen.
     */
    private final List<HomeDataBean.ArticleBean> list = new ArrayList<>();
    /**
     * The 1-based page number sent with the next request; the callbacks read it again to choose
     * between replacing and appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news);
        smartRefresh = findViewById(R.id.smartRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        layoutNoData = findViewById(R.id.layout_no_data);
        adapter = new GameNewsRecyAdapter(this);
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        smartRefresh.setRefreshFooter(new BallPulseFooter(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page; the list itself is replaced only once that
                // page arrives.
                page = 1;
                getNews();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; the callbacks undo it if the page is empty or
                // fails. Example: at page 3, an empty reply sets page back to 2, so the next
                // load-more asks for 3 again.
                page += 1;
                getNews();
            }
        });
        getNews();
    }

    private void getNews() {
        OkGo.<McResponse<List<HomeDataBean.ArticleBean>>>post(HttpCom.NEWS_LIST)
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<McResponse<List<HomeDataBean.ArticleBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<HomeDataBean.ArticleBean>>> response) {
                        // Both are finished because this one callback serves refresh and load-more
                        // alike and does not know which one started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        List<HomeDataBean.ArticleBean> data = response.body().data;
                        // A page 1 reply replaces the list; later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty or null page leaves the list as it is. For page 1 this means
                        // the just-cleared list stays empty and the empty-state text shows.
                        if (data != null && data.size() > 0) {
                            list.addAll(data);
                        } else if (page > 1) {
                            page -= 1;
                        }
                        adapter.notifyDataSetChanged();
                        layoutNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<McResponse<List<HomeDataBean.ArticleBean>>> response) {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // Page 1 is never decremented, so the counter stays at least 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        MCLog.e(TAG, "获取公告失败：" + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                        // The list is untouched on failure, so the empty-state text shows only if
                        // nothing had loaded before.
                        layoutNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
