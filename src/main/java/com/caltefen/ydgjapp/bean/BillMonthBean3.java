/*
 * Holds one month's bill totals: the settled total with its cash, card and online parts as
 * doubles, and the month as the orderDate String. It has no title or order id and is not
 * Serializable.
 */
package com.caltefen.ydgjapp.bean;

public class BillMonthBean3 {

	/**结算总价*/
	private double settlePrice;

	/**现金*/
	private double cashPay;

	/**刷卡*/
	private double posPay;

	/**在线支付*/
	private double onLinePay;

	/**账单时间*/
	private String orderDate;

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

	public String getOrderDate() {
		return orderDate;
	}

	/**
	 * orderDate is stored as given; no date parsing happens here.
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

}
