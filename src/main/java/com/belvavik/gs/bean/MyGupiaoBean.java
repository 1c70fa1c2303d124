/*
 * Holds one record keyed by three int ids, ustid, uid and shopsId. It combines stock points and
 * their total, a qiquan id with balance and total, jinfen and plain balances with their totals, a
 * creation-time string and a remark of any type. Values are only stored and returned, never
 * derived from one another.
 */
package com.belvavik.gs.bean;

public class MyGupiaoBean {

    private int ustid;
    private int uid;
    private int shopsId;
    private int objType;
    private String objName;
    private String company;
    /**
     * stockId is a String while ustid, uid, shopsId and qiquanId are ints, so stockId must be
     * compared with equals rather than ==.
     */
    private String stockId;
    /**
     * Point and qiquan counts are int, unlike the double balances below, so they cannot hold
     * fractional values.
     */
    private int stockPoints;
    private int totalStockPoints;
    private int qiquanId;
    private int qiquanBalance;
    private int totalQiquan;
    /**
     * The four balance fields are double, so values that look like sums can show binary rounding;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double jinfenBalance;
    private double totalJifen;
    private double balance;
    private double totalBalance;
    private String createdon;
    /**
     * remark is typed Object, so it accepts any value, and callers must check its runtime type
     * before casting.
     */
    private Object remark;

    public int getUstid() {
        return ustid;
    }

    public void setUstid(int ustid) {
        this.ustid = ustid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getShopsId() {
        return shopsId;
    }

    public void setShopsId(int shopsId) {
        this.shopsId = shopsId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public int getStockPoints() {
        return stockPoints;
    }

    public void setStockPoints(int stockPoints) {
        this.stockPoints = stockPoints;
    }

    public int getTotalStockPoints() {
        return totalStockPoints;
    }

    public void setTotalStockPoints(int totalStockPoints) {
        this.totalStockPoints = totalStockPoints;
    }

    public int getQiquanId() {
        return qiquanId;
    }

    public void setQiquanId(int qiquanId) {
        this.qiquanId = qiquanId;
    }

    public int getQiquanBalance() {
        return qiquanBalance;
    }

    public void setQiquanBalance(int qiquanBalance) {
        this.qiquanBalance = qiquanBalance;
    }

    public int getTotalQiquan() {
        return totalQiquan;
    }

    public void setTotalQiquan(int totalQiquan) {
        this.totalQiquan = totalQiquan;
    }

    /**
     * The field and getter spell jinfen, while the matching total spells Jifen: jinfenBalance
     * pairs with totalJifen.
     */
    public double getJinfenBalance() {
        return jinfenBalance;
    }

    public void setJinfenBalance(double jinfenBalance) {
        this.jinfenBalance = jinfenBalance;
    }

    public double getTotalJifen() {
        return totalJifen;
    }

    public void setTotalJifen(double totalJifen) {
        this.totalJifen = totalJifen;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }
}
