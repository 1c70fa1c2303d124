/*
 * Supplies a vlayout section whose items each host a TextSlidingTabStrip, filled with the given
 * tab labels and styled with four hex color strings. A tap on a tab inside the strip is logged and
 * passed to the SlideListener held by the adapter, which setListener can replace later. Two
 * constructors take custom colors and two keep the defaults, and the shorter constructor of each
 * pair adds a default item size. bindHolderWithOffset sets the data, the click handling and the
 * style on every bind.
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

public class StickyTextSlideAdapter2 extends DelegateAdapter.Adapter {
    private static String logTag = "StickyTextSlideAdpter";
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    private int viewType = -1;

    private List<String> tabs;
    /**
     * May be null; clicks are then only logged.
     */
    private SlideListener listener;

    private int itemCount=0;

    /**
     * The colors are kept as strings and parsed with Color.parseColor on every bind. Each must be
     * a form parseColor accepts, such as "#rrggbb", or binding throws IllegalArgumentException.
     */
    private String indicatorColor="#088dd3";
    private String textColor ="#555555";
    private String selectedTextColor="#088dd3";
    private String backgroundColor="#ffffff";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TextSlideHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TextSlideHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Keeps the four default colors; count sets the number of items, and each item holds a full
     * strip.
     */
    public StickyTextSlideAdapter2(Context context, LayoutHelper layoutHelper, int count,
                                   @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<String> tabs, SlideListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.tabs = tabs;
        this.listener = listener;
    }

    /**
     * Works like the constructor above but replaces all four colors: sliderscolor becomes the
     * unselected text color and background becomes the strip's background.
     */
    public StickyTextSlideAdapter2(Context context, LayoutHelper layoutHelper, int count,
                                   @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<String> tabs, SlideListener listener
            , String indicatorcolor ,String sliderscolor, String selectedcolor, String background) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.tabs = tabs;
        this.listener = listener;
        this.indicatorColor = indicatorcolor;
        this.textColor = sliderscolor;
        this.selectedTextColor = selectedcolor;
        this.backgroundColor = background;
    }

    public StickyTextSlideAdapter2(Context context, LayoutHelper layoutHelper, int count, List<String> tabs, SlideListener listener) {
        // The default item fills the parent's width with a height of 300 pixels.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 300), tabs, listener);
    }

    public StickyTextSlideAdapter2(Context context, LayoutHelper layoutHelper, int count, List<String> tabs, SlideListener listener
            ,String indicatorcolor,String sliderscolor, String selectedcolor, String background  ) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 300), tabs, listener,indicatorcolor,
                sliderscolor,selectedcolor,background );
    }

    /**
     * The click callback reads this field at click time, so a new listener also takes effect for
     * strips that are already bound.
     */
    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TextSlideHolder createHolder(final ViewGroup parent, int type) {
        this.viewType = type;
        Log.d(logTag, "onCreateViewHolder viewType = " + type);
        TextSlideHolder holder = new TextSlideHolder(LayoutInflater.from(context).
                inflate(R.layout.home_text_slide_item, parent, false));
        return holder;
    }

    public void bindHolder(TextSlideHolder holder, int position) {
        // holder.viewType is 0 here because createHolder uses the one-argument constructor.
        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindHolderWithOffset(TextSlideHolder holder, int position, int offsetTotal) {
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
        TextSlidingTabStrip t = (TextSlidingTabStrip) holder.itemView.findViewById(R.id.tabs);
        // The data, the listener and the style are all reapplied on every bind, so a recycled
        // holder always reflects the adapter's current tabs and colors.
        t.setData(tabs);
        t.setSlideClickListener(new TextSlidingTabStrip.OnSlideClickListener() {
            @Override
            public void onSlideClick(int i) {
                Log.d(logTag, "onSlideClick "+ i);
                // This check covers an adapter built with a null listener or one cleared through
                // setListener.
                if (listener != null) listener.onSlideClick(i);
            }
        });
        // The style comes from the adapter's own fields and is applied after the data has been
        // set.
        applyStyle(context,t,indicatorColor,textColor,selectedTextColor,backgroundColor);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(logTag, "getItemViewType position = " + position);
        // Every position reports the constant type 5, so all items use holders from createHolder.
        return 5;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Receives the index that the strip reports for the tapped tab.
     */
    public interface SlideListener{
        void onSlideClick(int index);
    }

    public class TextSlideHolder extends RecyclerView.ViewHolder {
        public TextSlideHolder(View itemView) {
            super(itemView);
            // Field initializers run after super(itemView) returns and before these increments, so
            // both counters read 1 once construction ends.
            createdCount++;
            liveCount++;
        }

        public TextSlideHolder(View itemView, int viewType) {
            super(itemView);
            createdCount++;
            liveCount++;
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            // Runs only when the garbage collector finalizes the holder, if it does at all, so
            // liveCount changes on the collector's schedule.
            liveCount--;
            super.finalize();
        }

        /**
         * volatile makes a write from the finalizer thread visible to other threads that read this
         * field.
         */
        public volatile int liveCount = 0;
        public int createdCount=0;
        public int viewType = 0;
    }

    private void applyStyle(Context context, TextSlidingTabStrip tabs,String indicatorColor,
                                  String sliderscolor, String selectedcolor, String background) {
        // The display metrics convert the fixed sizes below into pixels.
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        tabs.setShouldExpand(true);
        tabs.setBackgroundColor(Color.parseColor(background));
        // COMPLEX_UNIT_PX returns the value unchanged, so the underline is 1 pixel and the
        // indicator 4 pixels on every screen.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, dm));
        // SP scales by the font scale: with a scaledDensity of 3.0 the size is 14 × 3.0 = 42
        // pixels. The int cast drops any fraction, so 14 × 2.625 = 36.75 becomes 36.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setIndicatorColor(Color.parseColor(indicatorColor));
        tabs.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tabs.setTextColor(Color.parseColor(sliderscolor));
        tabs.setSelectedTextColor(Color.parseColor(selectedcolor));
    }
}
