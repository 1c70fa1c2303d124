/*
 * Binds the second points screen's view fields, including its two summary text views, by looking
 * up each required view by id in the source. Clicks on the buy and sell views go through
 * debouncing listeners to the activity's single onViewClicked. bind makes one bindings object per
 * call, and that object holds the target until unbind runs. unbind nulls every field, removes both
 * listeners and drops the target, so a second unbind throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyPointsActivity_2$$ViewBinder<T extends MyPointsActivity_2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MyPoints2ViewBindings<>(target, finder, source);
    }

    protected static class MyPoints2ViewBindings<T extends MyPointsActivity_2> implements Unbinder {
        protected T target;

        /**
         * Both click views are kept only so that unbind can remove their listeners.
         */
        private View buyView;
        private View sellView;

        protected MyPoints2ViewBindings(final T target, Finder finder, Object source) {
            this.target = target;

            target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
            target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
            target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
            target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
            target.tvIntegralAllValue = finder.findRequiredViewAsType(source, R.id.tv_integral_all_value, "field 'tvIntegralAllValue'", TextView.class);
            target.tvIntegralUseValue = finder.findRequiredViewAsType(source, R.id.tv_integral_use_value, "field 'tvIntegralUseValue'", TextView.class);
            buyView = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
            buyView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // One handler serves both views; the activity tells them apart by view id.
                    target.onViewClicked(view);
                }
            });
            sellView = finder.findRequiredView(source, R.id.tv_sell, "method 'onViewClicked'");
            sellView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so this rejects a second call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleHead = null;
            target.commonTitleText = null;
            target.mRcyView = null;
            target.rlEmpty = null;
            target.tvIntegralAllValue = null;
            target.tvIntegralUseValue = null;

            // Each listener captures the target activity, so removing them stops the views from
            // keeping it reachable.
            buyView.setOnClickListener(null);
            buyView = null;
            sellView.setOnClickListener(null);
            sellView = null;

            this.target = null;
        }
    }
}
