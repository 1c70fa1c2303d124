/*
 * Small working replacement of SuperRecyclerView (com.superrecycleview.superlibrary) SpaceItemDecoration,
 * written for this project from its caller (share/ShareDialog): gives every item the given left, top
 * and right spacing in px.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;

    public SpaceItemDecoration(int left, int top, int right) {
        this.left = left;
        this.top = top;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, 0);
    }
}
