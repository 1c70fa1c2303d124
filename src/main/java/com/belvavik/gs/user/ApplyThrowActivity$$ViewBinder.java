/*
 * Binds the apply-throw screen's four header views to the activity's fields and forwards taps on
 * the confirm button to the activity's onClick. The unbinder's constructor does the lookups and
 * keeps the confirm button. unbind nulls the fields and removes the listener, and a second call to
 * unbind throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class ApplyThrowActivity$$ViewBinder<T extends com.belvavik.gs.user.ApplyThrowActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ApplyThrowViewUnbinder<>(target, finder, source);
  }

  protected static class ApplyThrowViewUnbinder<T extends com.belvavik.gs.user.ApplyThrowActivity>
          implements Unbinder {
    protected T target;

    /**
     * The activity has no field for this button, so it is kept here only so unbind can remove its
     * listener.
     */
    private View confirm ;

    protected ApplyThrowViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      // Looked up without a cast, since only its click listener is needed.
      confirm = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
      confirm.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.titleHead = null;
      target.tvRight = null;

      // Removing the listener drops the anonymous class, which captures the target activity.
      confirm.setOnClickListener(null);
      confirm = null;
      this.target = null;
    }
  }
}
