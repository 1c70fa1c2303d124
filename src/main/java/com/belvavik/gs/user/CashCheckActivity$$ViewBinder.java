/*
 * Wires the cash-check screen's views to a CashCheckActivity. bind hands the work to
 * CashCheckUnbinder, whose constructor looks up each required view in the source by resource id
 * and stores it in the matching target field. It also gives the back image, the auth-code text and
 * the add text click listeners that all forward to target.onViewClicked. The unbinder keeps those
 * three views so unbind can detach their listeners, clear every target field and drop its own
 * target; unbind works only once for each bind.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class CashCheckActivity$$ViewBinder<T extends CashCheckActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CashCheckUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clicked views from construction until unbind, where a null
   * target marks the bindings as already released.
   */
  protected static class CashCheckUnbinder<T extends CashCheckActivity> implements Unbinder {
    protected T target;

    private View backImgView;

    private View authCodeView;

    private View addView;

    protected CashCheckUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method, so the error raised when the id is
      // missing from the layout says which binding failed.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread gets back to it, so
      // a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
      target.tvBkName = finder.findRequiredViewAsType(source, R.id.tv_bk_name, "field 'tvBkName'", TextView.class);
      target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
      target.tvGet = finder.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
      target.tvValue = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
      target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
      target.edtAuthCode = finder.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'tvAuthCode' and method 'onViewClicked'");
      target.tvAuthCode = finder.castView(view, R.id.tv_auth_code, "field 'tvAuthCode'");
      // Kept only so unbind can remove this listener; the target field holds the same view after
      // the cast.
      authCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvChangePassword = finder.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
      target.edtWithPass = finder.findRequiredViewAsType(source, R.id.edt_with_pass, "field 'edtWithPass'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
      target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      addView = view;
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
      // A second unbind fails here instead of running again on an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.tvTip = null;
      target.tvAmount = null;
      target.tvBkName = null;
      target.tvService = null;
      target.tvGet = null;
      target.tvValue = null;
      target.tvCard = null;
      target.edtAuthCode = null;
      target.tvAuthCode = null;
      target.tvChangePassword = null;
      target.edtWithPass = null;
      target.txtAdd = null;

      // Listeners are removed before the references are dropped, so a later click on a
      // still-attached view no longer calls into the released activity.
      backImgView.setOnClickListener(null);
      backImgView = null;
      authCodeView.setOnClickListener(null);
      authCodeView = null;
      addView.setOnClickListener(null);
      addView = null;

      // Clearing target last makes any further unbind call hit the check above.
      this.target = null;
    }
  }
}
