/*
 * Small working replacement of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout) written for this
 * project from its callers: HomeFragment, brand/BrandActivity, brand/BrandListActivity.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A one-line text header: "下拉可以刷新", "释放立即刷新", "正在刷新...".
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * A bare TextView here, unlike the library's ClassicsHeader, which also shows an arrow, a
     * progress icon and the last update time.
     */
    public ClassicsHeader(Context context) {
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
        switch (newState) {
            case PullDownToRefresh:
                setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                setText("释放立即刷新");
                break;
            case Refreshing:
                setText("正在刷新...");
                break;
            default:
                break;
        }
    }
}
