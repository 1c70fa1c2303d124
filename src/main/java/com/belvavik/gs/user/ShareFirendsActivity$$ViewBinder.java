/*
 * Binds ShareFirendsActivity to its layout. The constructor fills backImg, commonTitleText and
 * mRecyclerView with required, typed views and sends debounced taps on btn_save to onViewClick.
 * unbind sets those fields to null, removes the save listener and clears the target, and throws if
 * it is run twice.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.viewpager.RecyclerViewPager;

public class ShareFirendsActivity$$ViewBinder<T extends ShareFirendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ShareFirendsActivity$$ViewBinder.ShareFirendsActivityBinding<>(target, finder, source);
  }

  protected static class ShareFirendsActivityBinding<T extends ShareFirendsActivity> implements Unbinder {
    protected T target;

    /**
     * btn_save has a click binding but no field on the activity, so this reference is the only way
     * unbind can reach it to remove the listener.
     */
    private View btnSaveView;

    protected ShareFirendsActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.backImg = finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rcy_pager, "field 'mRecyclerView'", RecyclerViewPager.class);
      // Looked up untyped because only setOnClickListener is needed; the string names the method
      // in the error raised if the id is missing.
      view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
      btnSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.mRecyclerView = null;

      btnSaveView.setOnClickListener(null);
      btnSaveView = null;

      this.target = null;
    }
  }
}
