/*
 * Builds one TextView per title in a horizontal container. updateTabStyles keeps their look in
 * step with the style fields, and every style setter, setData and select call it. Selection is a
 * single index: a tap calls select, which restyles the tabs and scrolls the tapped one towards the
 * middle, and then informs the listener. onDraw reads the same index to paint the underline and,
 * through the overridable drawIndicator, the selection mark.
 */
package com.belvavik.gs.widget.textslid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tabs: the selected tab has its own text colour and an indicator bar under it,
 * and a thin underline runs below the whole row. A tap selects the tab and tells the listener.
 * The style setters may be called before or after setData.
 */
public class TextSlidingTabStrip extends HorizontalScrollView {

    public interface OnSlideClickListener {
        void onSlideClick(int position);
    }

    private LinearLayout tabsContainer;
    private OnSlideClickListener slideClickListener;
    private int selectedPosition;
    private boolean shouldExpand;
    private int underlineHeight;
    private int indicatorHeight;
    private int indicatorColor = Color.parseColor("#FF4444");
    private int underlineColor = Color.parseColor("#1A000000");
    private int textSize;
    private int textColor = Color.parseColor("#333333");
    private int selectedTextColor = Color.parseColor("#FF4444");
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;
    private final Paint paint = new Paint();

    public TextSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the strip's width, which the weighted
        // layout of setShouldExpand needs in order to spread the tabs across the whole width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and this flag is needed for the underline and
        // indicator to be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // The defaults are a 1dp underline, a 3dp indicator and 14sp text, all stored in pixels.
        underlineHeight = (int) density;
        indicatorHeight = (int) (3 * density);
        textSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(List<String> titles) {
        // The old tabs are dropped on every call, and the click listeners bound to them go with
        // them.
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (slideClickListener != null) {
                        slideClickListener.onSlideClick(position);
                    }
                }
            });
            tabsContainer.addView(tab);
        }
        // The previous selection is kept if that tab still exists and is otherwise clamped to the
        // last tab; for example, index 4 with three new titles becomes 2, and an empty list gives
        // 0.
        selectedPosition = Math.min(selectedPosition, Math.max(0, titles.size() - 1));
        updateTabStyles();
    }

    /** Marks the tab at position as selected and scrolls it into view, without telling the listener. */
    protected void select(int position) {
        selectedPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // This scroll position centres the tab: for a 200 px tab at left 500 in a 400 px
            // strip, it is 500 - 100 = 400. HorizontalScrollView keeps the value within its scroll
            // range, so tabs near the ends stop at the edge.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Weight 1 with zero width shares the row equally among the tabs; otherwise each tab
            // is as wide as its text plus padding.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The size is applied as pixels, so the value already scaled in the constructor or
            // passed to setTextSize is not scaled again.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row along the strip's bottom edge, including tabs that
        // are scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // getChildAt returns null for an index out of range, so the indicator is skipped instead
        // of failing.
        View tab = tabsContainer.getChildAt(selectedPosition);
        if (tab != null) {
            paint.setColor(indicatorColor);
            drawIndicator(canvas, tab, paint);
        }
    }

    /** Draws the selection mark for the selected tab; here a bar along its bottom edge. */
    protected void drawIndicator(Canvas canvas, View tab, Paint paint) {
        // The bar sits on the strip's bottom edge and runs between the tab's left and right edges
        // in the row's coordinates.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
    }

    public void setSlideClickListener(OnSlideClickListener slideClickListener) {
        this.slideClickListener = slideClickListener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** The size is in pixels. */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }
}
