/*
 * Connects ShoppingcartFragment's layout views to its fields and routes clicks on three of them to
 * onViewClicked, then undoes this on unbind. bind creates a FragmentBinding whose constructor
 * looks up each view by id in source through Finder and assigns it to the target. unbind clears
 * the fields and listeners and can run only once.
 */
package com.belvavik.gs.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ShoppingcartFragment$$ViewBinder<T extends ShoppingcartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinding<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so that unbind can clear the fields and remove
   * the listeners it added.
   */
  protected static class FragmentBinding<T extends ShoppingcartFragment> implements Unbinder {
    protected T target;

    private View viewRlEmpty;

    private View viewTxtBuy;

    private View viewTvTitleMoney;

    /**
     * The findRequired calls throw when an id is missing from source or has the wrong type; the
     * description strings name the field or method in that error.
     */
    protected FragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.linBt = finder.findRequiredViewAsType(source, R.id.lin_bt, "field 'linBt'", LinearLayout.class);
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      // rl_empty is both a field and a click target, so it is found as a plain View, cast
      // separately, and kept in viewRlEmpty for unbind.
      view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onViewClicked'");
      target.rlEmpty = (RelativeLayout) finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
      viewRlEmpty = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
      // shared onViewClicked, which tells the three views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_buy, "field 'txtBuy' and method 'onViewClicked'");
      target.txtBuy = (TextView) finder.castView(view, R.id.txt_buy, "field 'txtBuy'");
      viewTxtBuy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // The field is named tv_title_money on the target, so the binding uses that name as it
      // stands.
      view = finder.findRequiredView(source, R.id.tv_title_money, "field 'tv_title_money' and method 'onViewClicked'");
      target.tv_title_money = (TextView) finder.castView(view, R.id.tv_title_money, "field 'tv_title_money'");
      viewTvTitleMoney = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.txt_count = finder.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcyView = null;
      target.linBt = null;
      target.tipPic = null;
      target.tvTip = null;
      target.rlEmpty = null;
      target.txtBuy = null;
      target.tv_title_money = null;
      target.txt_count = null;

      // Removing the listeners stops the views from holding the target through the anonymous
      // listeners after unbind.
      viewRlEmpty.setOnClickListener(null);
      viewRlEmpty = null;
      viewTxtBuy.setOnClickListener(null);
      viewTxtBuy = null;
      viewTvTitleMoney.setOnClickListener(null);
      viewTvTitleMoney = null;

      this.target = null;
    }
  }
}
