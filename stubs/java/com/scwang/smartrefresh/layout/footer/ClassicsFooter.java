/*
 * Small working replacement of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout) written for this
 * project from its callers: HomeFragment, brand/BrandActivity, brand/BrandListActivity.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A one-line text footer: "上拉加载更多", "释放立即加载", "正在加载...", or "没有更多数据了" once the
 * layout was told there is nothing more.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private boolean noMoreData;

    /**
     * A bare TextView here, unlike the library's ClassicsFooter, which also shows an arrow and a
     * progress icon beside this text.
     */
    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(14);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            setText("没有更多数据了");
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                setText("释放立即加载");
                break;
            case Loading:
                setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            setText("没有更多数据了");
        }
        return true;
    }
}
