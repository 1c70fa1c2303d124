/*
 * Callback for a tap on a banner page, given that page's position.
 */
package com.belvavik.gs.widget;

/**
 * Tap on a banner page; position is the index in the list given to setPages.
 */
public interface BannerItemClickListener {

    void onItemClick(int position);
}
