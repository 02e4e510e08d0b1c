/*
 * Holds two recommendation counts, the current-period sum and the running total, as ints with
 * plain getters and setters. Nothing here keeps the two in step.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 推荐量统计
 */
public class RecommendCountBean {

    /**
     * 本期推荐量
     */
    private int termSum;
    /**
     * 累计推荐量
     */
    private int totalSum;


    public int getTermSum() {
        return termSum;
    }

    public void setTermSum(int termSum) {
        this.termSum = termSum;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }
}
