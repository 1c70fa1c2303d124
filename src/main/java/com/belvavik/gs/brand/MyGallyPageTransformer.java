/*
 * Scales each ViewPager page on both axes to 1 - |position|, never below 0.85. Every branch
 * applies the same scale. For example, a page at 0.1 shrinks to 0.9, and a page at 0.5 or further
 * out shrinks to 0.85.
 */
package com.belvavik.gs.brand;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MyGallyPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85F;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1.0F - Math.abs(position));
        if (position < -1F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position < 0F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position >= 0F && position < 1F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position >= 1F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
