/*
 * An empty class with no fields or methods; it only declares the BrandBean type.
 */
package com.belvavik.gs.bean;

public class BrandBean {
}
