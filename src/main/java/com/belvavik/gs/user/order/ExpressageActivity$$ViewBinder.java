/*
 * Binds the order tracking screen's views and back-button click, and clears them again on unbind.
 * bind creates an ActivityUnbinder whose constructor looks up each required view from the source
 * and stores it in a field of the target. unbind nulls those fields, removes the click listener
 * and throws if it is called a second time.
 */
package com.belvavik.gs.user.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ExpressageActivity$$ViewBinder<T extends ExpressageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target so that its bindings can be cleared later.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends ExpressageActivity> implements Unbinder {
    protected T activity;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      // Each lookup is required: it fails if the id is missing or the view has another type, and
      // the quoted text names the field in that error.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.postNoTv = finder.findRequiredViewAsType(source, R.id.post_no_tv, "field 'postNoTv'", TextView.class);
      target.postNameTv = finder.findRequiredViewAsType(source, R.id.post_name_tv, "field 'postNameTv'", TextView.class);
      target.postTitleLl = finder.findRequiredViewAsType(source, R.id.post_title, "field 'postTitleLl'", RelativeLayout.class);
      target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SuperRecyclerView.class);
      backView = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back reaches
      // onClick only once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = activity;
      // activity is nulled at the end of unbind, so a second call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.postNoTv = null;
      target.postNameTv = null;
      target.postTitleLl = null;
      target.recyclerview = null;

      backView.setOnClickListener(null);
      backView = null;

      activity = null;
    }
  }
}
