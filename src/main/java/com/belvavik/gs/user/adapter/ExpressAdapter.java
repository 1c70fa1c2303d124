/*
 * Renders a vertical tracking timeline of ExpressInfo entries in item_expressage; each row has a
 * status icon, text, a time and connector lines above and below the icon. convert sets line
 * visibility from the row's place in mData. The first row gets its own text color and icon set,
 * and every other row gets the darker color and the icons whose names end in _ed. The icon is
 * chosen by item.getId(), so the id, not the list order, decides which stage picture a row shows.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.ExpressageBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExpressAdapter extends SuperBaseAdapter<ExpressageBean.ExpressInfo> {

    private Context context;

    public ExpressAdapter(Context context, List<ExpressageBean.ExpressInfo> datas) {
        super(context, datas);
        this.context = context;
    }

    // Layout of every item
    @Override
    protected int getItemViewLayoutId(int viewType, ExpressageBean.ExpressInfo item) {
        return R.layout.item_expressage;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, ExpressageBean.ExpressInfo item, int position) {

    }

    // Binds the item's views; the first entry is highlighted
    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, ExpressageBean.ExpressInfo item, int position) {
        holder.setText(R.id.post_context_tv, (CharSequence) item.getContext());
        holder.setText(R.id.post_time_tv, (CharSequence) item.getTime());

        // The top row hides its upper line so the timeline starts at its icon. Its lower line
        // stays visible to reach the next row.
        if (position == 0){
            holder.setVisible(R.id.up_image_line, false);
            holder.setVisible(R.id.down_image_line, true);
            holder.setTextColor(R.id.post_context_tv, Color.parseColor("#FF8800"));
            holder.setTextColor(R.id.post_time_tv, Color.parseColor("#FF8800"));

            // Ids 0 to 6 map to stage icons, and ids 2 and 3 share one. Any other id leaves the
            // ImageView with the drawable it already held, which on a recycled view is the icon of
            // an earlier bound row.
            switch (item.getId()){
                case 0:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_submit));
                    break;
                case 1:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_cultivation));
                    break;
                case 2:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_taking));
                    break;
                case 3:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_taking));
                    break;
                case 4:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_packaging));
                    break;
                case 5:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_consignment));
                    break;
                case 6:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_transport));
                    break;
                default:
                    break;
            }
        }else{
            // The last row shows only its upper line so the timeline ends at its icon, and middle
            // rows show both lines. With three entries: row 0 shows only its lower line, row 1
            // both, row 2 only its upper line.
            if (position == mData.size() - 1){
                holder.setVisible(R.id.up_image_line, true);
                holder.setVisible(R.id.down_image_line, false);
            }else{
                holder.setVisible(R.id.up_image_line, true);
                holder.setVisible(R.id.down_image_line, true);
            }
            // The color is set on every bind, so a recycled view that once held the first row does
            // not keep the first-row color.
            holder.setTextColor(R.id.post_context_tv, Color.parseColor("#2F3034"));
            holder.setTextColor(R.id.post_time_tv, Color.parseColor("#2F3034"));

            switch (item.getId()){
                case 0:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_submit_ed));
                    break;
                case 1:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_cultivation_ed));
                    break;
                case 2:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_taking_ed));
                    break;
                case 3:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_taking_ed));
                    break;
                case 4:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_packaging_ed));
                    break;
                case 5:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_consignment_ed));
                    break;
                case 6:
                    ((ImageView)holder.getView(R.id.image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_transport_ed));
                    break;
                default:
                    break;
            }
        }
        // This runs after both branches, so it overrides them. A single entry is both first and
        // last; the first branch would leave its lower line showing, so here both lines are
        // hidden.
        if (mData.size() == 1){
            holder.setVisible(R.id.up_image_line, false);
            holder.setVisible(R.id.down_image_line, false);
        }
    }
}
