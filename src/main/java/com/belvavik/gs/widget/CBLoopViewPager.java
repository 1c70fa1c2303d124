/*
 * ViewPager used by ConvenientBanner that tells its CBPageAdapter whether to loop and maps pager
 * positions to real item positions. It can refuse swipes while still taking touches, and reports a
 * touch whose finger moved less than the touch slop sideways as a click on the current real item.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager inside ConvenientBanner: works with CBPageAdapter's looped positions, can refuse
 * swipes, and turns a tap (a touch that barely moved) into an item click.
 */
public class CBLoopViewPager extends ViewPager {
    private CBPageAdapter adapter;
    private boolean canScroll = true;
    private boolean canLoop = true;
    private BannerItemClickListener onItemClickListener;
    private float downX;
    /**
     * getContext() works in this initializer because field initializers run after the ViewPager
     * constructor has stored the context.
     */
    private final int touchSlop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CBPageAdapter adapter, boolean canLoop) {
        this.adapter = adapter;
        this.canLoop = canLoop;
        // The adapter learns the loop mode and its pager before ViewPager reads its count in
        // super.setAdapter.
        adapter.setInfiniteLoop(canLoop);
        adapter.setViewPager(this);
        super.setAdapter(adapter);
        // Jumps to the first item without animation each time an adapter is set.
        setCurrentItem(getFristItem(), false);
    }

    /** In loop mode the first real item sits one list length in, so the pager can go back. */
    public int getFristItem() {
        return canLoop ? adapter.getRealCount() : 0;
    }

    public int getLastItem() {
        // Index of the last real item, the same in loop and non-loop mode.
        return adapter.getRealCount() - 1;
    }

    public int getRealItem() {
        // Returns 0 before any adapter is set.
        return adapter != null ? adapter.getRealPosition(getCurrentItem()) : 0;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** A change after setAdapter sets the adapter again, so the pager restarts at the first item. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            setAdapter(adapter, canLoop);
        }
    }

    public void setOnItemClickListener(BannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off the pager never intercepts, so touches go on to the page views.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onItemClickListener != null) {
            // Only horizontal distance counts: with a slop of 16 px, a lift 10 px from the down
            // point is a click.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) < touchSlop) {
                onItemClickListener.onItemClick(getRealItem());
            }
        }
        if (canScroll) {
            // Without this call a disabled pager ignores drags but still reports clicks.
            super.onTouchEvent(ev);
        }
        // Always true, so this view keeps getting the rest of the gesture, including the UP that
        // makes a click.
        return true;
    }
}
