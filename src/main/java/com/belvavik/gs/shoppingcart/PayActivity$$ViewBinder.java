/*
 * Binds PayActivity's annotated views and its pay-button click, and undoes the binding. bind
 * creates an InnerUnbinder whose constructor looks up each required view from the source and
 * assigns it to the activity's fields; unbind later clears them.
 */
package com.belvavik.gs.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PayActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    protected T target;

    private View btnPayView;

    /**
     * Each findRequiredViewAsType call fails when the id is missing or the view has a different
     * type, so layout ids and field types must match.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.tvPayAmount = finder.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
      target.layoutIntegral = finder.findRequiredViewAsType(source, R.id.rl_integral, "field 'layoutIntegral'", RelativeLayout.class);
      target.tvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
      target.tvPayIntegral = finder.findRequiredViewAsType(source, R.id.tv_pay_integral, "field 'tvPayIntegral'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      // The raw button view is kept in btnPayView so unbind can remove the click listener after
      // the field is cleared.
      btnPayView = finder.findRequiredView(source, R.id.btn_pay, "field 'btPay' and method 'onViewClick'");
      target.btPay = (Button) finder.castView(btnPayView, R.id.btn_pay, "field 'btPay'");
      ((View) btnPayView).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.tvPayAmount = null;
      target.layoutIntegral = null;
      target.tvIntegral = null;
      target.tvPayIntegral = null;
      target.mRcyView = null;
      target.btPay = null;

      // Removing the listener stops the anonymous listener from holding the activity after
      // unbinding.
      btnPayView.setOnClickListener(null);
      btnPayView = null;

      this.target = null;
    }
  }
}
