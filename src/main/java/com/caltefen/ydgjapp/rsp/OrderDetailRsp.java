/*
 * Detail of one collected order, read through getData(). Every field is a nullable String or
 * Double, so callers should expect null for anything the server leaves out.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 收款订单详情
 */
public class OrderDetailRsp extends BaseObjectRSP<OrderDetailRsp.Data> {

    public static class Data {
        private String orderId;
        private String orderTime;
        /**
         * Boxed, so it is null when no amount is sent. Unboxing it to a double would then throw.
         */
        private Double orderAmount;
        private String payType;
        private String cashierName;
        private String memberMobile;
        private String remark;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public Double getOrderAmount() {
            return orderAmount;
        }

        public String getPayType() {
            return payType;
        }

        public String getCashierName() {
            return cashierName;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public String getRemark() {
            return remark;
        }
    }
}
