/*
 * A payment result: an inner Data holds the order and payment status fields plus a list of Paid
 * entries, each giving one payment's channel, type, index and amount.
 */
package com.caltefen.ydgjapp.rsp;

import java.util.List;

/**
 * 支付结果
 */
public class PayResultRsp extends BaseObjectRSP<PayResultRsp.Data> {


	public class Data {
		public String userRemark;
		public double orderPaidMoney;
		public String paidTime;
		public int payStatus;
		public int orderStatus;
		public double payMoney;
		public int orderPayStatus;
		public int payIndex;
		public String transactionId;
		public List<Paid> paidList;
	}
	public class Paid {
		public String paidTime;
		public int payChannel;
		public String payClientTime;
		public int payIndex;
		public double payMoney;
		public int payType;		
	}
}
