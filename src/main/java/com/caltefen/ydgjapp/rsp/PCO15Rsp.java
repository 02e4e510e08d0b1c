/*
 * Split-payment result. Callers read the two status ints from data, and each stays 0 if absent.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 多笔支付结果：orderPayStatus 1 已付清，orderStatus 3 已完成
 */
public class PCO15Rsp extends BaseObjectRSP<PCO15Rsp.Data> {

    public static class Data {
        private int orderStatus;
        private int orderPayStatus;

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderPayStatus() {
            return orderPayStatus;
        }
    }
}
