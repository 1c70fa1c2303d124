/*
 * Feeds a recyclable view pager with six banner pages, creating their holders through the wrapped
 * BannerAdapter and reusing them through the given pool. Every page reports view type 3, which
 * makes BannerAdapter inflate img_item, and binding writes the page index into that layout's
 * txt_info text view.
 */
package com.belvavik.gs.brand.adpter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.vlayout.RecyclablePagerAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;

public class PagerAdapter extends RecyclablePagerAdapter {

    public PagerAdapter(BannerAdapter innerAdapter, RecyclerView.RecycledViewPool viewPool) {
        super(innerAdapter, viewPool);
    }


    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerAdapter.BannerViewHolder) holder, position);
    }

    public void bindBanner(BannerAdapter.BannerViewHolder holder, int position) {
        // Sized to match the parent in both directions.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) holder.itemView.findViewById(R.id.txt_info);
        textView.setText("Banner: " + position);
    }

}
