/*
 * Binds the partner application screen's seven views by resource id. Clicks on the back image and
 * on the confirm button both go to the activity's single onViewClicked handler. The binding keeps
 * the two clickable views so unbind can detach their listeners after clearing every field on the
 * target. unbind may run only once.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;

public class MyPartnerActivity$$ViewBinder<T extends MyPartnerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PartnerBinding<>(target, finder, source);
  }

  protected static class PartnerBinding<T extends MyPartnerActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next hold the back image and the confirm button, the only views given
     * click listeners, so unbind can remove them.
     */
    private View view2131296346;

    private View view2131296362;

    protected PartnerBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      view2131296346 = view;
      // The debouncing listener drops a click that comes right after another, so a double tap does
      // not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.sdvPic = finder.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // Both clickable views call the same handler, and onViewClicked tells them apart by view id.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      view2131296362 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.sdvPic = null;
      target.tvName = null;
      target.btnConfirm = null;

      // Listeners are removed through the kept views because the target's fields are already null
      // at this point.
      view2131296346.setOnClickListener(null);
      view2131296346 = null;
      view2131296362.setOnClickListener(null);
      view2131296362 = null;

      this.target = null;
    }
  }
}
