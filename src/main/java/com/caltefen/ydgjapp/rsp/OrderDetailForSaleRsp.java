/*
 * An order detail response: a public Data carries order-level prices, status codes, times and user
 * fields, plus a list of Goods lines. Both nested types are inner classes, so each instance needs
 * an enclosing OrderDetailForSaleRsp.
 */
package com.caltefen.ydgjapp.rsp;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单详情rsp
 * 
 */
public class OrderDetailForSaleRsp extends BaseRSP {
	/**
	 * goodsId is a String, while goodsNumber is an int, so quantities are whole units only.
	 */
	public class Goods implements Serializable {
		public String goodsId;
		public String goodsName;
		public int goodsNumber;
		public int goodsSettleFlag;
		public double standardPrice;
		public double goodsSettlePrice;
	}

	public Data data;

	public class Data {
		/**
		 * isMember is an int rather than a boolean, and it reads 0 when unset.
		 */
		public int isMember;
		public long clientLastTime;
		public double memberDiscount;
		public String mobile;
		public String orderTime;
		public String shopId;
		public double prepayMoney;
		/**
		 * The two last-time fields are longs, while orderTime and the other times are Strings that
		 * nothing here parses.
		 */
		public long serverLastTime;
		public int orderSceneType;
		public int distributionType;
		public int addressId;
		public String orderTitle;
		public int orderServiceType;
		public int payTimeType;
		public double orderTotalPrice;
		public double logisticsPrice;
		public String remark;
		public double settlePrice;
		public int payStatus;
		public String distributionTime;
		public String serviceTimeFrom;
		public String cashierUsername;
		public int orderStatus;
		public int orderType;
		public String userRemark;
		public String userId;
		public double payedAmount;
		public List<Goods> goods;
	}
}
