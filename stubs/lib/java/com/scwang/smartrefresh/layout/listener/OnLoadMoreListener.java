/* A small stand-in for the library SmartRefreshLayout (com.scwang.smartrefresh 1.1.x), written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
