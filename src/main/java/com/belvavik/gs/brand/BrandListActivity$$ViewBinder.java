/*
 * Binds BrandListActivity's ten view fields. bind hands back an unbinder whose constructor finds
 * each view in source by resource id, casts it to the field's type and assigns it to the target.
 * unbind later nulls the same ten fields and drops its own reference to the target. Every lookup
 * is required, so a layout that lacks an id fails when bind runs rather than on first use. The
 * same applies to a layout holding a view of another type under that id. R.id.tabs must be the
 * app's PagerSlidingTabStrip.
 */
package com.belvavik.gs.brand;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.pagerslid.PagerSlidingTabStrip;

public class BrandListActivity$$ViewBinder<T extends com.belvavik.gs.brand.BrandListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BrandListActivityUnbinder<>(target, finder, source);
  }

  protected static class BrandListActivityUnbinder<T extends com.belvavik.gs.brand.BrandListActivity> implements Unbinder {
    protected T target;

    protected BrandListActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The field order here matches the nulling order in unbind; a field added to one list must
      // be added to the other.
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
      target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.tabs = null;
      target.pager = null;
      target.frLoading = null;
      target.tipPic = null;
      target.tvTip = null;
      target.rlEmpty = null;

      // Clearing target last lets the check above catch a repeated unbind.
      this.target = null;
    }
  }
}
