/*
 * Holds a company name and two int counts, totalQiquan and totalUseQiquan, each stored as its
 * setter gives it; both counts read 0 until set.
 */
package com.belvavik.gs.bean;

public class MyQiquanBean {

    private String company;
    private int totalQiquan;
    private int totalUseQiquan;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getTotalQiquan() {
        return totalQiquan;
    }

    public void setTotalQiquan(int totalQiquan) {
        this.totalQiquan = totalQiquan;
    }

    public int getTotalUseQiquan() {
        return totalUseQiquan;
    }

    public void setTotalUseQiquan(int totalUseQiquan) {
        this.totalUseQiquan = totalUseQiquan;
    }
}
