/*
 * Small working replacement of FlycoTabLayout (com.flyco.tablayout) written for this project from its
 * callers: goods/GoodsHotDetailsActivity, user/OrderListActivity, classify/BaseClassifyFragment.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
