/*
 * getItemOffsets takes each cell's column from its adapter position and splits every gap between
 * the neighbouring cells so that all cells lose the same total width. The three fields are set
 * only in the constructors.
 */
package com.belvavik.gs.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid of spanCount columns; with includeEdge the outer edges
 * get the same gap too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this(spacing, spanCount, false);
    }

    public GridSpacingItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is position % spanCount, which matches the layout only when every item takes
        // one span.
        int column = position % spanCount;
        // Each column gives up an equal share of the gaps, so all cells keep the same width.
        if (includeEdge) {
            // Example with spacing 30 and three columns: left/right come out as 30/10, 20/20 and
            // 10/30, so each cell loses 40 and adjacent sides add up to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers this gives 0/20, 10/10 and 20/0: each cell loses 20 and the
            // inner gaps still total 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
