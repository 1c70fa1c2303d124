/*
 * Looks up the fifteen view fields of GoodsBasicInfoFragment by resource id on bind, and nulls
 * them all on unbind. Nothing here sets text, images or listeners; the fragment's fields become
 * usable only once the unbinder's constructor has run. Each lookup is required, so a layout that
 * lacks one of these ids, or has a view of another type there, makes binding fail with a message
 * naming the field. The unbinder keeps the target, and clearing that reference is what marks the
 * bindings as released.
 */
package com.belvavik.gs.goods;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.ConvenientBanner;

public class GoodsBasicInfoFragment$$ViewBinder<T extends GoodsBasicInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind only creates the unbinder; all the lookups happen in its constructor.
    return new GoodsBasicInfoUnbinder<>(target, finder, source);
  }

  protected static class GoodsBasicInfoUnbinder<T extends GoodsBasicInfoFragment> implements Unbinder {
    protected T target;

    /**
     * The lookups run in field order, so the first missing view stops binding and leaves the later
     * fields unset.
     */
    protected GoodsBasicInfoUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The banner type comes from the app's widget package, not from a library.
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
      target.pictureTextTv = finder.findRequiredViewAsType(source, R.id.picture_text_tv, "field 'pictureTextTv'", TextView.class);
      target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
      target.tshPriceTv = finder.findRequiredViewAsType(source, R.id.tsh_price_tv, "field 'tshPriceTv'", TextView.class);
      target.marketPriceTv = finder.findRequiredViewAsType(source, R.id.market_price_tv, "field 'marketPriceTv'", TextView.class);
      target.hasCollectIv = finder.findRequiredViewAsType(source, R.id.has_collect_iv, "field 'hasCollectIv'", ImageView.class);
      target.collectLabelTv = finder.findRequiredViewAsType(source, R.id.collect_label_tv, "field 'collectLabelTv'", TextView.class);
      target.collectLayout = finder.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
      target.couponAfterPrice = finder.findRequiredViewAsType(source, R.id.coupon_after_price, "field 'couponAfterPrice'", TextView.class);
      target.couponAfterPriceLayout = finder.findRequiredViewAsType(source, R.id.coupon_after_price_layout, "field 'couponAfterPriceLayout'", LinearLayout.class);
      target.attrsIv = finder.findRequiredViewAsType(source, R.id.attrs_iv, "field 'attrsIv'", ImageView.class);
      target.attrsSelInfoTv = finder.findRequiredViewAsType(source, R.id.attrs_sel_info_tv, "field 'attrsSelInfoTv'", TextView.class);
      target.attrsLayout = finder.findRequiredViewAsType(source, R.id.attrs_layout, "field 'attrsLayout'", RelativeLayout.class);
      target.brandPromiseLayout = finder.findRequiredViewAsType(source, R.id.brand_promise_layout, "field 'brandPromiseLayout'", LinearLayout.class);
      // The scroll container is requested as GoodsBasicInfoSV, so the layout must use that class
      // for this id and not a plain ScrollView.
      target.basicInfoScroll = finder.findRequiredViewAsType(source, R.id.basic_info_scroll, "field 'basicInfoScroll'", GoodsBasicInfoSV.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.convenientBanner = null;
      target.pictureTextTv = null;
      target.nameTv = null;
      target.tshPriceTv = null;
      target.marketPriceTv = null;
      target.hasCollectIv = null;
      target.collectLabelTv = null;
      target.collectLayout = null;
      target.couponAfterPrice = null;
      target.couponAfterPriceLayout = null;
      target.attrsIv = null;
      target.attrsSelInfoTv = null;
      target.attrsLayout = null;
      target.brandPromiseLayout = null;
      target.basicInfoScroll = null;

      // Clearing the target last makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
