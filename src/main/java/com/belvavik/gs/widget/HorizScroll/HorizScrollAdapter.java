/*
 * Declares the item contract a horizontal scroller needs, shaped like Android's Adapter: the item
 * count, lookup of an item and its id by position, and building a view that may reuse an old one.
 */
package com.belvavik.gs.widget.HorizScroll;

import android.view.View;
import android.view.ViewGroup;

public abstract class HorizScrollAdapter {

	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract View getView(int position, View convertView, ViewGroup parent);

}
