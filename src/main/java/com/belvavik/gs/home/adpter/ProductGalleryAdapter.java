/*
 * Feeds product cards to the HorizScroll widget in the style of a list adapter. getView reuses a
 * passed-in view through the holder stored in its tag, or inflates gallery_item and caches its
 * children. It then fills the logo, name and price from the item at that position. The logo URL is
 * requested at a 110 dp square size converted to pixels.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.widget.HorizScroll.HorizScrollAdapter;

import java.util.List;

public class ProductGalleryAdapter extends HorizScrollAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must not be null: getCount and getView call into it directly.
     */
    private List<PingBean> items;
    private int position = 0;

    public ProductGalleryAdapter(Context context, List<PingBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;
        // A passed-in view is assumed to come from this adapter, because its tag is cast straight
        // to GalleryViewHolder.
        if (convertView == null) {
            holder = new GalleryViewHolder();
            convertView = inflater.inflate(R.layout.gallery_item, parent, false);
            holder.logoView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.txt_price);
            holder.openView = (TextView) convertView.findViewById(R.id.txt_open);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }

        // The same pixel value is passed for width and height, so the requested thumbnail is
        // square at 110 dp.
        FrescoUtil.setImageUrl(holder.logoView, Util.getAliImageSmall(items.get(position).getLogo(),
                DisplayUtil.getInstance().dip2px(context, 110.0F),
                DisplayUtil.getInstance().dip2px(context, 110.0F)));
        holder.nameView.setText(items.get(position).getName());
        // The price is formatted through the R.string.rmb resource with the price as its argument.
        holder.priceView.setText(context.getResources().getString(R.string.rmb,
                items.get(position).getPrice()));

        return convertView;
    }

    private class GalleryViewHolder {
        SimpleDraweeView logoView;
        TextView nameView;
        TextView priceView;
        TextView openView;
        View rootView;
    }
}
