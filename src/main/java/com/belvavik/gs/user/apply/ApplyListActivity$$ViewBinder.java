/*
 * Looks up each view of ApplyListActivity by id through the Finder, stores it in the activity's
 * fields, and routes clicks on tv_right and tv_get_money to the activity's onViewClicked. bind
 * only builds a ViewBinderImpl, whose constructor does every lookup. unbind reverses that work and
 * may run only once, because a second call throws.
 */
package com.belvavik.gs.user.apply;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ApplyListActivity$$ViewBinder<T extends ApplyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewBinderImpl<>(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views so that unbind can clear the fields and detach the
   * listeners it set.
   */
  protected static class ViewBinderImpl<T extends ApplyListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_right view only so unbind can remove its click listener.
     */
    private View view2131297018;

    /**
     * Holds the tv_get_money view, which has no field on the activity, so this reference is
     * unbind's only handle on it.
     */
    private View view2131296940;

    protected ViewBinderImpl(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view has another type, and the
      // quoted text names the field in that error.
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      // The view is fetched untyped first because the same view both fills tvRight and receives a
      // listener.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131297018 = view;
      // DebouncingOnClickListener suppresses repeat clicks fired in quick succession before
      // forwarding one to doClick.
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
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      // Only a listener is bound here; the activity keeps no field for this view.
      view = finder.findRequiredView(source, R.id.tv_get_money, "method 'onViewClicked'");
      view2131296940 = view;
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
      // this.target is nulled at the end of unbind, so calling it again reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.mRcyView = null;
      target.tipPic = null;
      target.tvTip = null;
      target.rlEmpty = null;
      target.frLoading = null;

      // Removing the listeners stops these views from holding the anonymous listeners, which
      // capture the target.
      view2131297018.setOnClickListener(null);
      view2131297018 = null;
      view2131296940.setOnClickListener(null);
      view2131296940 = null;

      this.target = null;
    }
  }
}
