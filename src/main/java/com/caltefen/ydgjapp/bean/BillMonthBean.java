/*
 * Read-only monthly total: a String month label and a double amount.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 月账单汇总
 */
public class BillMonthBean {
    private String billDate;
    private double money;

    public String getBillDate() {
        return billDate;
    }

    public double getMoney() {
        return money;
    }
}
