/*
 * Shows a list of orders flattened into one sequence of head, body and bottom entries, each
 * reporting its own view type. getItemViewType passes that type through, and createHolder inflates
 * the head, body or bottom layout for types 1, 2 and 3. bindHolder picks its branch by holder
 * class and casts the entry to match: OrderNormalItem for heads and bottoms, OrderBodyItem for
 * bodies. Each bound row stores its position in its tag. Row clicks and bottom button clicks are
 * forwarded to an optional OrderClickListener, and no click acts until one is set with
 * setListener.
 */
package com.belvavik.gs.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.user.order.ExpressageActivity;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 订单列表adapter
 */

public class OrderListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Read by reference on every bind and click. Click handlers index into it with the position
     * stored in the tag at bind time.
     */
    private List<OrderBaseEntity> items;

    private int listType;
    /**
     * May be null; every click handler checks it and does nothing while it is unset.
     */
    private OrderClickListener listener;


    public OrderListAdapter(Activity activity, List<OrderBaseEntity> items, int type) {
        this.activity = activity;
        this.items = items;
        this.listType = type;
    }

    public void setListener(OrderClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to RecyclerView's default view type of 0.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds only the three holder classes, all of which
        // extend BaseViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        // These codes must match what the entries' getItemType returns: 1 for head, 2 for body and
        // 3 for bottom.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(activity).inflate(R.layout.item_order_head, parent, false);
                holder = new HeadViewHolder(view, activity);
                break;
            case 2:
                view = LayoutInflater.from(activity).inflate(R.layout.item_order_body, parent, false);
                holder = new BodyViewHolder(view, activity);
                break;
            case 3:
                view = LayoutInflater.from(activity).inflate(R.layout.item_order_bottom, parent, false);
                holder = new BottomViewHolder(view, activity);
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {

        if (holder instanceof HeadViewHolder) {
            bindClickTag(holder.itemView, position);
            // Entries of type 1 must be OrderNormalItem instances, because the entry is cast to
            // that class here.
            OrderNormalItem head = (OrderNormalItem) (items.get(position));
            HeadViewHolder head_holder = (HeadViewHolder) holder;
            head_holder.createdOnText.setText(head.getCreatedon());
            head_holder.statusText.setText(head.getOrderStatusStr());
            // The status text color is color_ff0000 while waiting for payment, color_2aac5e while
            // waiting for receipt, and color_333333 for every other status.
            int color = head.getOrderStatus() == OrderStatus.WAIT_PAY.getValue() ? activity.getResources().getColor(R.color.color_ff0000) :
                        head.getOrderStatus() == OrderStatus.WAIT_RECEIVE.getValue() ? activity.getResources().getColor(R.color.color_2aac5e):
                        activity.getResources().getColor(R.color.color_333333);
            head_holder.statusText.setTextColor(color);
        } else if (holder instanceof BodyViewHolder) {
            bindClickTag(holder.itemView, position);
            OrderBodyItem body = (OrderBodyItem) items.get(position);
            GoodsBean goods = body.getGoodsBean();
            holder.setImageURI(R.id.drawee_view_goods, goods.getGoodsLogo());
            holder.setText(R.id.tv_description, (CharSequence) goods.getGoodsName());
            holder.setText(R.id.tv_goods_info, (CharSequence) goods.getBrief());
            // As in the order goods rows, the attribute slot gets an empty string and only the
            // count shows.
            holder.setText(R.id.tv_goods_count, (CharSequence) activity.getString(R.string.goods_item_attr_count, "", goods.getGoodsCount()));
            // This is the same three-way price choice as the order goods rows, except that mixed
            // money-and-points goods use the rmb_integral_give format.
            if (goods.getSaleType() == SaleType.INTEGRAL.getValue()) {
                holder.setText(R.id.tv_price, (CharSequence) activity.getString(R.string.integral, String.valueOf(goods.getJifen())));
            } else if (goods.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue() && goods.getJifen() != 0) {
                //有积分商品
                holder.setText(R.id.tv_price, (CharSequence) activity.getString(R.string.rmb_integral_give, String.valueOf(goods.getSalePrice()), goods.getJifen()));
            } else {
                holder.setText(R.id.tv_price, (CharSequence) activity.getString(R.string.rmb, String.valueOf(goods.getSalePrice())));
            }
        } else if (holder instanceof BottomViewHolder) {
            holder.itemView.setTag(position);
            bindClickTag(holder.itemView, position);
            final OrderNormalItem bottom = (OrderNormalItem) (items.get(position));
            BottomViewHolder bottom_holder = (BottomViewHolder) holder;
            String orderInfo = "";
            // Points orders show the goods count and points, adding the paid amount only when it
            // is nonzero; a payAmount of 0 uses the format without money. Other orders show the
            // count and the paid amount.
            if (bottom.getSaleType() == SaleType.INTEGRAL.getValue() ) {
                if( bottom.getPayAmount() != 0 ) {
                    orderInfo = activity.getString(R.string.order_tem_info_integral, bottom.getGoodsCount(), String.valueOf(bottom.getPayAmount()), bottom.getSaleJifen());
                } else {
                    orderInfo = activity.getString(R.string.order_tem_info_integral_not_money, bottom.getGoodsCount(), bottom.getSaleJifen());
                }
            } else {
                orderInfo = activity.getString(R.string.order_tem_info, bottom.getGoodsCount(), String.valueOf(bottom.getPayAmount()));
            }
            bottom_holder.infoText.setText(orderInfo);
            // 待付款
            bottom_holder.cancelButton.setVisibility(bottom.getOrderStatus() == OrderStatus.WAIT_PAY.getValue()?View.VISIBLE:View.GONE);
            // 待收货
            bottom_holder.expressButton.setVisibility(bottom.getOrderStatus() == OrderStatus.WAIT_RECEIVE.getValue()?View.VISIBLE:View.GONE);
            // Together with the two lines above, button visibility follows the status: waiting for
            // payment shows cancel and pay, waiting for receipt shows tracking and receive, and
            // any other status shows none of the four.
            bottom_holder.payButton.setVisibility(bottom.getOrderStatus() == OrderStatus.WAIT_PAY.getValue()?View.VISIBLE:View.GONE);
            bottom_holder.receiveButton.setVisibility(bottom.getOrderStatus() == OrderStatus.WAIT_RECEIVE.getValue() ? View.VISIBLE : View.GONE);

            // One listener serves all four buttons and tells them apart by view id. Pay, receive
            // and cancel report the tagged position to the listener. Tracking opens the logistics
            // screen directly, using the order captured at this bind and two empty strings, and
            // like the others it acts only when a listener is set.
            View.OnClickListener btnClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position comes from the button's tag, which is rewritten below on
                        // every bind, so a recycled bottom row reports the row it shows now.
                        int pos = (int) v.getTag();
                        if (v.getId() == R.id.tv_pay_order_status) { //付款
                            listener.onPayClick(v, pos);
                        } else if (v.getId() == R.id.tv_receive_order_status) { //收货
                            listener.onReceiveClick(v, pos);
                        } else if (v.getId() == R.id.tv_pay_order_cancel) {//取消
                            listener.onCancelClick(v, pos);
                        } else if( v.getId() == R.id.tv_express) {//查看物流
                            ExpressageActivity.startInstance(activity,bottom.getOrderId(),"","");
                        }

                    }
                }
            };
            bottom_holder.payButton.setTag(position);
            bottom_holder.payButton.setOnClickListener(btnClick);

            bottom_holder.receiveButton.setTag(position);
            bottom_holder.receiveButton.setOnClickListener(btnClick);

            bottom_holder.cancelButton.setTag(position);
            bottom_holder.cancelButton.setOnClickListener(btnClick);

            bottom_holder.expressButton.setTag(position);
            bottom_holder.expressButton.setOnClickListener(btnClick);
        }
    }


    // 点击全item点击事件， 根据类型来做动作
    private void bindClickTag(View view, int position) {
        // The tag is rewritten on each bind so the handler reads the current position. It then
        // passes the entry at that position, whether head, body or bottom, to onItemClick.
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int pos = (int) v.getTag();
                    listener.onItemClick(v, items.get(pos), pos);
                }
            }
        });
    }

    //订单头类
    private class HeadViewHolder extends BaseViewHolder {
        TextView createdOnText;
        TextView statusText;

        public HeadViewHolder(View itemView, Context context) {
            super(itemView, context);
            createdOnText = (TextView) itemView.findViewById(R.id.tv_createdon);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_status);
        }

    }

    //订单体类
    private class BodyViewHolder extends BaseViewHolder {
        /**
         * Caches no views; the body branch sets its views through the base holder's id-based
         * setters.
         */
        public BodyViewHolder(View itemView, Context context) {
            super(itemView, context);
        }
    }

    //订单尾类
    private class BottomViewHolder extends BaseViewHolder {
        TextView infoText;
        TextView payButton;
        TextView receiveButton;
        TextView cancelButton;
        TextView expressButton;

        /**
         * Looks up the summary text and the four buttons once, so each bind only sets text,
         * visibility and listeners.
         */
        public BottomViewHolder(View itemView, Context context) {
            super(itemView, context);
            infoText = (TextView) itemView.findViewById(R.id.tv_goods_count_bottom);
            payButton = (TextView) itemView.findViewById(R.id.tv_pay_order_status);
            receiveButton = (TextView) itemView.findViewById(R.id.tv_receive_order_status);
            cancelButton = (TextView) itemView.findViewById(R.id.tv_pay_order_cancel);
            expressButton = (TextView) itemView.findViewById(R.id.tv_express);
        }
    }

    /**
     * Receives row and button clicks with the position read from the clicked view's tag. Tracking
     * clicks are handled inside the adapter and never reach this interface.
     */
    public interface OrderClickListener {

        //item点击事件
        void onItemClick(View view, Object item, int position);

        //点击按钮
        void onPayClick(View view, int position);

        void onReceiveClick(View view, int position);

        void onCancelClick(View view, int position);
    }
}
