/*
 * Renders a vlayout section whose rows hold a TextMiaoTabStrip listing time slots from a
 * PingTimeBean list, and posts a MiaoEvent on the default EventBus when a slot is tapped. The
 * offset bind builds one label per slot from its time and flag, passes the labels to the strip,
 * styles it and installs the click listener. The plain bind only toggles visibility. When the list
 * is empty, both the strip and its root layout are hidden and nothing else is bound. The row count
 * comes from the constructor and does not depend on how many slots the list holds.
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
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingTimeBean;
import com.belvavik.gs.util.event.MiaoEvent;
import com.belvavik.gs.widget.TextMiaoTabStrip;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TextMiaoAdapter extends DelegateAdapter.Adapter {

    private static String logTag = "TextMiaoAdpter";

    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private int viewType = -1;
    private int itemCount = 0;
    /**
     * Must be non-null, because both bind paths call isEmpty on it. The click listener also reads
     * it later by index.
     */
    private List<PingTimeBean> times;

    public TextMiaoAdapter(Context context, LayoutHelper layoutHelper, int count, @android.support.annotation.NonNull VirtualLayoutManager.LayoutParams layoutParams,List<PingTimeBean> times) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.times = times;
    }

    public TextMiaoAdapter(Context context, LayoutHelper layoutHelper, int count, List<PingTimeBean> times) {
        // Defaults to full width and a content-wrapped height, so the row sizes itself to the
        // strip.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),times);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the requested type in the adapter field for logging. Holders are built through
        // the one-argument constructor.
        this.viewType = viewType;
        Log.d(logTag, "onCreateViewHolder viewType = " + viewType);
        return new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.home_text_miao_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same constant type, so all rows of this section share one
        // recycling pool.
        return 13;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TimeViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset((TimeViewHolder) holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void bindViewHolder(TimeViewHolder holder, int position) {

        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
        Log.e("---mDatas", times.isEmpty()+"");
        // Visibility is set in both directions, so an empty list hides the strip and a later bind
        // with data shows it again.
        holder.tabStrip.setVisibility(times.isEmpty() ? View.GONE : View.VISIBLE);
        holder.rootLayout.setVisibility(times.isEmpty() ? View.GONE : View.VISIBLE);
    }



    protected void bindViewHolderWithOffset(TimeViewHolder holder, int position, int offsetTotal) {
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);

        holder.tabStrip.setVisibility(times.isEmpty() ? View.GONE : View.VISIBLE);
        holder.rootLayout.setVisibility(times.isEmpty() ? View.GONE : View.VISIBLE);
        // Returns before building labels, so an empty list never reaches setData and never
        // installs a listener.
        if(times.isEmpty()){
            return;
        }
        TextMiaoTabStrip strip = holder.tabStrip;
        List<String> msg = new ArrayList<>();
        for (int i = 0; i<times.size();i++){
            // A flag of exactly 1 picks the first literal suffix, and any other value picks the
            // second. The time comes first, followed by a line break, so entries with flags 1 and
            // 0 yield two labels whose second lines differ.
            if( times.get(i).getFlag()==1){
                msg.add(times.get(i).getTime()+"\n已经开抢");
            }else {
                msg.add(times.get(i).getTime()+"\n即将开抢");
            }
        }
        strip.setData(msg);
        styleTabStrip(context, strip);

        strip.setSlideClickListener(new TextMiaoTabStrip.OnSlideClickListener() {
            @Override
            public void onSlideClick(int position) {
                // The listener indexes into the shared list when tapped, not when bound, so the
                // position must still be valid for the list's contents at that moment. The posted
                // event carries that slot's uuid.
                EventBus.getDefault().post(new MiaoEvent(times.get(position).getUuid()));
            }
        });
    }

    /**
     * Expands the tabs to fill the width, sets the underline to zero height, and draws a 4-pixel
     * indicator with bold 16 sp text.
     */
    public void styleTabStrip(Context context,TextMiaoTabStrip strip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        strip.setShouldExpand(true);
        // Pixel units pass through applyDimension unchanged, so these heights are exactly 0 and 4.
        strip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 0, displayMetrics));//分割线
        strip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, displayMetrics));
        // The SP value is scaled by the display's scaled density and then truncated: 16 at a
        // scaled density of 2.0 gives 32.
        strip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        strip.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        strip.setTextColor(Color.parseColor("#444444" ));

        // Selected tabs switch to white text, while the others keep the dark grey set above.
        strip.setSelectedTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Caches the strip and its root container from the inflated layout. Only the one-argument
     * constructor looks them up, and that is the one onCreateViewHolder uses.
     */
    public class TimeViewHolder extends RecyclerView.ViewHolder {
        private TextMiaoTabStrip tabStrip;
        private RelativeLayout rootLayout;
        /**
         * These counters are per holder, so construction sets both to 1 and finalize lowers
         * liveCount.
         */
        public volatile int liveCount = 0;
        public int constructCount = 0;
        public int viewType = 0;

        public TimeViewHolder(View itemView) {
            super(itemView);
            tabStrip = (TextMiaoTabStrip) itemView.findViewById(R.id.tabs);
            rootLayout = (RelativeLayout)itemView.findViewById(R.id.rl_root);
            ++constructCount;
            ++liveCount;
        }

        public TimeViewHolder(View itemView, int viewType) {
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
