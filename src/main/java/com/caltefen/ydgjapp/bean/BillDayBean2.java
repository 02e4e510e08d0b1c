/*
 * Holds one day's bill entry: title, time and order id as Strings, and the settled total with its
 * cash, card and online parts as doubles. Unlike most beans in this package it is not
 * Serializable, so it cannot be passed as a Serializable extra.
 */
package com.caltefen.ydgjapp.bean;

public class BillDayBean2 {

	/**标题*/
	private String orderTitle;

	/**结算总价*/
	private double settlePrice;

	/**现金*/
	private double cashPay;

	/**刷卡*/
	private double posPay;

	/**在线支付*/
	private double onLinePay;

	/**账单时间*/
	private String orderTime;

	/**订单id*/
	private String orderId;

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	/**
	 * settlePrice is set on its own; nothing here keeps it equal to the sum of the three payment
	 * parts.
	 */
	public double getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(double settlePrice) {
		this.settlePrice = settlePrice;
	}

	public double getCashPay() {
		return cashPay;
	}

	public void setCashPay(double cashPay) {
		this.cashPay = cashPay;
	}

	public double getPosPay() {
		return posPay;
	}

	public void setPosPay(double posPay) {
		this.posPay = posPay;
	}

	public double getOnLinePay() {
		return onLinePay;
	}

	public void setOnLinePay(double onLinePay) {
		this.onLinePay = onLinePay;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
