/*
 * Provides a vlayout DelegateAdapter section holding a sliding strip of text tabs: each of the
 * count cells is inflated from home_text_slide_item, its TextSlidingTabStrip receives the tab
 * title list, and then the strip is styled. Data and styling are applied in the offset bind
 * callback, which runs after the plain one that only logs. Every position reports view type 5, and
 * the holder class keeps creation and finalization counters.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.widget.textslid.TextSlidingTabStrip;

import java.util.List;

public class StickyTextSlideAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private int viewType = -1;
    private static String TAG = "BrandStickyTextSlideAdpter";
    private int count = 0;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * The same list is handed to the strip on every bind of every cell.
     */
    private List<String> tabTitles;

    public StickyTextSlideAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<String> tabTitles) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        this.tabTitles = tabTitles;
    }

    /**
     * Defaults to full-width params 300 pixels tall.
     */
    public StickyTextSlideAdapter(Context context, LayoutHelper layoutHelper, int count, List<String> tabTitles) {
        this(context, layoutHelper, count
                , new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT
                        , 300), tabTitles);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TextSlideViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TextSlideViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        return 5;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public TextSlideViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        return new TextSlideViewHolder(LayoutInflater.from(context).inflate(R.layout.home_text_slide_item, parent, false));

    }

    public void bindHolder(TextSlideViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);

    }

    /**
     * Data goes in before styling, and both happen on each bind, so a recycled cell gets this
     * title list and style again.
     */
    protected void bindHolderWithOffset(TextSlideViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
        // Expects home_text_slide_item to contain a TextSlidingTabStrip with id tabs; a missing
        // view gives a NullPointerException on the next line, and a view of another class gives a
        // ClassCastException here.
        TextSlidingTabStrip view = (TextSlidingTabStrip) holder.itemView.findViewById(R.id.tabs);
        view.setData(tabTitles);
        styleTabStrip(context, view);
    }


    public class TextSlideViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder counters, each 1 once the constructor has run; finalize lowers liveCount on
         * the finalizer thread, hence volatile.
         */
        public volatile int liveCount = 0;
        public int createCount = 0;
        public int viewType = 0;

        public TextSlideViewHolder(View itemView) {
            super(itemView);
            createCount++;
            liveCount++;
        }

        public TextSlideViewHolder(View itemView, int viewType) {
            super(itemView);
            createCount++;
            liveCount++;
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            liveCount--;
            super.finalize();
        }
    }


    /**
     * Takes context as a parameter rather than using the field, so it can style any strip with the
     * display metrics of the Context it is given.
     */
    public void styleTabStrip(Context context, TextSlidingTabStrip tabStrip) {

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();

        tabStrip.setShouldExpand(true);
        // COMPLEX_UNIT_PX returns the value unchanged, so the underline is 1 pixel and the
        // indicator below it 4 pixels on any screen.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, dm));


        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, dm));
        // SP scales by the display's scaledDensity and the cast truncates: with a scaledDensity of
        // 2.625, 14 * 2.625 = 36.75 becomes 36 pixels.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // The indicator and the selected text share one color; unselected text uses another.
        tabStrip.setIndicatorColor(Color.parseColor("#088dd3"));
        tabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tabStrip.setTextColor(Color.parseColor("#555555"));
        tabStrip.setSelectedTextColor(Color.parseColor("#088dd3"));
    }

}
