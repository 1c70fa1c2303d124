/*
 * Binds the goods rows of one order into a list through the base adapter's hooks. The layout hook
 * always returns one layout, the full bind fills the image, name, brief, count and price line, and
 * the payload bind goes to an extension hook that is empty here. One order status is shared by all
 * rows. It is set through setOrderStatus and read on each bind, so it must be set before rows are
 * bound or refreshed if it is to change which refund and review buttons show. Click handlers read
 * the row index from the view's tag at click time and look up the goods in the adapter's data.
 */
package com.belvavik.gs.user.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.order.GoodsBean;
import com.belvavik.gs.bean.order.OrderStatus;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.AppraiseActivity;
import com.belvavik.gs.user.apply.ApplyRefundActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class OrderGoodsAdapter extends SuperBaseAdapter {

    /**
     * Held as an Activity because it both formats the strings and is the context passed when
     * starting the refund and review screens.
     */
    private Activity activity;
    /**
     * Starts at 0 and is compared against OrderStatus values. It is one value for every row, not
     * one per goods.
     */
    private int orderStatus;

    /**
     * 根据当前item返回布局id
     *
     * @param position
     * @param item
     */
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (GoodsBean) item);
    }


    /**
     * Routes payload binds to onBindExtra, so a subclass can update part of a row without the full
     * rebind.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindExtra(holder, (GoodsBean) item, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindGoodsItem(holder, (GoodsBean) item, position);

    }


    public OrderGoodsAdapter(Activity context, List<GoodsBean> dataPool) {
        super(context, dataPool);
        activity = context;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The price text uses one of three formats: INTEGRAL shows points only, NORMAL_INTEGRAL with
     * nonzero points shows money plus points, and anything else shows money only. For example,
     * saleType NORMAL_INTEGRAL with salePrice 9.9 and jifen 0 falls through to the plain money
     * format.
     */
    protected void bindGoodsItem(BaseViewHolder holder, final GoodsBean item, final int position) {
        holder.setImageURI(R.id.drawee_view_goods, item.getGoodsLogo());
        holder.setText(R.id.tv_description, (CharSequence) item.getGoodsName());
        holder.setText(R.id.tv_goods_info, (CharSequence) item.getBrief());
        // The attribute slot of the count format gets an empty string, so only the count shows.
        holder.setText(R.id.tv_goods_count, (CharSequence) activity.getString(R.string.goods_item_attr_count, "", item.getGoodsCount()));
        if (item.getSaleType() == SaleType.INTEGRAL.getValue()) {
            holder.setText(R.id.tv_price, (CharSequence) activity.getString(R.string.integral, String.valueOf(item.getJifen())));
        } else if (item.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue() && item.getJifen() != 0) {
            holder.setText(R.id.tv_price, (CharSequence) activity.getString(R.string.rmb_integral, String.valueOf(item.getSalePrice()), item.getJifen()));
        } else {
            holder.setText(R.id.tv_price, (CharSequence) activity.getString(R.string.rmb, String.valueOf(item.getSalePrice())));
        }


        // 只有在待发货、待收货、已完成状态下，才能申请退款或评价
        // 积分商品不能退款
        if (orderStatus == OrderStatus.WAIT_SEND.getValue() || orderStatus == OrderStatus.WAIT_RECEIVE.getValue()
                || orderStatus == OrderStatus.COMPLETE.getValue()) {
            if (item.getSaleType() != SaleType.INTEGRAL.getValue()) {   // 不是积分商品
                holder.setVisible(R.id.tv_refundApply, true);
                // 0、3 显示申请退款，其余显示退款状态文字
                if (item.getIsRefund() == 0 || item.getIsRefund() == 3) {
                    holder.setText(R.id.tv_refundApply, (CharSequence) "申请退款");
                    TextView text = (TextView) holder.getView(R.id.tv_refundApply);
                    // The position is written into the tag on every bind, so a recycled view's
                    // listener looks up the row it shows now rather than the one it was first
                    // built for.
                    text.setTag(position);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsBean goodsBean = (GoodsBean) mData.get((Integer) v.getTag());
                            ApplyRefundActivity.startInstance(activity, goodsBean);
                        }
                    });
                } else {
                    // Drops any listener that a recycled holder carries from an earlier refundable
                    // row, so a plain status label cannot open the refund screen.
                    holder.getView(R.id.tv_refundApply).setOnClickListener(null);
                    holder.getView(R.id.tv_refundApply).setClickable(false);
                    if (TextUtils.isEmpty(item.getIsRefundStr())) {
                        holder.setVisible(R.id.tv_refundApply, false);
                    } else {
                        holder.setText(R.id.tv_refundApply, (CharSequence) item.getIsRefundStr());
                    }
                }
            } else {
                holder.setVisible(R.id.tv_refundApply, false);
            }
            if (orderStatus == OrderStatus.COMPLETE.getValue()) {
                holder.setVisible(R.id.tv_appraise, true);
                // An isComment of 0 gives the red "评价" button, and any other value gives a gray
                // "已评价" label.
                holder.setText(R.id.tv_appraise, (CharSequence) (item.getIsComment() == 0 ? "评价" : "已评价"));
                holder.setBackgroundRes(R.id.tv_appraise, item.getIsComment() == 0 ? R.drawable.bg_circle_red_text :
                    R.drawable.bg_circle_gray_text);
                // Items already reviewed get no listener, so any listener left on a recycled
                // holder is cleared.
                if (item.getIsComment() == 0) {
                    TextView text = (TextView) holder.getView(R.id.tv_appraise);
                    text.setTag(position);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsBean goodsBean = (GoodsBean) mData.get((Integer) v.getTag());
                            AppraiseActivity.startInstance(activity, goodsBean);
                        }
                    });
                } else {
                    holder.getView(R.id.tv_appraise).setOnClickListener(null);
                    holder.getView(R.id.tv_appraise).setClickable(false);
                }
            } else {
                holder.setVisible(R.id.tv_appraise, false);
            }
        } else {
            // Every other order status hides both actions.
            holder.setVisible(R.id.tv_refundApply, false);
            holder.setVisible(R.id.tv_appraise, false);
        }
        //最后一个隐藏分隔线
        holder.getView(R.id.view_line).setVisibility(position == mData.size()-1 ? View.INVISIBLE: View.VISIBLE);
    }


    /**
     * 返回itemlayout id
     *
     * @param position
     * @param item
     * @return
     */
    protected int getLayoutId(int position, GoodsBean item) {
        // Subclasses can override this to choose a layout per goods or per position.
        return R.layout.pre_pay_item;
    }

    /**
     * 获取item之后的扩展性处理
     *
     * @param holder
     * @param item
     */
    protected void onBindExtra(BaseViewHolder holder, GoodsBean item, int position) {

    }
}
