/*
 * Carries one row of goods sales totals: a name, an int quantity and a double amount, each set and
 * read through plain accessors. Unlike most beans here, it does not implement Serializable.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 商品销售统计
 */
public class GoodsSaleAccountBean {

    /**
     * 商品名
     */
    private String goodsName;
    /**
     * 商品总量
     */
    private int salesTotal;
    /**
     * 商品总价
     */
    private double salesSum;

    public String getGoodsName() {
        return goodsName;
    }

    public int getSalesTotal() {
        return salesTotal;
    }

    public double getSalesSum() {
        return salesSum;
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
