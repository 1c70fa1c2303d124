/*
 * Adds no behaviour of its own; its tabs, styling and indicator all come from TextSlidingTabStrip.
 */
package com.belvavik.gs.widget.pagerslid;

import android.content.Context;
import android.util.AttributeSet;

import com.belvavik.gs.widget.textslid.TextSlidingTabStrip;

/**
 * Tab strip of the brand list page (a TextSlidingTabStrip); the page binds it but sets nothing on it.
 */
public class PagerSlidingTabStrip extends TextSlidingTabStrip {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
