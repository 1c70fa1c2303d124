/*
 * Feeds PingBean entries to a HorizScroll widget as score_item views that show a logo, a name and
 * points. It follows the list-adapter recycling pattern: a new row is inflated, with its child
 * views cached in a ScoreViewHolder tag, only when no recycled view is passed in. Every call then
 * rebinds the three fields from the item at that position.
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

public class ScoreAdapter extends HorizScrollAdapter {

    private List<PingBean> items;
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = 0;

    public ScoreAdapter(Context context,List<PingBean> items) {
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
        // The position doubles as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;
        View rowView = convertView;
        // A null convertView means there is nothing to recycle. Otherwise the view must have come
        // from this adapter, since its tag is cast to ScoreViewHolder.
        if (rowView == null) {
            holder = new ScoreViewHolder();
            rowView = inflater.inflate(R.layout.score_item, parent, false);
            holder.image  = (SimpleDraweeView) rowView.findViewById(R.id.sdv_logo);
            holder.name = (TextView) rowView.findViewById(R.id.txt_name);
            holder.score = (TextView) rowView.findViewById(R.id.txt_score);
            rowView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) rowView.getTag();
        }

        // Both size arguments to Util.getAliImageSmall are the value DisplayUtil.dip2px returns
        // for 110, so the two dimensions requested are equal.
        FrescoUtil.setImageUrl(holder.image,Util.getAliImageSmall(items.get(position).getLogo(), DisplayUtil.getInstance().dip2px(context, 110), DisplayUtil
                .getInstance().dip2px(context, 110)));
        holder.name.setText(items.get(position).getName());
        // The points value is joined directly to a fixed literal suffix, so 50 renders as "50"
        // followed by that suffix.
        holder.score.setText(items.get(position).getJifen()+"积分");
        return rowView;
    }

    private class ScoreViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView score;
        TextView extraText;
        View rootView;
    }
}
