/*
 * Read-only deposit recharge record: amount and balance as doubles, bank name and time as Strings,
 * and the int rechargeStatus code.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 保证金充值记录：rechargeStatus 0/1/2
 */
public class RechangeBean {
    private double amount;
    private double balance;
    private String bankName;
    private int rechargeStatus;
    private String rechargeTime;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getBankName() {
        return bankName;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }
}
