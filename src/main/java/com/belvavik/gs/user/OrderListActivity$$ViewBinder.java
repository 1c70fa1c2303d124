/*
 * Binds the title text, the sliding tab strip and the ViewPager of an OrderListActivity from a
 * source view, then clears them on unbind. bind creates an InnerUnbinder whose constructor looks
 * up each view by id and assigns it to the activity's fields; unbind sets those fields back to
 * null and drops the target.
 */
package com.belvavik.gs.user;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.interheart.meiwy.R;

public class OrderListActivity$$ViewBinder<T extends com.belvavik.gs.user.OrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OrderListActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.belvavik.gs.user.OrderListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: the layout must contain each of these ids, or binding fails rather than
      // leaving a null field.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Since target is nulled at the end of this method, a second call to unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.tabLayout = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
