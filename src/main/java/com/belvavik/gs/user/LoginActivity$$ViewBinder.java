/*
 * Binds the login screen's views to LoginActivity's fields and routes six views' clicks to its
 * single onClick handler, then undoes all of it on unbind. bind creates a LoginActivityBinding,
 * whose constructor looks up each required view by id in the source and casts it into the matching
 * target field. For clickable views it also keeps a private reference and attaches a debouncing
 * listener. unbind must follow construction and can run only once: it nulls the target's fields,
 * detaches every listener through the saved references, and clears the target so a second call
 * throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views, so unbind can detach listeners even from
   * iv_delete_phone, which has no field on the target.
   */
  protected static class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * These six references exist only so unbind can clear the listeners; all are null after
     * unbind.
     */
    private View tvForgetView;

    private View btnLoginView;

    private View btnRegView;

    private View ivCloseView;

    private View ivPswdEyeView;

    private View ivDeletePhoneView;

    protected LoginActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup: findRequiredView fetches it, castView converts
      // it to the field's type, and the same instance receives the listener.
      View view;
      target.edtUsrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edtUsrname'", EditText.class);
      target.edtPassword = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
      target.tvForget = (TextView) finder.castView(view, R.id.tv_forget, "field 'tvForget'");
      tvForgetView = view;
      // The debouncing listener passes the click to doClick, which forwards the clicked view to
      // target.onClick; the target switches on the view id, so all six listeners share one
      // handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
      target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      btnLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onClick'");
      target.btnReg = (Button) finder.castView(view, R.id.btn_reg, "field 'btnReg'");
      btnRegView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
      target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
      ivCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_pswd_eye, "field 'ivPswdEye' and method 'onClick'");
      target.ivPswdEye = (ImageView) finder.castView(view, R.id.iv_pswd_eye, "field 'ivPswdEye'");
      ivPswdEyeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These two views are only looked up and assigned, with no listener attached.
      target.tvPhoneNtice = finder.findRequiredViewAsType(source, R.id.tv_phone_notice, "field 'tvPhoneNtice'", TextView.class);
      target.tv_set_type = finder.findRequiredViewAsType(source, R.id.tv_set_type, "field 'tv_set_type'", TextView.class);
      // Only a listener is wired here; the description names no field, so the target never holds
      // this view and ivDeletePhoneView is the only reference kept.
      view = finder.findRequiredView(source, R.id.iv_delete_phone, "method 'onClick'");
      ivDeletePhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the check turns a second call into
      // IllegalStateException instead of a NullPointerException on the already-cleared view
      // references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtUsrname = null;
      target.edtPassword = null;
      target.tvForget = null;
      target.btnLogin = null;
      target.btnReg = null;
      target.ivClose = null;
      target.ivPswdEye = null;
      target.tvPhoneNtice = null;
      target.tv_set_type = null;

      // Listeners are removed through the saved views because the target fields are already null
      // and ivDeletePhone never had one.
      tvForgetView.setOnClickListener(null);
      tvForgetView = null;
      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
      btnRegView.setOnClickListener(null);
      btnRegView = null;
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;
      ivPswdEyeView.setOnClickListener(null);
      ivPswdEyeView = null;
      ivDeletePhoneView.setOnClickListener(null);
      ivDeletePhoneView = null;

      // Clearing target last marks this binding as spent for the check at the top.
      this.target = null;
    }
  }
}
