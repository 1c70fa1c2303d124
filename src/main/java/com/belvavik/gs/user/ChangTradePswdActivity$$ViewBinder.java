/*
 * Binds ChangTradePswdActivity's title and three password EditTexts to views in source, and routes
 * back_img and btn_confirm clicks to the activity's onClick. bind returns a TradePswdBinding that
 * performs every lookup in its constructor. Its unbind clears the fields and listeners exactly
 * once.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class ChangTradePswdActivity$$ViewBinder<T extends ChangTradePswdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TradePswdBinding<>(target, finder, source);
  }

  /**
   * Holds the target and both clickable views so their listeners can be detached in unbind. Once
   * target is null the binding counts as spent.
   */
  protected static class TradePswdBinding<T extends ChangTradePswdActivity> implements Unbinder {
    protected T target;

    private View backImgView;

    private View confirmButtonView;

    protected TradePswdBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups throw during binding if the layout lacks a view with this id or the view
      // is not of the given type.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.edtUsrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edtUsrname'", EditText.class);
      target.edtWithPass = finder.findRequiredViewAsType(source, R.id.edt_with_pass, "field 'edtWithPass'", EditText.class);
      target.confirmNewPass = finder.findRequiredViewAsType(source, R.id.confirm_new_pass, "field 'confirmNewPass'", EditText.class);
      backImgView = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
      // The debouncing listener drops a click that comes before the previous one has been handled,
      // then forwards the view to onClick, which switches on its id.
      backImgView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      confirmButtonView = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
      confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind, since target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.edtUsrname = null;
      target.edtWithPass = null;
      target.confirmNewPass = null;

      // Listeners are cleared first so the views no longer reference the activity through the
      // anonymous classes.
      backImgView.setOnClickListener(null);
      backImgView = null;
      confirmButtonView.setOnClickListener(null);
      confirmButtonView = null;

      this.target = null;
    }
  }
}
