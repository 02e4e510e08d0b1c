/*
 * Response payload for monthly bills: a list of month entries alongside income, expenditure and
 * item-count totals.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.BillMonthBean;

import java.util.List;

public class BillMonthRSP extends BaseRSP {

    public Data data;

    public static class Data {
        public List<BillMonthBean> billData;
        public double expend;
        public double income;
        public int totalItem;
    }
}
