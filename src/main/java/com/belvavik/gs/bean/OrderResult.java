/*
 * Carries the payment parameters returned for an order: a nested WxsignBean object for WeChat APP
 * pay and a plain signed string for Alipay. Only getters exist, so the values come from JSON.
 */
package com.belvavik.gs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * getPayInfo 的结果: wxsign 为微信支付参数 (对象), alisign 为支付宝的签名串.
 */
public class OrderResult {

    /**
     * Stays null when the response has no wxsign object. WxPayHelper.pay reads all seven of its
     * getters without a null check.
     */
    private WxsignBean wxsign;
    /**
     * Kept as one opaque string and not parsed here.
     */
    private String alisign;

    public WxsignBean getWxsign() {
        return wxsign;
    }

    public String getAlisign() {
        return alisign;
    }

    /**
     * 微信 APP 支付参数; the JSON key "package" is a Java keyword, so the field is packageValue.
     */
    public static class WxsignBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageValue;
        /**
         * Forwarded unchanged by WxPayHelper.pay together with the other six values.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
