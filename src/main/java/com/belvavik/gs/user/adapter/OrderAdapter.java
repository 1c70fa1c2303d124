/*
 * Displays orders as a flat RecyclerView list in which each entry is a head, body or bottom row,
 * chosen by the entity's item type 1, 2 or 3. getItemViewType reads that type, createItemHolder
 * inflates the matching layout and holder, and bindItemHolder fills it after checking the holder
 * class and casting the entity. Head and bottom entries must therefore be OrderNormalItem, and
 * body entries OrderBodyItem. Clicks go to the one OnOrderItemClickListener held in a field. Each
 * clickable view stores its adapter position as a tag when bound, and the handler reads it back on
 * click.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.order.GoodsBean;
import com.belvavik.gs.bean.order.OrderBaseEntity;
import com.belvavik.gs.bean.order.OrderBodyItem;
import com.belvavik.gs.bean.order.OrderNormalItem;
import com.belvavik.gs.bean.order.OrderStatus;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * The caller's list reference is kept as it is. Changes to it show only after the adapter is
     * notified, and stored tags keep their old positions until the rows rebind.
     */
    private List<OrderBaseEntity> items;
    private int itemCount;

    public OrderAdapter(Context context, List<OrderBaseEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The listener is read when a click happens, not when a row is bound, so setting it later also
     * affects rows already on screen. While it is null, clicks do nothing.
     */
    private OnOrderItemClickListener itemClickListener;

    public void setOnItemClickListener(OnOrderItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list get the base class's default type, which none of the cases in
        // createItemHolder handles.
        if (position >= 0 && position < items.size()){
            return items.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0: items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Each item type must be 1, 2 or 3. Any other value leaves itemHolder null, and that null is
     * returned.
     */
    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder itemHolder = null;
        LayoutInflater inflate = LayoutInflater.from(context);
        View viewLayout;
        // 1: head, 2: body, 3: bottom
        switch (viewType){
            case 1:
                viewLayout = inflate.inflate(R.layout.item_order_head, parent, false);
                itemHolder = new OrderHeadHolder(viewLayout, context);
                break;
            case 2:
                viewLayout = inflate.inflate(R.layout.item_order_body, parent, false);
                itemHolder = new OrderBodyHolder(viewLayout, context);
                break;
            case 3:
                viewLayout = inflate.inflate(R.layout.item_order_bottom, parent, false);
                itemHolder = new OrderBottomHolder(viewLayout, context);
                break;
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder built here is a BaseViewHolder subclass, so this cast holds as long as
        // createItemHolder returns a holder.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    public void bindItemHolder(@NonNull final BaseViewHolder holder, final int position) {
        // The holder class, fixed by the view type in createItemHolder, decides which entity cast
        // and which binding run.
        if(holder instanceof OrderHeadHolder){
            bindItemClick(holder.itemView, position);
            OrderHeadHolder terminalHolder = (OrderHeadHolder)holder;

            OrderNormalItem item = (OrderNormalItem) items.get(position);
            terminalHolder.tvCreatedOn.setText(item.getCreatedon());
            terminalHolder.tvOrderStatus.setText(item.getOrderStatusStr());
            int bgColor;
            // An order waiting for payment uses color_ff0000 and one waiting for receipt uses
            // color_2aac5e. Any other status uses color_333333.
            if (item.getOrderStatus() == OrderStatus.WAIT_PAY.getValue()){
                bgColor =  context.getResources().getColor(R.color.color_ff0000);
            }else if (item.getOrderStatus() == OrderStatus.WAIT_RECEIVE.getValue()){
                bgColor =  context.getResources().getColor(R.color.color_2aac5e);
            }else {
                bgColor =  context.getResources().getColor(R.color.color_333333);
            }
            terminalHolder.tvOrderStatus.setTextColor(bgColor);
        }else if(holder instanceof OrderBodyHolder){
            bindItemClick(holder.itemView, position);

            OrderBodyItem item = (OrderBodyItem) items.get(position);
            GoodsBean goodsBean = item.getGoodsBean();

            holder.setImageURI(R.id.drawee_view_goods, goodsBean.getGoodsLogo());
            holder.setText(R.id.tv_description, (CharSequence) goodsBean.getGoodsName());

            // An empty or null goods name becomes an empty string before it is formatted into
            // goods_item_attr_count with the goods count.
            String name = TextUtils.isEmpty(goodsBean.getGoodsName()) ? "": goodsBean.getGoodsName();
            holder.setText(R.id.tv_goods_count,
                    (CharSequence) context.getString(R.string.goods_item_attr_count,
                            name, goodsBean.getGoodsCount()));
            holder.setText(R.id.tv_price,
                    (CharSequence) context.getString(R.string.rmb, String.valueOf(goodsBean.getSalePrice())));
        }else if (holder instanceof OrderBottomHolder){
            holder.itemView.setTag(position);
            bindItemClick(holder.itemView, position);
            OrderNormalItem item = (OrderNormalItem) items.get(position);

            OrderBottomHolder terminalHolder = (OrderBottomHolder)holder;
            String orderTemInfo = context.getString(R.string.order_tem_info, item.getGoodsCount(), String.valueOf(item.getPayAmount()));
            terminalHolder.tvGoodsCount.setText(orderTemInfo);
            // The receive action shows only while the order is waiting for receipt. Otherwise GONE
            // removes it from the layout.
            terminalHolder.tvReceiveStatus.setVisibility(item.getOrderStatus() == OrderStatus.WAIT_RECEIVE.getValue()? View.VISIBLE: View.GONE);

            terminalHolder.tvPayStatus.setTag(position);
            // The pay-status view reports through the two-argument onItemClick, which passes no
            // entity, unlike whole-row clicks.
            terminalHolder.tvPayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        int pos = Integer.parseInt(view.getTag().toString());
                        itemClickListener.onItemClick(view, pos);
                    }
                }
            });

            terminalHolder.tvReceiveStatus.setTag(position);
            // The receive view reports through onActionClick, using the position from its own tag.
            terminalHolder.tvReceiveStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        int pos = Integer.parseInt(view.getTag().toString());
                        itemClickListener.onActionClick(view, pos);
                    }
                }
            });
        }
    }


    /**
     * Looks up the date and status TextViews once per holder, so rebinding reuses them.
     */
    private class OrderHeadHolder extends BaseViewHolder{
        TextView tvCreatedOn;
        TextView tvOrderStatus;

        public OrderHeadHolder(View viewHolder, Context cxt) {
            super(viewHolder, cxt);

            tvCreatedOn = (TextView)itemView.findViewById(R.id.tv_createdon);
            tvOrderStatus = (TextView)itemView.findViewById(R.id.tv_order_status);
        }
    }

    /**
     * Body rows need no cached views; they bind through BaseViewHolder's id-based setters.
     */
    private class OrderBodyHolder extends BaseViewHolder{

        public OrderBodyHolder(View viewHolder, Context cxt) {
            super(viewHolder, cxt);

        }
    }

    /**
     * Caches the summary text view and the two action views that bindItemHolder tags and wires on
     * every bottom-row bind.
     */
    private class OrderBottomHolder extends BaseViewHolder{
        TextView tvGoodsCount;
        TextView tvPayStatus;
        TextView tvReceiveStatus;

        public OrderBottomHolder(View viewHolder, Context cxt) {
            super(viewHolder, cxt);

            tvGoodsCount = (TextView)itemView.findViewById(R.id.tv_goods_count);
            tvPayStatus = (TextView)itemView.findViewById(R.id.tv_pay_order_status);
            tvReceiveStatus = (TextView)itemView.findViewById(R.id.tv_receive_order_status);
        }
    }

    /**
     * Stores the position as an Integer tag. On click the tag is turned into a string and parsed
     * back: position 5 becomes tag 5, then text "5", then pos 5. items.get(pos) is then passed
     * with it to the three-argument onItemClick.
     */
    private void bindItemClick(View item, final int position){
        item.setTag(position);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null){
                    int pos = Integer.parseInt(view.getTag().toString());
                    itemClickListener.onItemClick(view, items.get(pos), pos);
                }
            }
        });
    }

    /**
     * Three callbacks: the three-argument onItemClick for whole-row clicks on any row kind, the
     * two-argument onItemClick for the pay-status view, and onActionClick for the receive view of
     * bottom rows.
     */
    public interface OnOrderItemClickListener{
        void onItemClick(View v, Object object, int position);
        void onActionClick(View v, int position);
        void onItemClick(View v, int position);
    }
}
