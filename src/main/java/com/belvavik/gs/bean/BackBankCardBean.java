/*
 * Holds one bank card: its id, bank name, account and holder name. It is read-only, with getters
 * only.
 */
package com.belvavik.gs.bean;

/**
 * 已绑定的银行卡; 选卡时也作为 EventBus 事件发送
 */
public class BackBankCardBean {

    private int bankId;
    private String bankName;
    private String account;
    private String userName;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        return userName;
    }
}
