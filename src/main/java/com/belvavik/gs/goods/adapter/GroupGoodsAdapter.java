/*
 * Binds limited-stock sale goods into the home_miao_goods_item layout. Each row shows a picture,
 * name, price, a crossed-out original price and a bar of how much has sold. The SuperBaseAdapter
 * hooks cast each item to PingGoodsBean and forward to bindItem, while payload binds go to
 * bindExtra, which has no body.
 */
package com.belvavik.gs.goods.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingGoodsBean;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GroupGoodsAdapter extends SuperBaseAdapter {

    private Activity activity;

    public GroupGoodsAdapter(Activity context, List<PingGoodsBean> list) {
        super(context, list);
        this.activity = context;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getLayoutId(viewType, (PingGoodsBean) item);
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindExtra(holder, (PingGoodsBean) item, position);
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (PingGoodsBean) item, position);
    }

    protected void bindItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, PingGoodsBean item, int position) {

        ProgressBar prg = (ProgressBar)holder.getView( R.id.prg);
        // The bar fills with the sold count. For example, total 50 and remain 20 give max 50 and
        // progress 30, so a lot with nothing sold shows an empty bar.
        prg.setMax(item.getTotal());
        prg.setProgress(item.getTotal() - item.getRemain());

        SimpleDraweeView imgPic = (SimpleDraweeView) holder.getView( R.id.img_pic );
        FrescoUtil.setImageUrl(imgPic,item.getLogo(),220,220);
        holder.setText( R.id.txt_name,(CharSequence) item.getName());

        // Prices are formatted through the rmb string resource, with String.valueOf of the price
        // as its argument.
        holder.setText( R.id.txt_price, (CharSequence) activity.getString(R.string.rmb, String.valueOf(item.getPrice())));

        holder.setText( R.id.txt_status,(CharSequence) ("还剩" + item.getRemain() + "件商品等你秒杀"));

        TextView txtOldPrice = (TextView) holder.getView( R.id.txt_old_price );
        txtOldPrice.setText(activity.getString(R.string.rmb, String.valueOf(item.getOrgPrice())));
        // setFlags replaces all paint flags, so strike-through is combined here with
        // anti-aliasing. Setting the flags again on each bind leaves the result unchanged.
        txtOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The more container is hidden on every row of this list.
        holder.setVisible(R.id.container_more,false);
    }

    protected int getLayoutId(int viewType, PingGoodsBean item) {
        return R.layout.home_miao_goods_item;
    }

    protected void bindExtra(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, PingGoodsBean item, int position) {

    }
}
