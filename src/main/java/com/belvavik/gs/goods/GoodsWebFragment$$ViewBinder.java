/*
 * bind looks up the web view and the empty view by id in the given source and stores them in the
 * fragment's fields; unbind nulls both and clears target, so a second unbind throws.
 */
package com.belvavik.gs.goods;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class GoodsWebFragment$$ViewBinder<T extends GoodsWebFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoodsWebViewUnbinder<>(target, finder, source);
  }

  protected static class GoodsWebViewUnbinder<T extends GoodsWebFragment> implements Unbinder {
    protected T target;

    protected GoodsWebViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Binding throws, naming webDetail, if the id is missing or the view is not a WebView.
      target.webDetail = finder.findRequiredViewAsType(source, R.id.webview, "field 'webDetail'", WebView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webDetail = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
