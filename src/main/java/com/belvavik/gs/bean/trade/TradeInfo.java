package com.belvavik.gs.bean.trade;

/**
 * tradeInfo / treadShares 的结果; no caller reads its fields.
 */
public class TradeInfo {
}
