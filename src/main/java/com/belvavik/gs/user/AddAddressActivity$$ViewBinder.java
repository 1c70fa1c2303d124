/*
 * Wires AddAddressActivity's views by hand in the ButterKnife binder style. bind creates an
 * AddressViewBinding, whose constructor finds each required view in source, stores it in the
 * activity's field and attaches debounced click listeners that call onViewClicked. unbind reverses
 * this by nulling the fields and detaching the four listeners, and it can succeed only once. The
 * ids and field names here must match the activity's layout and fields, because a required view
 * that is missing makes binding fail.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  // Returns the binding object, which is what later allows unbind to release these references.
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new AddressViewBinding<>(target, finder, source);
  }

  protected static class AddressViewBinding<T extends AddAddressActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Views that carry click listeners are also kept here, so unbind can still reach them after
     * the activity fields are cleared.
     */
    private View backView;

    private View addView;

    private View cityView;

      private View delView;


      protected AddressViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the click method, so an error for a missing
      // back_img view identifies which binding needed it.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backView = view;
      // A DebouncingOnClickListener drops a click that arrives right after one it has just
      // handled, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are found and type-checked in one call, and only the activity
      // field keeps them.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.edt_usrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edt_usrname'", TextView.class);
      target.edt_phone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", TextView.class);
      target.edt_address = finder.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txt_add' and method 'onViewClicked'");
      target.txt_add = finder.castView(view, R.id.txt_add, "field 'txt_add'");
      addView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cb_default_box = finder.findRequiredViewAsType(source, R.id.cb_default_box, "field 'cb_default_box'", CheckBox.class);
      // txt_city gets the same treatment as the back and add buttons: field assignment, local
      // reference and a debounced listener.
      view = finder.findRequiredView(source, R.id.txt_city, "field 'txtCity' and method 'onViewClicked'");
      target.txtCity = finder.castView(view, R.id.txt_city, "field 'txtCity'");
      cityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDelAddress' and method 'onViewClicked'");
      target.tvDelAddress = finder.castView(view,R.id.tv_del,"field 'tvDelAddress'");
      delView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });

    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because target is nulled on the first successful call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.edt_usrname = null;
      target.edt_phone = null;
      target.edt_address = null;
      target.txt_add = null;
      target.cb_default_box = null;
      target.txtCity = null;
      target.tvDelAddress = null;

      // Listeners are removed through the locally held views because the activity's fields were
      // nulled just above.
      backView.setOnClickListener(null);
      backView = null;
      addView.setOnClickListener(null);
      addView = null;
      cityView.setOnClickListener(null);
      cityView = null;
      delView.setOnClickListener(null);
      delView =null;
      this.target = null;
    }
  }
}
