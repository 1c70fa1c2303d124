/*
 * A ScrollView that, unless horizontal scrolling is enabled, decides per gesture whether its
 * parent may take the touch events. On a press it records the start point and whether it is
 * scrolled to the top, and the first move past 4 px fixes the gesture as horizontal or vertical. A
 * downward vertical pull that starts at the top hands the rest of the gesture to the parent;
 * otherwise the parent is asked not to intercept.
 */
package com.belvavik.gs.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GoodsRichInfoSV extends ScrollView {
    private static final int DIRECTION_NONE = 0; //手指尚未移动
    private static final int DIRECTION_HORIZONTAL = 1;//手指确定水平移动
    private static final int DIRECTION_VERTICAL = 2;  //手指确定垂直移动


    private float downX;
    private float downY;

    private int scrollDirection;
    /**
     * Captured at each press, so scrolling during the gesture does not change it.
     */
    boolean atTop = true;
    /**
     * True asks the parent not to intercept; once false it stays false until the next press.
     */
    boolean parentTouchEnabled = true;

    private boolean  horizontalScrollEnable=false;
    public GoodsRichInfoSV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsRichInfoSV(Context context) {
        this(context,null);
    }

    public GoodsRichInfoSV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When enabled, events go straight to ScrollView and none of the gesture state is updated.
        if(horizontalScrollEnable){//允许水平滑动时
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            scrollDirection = DIRECTION_NONE;
            parentTouchEnabled = true;
            atTop = isAtTop();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 首次判断出水平或垂直移动方向
            if (scrollDirection == DIRECTION_NONE) {
                float dx = Math.abs(downX - ev.getRawX());
                float dy = Math.abs(downY - ev.getRawY());
                // E.g. a press at (100, 100) then a move to (103, 108) gives dx 3 and dy 8, so the
                // gesture is vertical; moves within 4 px leave it undecided.
                if (dx > dy && dx > 4) {
                    scrollDirection = DIRECTION_HORIZONTAL;
                } else if (dy > dx && dy > 4) {
                    scrollDirection = DIRECTION_VERTICAL;
                }
            }
            if (!parentTouchEnabled) {
                // 允许父视图拦截后续事件
                getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false reports the event as not handled by this view.
                return false;
            }
            if (atTop && ev.getRawY() - downY > 2 && scrollDirection == DIRECTION_VERTICAL) {
                // 已在顶部且向下拉，交由父视图处理事件
                parentTouchEnabled = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        getParent().requestDisallowInterceptTouchEvent(parentTouchEnabled);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }
 
    /** 
     * 设置是否允许横向滑动
     */  
    public void setHorizontalScrollEnable(boolean enable) {
    	horizontalScrollEnable=enable;
    }  
}
