/*
 * Connects SetWithdrawalActivity to its layout. bind creates a SetWithdrawalActivityBinding, which
 * looks up each required view by id, stores it in the activity's fields and sends taps on the back
 * image and the confirm button to the activity's onClick. The binding keeps the activity and the
 * two clickable views so that unbind can later null every field and detach both listeners. unbind
 * works only once and throws if it is called again.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class SetWithdrawalActivity$$ViewBinder<T extends SetWithdrawalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for clearing these bindings; the finder and source
    // are used only while the binding is being built.
    return new SetWithdrawalActivity$$ViewBinder.SetWithdrawalActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind; a null target marks the
   * binding as already cleared.
   */
  protected static class SetWithdrawalActivityBinding<T extends SetWithdrawalActivity> implements Unbinder {
    protected T target;

    private View backImgView;

    private View btnConfirmView;

    protected SetWithdrawalActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that needs both a field and a click handler is looked up untyped and then cast to
      // the field's type, so the same View can also receive the listener. The description string
      // only feeds the error thrown when the id is absent or the view has the wrong type.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debouncing listener turns a quick double tap into one onClick call, so only one back
      // press is issued.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
      target.edtUsrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edtUsrname'", EditText.class);
      target.tvChangePassword = finder.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
      target.edtWithPass = finder.findRequiredViewAsType(source, R.id.edt_with_pass, "field 'edtWithPass'", EditText.class);
      target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
      target.confirmWithPass = finder.findRequiredViewAsType(source, R.id.confirm_with_pass, "field 'confirmWithPass'", EditText.class);
      // Uses the same lookup-then-cast pattern as the back image, because btn_confirm also needs a
      // listener.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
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
      // A second call finds target null and throws, so unbind must run at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.tvCard = null;
      target.edtUsrname = null;
      target.tvChangePassword = null;
      target.edtWithPass = null;
      target.tvConfirm = null;
      target.confirmWithPass = null;
      target.btnConfirm = null;

      // The listeners are removed through the kept View references, because the matching activity
      // fields have just been set to null.
      backImgView.setOnClickListener(null);
      backImgView = null;
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;

      this.target = null;
    }
  }
}
