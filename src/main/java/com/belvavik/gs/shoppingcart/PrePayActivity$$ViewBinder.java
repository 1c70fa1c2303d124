/*
 * Connects PrePayActivity's view fields to views in its layout and routes five of those views to
 * the activity's single click handler, then undoes all of it on request. bind creates a
 * PrePayUnbinder whose constructor does every lookup and listener hookup at once. Every lookup is
 * a required one, so a layout that lacks any of these ids fails during binding instead of leaving
 * a null field. unbind clears the target's fields, then the listeners, then the target itself, and
 * may run only once.
 */
package com.belvavik.gs.shoppingcart;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PrePayActivity$$ViewBinder<T extends PrePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so when this returns every listed field is set and
    // every listener is attached.
    return new PrePayUnbinder<>(target, finder, source);
  }

  protected static class PrePayUnbinder<T extends PrePayActivity> implements Unbinder {
    /**
     * Kept only so unbind can clear its fields; it is set to null there, and that is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * This field and the next four keep the clickable views themselves, so their listeners can
     * still be removed after the target's references to them are nulled.
     */
    private View addAddressView;

    private View addressInfoView;

    private View confirmView;

    private View ticketView;

    private View ticketSwitchView;

    protected PrePayUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      // The description names both the field and the method because this view serves both; the
      // library uses it in its error message when the id is missing.
      view = finder.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress' and method 'onViewClick'");
      target.mTvAddAddress = (TextView) finder.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'");
      addAddressView = view;
      // Every listener here forwards to the same onViewClick, which tells the views apart by id;
      // the debouncing wrapper drops rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info' and method 'onViewClick'");
      target.rl_address_info = (RelativeLayout) finder.castView(view, R.id.rl_address_info, "field 'rl_address_info'");
      addressInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      // Display-only views are found and cast in one step and get no listener.
      target.mTvUserInfo = finder.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
      target.mTvUserAddress = finder.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
      target.tv_all_money = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
      target.tv_bottom_price = finder.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
      target.tv_all_goods_money = finder.findRequiredViewAsType(source, R.id.tv_all_goods_money, "field 'tv_all_goods_money'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
      target.tv_all_postage = finder.findRequiredViewAsType(source, R.id.tv_all_postage, "field 'tv_all_postage'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btConfirm' and method 'onViewClick'");
      target.btConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btConfirm'");
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket' and method 'onViewClick'");
      target.tvTicket = (TextView) finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
      ticketView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      // The switch is bound as a click target rather than with a checked-change listener, so
      // onViewClick reads its checked state after the click.
      view = finder.findRequiredView(source, R.id.sw_ticket, "field 'swTicket' and method 'onViewClick'");
      target.swTicket = (SwitchCompat) finder.castView(view, R.id.sw_ticket, "field 'swTicket'");
      ticketSwitchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of dereferencing fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mTvAddAddress = null;
      target.rl_address_info = null;
      target.mTvUserInfo = null;
      target.mTvUserAddress = null;
      target.tv_all_money = null;
      target.tv_bottom_price = null;
      target.tv_all_goods_money = null;
      target.mRcyView = null;
      target.et_remark = null;
      target.tv_all_postage = null;
      target.btConfirm = null;
      target.tvTicket = null;
      target.swTicket = null;

      // Listeners are removed through the stored views because the target's own references were
      // nulled just above.
      addAddressView.setOnClickListener(null);
      addAddressView = null;
      addressInfoView.setOnClickListener(null);
      addressInfoView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      ticketView.setOnClickListener(null);
      ticketView = null;
      ticketSwitchView.setOnClickListener(null);
      ticketSwitchView = null;

      // Clearing the target last releases the activity and arms the check at the top for any later
      // call.
      this.target = null;
    }
  }
}
