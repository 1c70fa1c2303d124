/*
 * Links MyWalletActivity's annotated view fields and its single click handler to the inflated
 * layout through ButterKnife's Finder. bind returns a MyWalletUnbinder whose constructor fills
 * nine fields on the activity. It also routes clicks from two views, tv_right and tv_get_money, to
 * the same onViewClicked, which tells them apart by id. unbind reverses this: it nulls the fields,
 * detaches both listeners and clears its target so it cannot run a second time.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyWalletActivity$$ViewBinder<T extends com.belvavik.gs.user.MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new com.belvavik.gs.user.MyWalletActivity$$ViewBinder.MyWalletUnbinder<>(target, finder, source);
  }

  protected static class MyWalletUnbinder<T extends com.belvavik.gs.user.MyWalletActivity> implements Unbinder {
    protected T target;

    private View tvRightView;

    /**
     * tv_get_money has no field on the activity, so this reference is the only handle unbind has
     * for removing its listener.
     */
    private View tvGetMoneyView;

    protected MyWalletUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from the layout, so the first missing view stops
      // binding with the field name from its description string.
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      // Debounced, so only the first of a quick burst of taps reaches onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.tv_balance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      // Bound for its click only, so the view is looked up without a cast or a field assignment.
      view = finder.findRequiredView(source, R.id.tv_get_money, "method 'onViewClicked'");
      tvGetMoneyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target becomes null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.mRcyView = null;
      target.tipPic = null;
      target.tvTip = null;
      target.tv_balance = null;
      target.rlEmpty = null;

      // Listeners are removed from the saved views, so those views no longer hold handlers that
      // reach the activity.
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      tvGetMoneyView.setOnClickListener(null);
      tvGetMoneyView = null;

      this.target = null;
    }
  }
}
