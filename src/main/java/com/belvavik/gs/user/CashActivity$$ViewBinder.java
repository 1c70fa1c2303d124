/*
 * Binds the views of a CashActivity to its fields and routes taps on five of them to its
 * onViewClicked method, then undoes all of it on request. bind hands everything to a
 * CashActivityUnbinder, whose constructor does every lookup at once and keeps the views that got
 * listeners so unbind can detach them later. The required order is one bind followed by one
 * unbind; a second unbind throws.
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

public class CashActivity$$ViewBinder<T extends com.belvavik.gs.user.CashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the unbinder's constructor, so the returned object is both the
    // result of binding and the only way to release it.
    return new CashActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the five views that received click listeners; the target field doubles
   * as the flag that says whether bindings are still live.
   */
  protected static class CashActivityUnbinder<T extends com.belvavik.gs.user.CashActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on it; the other four View fields below
     * serve the same purpose.
     */
    private View backImgView;

    private View bankNameView;

    private View allCashView;

    private View cashView;

    private View changeCardView;

    /**
     * Each findRequired call throws when the id is absent from source, so a layout lacking any of
     * these views fails at bind time instead of leaving a null field; the description string only
     * feeds that error message.
     */
    protected CashActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // back_img is both a field and a click target, so it is found once as a plain View, cast for
      // the field, and that same reference gets the listener.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // released, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.img1 = finder.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
      target.tvTxYue = finder.findRequiredViewAsType(source, R.id.tv_tx_yue, "field 'tvTxYue'", TextView.class);
      target.relDianHead = finder.findRequiredViewAsType(source, R.id.rel_dian_head, "field 'relDianHead'", RelativeLayout.class);
      target.etCash = finder.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
      // v1 is declared as a plain View on the target, so no type check or cast is needed.
      target.v1 = finder.findRequiredView(source, R.id.v1, "field 'v1'");
      target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
      target.tvGet = finder.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
      target.relDian = finder.findRequiredViewAsType(source, R.id.rel_dian, "field 'relDian'", RelativeLayout.class);
      // tv_bk_name gets a listener too, but onViewClicked has no case for its id, so its taps
      // currently do nothing.
      view = finder.findRequiredView(source, R.id.tv_bk_name, "field 'tvBkName' and method 'onViewClicked'");
      target.tvBkName = finder.castView(view, R.id.tv_bk_name, "field 'tvBkName'");
      bankNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
      target.tvBkNo = finder.findRequiredViewAsType(source, R.id.tv_bk_no, "field 'tvBkNo'", TextView.class);
      target.tv_notice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
      // tv_all_tx, tv_tx and tv_change_card have no field on the target; only the View is kept, so
      // the listener can be removed later.
      view = finder.findRequiredView(source, R.id.tv_all_tx, "method 'onViewClicked'");
      allCashView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_tx, "method 'onViewClicked'");
      cashView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_change_card, "method 'onViewClicked'");
      changeCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because this.target is set to null at the end, a second unbind arrives here and throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the activity's references to its views after it is torn
      // down.
      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.img1 = null;
      target.tvTxYue = null;
      target.relDianHead = null;
      target.etCash = null;
      target.v1 = null;
      target.tvService = null;
      target.tvGet = null;
      target.relDian = null;
      target.tvBkName = null;
      target.tv_user_name = null;
      target.tvBkNo = null;
      target.tv_notice = null;

      // Each anonymous listener captured target, so leaving them on the views would keep the
      // activity reachable through its own view tree.
      backImgView.setOnClickListener(null);
      backImgView = null;
      bankNameView.setOnClickListener(null);
      bankNameView = null;
      allCashView.setOnClickListener(null);
      allCashView = null;
      cashView.setOnClickListener(null);
      cashView = null;
      changeCardView.setOnClickListener(null);
      changeCardView = null;

      // Cleared last so the null check above can tell that unbinding is finished.
      this.target = null;
    }
  }
}
