/*
 * A monthly bill response made of BillMonthBean3 rows and four Double totals.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.BillMonthBean3;

import java.util.List;

public class BillMonthRSP3 extends BaseRSP {
	public BillMonthRSP3.Data data;
	/**
	 * Data is static, so it can be built without a BillMonthRSP3; unset totals are null, not 0.
	 */
	public static class Data {
		public List<BillMonthBean3> lst;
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
