/*
 * Builds the item views of the horizontal brand strip from a list of AdverBean objects, through
 * the HorizScrollAdapter interface that MyHorizontalScrollView consumes. getView inflates
 * home_bt_brand_item once per view and caches its image and two text views in a tag holder. Each
 * call then loads the advert's image at 80dp square and fills both text views from the bean.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AdverBean;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.widget.HorizScroll.HorizScrollAdapter;

import java.util.List;

/**
 * 横向滑动展示的栏目品牌适配器
 *
 */
public class HomeBtBrandScrollAdapter extends HorizScrollAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AdverBean> adverList;

    public HomeBtBrandScrollAdapter(Context context, List<AdverBean> adverList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.adverList = adverList;
    }

    @Override
    public int getCount() {
        // The count follows the live advert list, which must be non-null when the strip asks for
        // it.
        return adverList.size();
    }

    @Override
    public Object getItem(int position) {
        return adverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        BrandItemHolder holder;
        // A recycled view is expected to carry a BrandItemHolder tag set by the inflation branch;
        // otherwise the cast fails.
        if (convertView == null){
            holder = new BrandItemHolder();
            view = inflater.inflate(R.layout.home_bt_brand_item, parent, false);
            holder.logo = (SimpleDraweeView) view.findViewById(R.id.sdv_logo);
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.tipView = (TextView) view.findViewById(R.id.txt_tip);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (BrandItemHolder) view.getTag();
        }
        // The advert's getAdvUrl value is passed through Util.getAliImageSmall with an 80dp by
        // 80dp size converted to pixels before loading.
        FrescoUtil.setImageUrl( holder.logo, Util.getAliImageSmall(adverList.get(position).getAdvUrl(),
                DisplayUtil.getInstance().dip2px(context,80), DisplayUtil.getInstance().dip2px(context,80)));
        holder.nameView.setText(adverList.get(position).getDetailUrl());
        holder.tipView.setText(adverList.get(position).getDetailUrl());

        return view;
    }

    private class BrandItemHolder{
        SimpleDraweeView logo;
        TextView nameView;
        TextView tipView;
    }
}
