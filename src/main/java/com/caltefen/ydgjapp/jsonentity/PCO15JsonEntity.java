/*
 * Request body for one payment step on an order. The top level holds the shop, payment type and
 * index, amount, code, client time and flags; Data holds the order, and OrderInfo holds its lines.
 * Every class here has setters and no getters, so it is filled in and then serialized. Boxed
 * Integer fields stay null until set, while primitive fields start at 0.
 */
package com.caltefen.ydgjapp.jsonentity;

import java.util.List;

/**
 * PCO15 多笔支付的请求体（由 RequestParams.setJsonParams 序列化）
 */
public class PCO15JsonEntity {
    private long shopId;
    /**
     * payType, payIndex and veriCode are boxed, so leaving them unset is different from setting 0.
     */
    private Integer payType;
    private Integer payIndex;
    /**
     * Money is a double, so amounts built from it can carry binary rounding.
     */
    private double payMoney;
    private Integer veriCode;
    private String payClientTime;
    private int clientSystem;
    private int autoSettleFlag;
    private Data data;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setPayIndex(Integer payIndex) {
        this.payIndex = payIndex;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Takes an int and boxes it, so once it is called the field cannot be set back to null.
     */
    public void setVeriCode(int veriCode) {
        this.veriCode = veriCode;
    }

    public void setPayClientTime(String payClientTime) {
        this.payClientTime = payClientTime;
    }

    public void setClientSystem(int clientSystem) {
        this.clientSystem = clientSystem;
    }

    public void setAutoSettleFlag(int autoSettleFlag) {
        this.autoSettleFlag = autoSettleFlag;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        private String createTime;
        private int orderStatus;
        private int orderSceneType;
        private int payStatus;
        private double discount;
        private double settlePrice;
        /**
         * The order carries a billerId, and each line carries its own, set separately.
         */
        private long billerId;
        private long cashierId;
        private String mobile;
        /**
         * isMaling and businessAreaActivityId are boxed and stay null unless set.
         */
        private Integer isMaling;
        private String userRemark;
        private Integer businessAreaActivityId;
        /**
         * Holds the caller's list as passed, not a copy.
         */
        private List<OrderInfo> orderInfo;

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderSceneType(int orderSceneType) {
            this.orderSceneType = orderSceneType;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setSettlePrice(double settlePrice) {
            this.settlePrice = settlePrice;
        }

        public void setBillerId(long billerId) {
            this.billerId = billerId;
        }

        public void setCashierId(long cashierId) {
            this.cashierId = cashierId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIsMaling(Integer isMaling) {
            this.isMaling = isMaling;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public void setBusinessAreaActivityId(Integer businessAreaActivityId) {
            this.businessAreaActivityId = businessAreaActivityId;
        }

        public void setOrderInfo(List<OrderInfo> orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

    /**
     * Declared beside Data rather than inside it, and it carries three prices where the save-order
     * line carries one.
     */
    public static class OrderInfo {
        private int dishId;
        private int num;
        /**
         * Three separate prices per line, and nothing here checks that they agree.
         */
        private double standardPrice;
        private double shopPrice;
        private double platformPrice;
        private long billerId;

        public void setDishId(int dishId) {
            this.dishId = dishId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStandardPrice(double standardPrice) {
            this.standardPrice = standardPrice;
        }

        public void setShopPrice(double shopPrice) {
            this.shopPrice = shopPrice;
        }

        public void setPlatformPrice(double platformPrice) {
            this.platformPrice = platformPrice;
        }

        public void setBillerId(long billerId) {
            this.billerId = billerId;
        }
    }
}
