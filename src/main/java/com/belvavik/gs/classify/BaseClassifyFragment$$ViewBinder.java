/*
 * Connects the fragment's tab strip and pager fields to views in an inflated layout and later
 * clears them. bind returns a binding object that looks both views up by id when it is
 * constructed; calling unbind on that object nulls the fields, and a second unbind call throws.
 */
package com.belvavik.gs.classify;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.interheart.meiwy.R;

public class BaseClassifyFragment$$ViewBinder<T extends BaseClassifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BaseClassifyBinding<>(target, finder, source);
  }

  protected static class BaseClassifyBinding<T extends BaseClassifyFragment> implements Unbinder {
    protected T target;

    protected BaseClassifyBinding(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the layout lacks the id; the quoted text names the field in
      // that error.
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
