/*
 * Connects MyQrActivity's annotated fields and handlers to the views of a layout through
 * ButterKnife's Finder, and undoes that link on unbind. bind builds a MyQrUnbinder whose
 * constructor looks up each view by id, stores it in the activity's package-visible fields and
 * installs one click and one long-click listener. The returned Unbinder keeps the target and the
 * two views that carry listeners, so unbind can null the fields and detach those listeners. The
 * binding must be made before any of those fields is read, and each binding can be unbound only
 * once.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;

public class MyQrActivity$$ViewBinder<T extends com.belvavik.gs.user.MyQrActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new com.belvavik.gs.user.MyQrActivity$$ViewBinder.MyQrUnbinder<>(target, finder, source);
  }

  protected static class MyQrUnbinder<T extends com.belvavik.gs.user.MyQrActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener: unbind nulls the activity's fields before it
     * reaches the listeners.
     */
    private View tvRightView;

    private View ivMyqrView;

    protected MyQrUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      // findRequiredView throws with this description when the id is missing, so a layout without
      // tv_right fails here rather than later with a null field.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'doOnClick'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      // The debouncing listener lets only the first of a quick burst of taps through to doOnClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doOnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_myqr, "field 'ivMyqr' and method 'onViewLongClick'");
      target.ivMyqr = (ImageView) finder.castView(view, R.id.iv_myqr, "field 'ivMyqr'");
      ivMyqrView = view;
      // The long-press result is passed back unchanged, so onViewLongClick decides whether the
      // press is consumed.
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View p0) {
          return target.onViewLongClick(p0);
        }
      });
      target.sdvPic = finder.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCodeTip = finder.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws, because target is nulled at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.tvRight = null;
      target.ivMyqr = null;
      target.sdvPic = null;
      target.tvName = null;
      target.tvCodeTip = null;
      target.tvCode = null;
      target.llRoot = null;

      // Listeners are detached through the saved views, since the target fields were cleared just
      // above.
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      ivMyqrView.setOnLongClickListener(null);
      ivMyqrView = null;

      this.target = null;
    }
  }
}
