/*
 * Keeps a row of indicator images in step with the pager and forwards every page event to an
 * optional delegate. On selection, the indicator at the selected index gets indicatorResIds[1] and
 * all the others get indicatorResIds[0]. The array therefore needs at least two entries, and the
 * index must lie within the indicator list.
 */
package com.belvavik.gs.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * ViewPager Select Change Event
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {

    private ArrayList<ImageView> indicators;
    private int[] indicatorResIds;
    private ViewPager.OnPageChangeListener delegate;

    public CBPageChangeListener(ArrayList<ImageView> indicators, int[] indicatorResIds) {
        this.indicators = indicators;
        this.indicatorResIds = indicatorResIds;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (delegate != null) {
            delegate.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < indicators.size(); i++) {
            //Highlight the selected indicator, reset the others
            indicators.get(index).setImageResource(indicatorResIds[1]);
            if (index != i) {
                indicators.get(i).setImageResource(indicatorResIds[0]);
            }
        }
        if (delegate != null) {
            delegate.onPageSelected(index);
        }
    }

    /**
     * May be null; every callback checks for it before forwarding.
     */
    public void setDelegate(ViewPager.OnPageChangeListener delegate) {
        this.delegate = delegate;
    }

}
