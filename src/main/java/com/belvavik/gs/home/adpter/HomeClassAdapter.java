/*
 * Provides a vlayout DelegateAdapter section of category tiles, one row per HomeRecomCategory,
 * each inflated from home_class_item. Work is split across the two bind callbacks.
 * onBindViewHolder gives the item view its own copy of the stored layout params, and
 * onBindViewHolderWithOffset, which DelegateAdapter calls afterwards, sets the name and logo and a
 * click handler. The click reads the position back from the view tag and opens GoodsSearchActivity
 * for that category.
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
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HomeRecomCategory;
import com.belvavik.gs.classify.GoodsSearchActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

/**
 * 分类部分实现
 *
 */
public class HomeClassAdapter extends DelegateAdapter.Adapter<HomeClassAdapter.ClassViewHolder> {

    private static String TAG = "HomeClassAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private int columnCount;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private List<HomeRecomCategory> categories;

    /**
     * This constructor stores a column count and WRAP_CONTENT height, but it leaves categories
     * null, so getItemCount returns 0.
     */
    public HomeClassAdapter(Activity activity, LayoutHelper layoutHelper, int columnCount){
        super();
        this.activity = activity;
        this.columnCount = columnCount;
        this.layoutHelper = layoutHelper;
        layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This constructor supplies the categories and uses MATCH_PARENT for both dimensions of the
     * per-item layout params.
     */
    public HomeClassAdapter(Activity activity, LayoutHelper layoutHelper,
                            List<HomeRecomCategory> categories){
        super();
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        layoutParams = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.categories = categories;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        bindClass(holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(ClassViewHolder holder, final int position, int offsetTotal){
        bindClassWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        // Every tile reports type 4, so all category holders are interchangeable when recycling.
        return 4;
    }

    @Override
    public int getItemCount() {
        // A null category list gives an empty section.
        return categories == null ? 0 : categories.size();
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private SimpleDraweeView logo;
        public volatile int liveCount = 0;
        public int createdCount = 0;
        public int viewType = 0;

        public ClassViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.sv_logo);

            createdCount++;
            liveCount++;
        }

        public ClassViewHolder(View itemView, int viewType) {
            super(itemView);

            createdCount++;
            liveCount++;
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            liveCount--;
            super.finalize();
        }
    }

    public ClassViewHolder createClassHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        View view = LayoutInflater.from(activity).inflate(R.layout.home_class_item, parent, false);
        return new ClassViewHolder(view);
    }

    public void bindClass(ClassViewHolder holder, final int position) {
        // Each item view receives a new params object copied from layoutParams, so layout changes
        // to one view do not reach the shared template or other views.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    protected void bindClassWithOffset(ClassViewHolder holder, final int position, int offsetTotal){
        // The position here is local to this section, so it indexes categories directly; a null
        // list or a position past its end would throw at this line.
        holder.nameView.setText(categories.get(position).getCateName());
        FrescoUtil.setImageUrl(holder.logo, categories.get(position).getCateLogo(), 80, 80);
        // The position is stored as the view tag so the click handler reads the index at click
        // time, not one captured when the listener was built.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds an Integer, which is unboxed here; GoodsSearchActivity then gets
                // the category name, a fixed -1 and the category id.
                int pos = (int) v.getTag();
                HomeRecomCategory category = categories.get(pos);
                GoodsSearchActivity.startInstance(activity, category.getCateName(), -1, category.getCateId());
            }
        });
    }
}
