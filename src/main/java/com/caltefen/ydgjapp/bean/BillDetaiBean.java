/*
 * Serializable record of one account movement: time, order id and description as Strings,
 * moneyType as an int, and money and balance as doubles, all stored as given.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class BillDetaiBean implements Serializable{

	private String billTime;
	/**
	 * balance is not computed from money here; each is set on its own.
	 */
	private double balance;
	private String orderId;
	private String desc;
	/**
	 * An int code kept as given; this class attaches no meaning to its values.
	 */
	private int moneyType;
	private double money;

	public String getBillTime() {
		return billTime;
	}

	public double getBalance() {
		return balance;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDesc() {
		return desc;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public double getMoney() {
		return money;
	}

	public void setBillTime(String billTime) {
		this.billTime = billTime;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
