/*
 * Declares the bound views of the product's basic-information section: the image banner, name and
 * price texts, collect toggle, coupon price, attribute selector and brand promise, all inside a
 * GoodsBasicInfoSV. It only inflates its layout and binds these fields. Nothing here fills in
 * content or reacts to clicks, so any code that does must run after onCreateView has returned.
 */
package com.belvavik.gs.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.ConvenientBanner;

/**
 * 商品基本信息
 */

public class GoodsBasicInfoFragment extends Fragment {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.picture_text_tv)
    TextView pictureTextTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tsh_price_tv)
    TextView tshPriceTv;
    @BindView(R.id.market_price_tv)
    TextView marketPriceTv;
    @BindView(R.id.has_collect_iv)
    ImageView hasCollectIv;
    @BindView(R.id.collect_label_tv)
    TextView collectLabelTv;
    @BindView(R.id.collect_layout)
    LinearLayout collectLayout;
    @BindView(R.id.coupon_after_price)
    TextView couponAfterPrice;
    @BindView(R.id.coupon_after_price_layout)
    LinearLayout couponAfterPriceLayout;
    @BindView(R.id.attrs_iv)
    ImageView attrsIv;
    @BindView(R.id.attrs_sel_info_tv)
    TextView attrsSelInfoTv;
    @BindView(R.id.attrs_layout)
    RelativeLayout attrsLayout;
    @BindView(R.id.brand_promise_layout)
    LinearLayout brandPromiseLayout;
    @BindView(R.id.basic_info_scroll)
    GoodsBasicInfoSV basicInfoScroll;

    /**
     * No arguments are stored, so the fragment carries no product data of its own.
     */
    public static GoodsBasicInfoFragment newInstance() {
        GoodsBasicInfoFragment fragment = new GoodsBasicInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_goods_basic_info, container,false);
        // Binding happens before the view is returned, so the fields are set by the time
        // onCreateView completes.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The lifecycle overrides from here down only delegate to Fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
