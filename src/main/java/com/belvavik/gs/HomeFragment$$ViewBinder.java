/*
 * Binds HomeFragment's view fields and click handlers to a view hierarchy, and can undo that
 * binding. bind creates a binding object. Its constructor looks up four views by id and stores
 * them on the target's fields. It also attaches debounced click listeners to four more views, and
 * every listener calls target.onViewClicked. The binding keeps those four clicked views so that
 * unbind can remove their listeners, null the target's fields and drop the target. A second unbind
 * throws IllegalStateException.
 */
package com.belvavik.gs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings. source is the root
    // that the finder searches, here the fragment's inflated view.
    return new HomeFragmentBinding<>(target, finder, source);
  }

  protected static class HomeFragmentBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    private View imgIcoView;
    private View tvScanView;
    private View btSearchView;
    private View tvSearchView;

    /**
     * Each findRequired call throws with the quoted field or method name when its id is missing,
     * so a layout lacking any of these eight ids fails here at bind time and not later on use.
     */
    protected HomeFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.img_ico, "method 'onViewClicked'");
      imgIcoView = view;
      // DebouncingOnClickListener drops further clicks until the current one has been posted
      // through the main thread, so a fast double tap on any of these views calls onViewClicked
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
      tvScanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
      btSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a completed unbind, so a second call stops here before it touches
      // views that are already null.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFrLoading = null;
      target.mActivityMain = null;
      target.recyclerView = null;
      target.refreshLayout = null;

      // The anonymous listeners capture target, so clearing them cuts the path from the views back
      // to the fragment.
      imgIcoView.setOnClickListener(null);
      imgIcoView = null;
      tvScanView.setOnClickListener(null);
      tvScanView = null;
      btSearchView.setOnClickListener(null);
      btSearchView = null;
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;

      this.target = null;
    }
  }
}
