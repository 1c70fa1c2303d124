/*
 * Bank record with two name and code pairs and only getters, so its fields can only be filled
 * directly, never through this class's methods.
 */
package com.belvavik.gs.util.bank;

/**
 * 银行: assets/bank.json 里的开户银行用 name/code, getZhList 返回的支行用 bankName/bankCode.
 */
public class BankModel {

    private String name;
    private String code;
    private String bankName;
    private String bankCode;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
