/*
 * Holds one PagerSnapHelper that is attached or detached on demand, so snapping stays off until
 * setSinglePageFling(true) is called.
 */
package com.belvavik.gs.widget.viewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that pages: with single-page fling on, a scroll or fling settles with one page
 * centred and moves at most one page at a time.
 */
public class RecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSinglePageFling(boolean singlePageFling) {
        // Passing null detaches the helper, which returns the view to free scrolling.
        snapHelper.attachToRecyclerView(singlePageFling ? this : null);
    }
}
