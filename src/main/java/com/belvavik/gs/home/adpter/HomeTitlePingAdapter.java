/*
 * Supplies a single-row vlayout header inflated from home_title_ping and styled by titleType. All
 * styling happens in bindHolderWithOffset. Type 1 sets the ping_title image on a color_ffc045
 * background, type 2 sets the miao_title image on color_52CCB4, and other values leave the
 * layout's own defaults. bindHolder is empty, so the header depends on DelegateAdapter calling the
 * offset hook.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.interheart.meiwy.R;

public class HomeTitlePingAdapter extends DelegateAdapter.Adapter {

    private static String tag = "HomeTitlePingAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;

    /**
     * Starts at one, and neither the constructor nor any setter changes it, so the section always
     * holds a single header.
     */
    private  int itemCount =1;
    /**
     * Chooses the image and background in bindHolderWithOffset; only 1 and 2 have an effect.
     */
    private int  titleType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TitlePingViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TitlePingViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public HomeTitlePingAdapter(Activity activity, LayoutHelper layoutHelper,int titleType) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.titleType = titleType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TitlePingViewHolder createHolder(ViewGroup parent, int viewType) {

        // The viewType argument is ignored because the header has a single layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.home_title_ping, parent, false);

        TitlePingViewHolder holder = new TitlePingViewHolder(view);

        return holder;
    }

    protected void bindHolderWithOffset(TitlePingViewHolder holder, int position, int offsetTotal) {

        // Values other than 1 or 2 change neither the image nor the background color.
        if(titleType == 1){
            // The drawable and the color are both read from the activity's Resources each time the
            // header is bound.
            holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ping_title));
            holder.contentView.setBackgroundColor(activity.getResources().getColor(R.color.color_ffc045));

        }else if(titleType == 2){
            holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.miao_title));
            holder.contentView.setBackgroundColor(activity.getResources().getColor(R.color.color_52CCB4));
        }

    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Constant type 2 for the single header row.
        return 2;
    }

    /**
     * Intentionally empty here; styling lives in bindHolderWithOffset.
     */
    public void bindHolder(TitlePingViewHolder holder, int position) {

    }

    public class TitlePingViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        private RelativeLayout contentView;

        public TitlePingViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_title);

            // Cast to RelativeLayout, so rel_content in home_title_ping must be that type or the
            // constructor throws ClassCastException.
            contentView = (RelativeLayout) itemView.findViewById(R.id.rel_content);
        }
    }

}
