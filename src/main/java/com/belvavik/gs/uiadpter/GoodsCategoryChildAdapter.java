/*
 * Lists a category's children as titled image tiles in classify_sec_list_item rows. It can also
 * put a logo into the header layout that SuperBaseAdapter holds. setHeaderImage works only once a
 * header exists, while convert fills just the child's title and logo.
 */
package com.belvavik.gs.uiadpter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.GoodsCategoryBean;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 商品分类 adapter
 *
 */

public class GoodsCategoryChildAdapter extends SuperBaseAdapter<GoodsCategoryBean.ChildrenBean> {
    private Context context;


    public GoodsCategoryChildAdapter(Context context, List<GoodsCategoryBean.ChildrenBean> items) {
        super(context, items);
        this.context = context;
    }

    /**
     * Loads the logo into the header's draweeview_head, with default_rectangle as the placeholder.
     * The load is skipped when there is no header layout or when the logo is null or empty, but
     * notifyDataSetChanged runs in every case.
     */
    public void setHeaderImage(String logo) {
        LinearLayout headerView = getHeaderLayout();
        if (headerView!=null && !TextUtils.isEmpty(logo)) {
            SimpleDraweeView simpleDraweeView = headerView.findViewById(R.id.draweeview_head);
            FrescoUtil.setImageUrl(context, simpleDraweeView,logo, R.drawable.default_rectangle);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId(int type, GoodsCategoryBean.ChildrenBean item) {
        return R.layout.classify_sec_list_item;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, GoodsCategoryBean.ChildrenBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, GoodsCategoryBean.ChildrenBean item, int position) {
        holder.setText(R.id.rec_title, (CharSequence) item.getName());
        holder.setImageURI(R.id.img_pic, item.getLogo());
    }



}
