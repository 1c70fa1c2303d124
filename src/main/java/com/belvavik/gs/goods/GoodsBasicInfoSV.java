/*
 * Decides during each drag whether the parent may intercept touch events. A down event records the
 * start point and whether the view is scrolled to the bottom, and it clears the direction. Later
 * moves classify the drag once it passes 4 pixels, then either keep the gesture here or hand it to
 * the parent. Every other event leaves the parent blocked.
 */
package com.belvavik.gs.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that lets its parent take over horizontal drags and upward drags
 * that start while scrolled to the bottom.
 */

public class GoodsBasicInfoSV extends ScrollView {
    private float downX;
    private float downY;
    private boolean touchActive = false;
    /**
     * Sampled on each down event, so a gesture is judged by where the content was when it started.
     */
    boolean atBottom = true;
    private int scrollDirection;
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_HORIZONTAL = 1;
    private static final int DIRECTION_VERTICAL = 2;

    public GoodsBasicInfoSV(Context context) {
        this(context, null);
    }

    public GoodsBasicInfoSV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsBasicInfoSV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            touchActive = true;
            atBottom = isAtBottom();
            scrollDirection = DIRECTION_NONE;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!atBottom && scrollDirection == DIRECTION_VERTICAL) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }
            if (!touchActive || scrollDirection == DIRECTION_HORIZONTAL) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.dispatchTouchEvent(ev);
            }
            // An upward or nearly still drag from the bottom releases the gesture for the rest of
            // the touch. For example, going down at y 500 and moving to 495 gives -5, which is
            // under 2.
            if (atBottom && ev.getRawY() - downY < 2) {
                touchActive = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.dispatchTouchEvent(ev);//直接分发事件，避免后面再次requestDisallowInterceptTouchEvent()
            }
            if (scrollDirection == DIRECTION_NONE) {
                float x = Math.abs(downX - ev.getRawX());
                float y = Math.abs(downY - ev.getRawY());
                // A move of 10 px across and 3 px down makes the drag horizontal; neither
                // direction wins while both stay at 4 px or less.
                if (x > y && x > 4) {
                    scrollDirection = DIRECTION_HORIZONTAL;
                } else if (y > x && y > 4) {
                    scrollDirection = DIRECTION_VERTICAL;
                }
            }
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtBottom() {
        // Allows two pixels of slack: scrollY 1000 and height 800 against a range of 1801 give
        // 1800 >= 1799, so the view counts as being at the bottom.
        return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2;
    }
}
