/*
 * Pages through a caller-owned list of ready-made views. A view is added to the pager when its
 * page is instantiated and removed when the page is destroyed.
 */
package com.belvavik.gs.home.adpter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

    private List<View> views;

    public NewsPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each list entry must be detached before its page is
        // instantiated. destroyItem removes it, which makes it reusable.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are a fixed literal prefix followed by the index, so position 2 ends in "2".
        return "标题" + position;
    }
}
