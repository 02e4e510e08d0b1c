/*
 * Request body for saving an order, which can turn itself into JSON with Gson. Gson uses the field
 * names as keys, so renaming any field here changes the request. By default it leaves out null
 * fields and always writes primitive ones.
 */
package com.caltefen.ydgjapp.jsonentity;

import com.google.gson.Gson;

import java.util.List;

/**
 * PCO1 保存订单的请求体
 */
public class PCO1JsonEntity {
    private long shopId;
    private Data data;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Builds a new Gson on each call and walks into Data and its OrderInfo list; an unset data is
     * omitted, and an empty list becomes [].
     */
    public String buildJson() {
        return new Gson().toJson(this);
    }

    public static class Data {
        private String id;
        private String createTime;
        private String payTime;
        private String payMode;
        private String mobile;
        private int orderStatus;
        private int payStatus;
        private int orderSceneType;
        private long cashierId;
        /**
         * Boxed, so a null activity id or pay amount is dropped from the JSON, while discount,
         * paidAmount and total always appear, as 0 if never set.
         */
        private Integer businessAreaActivityId;
        private Double currenPayAmount;
        private double discount;
        private double paidAmount;
        private double total;
        /**
         * Holds the caller's list as passed, not a copy, so changes made before buildJson are
         * included.
         */
        private List<OrderInfo> orderInfo;

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setOrderSceneType(int orderSceneType) {
            this.orderSceneType = orderSceneType;
        }

        public void setCashierId(long cashierId) {
            this.cashierId = cashierId;
        }

        public void setBusinessAreaActivityId(Integer businessAreaActivityId) {
            this.businessAreaActivityId = businessAreaActivityId;
        }

        public void setCurrenPayAmount(Double currenPayAmount) {
            this.currenPayAmount = currenPayAmount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setOrderInfo(List<OrderInfo> orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Nested inside Data, and each line carries a single price together with its own billerId.
         */
        public static class OrderInfo {
            private int dishId;
            private int num;
            private double price;
            private long billerId;

            public void setDishId(int dishId) {
                this.dishId = dishId;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setBillerId(long billerId) {
                this.billerId = billerId;
            }
        }
    }
}
