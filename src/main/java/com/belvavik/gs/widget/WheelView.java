/*
 * Draws each item as a row placed by its distance from selectedIndex plus a live drag offset, and
 * onTouchEvent turns vertical drags into that offset. On release, the offset is rounded to whole
 * rows, folded into selectedIndex and reset to zero, and the listener then gets the item now in
 * the middle. setItems resets both values, and setCenterItem moves the selection without reporting
 * it.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: shows five rows with the selected item in the middle. Dragging moves the list;
 * on release it settles on the nearest row and reports that item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    public interface OnSelectListener {
        void onSelect(String item);
    }

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    /**
     * Pixels dragged since the last release; a positive value means the list was pulled down,
     * which brings earlier items towards the middle.
     */
    private float dragOffset;
    private float lastY;
    private final int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private OnSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40dp high and the text is 16sp, both converted to pixels with the display
        // metrics.
        rowHeight = (int) (40 * density);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selectedIndex = 0;
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Selects the given item without reporting it; an unknown item changes nothing. */
    public void setCenterItem(String item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for five rows unless the parent's spec caps or fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // These two lines frame the middle row.
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        for (int i = 0; i < items.size(); i++) {
            // Example: with selectedIndex 2, rowHeight 100 and dragOffset 30, item 3 sits 130 px
            // below the centre, which is 1.3 rows away.
            float rowCenter = centerY + (i - selectedIndex) * rowHeight + dragOffset;
            float distance = Math.abs(rowCenter - centerY) / rowHeight;
            // Rows more than 3.5 rows from the middle are skipped; the extra row beyond the
            // visible 2.5 lets rows just past the top and bottom edges be drawn partly.
            if (distance > VISIBLE_ROWS / 2f + 1) {
                continue;
            }
            // The middle row is dark and full size; rows fade and shrink towards the edges.
            boolean center = distance < 0.5f;
            paint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setTextSize(center ? textSize * 1.1f : textSize);
            // Subtracting half of descent plus ascent puts the vertical centre of the text on
            // rowCenter.
            canvas.drawText(items.get(i), getWidth() / 2f, rowCenter - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // This stops a scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The list cannot be pulled past its first or last item.
                float max = selectedIndex * rowHeight;
                float min = -(items.size() - 1 - selectedIndex) * rowHeight;
                // Example: with 5 items, selectedIndex 1 and rowHeight 100, the offset stays
                // between -300 and 100.
                dragOffset = Math.max(min, Math.min(max, dragOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: a dragOffset of -160 rounds to -2 rows, so selectedIndex 1 becomes 3. A
                // tap with no movement still reports the current item.
                int moved = Math.round(dragOffset / rowHeight);
                dragOffset = 0;
                if (!items.isEmpty()) {
                    selectedIndex = Math.max(0, Math.min(items.size() - 1, selectedIndex - moved));
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(items.get(selectedIndex));
                    }
                }
                invalidate();
                break;
        }
        // Returning true for every event keeps the later MOVE and UP events coming to this view.
        return true;
    }
}
