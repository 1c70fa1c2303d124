/*
 * Lists saved search terms in search_his_list_item rows. Each row's close control deletes that
 * history record and then has the SearchActivity reload its history through getHis.
 */
package com.belvavik.gs.uiadpter;

import android.view.View;

import com.interheart.meiwy.R;
import com.belvavik.gs.SearchActivity;
import com.belvavik.gs.bean.SearchHisBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends SuperBaseAdapter<SearchHisBean> {
    private SearchActivity activity;

    public SearchHistoryAdapter(SearchActivity activity, List<SearchHisBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    // binds the item's views
    @Override
    protected void convert(BaseViewHolder holder, final SearchHisBean item, int position) {
        holder.setText(R.id.rec_title, item.getName());
        holder.setOnClickListener(R.id.rec_close, new View.OnClickListener() {
            public void onClick(View view) {
                // The record is deleted before getHis runs, so the reloaded list reflects the
                // removal.
                item.delete();
                SearchHistoryAdapter.this.activity.getHis();
            }
        });
    }

    /**
     * Stores a selection id that later code can read; nothing in this adapter's binding depends on
     * it.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    /**
     * Holds -1 until setSelectedId replaces it.
     */
    private String selectedId = "-1";

    // item layout
    @Override
    protected int getItemViewLayoutId(int position, SearchHisBean t) {
        return R.layout.search_his_list_item;
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, SearchHisBean searchHisBean, int i) {

    }
}
