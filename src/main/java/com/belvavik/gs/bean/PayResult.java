/*
 * Pulls the two keys a caller needs out of the raw Map from Alipay's payV2 and ignores every other
 * key.
 */
package com.belvavik.gs.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果 (Map): resultStatus 为状态码 ("9000" 成功), result 为需要验证的信息.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, so a comparison of resultStatus against "9000" fails.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Any key missing from the map leaves its field null. Duplicate handling cannot arise
        // because Map keys are unique.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
