/*
 * An empty class with no fields or methods that only declares the QiquanCompanyBean type.
 */
package com.belvavik.gs.bean;

public class QiquanCompanyBean {
}
