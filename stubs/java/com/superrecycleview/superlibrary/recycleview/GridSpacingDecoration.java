/*
 * Small working replacement of SuperRecyclerView (com.superrecycleview.superlibrary)
 * GridSpacingDecoration, written for this project from its callers: puts the given spacing (px)
 * between neighbouring items, half of it on each side of every item.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public GridSpacingDecoration(int spacePx) {
        half = spacePx / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
