/*
 * Wires the withdrawal result screen's views to a CashResultActivity. The unbinder's constructor
 * looks up each required view by id, assigns it to the matching target field, and gives the back
 * image and the add text click listeners that forward to target.onViewClicked. It keeps those two
 * views so unbind can detach their listeners, clear all target fields and drop the target; unbind
 * may be called only once for each bind.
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

public class CashResultActivity$$ViewBinder<T extends CashResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CashResultUnbinder<>(target, finder, source);
  }

  protected static class CashResultUnbinder<T extends CashResultActivity> implements Unbinder {
    protected T target;

    private View backImgView;

    /**
     * Remembered only so unbind can remove the click listener attached here.
     */
    private View addView;

    protected CashResultUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text names the field and method in the error raised when the id is missing
      // from the layout.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.img1 = finder.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
      target.tvS = finder.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
      target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      addView = view;
      // Debouncing lets a rapid double tap reach onViewClicked once, since further clicks are
      // ignored until the main thread gets back to it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; repeating it throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.img1 = null;
      target.tvS = null;
      target.tvTime = null;
      target.tvTip = null;
      target.txtAdd = null;

      // Listeners go first, so the views no longer call back into the activity after it is
      // released.
      backImgView.setOnClickListener(null);
      backImgView = null;
      addView.setOnClickListener(null);
      addView = null;

      this.target = null;
    }
  }
}
