/*
 * Supplies a vlayout DelegateAdapter section of exactly three image cells, laid out by the
 * LayoutHelper handed to the constructor. Each cell is inflated from home_one_img_item. When the
 * goods list has an entry at the cell's position, the image comes from that entry through
 * FrescoUtil, and a tap opens GoodsHotDetailsActivity with the entry's id. Otherwise the cell
 * shows the default_square drawable. The list is kept by reference and is read only when a cell is
 * bound.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.VirtualLayoutManager.LayoutParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

public class HomeOneAdapter extends DelegateAdapter.Adapter {

    private static String tag = "HomeOneAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * Overwritten by createHolder with the view type of the most recent holder it built.
     */
    private int viewType = -1;

    private VirtualLayoutManager.LayoutParams layoutParams;

    private List<GoodsListBean> goodsList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because holders for this section come from createHolder, which always
        // builds an ImgViewHolder.
        bindHolder((ImgViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((ImgViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeOneAdapter(Activity activity, LayoutHelper layoutHelper, List<GoodsListBean> goodsList) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        // Full width and a height of 300, in pixels, because vlayout LayoutParams takes raw sizes.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 300);
        this.goodsList = goodsList;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ImgViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        return new ImgViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_one_img_item, parent, false));
    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        public ImgViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_logo);
        }
    }


    public void bindHolder(ImgViewHolder holder, int position) {
        // getItemCount is fixed at 3, so the list can be shorter than the section. For example,
        // with a two-entry list, position 2 fails this test and takes the placeholder branch.
        if (position < goodsList.size()) {

            // Declared final so that the click listener below can capture this entry.
            final GoodsListBean goods = goodsList.get(position);
            FrescoUtil.setImageUrl(holder.imageView, goods.getGoodsImg());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // String concatenation turns whatever getGoodsId returns into text before it
                    // is passed to the activity.
                    GoodsHotDetailsActivity.startInstance(activity,goods.getGoodsId()+"");
                }
            });
        } else {
            // Reached only when the list has fewer entries than the three fixed cells.
            holder.imageView.setImageResource(R.drawable.default_square);
        }


    }


    protected void bindHolderWithOffset(ImgViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public int getItemCount() {
        // Constant regardless of goodsList size; bindHolder covers positions the list cannot fill.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps RecyclerView.Adapter's default type, which is 0 for every position.
        return super.getItemViewType(position);
    }
}
