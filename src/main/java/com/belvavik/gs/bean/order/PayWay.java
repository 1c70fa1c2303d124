/*
 * Maps payment type codes 1 to 5 to display names, with a static lookup from code to name.
 */
package com.belvavik.gs.bean.order;

/**
 * 支付方式
 */

public enum PayWay {

    /**
     * 微信支付
     */
    WX_PAY(1,"微信支付"),

    /**
     * 支付宝支付
     */
    ALI_PAY(2,"支付宝支付"),

    /**
     * 钱包支付
     */
    WALLET(3,"钱包支付"),

    /**
     * 积分兑换
     */
    INTEGRAL(4,"积分兑换"),

    /**
     * 余额支付
     */
    BALANCE(5,"余额支付");

    private PayWay(int payType, String payName){

        this.payType = payType;
        this.payName = payName;
    }

    private int payType;
    private String payName;

    /**
     * Scans values() in declaration order and returns the first match, so getPayName(2) gives
     * ALI_PAY's name. A code with no constant, such as 0 or 6, falls through to the fallback
     * string after the loop.
     */
    public static String getPayName(int payType){

        for (PayWay payWay : PayWay.values()){

            if (payWay.getPayType() == payType){

                return payWay.getPayName();
            }
        }
        return "未定义";
    }

    public int getPayType(){

        return payType;
    }

    public String getPayName() {
        return payName;
    }
}
