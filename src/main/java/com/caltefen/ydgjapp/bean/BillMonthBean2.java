/*
 * Plain data holder for one period's statistics: four double totals and a date kept as a string.
 * Each field has a getter and a setter, with no logic or validation. Instances arrive in
 * BillMonthRSP2.Data.billData.
 */
package com.caltefen.ydgjapp.bean;

public class BillMonthBean2 {

    /**
     * Primitive doubles read as 0 when they are never set.
     */
    private double total;
    private double postTotal;
    private double cashTotal;
    private double onLineTotal;
    private String statDate;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(double postTotal) {
        this.postTotal = postTotal;
    }

    public double getCashTotal() {
        return cashTotal;
    }

    public void setCashTotal(double cashTotal) {
        this.cashTotal = cashTotal;
    }

    public double getOnLineTotal() {
        return onLineTotal;
    }

    public void setOnLineTotal(double onLineTotal) {
        this.onLineTotal = onLineTotal;
    }

    public String getStatDate() {
        return statDate;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }
}
