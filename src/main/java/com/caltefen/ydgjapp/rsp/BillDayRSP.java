/*
 * A daily bill response made of per-day rows and four payment totals.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.BillDayBean2;

import java.util.List;

public class BillDayRSP extends BaseRSP {
	public Data data;
	/**
	 * The totals are Double objects and stay null when unset, so unboxing one throws
	 * NullPointerException.
	 */
	public static class Data {
		public List<BillDayBean2> lst;
		/**
		 * 订单金额
		 */
		public Double orderTotalPriceTotal;
		/**
		 * 现金
		 */
		public Double cashPayTotal;
		/**
		 * POS支付
		 */
		public Double posPayTotal;
		/**
		 * 线上支付
		 */
		public Double onLinePayTotal;
	}
}
