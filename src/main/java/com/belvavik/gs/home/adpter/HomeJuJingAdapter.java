/*
 * Supplies a vlayout section whose rows are horizontal galleries of strings, with debug logging of
 * create, bind and view-type calls. On each bind, if the inflated root is a
 * MyHorizontalScrollView, a new GalleryAdapter over the shared items list is handed to it, along
 * with a click listener that recolours the tapped view. The row count is fixed by the constructor.
 * getItemViewType logs the superclass's type but always returns 11.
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
import com.belvavik.gs.widget.HorizScroll.GalleryAdapter;
import com.belvavik.gs.widget.HorizScroll.MyHorizontalScrollView;

import java.util.List;

public class HomeJuJingAdapter extends DelegateAdapter.Adapter<HomeJuJingAdapter.JuJingViewHolder> {

    private static String tag = "HomeJuJingAdpter";

    private int viewType = -1;

    private int itemCount = 0;

    private Context context;

    private LayoutHelper layoutHelper;

    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * Held by reference and wrapped by a new GalleryAdapter on each bind, so the gallery reflects
     * the list's contents at that moment.
     */
    private List<String> items;

    public HomeJuJingAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<String> strings) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.items = strings;
    }

    public HomeJuJingAdapter(Context context, LayoutHelper layoutHelper, int count, List<String> list) {
        // The default template is MATCH_PARENT wide and 300 px high.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, 300),list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public JuJingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shared by all holders and overwritten on each create, so logs show the latest created
        // type.
        this.viewType = viewType;
        Log.d(tag, "onCreateViewHolder viewType = " + viewType);
        JuJingViewHolder itemViewHolder = new JuJingViewHolder(LayoutInflater.from(context).inflate(R.layout.home_ju_item, parent, false));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final JuJingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final JuJingViewHolder holder, int position) {
        Log.d(tag, "onBindViewHolder viewType= " + this.viewType + " holder.viewType = " + holder.viewType + " position=" + position);

        // The gallery is only set up when the root view of home_ju_item is a
        // MyHorizontalScrollView. Otherwise the bind just logs and the row stays as inflated.
        if (holder.itemView instanceof MyHorizontalScrollView) {
            MyHorizontalScrollView scrollView= (MyHorizontalScrollView) holder.itemView;
            // A new GalleryAdapter is built on every bind, so rebinding refreshes the gallery from
            // the current items.
            GalleryAdapter adapter = new GalleryAdapter(context, items);
            scrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the tapped item view is recoloured; this listener leaves the other
                    // items' backgrounds untouched.
                    view.setBackgroundColor(Color.parseColor("#AA024DA4"));
                }
            });
            scrollView.initDatas(adapter);
        }
    }

    @Override
    protected void onBindViewHolderWithOffset(JuJingViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset(holder, position, offsetTotal);
    }

    protected void bindViewHolderWithOffset(JuJingViewHolder holder, int position, int offsetTotal) {
        Log.d(tag, "onBindViewHolderWithOffset viewType = " + this.viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass's type is computed only for the log line; the returned type is always 11.
        int itemViewType = super.getItemViewType(position);
        Log.d(tag, "getItemViewType  = " + itemViewType);
        return 11;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class JuJingViewHolder extends RecyclerView.ViewHolder {

        public volatile int liveCount = 0;

        public int createCount = 0;

        /**
         * Only the two-argument constructor sets this. Holders from onCreateViewHolder keep 0,
         * which the bind log prints.
         */
        public int viewType = 0;

        /**
         * createCount and liveCount are per-holder fields, so each starts at 1 after construction.
         */
        public JuJingViewHolder(View view) {
            super(view);
            createCount++;
            liveCount++;
        }

        public JuJingViewHolder(View view, int type) {
            super(view);
            createCount++;
            liveCount++;
            viewType = type;
        }

        @Override
        protected void finalize() throws Throwable {
            liveCount--;
            super.finalize();
        }
    }
}
