/*
 * Presents a vlayout row whose ViewPager pages through news strings. Each bind rebuilds one page
 * view and one indicator image per string and sets a new NewsPagerAdapter on the pager. The
 * strings are copied into the adapter's own list when it is constructed. The page and indicator
 * lists are instance fields cleared at the start of every bind, so all rows share them. The
 * remaining hooks only log.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends DelegateAdapter.Adapter<HomeNewsAdapter.NewsViewHolder> {

    private static String tag = "HomeNewsAdpter";

    /**
     * -1 until the first create; afterwards holds the latest created type, shared by every holder.
     */
    private int viewType = -1;

    private int itemCount = 0;

    private Context context;

    private LayoutHelper layoutHelper;

    private List<View> pageViews = new ArrayList<>();
    /**
     * Index 0 is the unselected (gray) icon and index 1 is the selected icon.
     */
    private int[] indicatorIcons = new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel};

    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * The adapter's own copy of the strings. Later changes to the list the caller passed in do not
     * affect the pages.
     */
    private List<String> newsList = new ArrayList<>();

    private ArrayList<ImageView> indicators = new ArrayList<>();

    /**
     * This constructor leaves newsList empty, so binds build no pages or indicators.
     */
    public HomeNewsAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public HomeNewsAdapter(Context context, LayoutHelper layoutHelper, int count, List<String> list) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, 300));
        // Copies the given strings after the delegated constructor has set up a MATCH_PARENT by
        // 300 px template.
        newsList.addAll(list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(tag, "onCreateViewHolder viewType = " + viewType);
        NewsViewHolder itemViewHolder = new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.home_news, parent, false));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final NewsViewHolder holder, int position) {
        Log.d(tag, "onBindViewHolder viewType= " + this.viewType + " holder.viewType = " + holder.viewType + " position=" + position);
        // Looks up the pager by id on each bind and casts it to ViewPager.
        ViewPager pager = (ViewPager) holder.itemView.findViewById(R.id.news_pager);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Clearing first keeps a rebind from appending a second set of pages and indicators onto
        // the shared lists.
        indicators.clear();
        pageViews.clear();
        for (int i = 0; i < newsList.size(); i++) {
            ImageView indicator = new ImageView(context);
            // Padding is in pixels: 5 on the left and right, none on top or bottom.
            indicator.setPadding(5, 0, 5, 0);
            // Only the first indicator, built while the list is still empty, gets the selected
            // icon. For example, 3 strings give selected, gray, gray.
            if (indicators.isEmpty()) {
                indicator.setImageResource(indicatorIcons[1]);
            } else {
                indicator.setImageResource(indicatorIcons[0]);
            }
            indicators.add(indicator);
            // Pages are inflated without a parent, so any layout_* attributes on the root of
            // home_news_item are ignored. Each page shows its news string.
            View page = inflater.inflate(R.layout.home_news_item,null);
            ((TextView) page.findViewById(R.id.tv_news)).setText(newsList.get(i));
            pageViews.add(page);
        }
        // A new pager adapter is set on every bind, built from the freshly rebuilt page list.
        pager.setAdapter(new NewsPagerAdapter(pageViews));
    }

    @Override
    protected void onBindViewHolderWithOffset(NewsViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset(holder, position, offsetTotal);
    }

    protected void bindViewHolderWithOffset(NewsViewHolder holder, int position, int offsetTotal) {
        Log.d(tag, "onBindViewHolderWithOffset viewType = " + this.viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(tag, "getItemViewType position = " + position);
        // Logs the position but always returns 16.
        return 16;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays 0 for holders made by the one-argument constructor, which is the one
         * onCreateViewHolder uses.
         */
        public int viewType = 0;

        public NewsViewHolder(View view) {
            super(view);
        }

        public NewsViewHolder(View view, int type) {
            super(view);
            viewType = type;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
