/*
 * Renders a vlayout section whose rows hold a TextSlidingTabStrip filled with a caller-supplied
 * list of title strings. The offset bind looks the strip up, gives it the titles and applies a
 * fixed style, while the plain bind only logs. The row count and layout helper come from the
 * constructor, so the caller keeps them consistent with the section it builds.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class TextSlideAdapter extends DelegateAdapter.Adapter {

    private static String logTag = "TextSlideAdpter";

    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private int viewType = -1;
    private int itemCount = 0;
    /**
     * Handed to the strip on every offset bind, so changes to this list appear the next time a row
     * is bound.
     */
    private List<String> titles;

    public TextSlideAdapter(Context context, LayoutHelper layoutHelper, int count, @android.support.annotation.NonNull VirtualLayoutManager.LayoutParams layoutParams,List<String> titles) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.titles = titles;
    }

    public TextSlideAdapter(Context context, LayoutHelper layoutHelper, int count, List<String> titles) {
        // Defaults to full width and a fixed height of 300 pixels, where TextMiaoAdapter wraps its
        // content.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),titles);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Records the type only for logging. The holder is created with the one-argument
        // constructor, which leaves its viewType at 0.
        this.viewType = viewType;
        Log.d(logTag, "onCreateViewHolder viewType = " + viewType);
        return new SlideViewHolder(LayoutInflater.from(context).inflate(R.layout.home_text_slide_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(logTag, "getItemViewType position = " + position);
        // Every position reports the same constant type, so all rows share one recycling pool.
        return 13;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SlideViewHolder.
        bindViewHolder((SlideViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset((SlideViewHolder) holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void bindViewHolder(SlideViewHolder holder, int position) {

        // The plain bind changes no views; the strip is filled only through the offset path.
        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }



    protected void bindViewHolderWithOffset(SlideViewHolder holder, int position, int offsetTotal) {
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);

        // The strip is found by id on each bind rather than cached in the holder, so the inflated
        // layout must contain a TextSlidingTabStrip under R.id.tabs.
        TextSlidingTabStrip strip = (TextSlidingTabStrip) holder.itemView.findViewById(R.id.tabs);
        strip.setData(titles);
        // Styling runs after setData on every bind, so the appearance is reapplied even on
        // recycled rows.
        styleTabStrip(context, strip);
    }

    public void styleTabStrip(Context context,TextSlidingTabStrip strip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        strip.setShouldExpand(true);
        // Pixel units pass through applyDimension unchanged, giving a 1-pixel underline and a
        // 4-pixel indicator.
        strip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, displayMetrics));//分割线
        strip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, displayMetrics));
        // The SP value is scaled by the display's scaled density and truncated: 14 at a scaled
        // density of 1.5 gives 21.
        strip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        // The indicator and the selected tab text use the same color value, so the active tab
        // matches its indicator.
        strip.setIndicatorColor(Color.parseColor("#17b952"));//指示器
        strip.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
        // Unselected tabs use dark grey at normal weight, where TextMiaoAdapter uses bold 16 sp
        // text.
        strip.setTextColor(Color.parseColor("#333333" ));
        strip.setSelectedTextColor(Color.parseColor("#17b952"));
    }

    /**
     * The counters are per holder: construction raises both to 1, and finalize lowers liveCount.
     * viewType is set only by the two-argument constructor.
     */
    public class SlideViewHolder extends RecyclerView.ViewHolder {
        public volatile int liveCount = 0;
        public int constructCount = 0;
        public int viewType = 0;

        public SlideViewHolder(View itemView) {
            super(itemView);

            ++constructCount;
            ++liveCount;
        }

        public SlideViewHolder(View itemView, int viewType) {
            super(itemView);

            ++constructCount;
            ++liveCount;

            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            --liveCount;
            super.finalize();
        }
    }
}
