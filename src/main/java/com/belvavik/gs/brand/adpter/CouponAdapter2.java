/*
 * Feeds a HorizScroll widget one view per string in the given list. It inflates coupon_item and
 * reuses a passed-in view through a holder kept in the view's tag. Every view shows the same fixed
 * text, and the list supplies only the count and the getItem values.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.HorizScroll.HorizScrollAdapter;

import java.util.List;

public class CouponAdapter2 extends HorizScrollAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public CouponAdapter2(Context context, List<String> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so items must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View recycleView, ViewGroup parent) {

        CouponHolder holder;

        // A null recycleView means there is no view to reuse. In that case a new view is inflated,
        // and its TextView is cached in a holder stored as the view's tag, so later calls skip
        // findViewById.
        if (recycleView == null) {

            holder = new CouponHolder();
            recycleView = inflater.inflate(R.layout.coupon_item, parent, false);

            holder.nameView = (TextView) recycleView.findViewById(R.id.txt_name);

            recycleView.setTag(holder);

        } else {

            // A reused view always carries the tag set in the branch above, so this cast holds.
            holder = (CouponHolder) recycleView.getTag();

        }

        holder.nameView.setText("some info ");

        return recycleView;
    }

    //the ViewHolder pattern
    private class CouponHolder {
        TextView nameView;
    }

}
