/*
 * Binds WebActivity's web view and title text view to its fields by view id, and clears them again
 * on unbind. bind creates a ViewUnbinder that looks up both views in its constructor, and unbind
 * nulls those fields and the stored target.
 */
package com.belvavik.gs;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;

public class WebActivity$$ViewBinder<T extends com.belvavik.gs.WebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.belvavik.gs.WebActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field in the error raised when a required view is
      // missing.
      target.web_wv = finder.findRequiredViewAsType(source, R.id.web_wv, "field 'web_wv'", WebView.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.web_wv = null;
      target.commonTitleText = null;

      this.target = null;
    }
  }
}
