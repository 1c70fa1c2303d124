/*
 * Supplies a list of image URLs to a horizontal scroller through the HorizScrollAdapter contract,
 * building one item view per URL. getView reuses a passed-in view by reading its ViewHolder tag;
 * otherwise it inflates the item layout and caches its image and text views in a new holder. Each
 * URL is turned into a small-image request before it is loaded, and the text label is set but then
 * hidden.
 */
package com.belvavik.gs.widget.HorizScroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;

import java.util.List;

public class GalleryAdapter extends HorizScrollAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    private Context context;

    public GalleryAdapter(Context context, List<String> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int item) {
        return items.get(item);
    }

    public long getItemId(int id) {
        // The position itself is the id, so an id only keeps meaning while the list order stays
        // the same.
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v;
        // A non-null convertView must be a view this method returned earlier, because its tag is
        // cast straight to ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.gallery_item, parent, false);
            holder.logo = (SimpleDraweeView) v.findViewById(R.id.sdv_logo);
            holder.name = (TextView) v.findViewById(R.id.txt_name);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        // The same 80 value goes in as both width and height, so every thumbnail is requested as a
        // square.
        FrescoUtil.setImageUrl(holder.logo, Util.getAliImageSmall(items.get(position), DisplayUtil.getInstance().dip2px(context, 80), DisplayUtil.getInstance().dip2px(context, 80)));
        holder.name.setText("some info ");
        holder.name.setVisibility(View.GONE);
        return v;
    }

    private class ViewHolder {
        SimpleDraweeView logo;
        TextView name;
    }

}
