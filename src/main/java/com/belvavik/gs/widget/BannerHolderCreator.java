/*
 * Factory returning a fresh holder each time the banner needs a page.
 */
package com.belvavik.gs.widget;

/**
 * Makes a new BannerHolder for every page view the banner builds.
 */
public interface BannerHolderCreator<Holder> {

    Holder createHolder();
}
