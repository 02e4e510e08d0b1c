/*
 * Alternate monthly response carrying summary totals and a BillMonthBean2 list; the totals are
 * boxed Double, so they stay null when never set.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.BillMonthBean2;

import java.util.List;

public class BillMonthRSP2 extends BaseRSP {

    public BillMonthRSP2.Data data;

    public static class Data {
        public Double salesIncomeTotal;//销售金额收入
        public Double spanPosTotal;//pos收入
        public Double spanCashTotal;//现金收入
        public Double spanOnLineTotal;//在线收入
        public List<BillMonthBean2> billData;
    }
}
