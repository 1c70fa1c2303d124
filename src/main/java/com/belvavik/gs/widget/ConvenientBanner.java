/*
 * Banner made of a CBLoopViewPager filling the view and a row of indicator dots anchored to the
 * bottom, with optional timed auto turning. setPages builds a new adapter and rebuilds the dots
 * when indicator ids were already given, and setPageIndicator builds them from the current data,
 * which lets the setters run in any order. A page change passes the real position to
 * CBPageChangeListener to update the dots. Touches pause auto turning and a finger lift resumes
 * it; with a non-exact height the banner is half as tall as it is wide.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a looping pager of pages made by a BannerHolderCreator, a row of indicator dots at the
 * bottom, and optional auto turning. The setters may be called in any order, before or after
 * setPages.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private CBLoopViewPager viewPager;
    private LinearLayout indicatorLayout;
    private CBPageAdapter<T> pageAdapter;
    private List<T> datas;
    private int[] indicatorIds;
    /**
     * One dot per data item, rebuilt as a whole each time setPageIndicator runs.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();
    /**
     * Null until setPageIndicator has run with data present.
     */
    private CBPageChangeListener pageChangeListener;
    private boolean canLoop = true;
    /**
     * True while turnTask is scheduled and should keep going.
     */
    private boolean turning;
    /**
     * Set by startTurning and never cleared, so after stopTurning the next finger lift still
     * restarts turning.
     */
    private boolean canTurn;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pageAdapter != null && pageAdapter.getCount() > 0) {
                int next = viewPager.getCurrentItem() + 1;
                // Steps one page forward and wraps to position 0 past the end: with a count of 6,
                // item 5 goes to 0.
                viewPager.setCurrentItem(next < pageAdapter.getCount() ? next : 0);
            }
            if (turning) {
                // Reschedules itself only while turning, so stopTurning ends the loop.
                postDelayed(this, turningTime);
            }
        }
    };

    /**
     * Only the XML constructor exists, so the banner is meant to be inflated from a layout.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 10 dp turned into pixels, such as 30 px at density 3.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicators only know real positions, not looped ones.
                if (pageChangeListener != null && pageAdapter.getRealCount() == indicators.size()) {
                    pageChangeListener.onPageSelected(pageAdapter.getRealPosition(position));
                }
            }
        });
    }

    public ConvenientBanner setPages(BannerHolderCreator holderCreator, List<T> datas) {
        this.datas = datas;
        // Each call replaces the adapter, so the pager starts again at the first item.
        pageAdapter = new CBPageAdapter<>(holderCreator, datas);
        viewPager.setAdapter(pageAdapter, canLoop);
        if (indicatorIds != null) {
            // Rebuilds the dots for the new data when ids were set earlier.
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /** indicatorIds[0] is the normal dot, [1] the selected one; one dot per page. */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        // Kept so a later setPages can rebuild the dots.
        this.indicatorIds = indicatorIds;
        indicatorLayout.removeAllViews();
        indicators.clear();
        if (datas == null) {
            // With no data the row stays empty until setPages calls this again.
            return this;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        int current = viewPager.getRealItem();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            // The current real item gets the selected image, every other item the normal one.
            dot.setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
            indicators.add(dot);
            indicatorLayout.addView(dot);
        }
        // A new listener bound to the new dot list replaces the old one.
        pageChangeListener = new CBPageChangeListener(indicators, indicatorIds);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // A rule value of 0 removes that rule, so choosing one alignment clears the other.
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    /** A value of -1 keeps that margin as it is. */
    public ConvenientBanner setPageIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Example: (-1, 5, -1, -1) sets only the top margin, in pixels, to 5.
        params.setMargins(left < 0 ? params.leftMargin : left, top < 0 ? params.topMargin : top,
                right < 0 ? params.rightMargin : right, bottom < 0 ? params.bottomMargin : bottom);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setManualPageable(boolean manualPageable) {
        viewPager.setCanScroll(manualPageable);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        // Stored for later setPages calls; the pager also resets its adapter at once if it has
        // one.
        this.canLoop = canLoop;
        viewPager.setCanLoop(canLoop);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(BannerItemClickListener listener) {
        viewPager.setOnItemClickListener(listener);
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Stopping first leaves at most one turnTask queued.
        stopTurning();
        canTurn = true;
        turning = true;
        turningTime = autoTurningTime;
        // The first turn comes one full interval after this call.
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** Turning pauses while a finger is on the banner. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            stopTurning();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && canTurn) {
            // Resumes with the last interval given to startTurning.
            startTurning(turningTime);
        }
        // The event still goes to the pager, so swipes and clicks work while turning is paused.
        return super.dispatchTouchEvent(ev);
    }

    /** With wrap_content the pager has no height of its own, so the banner takes half its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED are both replaced: a width of 1080 px gives an exact height
            // of 540 px.
            int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
