/*
 * Supplies a vlayout section of itemCount title rows inflated from home_title_three_one. All row
 * content is set in bindHolderWithOffset: the fixed title text and a click handler on the "more"
 * view. bindHolder does nothing. The rows are therefore filled only because DelegateAdapter calls
 * the offset hook as well as the plain bind. titleType, fixed at construction, chooses which goods
 * list the handler opens.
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
import com.belvavik.gs.bean.HomeTitle;
import com.belvavik.gs.goods.GoodsListActivity;

import java.util.List;

public class HomeTitleAdapter extends DelegateAdapter.Adapter {


    private static String tag = "HomeTiTleAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;


    private List<HomeTitle> titleList;

    /**
     * The same text is used for every row; it is set once by the constructor.
     */
    private String title;


    private  int itemCount;

    /**
     * Only 1 and 2 lead anywhere: 1 opens list type 5 and 2 opens list type 0, while any other
     * value makes the "more" tap do nothing.
     */
    private int  titleType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TitleViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TitleViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public HomeTitleAdapter(Activity activity, LayoutHelper layoutHelper, int itemCount,int titleType, String title) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.titleType = titleType;
        this.title = title;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    public TitleViewHolder createHolder(ViewGroup parent, int viewType) {

        // The viewType argument is ignored because every row uses the same layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.home_title_three_one, parent, false);

        TitleViewHolder holder = new TitleViewHolder(view);

        return holder;

    }

    /**
     * Receives both this section's position and its offset in the whole list, but uses neither;
     * each row is bound identically.
     */
    protected void bindHolderWithOffset(TitleViewHolder holder, int position, int offsetTotal) {

        holder.titleView.setText(title);

        // A new listener replaces the old one on each bind, so a recycled row never keeps a stale
        // handler.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // open the goods list of the sale type that belongs to this title
                if(titleType == 1){
                    GoodsListActivity.startInstance(activity, 5);
                }else if(titleType == 2){
                    GoodsListActivity.startInstance(activity, 0);

                }

            }
        });


     }


    @Override
    public int getItemCount() {

        // Set by the constructor; there is no list behind the rows.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Constant type 5, since all rows use home_title_three_one and TitleViewHolder.
        return 5;
    }


    /**
     * Left empty; rows are filled in bindHolderWithOffset instead.
     */
    public void bindHolder(TitleViewHolder holder, int position) {

    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {


        private TextView titleView;

        private TextView moreView;



        public TitleViewHolder(View itemView) {
            super(itemView);

            // Both views are cast to TextView, so these ids in home_title_three_one must be
            // TextViews or the cast throws ClassCastException.
            titleView = (TextView) itemView.findViewById(R.id.txt_title);

            moreView = (TextView) itemView.findViewById(R.id.txt_more);

        }
    }

}
