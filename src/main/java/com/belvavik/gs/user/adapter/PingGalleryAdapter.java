/*
 * Feeds a horizontal scroller with one view per PingBean, reusing inflated views through a holder
 * kept in each view's tag. The name text comes from each item, but the logo is chosen by position
 * alone. Positions 0 to 4 each get a fixed local drawable, so the item order has to match those
 * images.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.widget.HorizScroll.HorizScrollAdapter;

import java.util.List;

/***
 *  横向滚动展示PingBean的adapter
 */
public class PingGalleryAdapter extends HorizScrollAdapter {
    private List<PingBean> items;
    private LayoutInflater inflater;
    private int index = 0;
    private Context context;

    public PingGalleryAdapter(Context context, List<PingBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id stays tied to an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder viewHolder = null;
        // A new view is inflated and its logo and name views are looked up once. A reused view
        // returns the holder saved in its tag, so no lookup is repeated.
        if (convertView == null) {
            viewHolder = new GalleryViewHolder();
            convertView = inflater.inflate(R.layout.quan_item, parent, false);
            viewHolder.logoView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_logo);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GalleryViewHolder) convertView.getTag();
        }
        if(position == 0){
            FrescoUtil.setLocalImage(viewHolder.logoView, R.drawable.peifu );
        }
        else if(position == 1){
            FrescoUtil.setLocalImage(viewHolder.logoView, R.drawable.jifenhuan );
        }
        else if(position == 2){
            FrescoUtil.setLocalImage(viewHolder.logoView, R.drawable.qitian );
        }
        else if(position == 3){
            FrescoUtil.setLocalImage(viewHolder.logoView, R.drawable.changjia );
        }
        else if(position == 4){
            FrescoUtil.setLocalImage(viewHolder.logoView, R.drawable.zhengpin );
        }
        // The name is set on every call, so a reused view never keeps an earlier item's text.
        viewHolder.nameText.setText(items.get(position).getName());

        return convertView;
    }

    private class GalleryViewHolder {
        SimpleDraweeView logoView;
        TextView subtitleText;
        TextView badgeText;
        TextView nameText;
        View divider;
    }
}
