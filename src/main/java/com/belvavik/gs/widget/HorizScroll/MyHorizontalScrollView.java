/*
 * Keeps one horizontal LinearLayout inside the scroller and fills it from an adapter. initDatas
 * walks the adapter positions, offers the child already at each index for reuse and puts whatever
 * view comes back at that index. Each view gets a click handler bound to its position, and the
 * handler reads the listener field only at tap time.
 */
package com.belvavik.gs.widget.HorizScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal scroller that shows every item view of a HorizScrollAdapter in one row and reports
 * taps with the tapped view and its position.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private LinearLayout container;
    private OnItemClickListener onItemClickListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView accepts a single direct child, so every item goes into this
        // container rather than into the scroller itself.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The listener is read at tap time, so it may be set before or after initDatas. */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Rebuilds the row from the adapter, reusing the views of the previous fill. */
    public void initDatas(HorizScrollAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, old, container);
            final int position = i;
            // The click listener is replaced on every fill, so a reused view always reports its
            // current index.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // If the adapter returns the same view, it is already in place; a different view
            // replaces the old child at the same index, which keeps the order.
            if (view != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(view, i);
            }
        }
        // Children past the new count are left over from a longer earlier fill; an adapter with
        // zero items clears the row.
        if (container.getChildCount() > count) {
            container.removeViews(count, container.getChildCount() - count);
        }
    }
}
