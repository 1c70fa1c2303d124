/*
 * Provides one vlayout DelegateAdapter section whose rows show a horizontally scrolling strip of
 * AdverBean items. Each row inflates home_bottom_brand_item. When the row's root view is a
 * MyHorizontalScrollView, binding creates a HomeBtBrandScrollAdapter over the shared advert list,
 * installs a click listener that recolors the tapped item, and passes the adapter to initDatas.
 * Creation and both bind callbacks write to the debug log.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AdverBean;
import com.belvavik.gs.widget.HorizScroll.MyHorizontalScrollView;

import java.util.List;

/**
 * 横向滑动展示的数据适配器
 *
 */
public class HomeBottomClassBrandAdapter extends DelegateAdapter.Adapter<HomeBottomClassBrandAdapter.ClassBrandViewHolder> {

    private static String TAG = "HomeBottomClassBrandAdpter";

    private Context context;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    /**
     * The number of rows comes from the caller and is independent of the size of adverList.
     */
    private int itemCount = 0;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private List<AdverBean> adverList;

    public HomeBottomClassBrandAdapter(Context context, LayoutHelper layoutHelper, int itemCount,
                                       List<AdverBean> adverList){
        // The default layout params are full width and 300 pixels tall, because LayoutParams sizes
        // are given in pixels.
        this(context, layoutHelper, itemCount, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 300), adverList);
    }

    public HomeBottomClassBrandAdapter(Context context, LayoutHelper layoutHelper, int itemCount,
                                       @NonNull VirtualLayoutManager.LayoutParams layoutParams,
                                       List<AdverBean> adverList){
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.layoutParams = layoutParams;
        this.adverList = adverList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ClassBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClassBrandViewHolder holder, final int position) {
        bindBrand(holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(ClassBrandViewHolder holder, final int position, int offsetTotal) {
        bindBrandWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG,"getItemViewType position = " + position);
        // Every position logs and reports type 14, so all holders from this section are
        // interchangeable when recycling.
        return 14;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ClassBrandViewHolder extends RecyclerView.ViewHolder {
        public int viewType = 0;

        public ClassBrandViewHolder(View itemView) {
            super(itemView);
        }

        public ClassBrandViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {

            super.finalize();
        }
    }

    public ClassBrandViewHolder createBrandHolder(ViewGroup parent, int viewType) {
        // Records the most recent type so that the bind logs can print it alongside
        // holder.viewType, which stays 0 because createBrandHolder uses the one-argument
        // constructor.
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.home_bottom_brand_item, parent, false);
        return new ClassBrandViewHolder(view);
    }

    public void bindBrand(ClassBrandViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType
                + " position=" + position);

        // Only a row whose inflated root is a MyHorizontalScrollView gets any content; any other
        // root is left as inflated.
        if (holder.itemView instanceof MyHorizontalScrollView) {

            MyHorizontalScrollView myHorizontalScrollView = (MyHorizontalScrollView) holder.itemView;
            // A new strip adapter is built on every bind, all of them reading the same adverList.
            HomeBtBrandScrollAdapter adapter = new HomeBtBrandScrollAdapter(context, adverList);
            myHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped item's background is set to a fixed semi-transparent color, and
                    // nothing in this adapter resets it.
                    view.setBackgroundColor(Color.parseColor("#AA024DA4"));
                }
            });
            myHorizontalScrollView.initDatas(adapter);

        }

    }

    /**
     * DelegateAdapter calls this after onBindViewHolder; position is local to this section, and
     * offsetTotal is the position in the whole combined list. Here the values are only logged.
     */
    protected void bindBrandWithOffset(ClassBrandViewHolder holder, final int position, int offsetTotal){
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position
                + " offsetTotal=" + offsetTotal);
    }
}
