package com.belvavik.gs.widget.pagerslid;

/**
 * Pager adapter type of the brand screens' tab strip; they only declare a field of it and create none.
 */
public class PagerSlidingAdapter {
}
