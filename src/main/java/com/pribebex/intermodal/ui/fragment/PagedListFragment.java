/*
 * initView connects the adapter from createAdapter and the refresh and load-more gestures, and
 * both gestures end in loadPage. page is the state they share: reload sets it to 1, load more
 * raises it before the request, and showPage or showError lower it again when that later page
 * comes back empty or fails, so the next load more asks for the same page again. In this class
 * list changes only in showPage.
 */
package com.pribebex.intermodal.ui.fragment;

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
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A served list (fm_game_list): refresh starts over, load more appends the next page, an empty
 * first page shows the no-data label and an empty later page keeps the list. Subclasses send the
 * request for {@link #page} and hand the answer to {@link #showPage} or {@link #showError}.
 */
public abstract class PagedListFragment<T> extends BaseFragment {
    protected SmartRefreshLayout smartRefresh;
    protected RecyclerView recyclerView;
    protected TextView layoutNoData;
    /**
     * The adapter from createAdapter must read this list, because showPage changes it in place and
     * only notifies recyclerView's adapter.
     */
    protected final List<T> list = new ArrayList<>();
    /**
     * Counts from 1; page 1 means the list is rebuilt from scratch.
     */
    protected int page = 1;

    /** An adapter over {@link #list}, kept by reference. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    protected abstract void loadPage();

    /** False for lists the server sends whole. */
    protected boolean paged() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fm_game_list;
    }

    @Override
    protected void initView(View root) {
        smartRefresh = root.findViewById(R.id.smartRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        layoutNoData = root.findViewById(R.id.layout_no_data);
        recyclerView.setAdapter(createAdapter());
        smartRefresh.setRefreshHeader(new MaterialHeader(getActivity()));
        smartRefresh.setRefreshFooter(new BallPulseFooter(getActivity()));
        // When paged() returns false, load more is turned off, so only pull-to-refresh starts
        // another loadPage.
        smartRefresh.setEnableLoadMore(paged());
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; showPage or showError undoes the step if
                // that page is empty or fails.
                page += 1;
                loadPage();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        reload();
    }

    public void reload() {
        page = 1;
        loadPage();
    }

    protected void showPage(List<T> data) {
        // Both indicators are finished whichever gesture started the load, so neither keeps
        // spinning.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (page == 1) {
            list.clear();
        }
        if (data != null && data.size() > 0) {
            list.addAll(data);
        } else if (page > 1) {
            page -= 1;
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        layoutNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void showError(Response<?> response) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (page > 1) {
            page -= 1;
        }
        MCLog.e(getClass().getSimpleName(), MCUtils.getErrorString(response));
        MCUtils.TS(MCUtils.getErrorString(response));
        // A failure keeps whatever was already loaded; only an empty list switches to the no-data
        // label.
        if (list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }
}
