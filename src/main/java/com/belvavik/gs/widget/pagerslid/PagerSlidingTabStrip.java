package com.belvavik.gs.widget.pagerslid;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.belvavik.gs.widget.textslid.TextSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip bound to a ViewPager: one tab per page titled by the adapter's getPageTitle; a tap
 * switches the pager and a page change moves the selection.
 */
public class PagerSlidingTabStrip extends TextSlidingTabStrip {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        setData(titles);
        select(pager.getCurrentItem());
        setSlideClickListener(new OnSlideClickListener() {
            @Override
            public void onSlideClick(int position) {
                pager.setCurrentItem(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
