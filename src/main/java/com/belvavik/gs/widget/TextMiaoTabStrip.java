/*
 * Replaces the base strip's bottom bar with a filled rectangle over the selected tab's bounds.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvavik.gs.widget.textslid.TextSlidingTabStrip;

/**
 * Tab strip for the seckill time slots: same as TextSlidingTabStrip, but the selected slot is
 * filled with the indicator colour (so its text can be light) instead of underlined.
 */
public class TextMiaoTabStrip extends TextSlidingTabStrip {

    public TextMiaoTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawIndicator(Canvas canvas, View tab, Paint paint) {
        // onDraw runs before the tabs are drawn, so this fill sits behind the tab text; the base
        // strip sets the paint to the indicator colour before calling this method.
        canvas.drawRect(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom(), paint);
    }
}
