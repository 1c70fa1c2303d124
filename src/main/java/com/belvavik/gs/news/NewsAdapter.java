/*
 * Serves a fixed set of fragments to a view pager, one page per title, and uses the title at the
 * same index as the tab label.
 */
package com.belvavik.gs.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private ArrayList<Fragment> fragments;
    public NewsAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles != null && titles.size() > 0){
            return titles.get(position);
        }
        return "";
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries or getItem
        // throws for the higher positions; null titles give zero pages.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
