/*
 * Extends GoodsBean with imployId, imploy and a double openBillCount, so one Serializable object
 * carries a full goods record plus these three values. The three have plain accessors and no
 * logic.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class OpenBillBean extends GoodsBean implements Serializable {
    private long imployId;
    private String imploy;
    private double openBillCount;

    public long getImployId() {
        return imployId;
    }

    public void setImployId(long imployId) {
        this.imployId = imployId;
    }

    public String getImploy() {
        return imploy;
    }

    public void setImploy(String imploy) {
        this.imploy = imploy;
    }

    public double getOpenBillCount() {
        return openBillCount;
    }

    public void setOpenBillCount(double openBillCount) {
        this.openBillCount = openBillCount;
    }
}
