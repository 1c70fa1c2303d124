/*
 * Wires the UserFragment layout to the fragment. bind hands the target, a Finder and the view
 * source to an unbinder, and that unbinder's constructor does every lookup at once. Each required
 * view is found by id, cast to the type of the matching field and assigned. Most of them also get
 * a debouncing click listener that forwards to target.onViewClicked. The unbinder keeps the target
 * and every view that got a listener, so unbind can later null the fragment's fields, take the
 * listeners off and drop its own references. bind must come before unbind, and unbind may run only
 * once.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.widget.HorizScroll.MyHorizontalScrollView;

/**
 * Generic over T so the same binder serves UserFragment and any subclass. It keeps no state
 * itself, and each bind call returns a fresh unbinder with its own references.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the constructor, so a missing or wrongly typed view throws out of
    // bind itself. Fields assigned before the failing one stay set on the target.
    return new UserFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding for one target: between construction and unbind it holds the target and each
   * view whose listener it attached.
   */
  protected static class UserFragmentUnbinder<T extends UserFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these View fields exists only so unbind can remove the listener; views bound to a
     * field without a click handler are not kept here.
     */
    private View imgSetView;

    private View sdvPicView;

    private View tvUsernameView;

    private View tvOrderWaitPayView;

    private View tvOrderWaitSendView;

    private View tvUndeliveryView;

    private View tvOrderReceiveView;

    private View tvUnreciveView;

    private View tvAllOrderView;

    private View linOrderView;

    private View tvTuiView;

    private View tvMywalletView;

    private View tvMywalletNumView;

    private View tvTeamView;

    private View tvQuanView;

    private View tvHelpView;

    private View tvAddrView;

    private View tvBankView;

    private View tvCollNumView;

    private View tvStoreNumView;

    private View tvScoreNumView;

    private View tvOrderApprsiseView;

    private View tvCollView;

    private View tvStoreView;

    private View tvScoreView;

    private View tvShareView;

    private View tvCustomerServiceView;

    private View tvOrderAftersaleView;

    /**
     * For a view that is both a field and a click source, the steps run in a fixed order: find the
     * view by id, cast it to the field's declared type and assign it, remember it in the matching
     * View field, then attach the listener. Views bound only to a field skip the last two steps,
     * and views bound only to a click skip the cast.
     */
    protected UserFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each lookup; only the per-view fields keep references past the
      // constructor.
      View view;
      // findRequiredView throws when the id is absent from source; the description string naming
      // the field and method is used only in that error message.
      view = finder.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
      // castView throws if the found view is not the field's declared type, here ImageView, so a
      // change of widget type in the layout fails at bind time rather than later.
      target.imgSet = finder.castView(view, R.id.img_set, "field 'imgSet'");
      imgSetView = view;
      // DebouncingOnClickListener drops any click that arrives before the next frame after one it
      // handled. The flag is shared by all such listeners, so a fast double tap on two entries
      // opens only one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener calls the same handler, and the fragment tells the sources apart by
          // v.getId(). A view with no case there only triggers the handler's login check.
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic' and method 'onViewClicked'");
      target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
      sdvPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
      target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
      tvUsernameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Field-only bindings use findRequiredViewAsType, which finds and casts in one step. No
      // listener is attached, so the view is not stored, and unbind only nulls the fragment field.
      target.tvLeve = finder.findRequiredViewAsType(source, R.id.tv_leve, "field 'tvLeve'", TextView.class);
      target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order_wait_pay, "field 'tvOrderWaitPay' and method 'onViewClicked'");
      target.tvOrderWaitPay = finder.castView(view, R.id.tv_order_wait_pay, "field 'tvOrderWaitPay'");
      tvOrderWaitPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvUnpay = finder.findRequiredViewAsType(source, R.id.tv_unpay, "field 'tvUnpay'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order_wait_send, "field 'tvOrderWaitSend' and method 'onViewClicked'");
      target.tvOrderWaitSend = finder.castView(view, R.id.tv_order_wait_send, "field 'tvOrderWaitSend'");
      tvOrderWaitSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_undelivery, "field 'tvUndelivery' and method 'onViewClicked'");
      target.tvUndelivery = finder.castView(view, R.id.tv_undelivery, "field 'tvUndelivery'");
      tvUndeliveryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_receive, "field 'tvOrderReceive' and method 'onViewClicked'");
      target.tvOrderReceive = finder.castView(view, R.id.tv_order_receive, "field 'tvOrderReceive'");
      tvOrderReceiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_unrecive, "field 'tvUnrecive' and method 'onViewClicked'");
      target.tvUnrecive = finder.castView(view, R.id.tv_unrecive, "field 'tvUnrecive'");
      tvUnreciveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvUnApprsise = finder.findRequiredViewAsType(source, R.id.tv_unapprsise, "field 'tvUnApprsise'", TextView.class);
      target.tvRefund = finder.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onViewClicked'");
      target.tvAllOrder = finder.castView(view, R.id.tv_all_order, "field 'tvAllOrder'");
      tvAllOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.lin_order, "field 'linOrder' and method 'onViewClicked'");
      // The same castView call also serves the LinearLayout field, because the cast target is
      // taken from the field's declared type.
      target.linOrder = finder.castView(view, R.id.lin_order, "field 'linOrder'");
      linOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_tui, "field 'tvTui' and method 'onViewClicked'");
      target.tvTui = finder.castView(view, R.id.tv_tui, "field 'tvTui'");
      tvTuiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_mywallet, "field 'tvMywallet' and method 'onViewClicked'");
      target.tvMywallet = finder.castView(view, R.id.tv_mywallet, "field 'tvMywallet'");
      tvMywalletView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_mywallet_num, "field 'tvMywalletNum' and method 'onViewClicked'");
      target.tvMywalletNum = finder.castView(view, R.id.tv_mywallet_num, "field 'tvMywalletNum'");
      tvMywalletNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onViewClicked'");
      target.tvTeam = finder.castView(view, R.id.tv_team, "field 'tvTeam'");
      tvTeamView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_quan, "field 'tvQuan' and method 'onViewClicked'");
      target.tvQuan = finder.castView(view, R.id.tv_quan, "field 'tvQuan'");
      tvQuanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
      target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
      tvHelpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // sdvAdv gets no listener here. The fragment sets one itself in showAdvImage, and unbind
      // leaves that listener in place.
      target.sdvAdv = finder.findRequiredViewAsType(source, R.id.sdv_adv, "field 'sdvAdv'", SimpleDraweeView.class);
      // hsc is looked up as the project's MyHorizontalScrollView; any other widget under this id
      // makes the cast throw.
      target.hsc = finder.findRequiredViewAsType(source, R.id.hsc, "field 'hsc'", MyHorizontalScrollView.class);
      view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
      target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
      tvAddrView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
      target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
      tvBankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_coll_num, "field 'tvCollNum' and method 'onViewClicked'");
      target.tvCollNum = finder.castView(view, R.id.tv_coll_num, "field 'tvCollNum'");
      tvCollNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_store_num, "field 'tvStoreNum' and method 'onViewClicked'");
      target.tvStoreNum = finder.castView(view, R.id.tv_store_num, "field 'tvStoreNum'");
      tvStoreNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_score_num, "field 'tvScoreNum' and method 'onViewClicked'");
      target.tvScoreNum = finder.castView(view, R.id.tv_score_num, "field 'tvScoreNum'");
      tvScoreNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvHistoryNum = finder.findRequiredViewAsType(source, R.id.tv_history_num, "field 'tvHistoryNum'", TextView.class);
      // From here on, views are bound only for clicks. The description mentions just the method
      // and no fragment field is assigned, yet the view is still required and is kept so its
      // listener can be removed.
      view = finder.findRequiredView(source, R.id.tv_order_apprsise, "method 'onViewClicked'");
      tvOrderApprsiseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_coll, "method 'onViewClicked'");
      tvCollView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
      tvStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
      tvScoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
      tvShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
      tvCustomerServiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_aftersale, "method 'onViewClicked'");
      tvOrderAftersaleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Reverses the constructor. First it clears the fragment's fields so the fragment drops its
     * view references, then it removes each listener and drops the stored view, and finally it
     * clears the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, before any stored view is touched, instead of with a
      // NullPointerException on an already nulled view field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared whether or not they had a listener, including the eight field-only
      // bindings that this unbinder never stored.
      target.imgSet = null;
      target.sdvPic = null;
      target.tvUsername = null;
      target.tvLeve = null;
      target.tvInfo = null;
      target.tvOrderWaitPay = null;
      target.tvUnpay = null;
      target.tvOrderWaitSend = null;
      target.tvUndelivery = null;
      target.tvOrderReceive = null;
      target.tvUnrecive = null;
      target.tvUnApprsise = null;
      target.tvRefund = null;
      target.tvAllOrder = null;
      target.linOrder = null;
      target.tvTui = null;
      target.tvMywallet = null;
      target.tvMywalletNum = null;
      target.tvTeam = null;
      target.tvQuan = null;
      target.tvHelp = null;
      target.sdvAdv = null;
      target.hsc = null;
      target.tvAddr = null;
      target.tvBank = null;
      target.tvCollNum = null;
      target.tvStoreNum = null;
      target.tvScoreNum = null;
      target.tvHistoryNum = null;

      // Each stored view is non-null here because the constructor would have thrown before
      // returning if any lookup failed. Passing null to setOnClickListener detaches the listener
      // that holds the target.
      imgSetView.setOnClickListener(null);
      imgSetView = null;
      sdvPicView.setOnClickListener(null);
      sdvPicView = null;
      tvUsernameView.setOnClickListener(null);
      tvUsernameView = null;
      tvOrderWaitPayView.setOnClickListener(null);
      tvOrderWaitPayView = null;
      tvOrderWaitSendView.setOnClickListener(null);
      tvOrderWaitSendView = null;
      tvUndeliveryView.setOnClickListener(null);
      tvUndeliveryView = null;
      tvOrderReceiveView.setOnClickListener(null);
      tvOrderReceiveView = null;
      tvUnreciveView.setOnClickListener(null);
      tvUnreciveView = null;
      tvAllOrderView.setOnClickListener(null);
      tvAllOrderView = null;
      linOrderView.setOnClickListener(null);
      linOrderView = null;
      tvTuiView.setOnClickListener(null);
      tvTuiView = null;
      tvMywalletView.setOnClickListener(null);
      tvMywalletView = null;
      tvMywalletNumView.setOnClickListener(null);
      tvMywalletNumView = null;
      tvTeamView.setOnClickListener(null);
      tvTeamView = null;
      tvQuanView.setOnClickListener(null);
      tvQuanView = null;
      tvHelpView.setOnClickListener(null);
      tvHelpView = null;
      tvAddrView.setOnClickListener(null);
      tvAddrView = null;
      tvBankView.setOnClickListener(null);
      tvBankView = null;
      tvCollNumView.setOnClickListener(null);
      tvCollNumView = null;
      tvStoreNumView.setOnClickListener(null);
      tvStoreNumView = null;
      tvScoreNumView.setOnClickListener(null);
      tvScoreNumView = null;
      tvOrderApprsiseView.setOnClickListener(null);
      tvOrderApprsiseView = null;
      tvCollView.setOnClickListener(null);
      tvCollView = null;
      tvStoreView.setOnClickListener(null);
      tvStoreView = null;
      tvScoreView.setOnClickListener(null);
      tvScoreView = null;
      tvShareView.setOnClickListener(null);
      tvShareView = null;
      tvCustomerServiceView.setOnClickListener(null);
      tvCustomerServiceView = null;
      tvOrderAftersaleView.setOnClickListener(null);
      tvOrderAftersaleView = null;

      // Cleared last, so the null check above marks the binding as fully released.
      this.target = null;
    }
  }
}
