/*
 * Holds one row of sales data: goods id, name, an int count and a double money total, three
 * optional payment amounts, an order id and a member type, plus a per-cashier transaction count
 * and sum. All fields go through plain accessors and nothing is derived. Nothing ties salesSum to
 * the payment amounts, or transactionSum to the goods figures, so each must be set by whoever
 * fills the object.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class MS29Bean implements Serializable {

    /**
     * 商品ID
     */
    private int goodsId;

    /**
     * 商品名
     */
    private String goodsName;
    /**
     * 销售商品数量
     */
    private int salesTotal;
    /**
     * 销售商品总钱数
     */
    private double salesSum;

    /**
     * These are boxed Float rather than float, so each payment amount can be null when absent.
     * Unboxing a null one, as in float f = getCashPay(), throws NullPointerException, while the
     * primitive fields default to 0.
     */
    private Float cashPay;
    private Float posPay;
    private Float onlinePay;

    private String orderId;
    private String memberType;

    /**
     * transactionSum and the three cashier fields are declared further down, after these
     * accessors; field order has no effect in Java.
     */
    public double getTransactionSum() {
        return transactionSum;
    }

    public void setTransactionSum(double transactionSum) {
        this.transactionSum = transactionSum;
    }

    public int getCashierId() {
        return cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public int getTransactionTotal() {
        return transactionTotal;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setTransactionTotal(int transactionTotal) {
        this.transactionTotal = transactionTotal;
    }

    /**
     * 销售额
     */
    private double transactionSum;
    /**
     * An int count paired with the double transactionSum above; nothing here checks that the two
     * agree.
     */
    private int transactionTotal;
    private int cashierId;
    private String cashierName;

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Float getCashPay() {
        return cashPay;
    }

    public Float getPosPay() {
        return posPay;
    }

    public Float getOnlinePay() {
        return onlinePay;
    }

    public void setCashPay(Float cashPay) {
        this.cashPay = cashPay;
    }

    public void setPosPay(Float posPay) {
        this.posPay = posPay;
    }

    public void setOnlinePay(Float onlinePay) {
        this.onlinePay = onlinePay;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getSalesTotal() {
        return salesTotal;
    }

    public double getSalesSum() {
        return salesSum;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSalesTotal(int salesTotal) {
        this.salesTotal = salesTotal;
    }

    public void setSalesSum(double salesSum) {
        this.salesSum = salesSum;
    }
}
