/*
 * Serializable record of one stock-in entry: the received goods as PutInGoodsBean items, plus the
 * shop, entry number, type code, total, operator, time and remark. Every accessor is a plain get
 * or set, with no validation and no copying of the list.
 */
package com.caltefen.ydgjapp.jsonentity;

import com.caltefen.ydgjapp.bean.PutInGoodsBean;

import java.io.Serializable;
import java.util.List;

public class GodownEntity implements Serializable {
	private List<PutInGoodsBean> goodsList;//进货的商品信息
	private long shopId;
	private String storageNo;
	private int storageType;
	/**
	 * Stored as given and never derived from goodsList here, so whoever fills the entity must keep
	 * it consistent with the items.
	 */
	private double totalPrice;
	private String operaterName;
	private long operaterId;
	/**
	 * Kept as a String, so the time format is whatever the caller writes.
	 */
	private String storageTime;
	private String storageRemark;

	public List<PutInGoodsBean> getGoodsList() {
		return goodsList;
	}

	public long getOperaterId() {
		return operaterId;
	}

	public void setOperaterId(long operaterId) {
		this.operaterId = operaterId;
	}

	public void setGoodsList(List<PutInGoodsBean> goodsList) {
		this.goodsList = goodsList;
	}

	public long getShopId() {
		return shopId;
	}

	public int getStorageType() {
		return storageType;
	}

	public String getStorageNo() {
		return storageNo;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getOperaterName() {
		return operaterName;
	}

	public String getStorageTime() {
		return storageTime;
	}

	public String getStorageRemark() {
		return storageRemark;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public void setStorageType(int storageType) {
		this.storageType = storageType;
	}

	public void setStorageNo(String storageNo) {
		this.storageNo = storageNo;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setOperaterName(String operaterName) {
		this.operaterName = operaterName;
	}

	public void setStorageTime(String storageTime) {
		this.storageTime = storageTime;
	}

	public void setStorageRemark(String storageRemark) {
		this.storageRemark = storageRemark;
	}
}
