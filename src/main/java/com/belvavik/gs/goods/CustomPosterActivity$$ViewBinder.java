/*
 * Connects CustomPosterActivity's view fields and its save-button click handler to a layout, and
 * disconnects them again. bind hands the work to an ActivityUnbinder, whose constructor looks up
 * each view by id and assigns it to the matching activity field. It also attaches a click listener
 * that forwards to onViewClick. unbind nulls those fields and detaches the listener, and it may be
 * called only once per binding.
 */
package com.belvavik.gs.goods;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;

public class CustomPosterActivity$$ViewBinder<T extends com.belvavik.gs.goods.CustomPosterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder keeps the target so the caller can later clear every binding made
    // here.
    return new CustomPosterActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends com.belvavik.gs.goods.CustomPosterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener attached to it; the activity has no field for this
     * view.
     */
    private View saveView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
      // the given class; the quoted text names the field in that error.
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
      target.sdvUserHead = finder.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdvUserHead'", SimpleDraweeView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.sdvGoodsLogo = finder.findRequiredViewAsType(source, R.id.sdv_goods_logo, "field 'sdvGoodsLogo'", SimpleDraweeView.class);
      target.ivQrCode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
      target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      // The description names the handler method rather than a field, since this view is only used
      // to attach the click listener.
      saveView = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
      // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
      // onViewClick.
      saveView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled at the end of unbind, so a second call throws here instead of touching
      // stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.cardView = null;
      target.sdvUserHead = null;
      target.tvUserName = null;
      target.sdvGoodsLogo = null;
      target.ivQrCode = null;
      target.tvGoodsTitle = null;
      target.tvPrice = null;

      // Removing the listener drops the anonymous class, which captures target, so the button no
      // longer references the activity.
      saveView.setOnClickListener(null);
      saveView = null;

      this.target = null;
    }
  }
}
