/*
 * Contract for one banner page: createView builds its view once, and updateUI then binds data to
 * it for each position shown.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.view.View;

/**
 * One page of a ConvenientBanner: builds its view once, then binds the item at a position.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
