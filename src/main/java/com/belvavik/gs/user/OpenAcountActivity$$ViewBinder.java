/*
 * Binds the fields of OpenAcountActivity to the views in its layout and sends clicks on the three
 * photo views and the add button to the activity's onViewClicked. bind returns an unbinder whose
 * constructor does every lookup at once. The unbinder keeps each view that got a listener so that
 * unbind can detach it and clear the target's fields, and it can be used only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;

public class OpenAcountActivity$$ViewBinder<T extends OpenAcountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the constructor, so when bind returns every field below has been
    // assigned.
    return new OpenAcountUnbinder<>(target, finder, source);
  }

  protected static class OpenAcountUnbinder<T extends OpenAcountActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields keep the views that received click listeners, so unbind can still reach
     * them; addView is needed because the target has no field for the add button.
     */
    private View handView;

    private View frontView;

    private View backView;

    private View addView;

    protected OpenAcountUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails and names the quoted field when the id is not found, so a layout
      // without this id breaks at bind time rather than later.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      // Each photo view is looked up once and used both for the field and for the click listener;
      // castView checks the view's type.
      view = finder.findRequiredView(source, R.id.sdv_hand, "field 'sdv_hand' and method 'onViewClicked'");
      target.sdv_hand = (SimpleDraweeView) finder.castView(view, R.id.sdv_hand, "field 'sdv_hand'");
      handView = view;
      // The debouncing listener drops clicks that follow too closely on one already handled, so a
      // double tap opens only one photo-source dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sdv_front, "field 'sdv_front' and method 'onViewClicked'");
      target.sdv_front = (SimpleDraweeView) finder.castView(view, R.id.sdv_front, "field 'sdv_front'");
      frontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sdv_back, "field 'sdv_back' and method 'onViewClicked'");
      target.sdv_back = (SimpleDraweeView) finder.castView(view, R.id.sdv_back, "field 'sdv_back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.edtUsrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edtUsrname'", EditText.class);
      target.edt_idcard = finder.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edt_idcard'", EditText.class);
      // The add button gets only a click route and no field, so addView is its only reference
      // here.
      view = finder.findRequiredView(source, R.id.txt_add, "method 'onViewClicked'");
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
      // A second call finds the target already cleared and throws instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.sdv_hand = null;
      target.sdv_front = null;
      target.sdv_back = null;
      target.edtUsrname = null;
      target.edt_idcard = null;

      handView.setOnClickListener(null);
      handView = null;
      frontView.setOnClickListener(null);
      frontView = null;
      backView.setOnClickListener(null);
      backView = null;
      addView.setOnClickListener(null);
      addView = null;

      // Clearing the target last marks this unbinder as used.
      this.target = null;
    }
  }
}
