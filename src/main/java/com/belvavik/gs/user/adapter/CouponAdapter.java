/*
 * Binds each CouponBean row of the coupon list into my_coupon_layout. It picks a card background
 * by row position and fills the title, condition and price text through two span builders. Each
 * bind creates fresh SpannableStringBuilder objects, one per text view.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.CouponBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CouponAdapter extends SuperBaseAdapter<CouponBean> {

    private Context context;

    public CouponAdapter(Context context, List<CouponBean> datas) {
        super(context, datas);
        this.context= context;
    }

    // Layout of every item
    @Override
    protected int getItemViewLayoutId(int viewType, CouponBean item) {
        return R.layout.my_coupon_layout;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, CouponBean item, int position) {

    }

    // Binds the item's views
    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, CouponBean item, int position) {
        // Only the first three rows get their own backgrounds. Position 3 and every later row use
        // the gray card, so a five-coupon list shows blue, orange, green, gray, gray.
        if (position ==0){
            holder.setBackgroundRes(R.id.rl_root, R.drawable.ic_coupon_blue);
        }else if (position ==1){
            holder.setBackgroundRes(R.id.rl_root, R.drawable.ic_coupon_orange);
        }else if (position ==2){
            holder.setBackgroundRes(R.id.rl_root, R.drawable.ic_coupon_green);
        }else {
            holder.setBackgroundRes(R.id.rl_root, R.drawable.ic_coupon_gray);
        }


        holder.setText(R.id.tv_title,buildTitleSpan("商品优惠券 ３天后过期"));
        holder.setText(R.id.tv_content,buildTitleSpan("满400元使用 全平台通用"));
        holder.setText(R.id.tv_price,buildPriceSpan("100","元"));
    }

    /**
     * Enlarges the text before the first space to 1.4x. txt must contain a space: otherwise
     * indexOf returns -1, and setSpan throws because the end comes before the start.
     */
    private SpannableStringBuilder buildTitleSpan(String txt){
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        RelativeSizeSpan bigSizeSpan = new RelativeSizeSpan(1.4f);
        builder.setSpan(bigSizeSpan, 0, txt.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /*
     * 100元
     * **/
    private SpannableStringBuilder buildPriceSpan(String txt,String txt2){
        // The bold 1.6x span covers txtTotal up to the first occurrence of txt2. For "100" plus
        // the one-character unit, the total has length 4 and indexOf gives 3, so only "100" is
        // enlarged and bolded.
        String txtTotal = txt + txt2;
        SpannableStringBuilder builder = new SpannableStringBuilder(txtTotal);
        RelativeSizeSpan bigSizeSpan = new RelativeSizeSpan(1.6f);

        builder.setSpan(bigSizeSpan, 0, txtTotal.indexOf(txt2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, txtTotal.indexOf(txt2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
