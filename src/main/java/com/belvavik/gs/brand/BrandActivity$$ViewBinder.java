/*
 * Binds and releases BrandActivity's three view fields. bind returns an unbinder whose constructor
 * looks up the back image, the loading frame and the empty-state layout in source by resource id
 * and assigns them to the target; unbind nulls the same fields. ButterKnife's required lookups
 * throw if an id is absent, so a layout missing any of these fails at bind time.
 */
package com.belvavik.gs.brand;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class BrandActivity$$ViewBinder<T extends com.belvavik.gs.brand.BrandActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BrandActivityUnbinder<>(target, finder, source);
  }

  protected static class BrandActivityUnbinder<T extends com.belvavik.gs.brand.BrandActivity> implements Unbinder {
    protected T target;

    protected BrandActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target, so a second call throws here; each unbinder can be
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.frLoading = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
