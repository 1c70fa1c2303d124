/*
 * Shows a list of coupons in a plain RecyclerView. Each row gets a blue or gray background from
 * the coupon's isHas flag, a minimum-spend line and a scope line. It also shows the coupon value
 * followed by "元", with the number drawn larger and bold by buildSuffixSpan.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * May be null; getItemCount then reports 0, so no bind is attempted.
     */
    private List<CouponBean> coupons;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponHolder((CouponAdapter.CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponHolder(parent, viewType);
    }

    public CouponAdapter(Activity activity, List<CouponBean> coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    public CouponViewHolder createCouponHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.hot_coupon_layout, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        return holder;
    }

    public void bindCouponHolder(CouponViewHolder holder, int position) {

        final CouponBean item = coupons.get(position);

        // Only 0 (blue) and 1 (gray) are handled. Any other value leaves whatever background the
        // recycled view already had.
        if (item.getIsHas() == 0) {
            holder.rootLayout.setBackgroundResource(R.drawable.ic_coupon_blue);
        } else if (item.getIsHas() == 1) {
            holder.rootLayout.setBackgroundResource(R.drawable.ic_coupon_gray);
        }


        // Built by concatenation; for example, a maxAmount of 100 gives "满100元使用".
        holder.titleView.setText("满" + item.getMaxAmount() + "元使用");
        holder.contentView.setText("全" + item.getObj() + "通用");
        // With give "20" the text becomes "20元", with "20" enlarged and bold.
        holder.priceView.setText(buildSuffixSpan(item.getGive(), "元"));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. Child views are looked up once per
     * holder and reused on each rebind.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView priceView;
        public ConstraintLayout rootLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.rl_root);
        }
    }


    private SpannableStringBuilder buildHeaderSpan(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new RelativeSizeSpan(1.4f), 0, str.indexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Both spans run from 0 up to the first occurrence of the suffix in the joined string. For
     * "20" + "元" that index is 2, so "20" is 1.6x and bold while "元" stays plain. If str itself
     * contains the suffix, the spans stop at that earlier point. A null str yields "null元".
     */
    private SpannableStringBuilder buildSuffixSpan(String str, String dimenSuffix) {
        String tmpStr = str + dimenSuffix;
        SpannableStringBuilder builder = new SpannableStringBuilder(tmpStr);
        builder.setSpan(new RelativeSizeSpan(1.6f), 0, tmpStr.indexOf(dimenSuffix), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, tmpStr.indexOf(dimenSuffix), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
