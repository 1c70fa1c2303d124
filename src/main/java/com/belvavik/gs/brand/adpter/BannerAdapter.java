/*
 * Supplies banner cells to a vlayout DelegateAdapter and also serves as the inner adapter that
 * PagerAdapter draws its page holders from. Each holder's layout depends on the requested view
 * type: type 2, which this adapter reports for every position, inflates brand_pager, while any
 * other type inflates img_item. Binding only gives the view its own copy of the stored layout
 * params.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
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

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private int count = 0;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    private List<AdverBean> adverBeans;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
    }

    /**
     * Defaults the params to match parent in both directions, so each bound cell is asked to take
     * its parent's full width and height.
     */
    public BannerAdapter(Context context, LayoutHelper layoutHelper, int count, List<AdverBean> adverBeans) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.MATCH_PARENT));
        this.adverBeans = adverBeans;
    }

    /**
     * Hands DelegateAdapter the helper given at construction, which decides how this adapter's
     * count items are placed in the combined list.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BannerViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public BannerViewHolder createHolder(ViewGroup parent, int viewType) {
        Log.d("BannerAdpter", "onCreateViewHolder viewType = " + viewType);
        // Type 3 arrives when PagerAdapter's recyclable pages ask this adapter for a holder, so
        // pages use img_item while the list's own type-2 cells use brand_pager.
        if (viewType == 2)
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.brand_pager, parent, false));
        else
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.img_item, parent, false));
    }

    public void bindHolder(BannerViewHolder holder, int position) {
        // A new LayoutParams copy on each bind keeps bound views from sharing one params object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }



    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
