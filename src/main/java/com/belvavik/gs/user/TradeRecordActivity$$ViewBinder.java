/*
 * Binds TradeRecordActivity to its layout. The constructor fills the back image, title, right
 * text, header, SuperRecyclerView and empty-state fields from required ids, and sends debounced
 * taps on tv_right to onViewClicked. The binding keeps the target and the tv_right view so that
 * unbind can null every field, detach that listener and mark itself cleared. A second unbind
 * throws IllegalStateException.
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

public class TradeRecordActivity$$ViewBinder<T extends TradeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TradeRecordActivity$$ViewBinder.TradeRecordActivityBinding<>(target, finder, source);
  }

  protected static class TradeRecordActivityBinding<T extends TradeRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately because unbind sets target.tvRight to null before the listener has to be
     * removed.
     */
    private View tvRightView;

    protected TradeRecordActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      // tv_right needs both a field and a click handler, so it is found untyped, cast to TextView
      // and then given the listener. The other views use typed lookups, which fail with the quoted
      // description if the id is absent or the view has the wrong class.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      // The listener is attached even though the activity sets tv_right to GONE, so it fires only
      // if that view is made visible again.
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
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; this check makes the method single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.mRcyView = null;
      target.tipPic = null;
      target.tvTip = null;
      target.rlEmpty = null;

      tvRightView.setOnClickListener(null);
      tvRightView = null;

      this.target = null;
    }
  }
}
