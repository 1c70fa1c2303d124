/*
 * Binds ClassifyFragment's two recycler views and routes taps on the search bar to its
 * onViewClicked. The binding keeps the search view so that unbind can detach its listener. unbind
 * nulls the target's fields and the stored view, and it throws if called a second time.
 */
package com.belvavik.gs.classify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ClassifyBinding<>(target, finder, source);
  }

  protected static class ClassifyBinding<T extends ClassifyFragment> implements Unbinder {
    protected T target;

    private View searchView;

    protected ClassifyBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.rcyClassify = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyClassify'", SuperRecyclerView.class);
      target.rcyClassifyDetail = finder.findRequiredViewAsType(source, R.id.rcy_view_list, "field 'rcyClassifyDetail'", SuperRecyclerView.class);
      searchView = finder.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
      // The debouncing listener ignores repeat taps that come in quick succession, so a burst of
      // taps calls onViewClicked once.
      searchView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcyClassify = null;
      target.rcyClassifyDetail = null;

      // Clearing the listener drops the anonymous listener's reference to target along with the
      // view.
      searchView.setOnClickListener(null);
      searchView = null;

      this.target = null;
    }
  }
}
