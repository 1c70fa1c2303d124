/*
 * Pager adapter that shows a list of items through holder-built views. When infinite looping is
 * on, it reports the list repeated loopMultiplier times so the pager can scroll far in either
 * direction. getRealPosition folds each pager position back to a list index. Views removed in
 * destroyItem are kept in recycledViews, and getView reuses them before it creates new holders.
 * setViewPager must be called before the pager updates, since finishUpdate reads the current item
 * from it.
 */
package com.belvavik.gs.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.interheart.meiwy.R;

import java.util.LinkedList;
import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {
    protected List<T> items;
    protected BannerHolderCreator itemCreator;
    private LinkedList<View> recycledViews;
    private CBLoopViewPager loopViewPager;
    private boolean infiniteLoop = true;
    /**
     * With 4 items and looping on, getCount reports 4 * 300 = 1200 pages.
     */
    private final int loopMultiplier = 300;

    public CBPageAdapter(BannerHolderCreator itemCreator, List<T> items) {
        this.itemCreator = itemCreator;
        this.items = items;
        this.recycledViews = new LinkedList();
    }

    public int getRealPosition(int position) {
        int realCount = this.getRealCount();
        // Position 605 with 4 items maps to 605 % 4 = 1; an empty list maps every position to 0.
        return realCount == 0?0:position % realCount;
    }

    public int getCount() {
        return this.infiniteLoop?this.getRealCount() * this.loopMultiplier:this.getRealCount();
    }

    public int getRealCount() {
        return this.items == null?0:this.items.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.getView(this.getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;
        container.removeView(view);
        // Kept for reuse instead of being discarded; getView takes views from the front of this
        // list.
        this.recycledViews.add(view);
    }

    public void finishUpdate(ViewGroup container) {
        int position = this.loopViewPager.getCurrentItem();
        // When the pager reaches either end of the repeated range, it is moved without animation
        // to the item the pager reports, so scrolling does not run out. An IllegalStateException
        // thrown by that jump is ignored.
        if(position == 0) {
            position = this.loopViewPager.getFristItem();
        } else if(position == this.getCount() - 1) {
            position = this.loopViewPager.getLastItem();
        }

        try {
            this.loopViewPager.setCurrentItem(position, false);
        } catch (IllegalStateException ignored) {
            ;
        }

    }

    public void setInfiniteLoop(boolean isInfiniteLoop) {
        this.infiniteLoop = isInfiniteLoop;
    }

    public void setViewPager(CBLoopViewPager cbLoopViewPager) {
        this.loopViewPager = cbLoopViewPager;
    }

    public View getView(int position, View view, ViewGroup container) {
        BannerHolder holder;
        if(this.recycledViews.isEmpty()) {
            holder = (BannerHolder)this.itemCreator.createHolder();
            view = holder.createView(container.getContext());
            // The holder is stored on the view under a tag so that a recycled view can find it
            // again.
            view.setTag(R.id.cb_item_tag, holder);
        } else {
            view = (View)this.recycledViews.removeFirst();
            holder = (BannerHolder)view.getTag(R.id.cb_item_tag);
        }

        // With no items, the view is returned without any update.
        if(this.items != null && !this.items.isEmpty()) {
            holder.updateUI(container.getContext(), position, this.items.get(position));
        }

        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
