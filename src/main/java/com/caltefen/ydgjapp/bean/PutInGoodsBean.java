/*
 * Serializable line item for goods put into stock: goods id, unit price, quantity, total price,
 * bill remark and goods name. The static appendIds joins the goods ids of a list into one
 * comma-separated string.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;
import java.util.List;

public class PutInGoodsBean implements Serializable {

    private int    goodsId;
    private double storagePrice;
    /**
     * The quantity is a double, so fractional amounts such as 2.5 can be held.
     */
    private double storageNumber;
    /**
     * The total is stored as set; this class does not derive it from price times quantity.
     */
    private double goodsTotalPrice;
    private String storageBillRemark;
    private String goodsName;

    /**
     * Returns null for a null list but "" for an empty one. Every id is kept, including 0, so ids
     * [3, 0, 8] give "3,0,8".
     */
    public static String appendIds(List<PutInGoodsBean> beans) {
        StringBuilder sb;
        if (beans==null){
            return null;
        }else{
            sb = new StringBuilder();
            for (PutInGoodsBean bean:beans){
                sb.append(",").append(bean.getGoodsId());
            }
            return sb.length() > 0 ? sb.substring(1) : "";
        }
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getStoragePrice() {
        return storagePrice;
    }

    public double getStorageNumber() {
        return storageNumber;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getStorageBillRemark() {
        return storageBillRemark;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setStoragePrice(double storagePrice) {
        this.storagePrice = storagePrice;
    }

    public void setStorageNumber(double storageNumber) {
        this.storageNumber = storageNumber;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public void setStorageBillRemark(String storageBillRemark) {
        this.storageBillRemark = storageBillRemark;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
