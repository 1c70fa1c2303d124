/*
 * Binds the card manager screen's header, list and empty-state views to the activity's fields.
 * Taps on the back image and on the right-hand text go to the activity's onClick. The unbinder's
 * constructor does the lookups and keeps the two clickable views. unbind nulls every bound field
 * on the target, then removes both listeners, and it refuses a second call.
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

public class CardMangerActivity$$ViewBinder<T extends com.belvavik.gs.user.CardMangerActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CardMangerViewUnbinder<>(target, finder, source);
  }

  protected static class CardMangerViewUnbinder<T extends com.belvavik.gs.user.CardMangerActivity>
          implements Unbinder {
    protected T target;

    /**
     * The same view as the target's backImg, kept here because unbind nulls the target's copy
     * before it removes the listener.
     */
    private View backImg;

    private View tvRight;

    protected CardMangerViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The error text names both the field and the method, since this view is required for both.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
      backImg = view;
      // Both clickable views forward to the same onClick, which tells back and add apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without listeners are found and cast in one step.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      // The container the activity shows instead of the list when there are no cards.
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.mRcyView = null;
      target.tipPic = null;
      target.tvTip = null;
      target.mRlEmpty = null;

      // Listeners are removed through the copies held here, because the target's fields were
      // nulled above.
      backImg.setOnClickListener(null);
      backImg = null;
      tvRight.setOnClickListener(null);
      tvRight = null;
      // Cleared last, so a later unbind call hits the guard.
      this.target = null;
    }
  }
}
