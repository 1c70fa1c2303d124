/*
 * Connects GoodsSearchActivity's layout views to its fields and click handler, and reverses that
 * on unbind. bind creates a Binding whose constructor looks up each required view by resource id
 * in the source, casts it to the field's type and stores it on the target. Five of these views
 * also get a debounced click listener that forwards to target.onViewClicked. The Binding keeps its
 * own references to those five clickable views so that unbind can detach their listeners after
 * clearing the target's fields. unbind may run only once per Binding.
 */
package com.belvavik.gs.classify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsSearchActivity$$ViewBinder<T extends com.belvavik.gs.classify.GoodsSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.belvavik.gs.classify.GoodsSearchActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener; the four fields below have the same
     * purpose.
     */
    private View viewComprehensive;

    private View viewPrice;

    private View viewSellCount;

    private View viewChoose;

    private View viewSearch;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming the quoted field if the id is absent, so every
      // id used here must exist in the layout the activity has set.
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      // One lookup serves both the field and the click binding; castView then converts the view to
      // the field's declared TextView type.
      view = finder.findRequiredView(source, R.id.tv_comprehensive, "field 'tv_comprehensive' and method 'onViewClicked'");
      target.tv_comprehensive = finder.castView(view, R.id.tv_comprehensive, "field 'tv_comprehensive'");
      viewComprehensive = view;
      // The listener captures the final target parameter, not this.target, so it would keep
      // calling the activity even after unbind clears the field; this is why unbind also removes
      // the listeners.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onViewClicked'");
      target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
      viewPrice = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sell_count, "field 'tv_sell_count' and method 'onViewClicked'");
      target.tv_sell_count = finder.castView(view, R.id.tv_sell_count, "field 'tv_sell_count'");
      viewSellCount = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.edit_search = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.title_head = finder.findRequiredViewAsType(source, R.id.title_head, "field 'title_head'", RelativeLayout.class);
      target.ll_search = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onViewClicked'");
      target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
      viewChoose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_search has no field, only the click handler, so it is stored only in viewSearch.
      view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
      viewSearch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The four sort tabs are looked up again, in this order, to fill the list the activity
      // iterates over when it recolours them.
      target.sortTypeList = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.tv_comprehensive, "field 'sortTypeList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'sortTypeList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_sell_count, "field 'sortTypeList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_choose, "field 'sortTypeList'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.line = null;
      target.mRcyView = null;
      target.tv_comprehensive = null;
      target.tv_price = null;
      target.tv_sell_count = null;
      target.edit_search = null;
      target.rlEmpty = null;
      target.title_head = null;
      target.ll_search = null;
      target.common_title_text = null;
      target.tv_choose = null;
      target.sortTypeList = null;

      // Listeners are detached before the stored view references are dropped, because afterwards
      // nothing here could reach those views.
      viewComprehensive.setOnClickListener(null);
      viewComprehensive = null;
      viewPrice.setOnClickListener(null);
      viewPrice = null;
      viewSellCount.setOnClickListener(null);
      viewSellCount = null;
      viewChoose.setOnClickListener(null);
      viewChoose = null;
      viewSearch.setOnClickListener(null);
      viewSearch = null;

      this.target = null;
    }
  }
}
