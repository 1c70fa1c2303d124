/*
 * Small working replacement of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout) written for this
 * project from its callers: HomeFragment, brand/BrandActivity, brand/BrandListActivity.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
