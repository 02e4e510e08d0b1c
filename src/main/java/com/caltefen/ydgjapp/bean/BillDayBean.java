/*
 * Read-only bill entry with a remark, a String time, int type and pay-type codes, and the amount
 * as a double, so sums can carry floating-point rounding error.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 账单流水：billDirection 1 收入，其余支出
 */
public class BillDayBean {
    private int billDirection;
    private String billRemark;
    private String billTime;
    private int billType;
    private double money;
    private int payType;

    public int getBillDirection() {
        return billDirection;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public String getBillTime() {
        return billTime;
    }

    public int getBillType() {
        return billType;
    }

    public double getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }
}
