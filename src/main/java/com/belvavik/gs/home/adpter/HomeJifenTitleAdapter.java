/*
 * Shows a single title row in a vlayout section. The row displays the given title and a "more"
 * text whose click opens a list screen chosen by moreType. All binding is done in
 * onBindViewHolderWithOffset, and the plain onBindViewHolder is empty. The row is therefore only
 * populated when the delegate adapter invokes the offset variant.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.interheart.meiwy.R;
import com.belvavik.gs.goods.GoodsListActivity;
import com.belvavik.gs.home.AssembleListActivity;

public class HomeJifenTitleAdapter extends DelegateAdapter.Adapter<HomeJifenTitleAdapter.TitleViewHolder>{
    private static String tag = "HomeJiFTitleAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    private String title;
    /**
     * Has no setter, so the section always has exactly one row.
     */
    private int itemCount = 1;
    /**
     * Chooses the click target of the "more" text: 1 opens AssembleListActivity, 2 opens
     * GoodsListActivity with 4, and any other value makes the click do nothing.
     */
    private int moreType;

    public HomeJifenTitleAdapter(Activity activity,LayoutHelper layoutHelper,int moreType,String title){
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.moreType = moreType;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleViewHolder titleViewHolder = new TitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_title_item,parent,false));
        return titleViewHolder;
    }

    /**
     * Left empty; the title and click listener are applied in onBindViewHolderWithOffset instead.
     */
    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(TitleViewHolder holder, int position, int offsetTotal) {
        // Both the title and a new listener are set on every offset bind, so a recycled row always
        // reflects this adapter's title and moreType.
        holder.titleText.setText(title);
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreType == 1) {
                    AssembleListActivity.startInstance(activity);
                } else if (moreType == 2) {
                    GoodsListActivity.startInstance(activity,4);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row reports a fixed view type.
        return 2;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView moreText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            moreText = itemView.findViewById(R.id.txt_more);
        }
    }
}
