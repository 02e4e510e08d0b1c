/*
 * A paged inventory flow response: it reuses BaseListRSP with Inventory as the element type, so
 * getData().getLst() yields the inventory records next to the page number and record count. Each
 * Inventory is a flat record with shop, goods, operator, price, quantity, time and business
 * fields, plus an optional goods list. Nothing here computes or checks a value; each accessor
 * stores or returns its field as given.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Binding T to Inventory is what lets the static Data<V> of BaseListRSP carry a List<Inventory>.
 */
public class InventoryWaterRsp extends BaseListRSP<InventoryWaterRsp.Inventory> {
	
	/**
	 * Inventory is static, so it can be created without an InventoryWaterRsp, and serializing it
	 * does not pull one in.
	 */
	public static class Inventory implements Serializable {
		private double totalPrice;
		private String shopName;
		private int operaterId;
		private String storageRemark;
		private int storageDetailId;
		private int goodsId;
		private String goodsName;
		private double storagePrice;
		private double goodsTotalPrice;
		/**
		 * Quantities are doubles, so fractional stock such as 2.5 is kept; the before and after
		 * numbers are stored independently, not derived from each other.
		 */
		private double storageNumber;
		private double storageAfterNumber;
		/**
		 * The time is held as a String, so this class does no date parsing or ordering.
		 */
		private String storageTime;
		
		private int bizId;
		private String bizNo;
		/**
		 * bizType and changeType are bare ints with no range check here, and unset ones read 0.
		 */
		private int bizType;
		private int changeType;
		private String operaterName;
		private String detailRemark;
		// 商品列表
		private List<GoodsBean> goodsList;
		public double getTotalPrice() {
			return totalPrice;
		}
		public String getShopName() {
			return shopName;
		}
		public int getOperaterId() {
			return operaterId;
		}
		public String getStorageRemark() {
			return storageRemark;
		}
		public int getStorageDetailId() {
			return storageDetailId;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public double getStoragePrice() {
			return storagePrice;
		}
		public double getGoodsTotalPrice() {
			return goodsTotalPrice;
		}
		public double getStorageNumber() {
			return storageNumber;
		}
		public double getStorageAfterNumber() {
			return storageAfterNumber;
		}
		public void setTotalPrice(double totalPrice) {
			this.totalPrice = totalPrice;
		}
		public void setShopName(String shopName) {
			this.shopName = shopName;
		}
		public void setOperaterId(int operaterId) {
			this.operaterId = operaterId;
		}
		public void setStorageRemark(String storageRemark) {
			this.storageRemark = storageRemark;
		}
		public void setStorageDetailId(int storageDetailId) {
			this.storageDetailId = storageDetailId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setStoragePrice(double storagePrice) {
			this.storagePrice = storagePrice;
		}
		public void setGoodsTotalPrice(double goodsTotalPrice) {
			this.goodsTotalPrice = goodsTotalPrice;
		}
		public void setStorageNumber(double storageNumber) {
			this.storageNumber = storageNumber;
		}
		public void setStorageAfterNumber(double storageAfterNumber) {
			this.storageAfterNumber = storageAfterNumber;
		}
		public String getStorageTime() {
			return storageTime;
		}
		public void setStorageTime(String storageTime) {
			this.storageTime = storageTime;
		}
		public int getBizId() {
			return bizId;
		}
		public void setBizId(int bizId) {
			this.bizId = bizId;
		}
		public String getBizNo() {
			return bizNo;
		}
		public void setBizNo(String bizNo) {
			this.bizNo = bizNo;
		}
		public int getBizType() {
			return bizType;
		}
		public void setBizType(int bizType) {
			this.bizType = bizType;
		}
		public int getChangeType() {
			return changeType;
		}
		public void setChangeType(int changeType) {
			this.changeType = changeType;
		}
		public String getOperaterName() {
			return operaterName;
		}
		public void setOperaterName(String operaterName) {
			this.operaterName = operaterName;
		}
		public String getDetailRemark() {
			return detailRemark;
		}
		public void setDetailRemark(String detailRemark) {
			this.detailRemark = detailRemark;
		}
		/**
		 * Returns the list reference as stored, or null when no list was set.
		 */
		public List<GoodsBean> getGoodsList() {
			return goodsList;
		}
		public void setGoodsList(List<GoodsBean> goodsList) {
			this.goodsList = goodsList;
		}
		
		
	}

}
