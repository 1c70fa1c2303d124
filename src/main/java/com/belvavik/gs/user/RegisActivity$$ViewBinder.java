/*
 * Wires the registration screen's views into a RegisActivity. bind creates a RegisBinder, and its
 * constructor does every lookup at once. It finds each view by id in the source and stores it in
 * the activity's package-visible fields. Clickable views also get a debounced listener that
 * forwards to target.onClick. The binder keeps the target and every clickable view so that unbind
 * can null the activity fields and detach the listeners. A binder must be unbound once only,
 * because a second unbind throws.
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

public class RegisActivity$$ViewBinder<T extends RegisActivity> implements ViewBinder<T> {
  /**
   * Creates a fresh binder on every call, so each bind yields its own Unbinder that has to be
   * released separately.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RegisBinder<>(target, finder, source);
  }

  protected static class RegisBinder<T extends RegisActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind treats null here as the marker that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Clickable views are held only so that unbind can remove their listeners afterwards.
     */
    private View closeView;

    private View authCodeView;

    private View confirmView;

    private View loginView;

    private View passwordEyeView;

    /**
     * iv_delete_phone has no matching activity field, so this is the only reference kept for
     * detaching its listener.
     */
    private View deletePhoneView;

    protected RegisBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails binding if the id is absent from the layout; the quoted description
      // only feeds that error message.
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
      target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
      closeView = view;
      // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
      // been reset on the main thread, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Input-only views are fetched and cast in one step and get no listener.
      target.edtUsrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edtUsrname'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'tvAuthCode' and method 'onClick'");
      target.tvAuthCode = finder.castView(view, R.id.tv_auth_code, "field 'tvAuthCode'");
      authCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.edtAuthCode = finder.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
      target.newPass = finder.findRequiredViewAsType(source, R.id.new_pass, "field 'newPass'", EditText.class);
      target.confirmNewPass = finder.findRequiredViewAsType(source, R.id.confirm_new_pass, "field 'confirmNewPass'", EditText.class);
      target.et_invent_code = finder.findRequiredViewAsType(source, R.id.et_invent_code, "field 'et_invent_code'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
      target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_pswd_eye, "field 'ivPswdEye' and method 'onClick'");
      target.ivPswdEye = finder.castView(view, R.id.iv_pswd_eye, "field 'ivPswdEye'");
      passwordEyeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_delete_phone, "method 'onClick'");
      deletePhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, which would otherwise dereference view references that the first
      // unbind already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivClose = null;
      target.edtUsrname = null;
      target.tvAuthCode = null;
      target.edtAuthCode = null;
      target.newPass = null;
      target.confirmNewPass = null;
      target.et_invent_code = null;
      target.btnConfirm = null;
      target.btnLogin = null;
      target.ivPswdEye = null;
      target.tvNotice = null;

      // Removing the listeners drops the anonymous listeners that capture the activity through
      // target.
      closeView.setOnClickListener(null);
      closeView = null;
      authCodeView.setOnClickListener(null);
      authCodeView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      loginView.setOnClickListener(null);
      loginView = null;
      passwordEyeView.setOnClickListener(null);
      passwordEyeView = null;
      deletePhoneView.setOnClickListener(null);
      deletePhoneView = null;

      // Cleared last, so the binder is marked spent only after every field and listener is
      // released.
      this.target = null;
    }
  }
}
