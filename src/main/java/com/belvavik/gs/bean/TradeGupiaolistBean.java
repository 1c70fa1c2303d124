package com.belvavik.gs.bean;

/**
 * gupiao_list / tradeList / tradeMyShares 的结果; no caller reads its fields.
 */
public class TradeGupiaolistBean {
}
