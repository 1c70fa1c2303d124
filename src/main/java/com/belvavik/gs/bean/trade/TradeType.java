/*
 * Declares an enum with no constants, so it has no values at all.
 */
package com.belvavik.gs.bean.trade;

public enum  TradeType {
    ;
}
