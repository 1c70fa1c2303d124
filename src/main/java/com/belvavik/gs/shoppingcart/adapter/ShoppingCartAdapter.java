/*
 * Shows the shopping cart rows and forwards each action on a row to an OnCartItemListener. A full
 * bind (convert to bindItem) fills image, price, count, name, info, check mark and divider and
 * attaches the check, add, reduce and delete handlers; a payload bind (convertPayloads to
 * bindGoodsName) rewrites only the name. Nothing here changes the list or the beans, so any change
 * in quantity, choice or membership must be made by the listener's owner and shown by a fresh
 * bind.
 */
package com.belvavik.gs.shoppingcart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.shoppingcart.ShoppingcartFragment;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class ShoppingCartAdapter extends SuperBaseAdapter {

    private Context context;
    private ShoppingcartFragment fragment;
    private SignInfo signInfo;
    private OnCartItemListener listener;

    private static final int MIN_BUY_COUNT = 1;
    private static final int MAX_BUY_COUNT = 99;

    /**
     * The context comes from the fragment, so it has to be attached when the adapter is built; the
     * current user is read once, here.
     */
    public ShoppingCartAdapter(ShoppingcartFragment fragment, List<ShoppingCartBean> datas) {
        super(fragment.getContext(), datas);
        this.context = fragment.getContext();
        this.fragment = fragment;
        signInfo = Util.getCurrentUser();
    }

    public void setListener(OnCartItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (ShoppingCartBean) item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        bindGoodsName(holder, (ShoppingCartBean) item, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (ShoppingCartBean) item, position);
    }

    protected void bindItem(BaseViewHolder holder, final ShoppingCartBean bean, final int position) {
        FrescoUtil.setImageUrl((SimpleDraweeView) holder.getView(R.id.goods_pic), bean.getGoodsImg(), 80, 80);
        // NORMAL_INTEGRAL items get a two-line price, e.g. price 10.0 with 5 points gives "¥
        // 10.0\n送5积分"; every other type gets the single-line rmb format.
        if (bean.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue()) {
            holder.setText(R.id.tx_price, buildPriceText("¥ " + bean.getPrice() + "\n送" + bean.getGiveJifen() + "积分"));
        } else {
            holder.setText(R.id.tx_price, (CharSequence) context.getString(R.string.rmb, String.valueOf(bean.getPrice())));
        }
        holder.setText(R.id.tx_num, (CharSequence) ("" + bean.getBuyGoodsNumber()));
        holder.setText(R.id.tv_name, (CharSequence) bean.getGoodsName());
        // Unlike the payment lists, the divider is hidden on the first row, not the last.
        if (position == 0){
            holder.setVisible(R.id.v_line, false);
        }else{
            holder.setVisible(R.id.v_line, true);
        }
        ImageView img_checked = (ImageView) holder.getView(R.id.img_check);
        // Only an isChoose of exactly 1 counts as chosen; any other value draws the empty box.
        if (bean.getIsChoose() == 1) {
            //选中了
            img_checked.setImageResource(R.drawable.square_choose_h);
        } else {
            img_checked.setImageResource(R.drawable.square_choose);
        }
        //选中
        holder.getView(R.id.v_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheck(position, bean);
                }
            }
        });
        // Like the check handler, this captures position and bean at bind time, so the callback
        // reports the index the row had when last bound.
        holder.setOnClickListener(R.id.bt_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdd(position, bean);
                }
            }
        });
        holder.setText(R.id.tv_content, (CharSequence) bean.getInfo());
        // 减少按钮
        holder.setOnClickListener(R.id.bt_reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReduce(position, bean);
            }
        });
        holder.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDelete is called only from the listener passed as the dialog's last argument,
                // so tapping the delete text alone never reaches the cart listener.
                DialogUtil.getInstance().showNormalDialog(context, null, "确定将该商品移出购物车吗？", "取消", "确定", null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onDelete(position, bean);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shrinks the text from the first newline to the end to 70%: in "¥ 10.0\n送5积分" the newline
     * sits at index 6, so only the points line is smaller. The content needs a newline, as an
     * indexOf of -1 is not a valid span start.
     */
    private SpannableStringBuilder buildPriceText(String content) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new RelativeSizeSpan(0.7f), content.indexOf("\n"), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    protected void bindGoodsName(BaseViewHolder holder, ShoppingCartBean bean, int position) {
        holder.setText(R.id.tv_name, (CharSequence) bean.getGoodsName());
    }

    protected int getItemLayout(int position, ShoppingCartBean bean) {
        return R.layout.shoppingcart_item;
    }

    /**
     * One callback per row action; each receives the bound position and bean.
     */
    public interface OnCartItemListener {
        void onReduce(int position, ShoppingCartBean bean);
        void onAdd(int position, ShoppingCartBean bean);
        void onDelete(int position, ShoppingCartBean bean);
        void onCheck(int position, ShoppingCartBean bean);
    }
}
