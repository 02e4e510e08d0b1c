/*
 * Request body for the PCO3 member-balance payment. Callers fill it through its setters and attach
 * a Data that holds the order totals and line items. buildJson then hands the whole object to
 * Gson, which uses each Java field name as the JSON key.
 */
package com.caltefen.ydgjapp.jsonentity;

import com.google.gson.Gson;

import java.util.List;

/**
 * PCO3 会员余额支付订单的请求体
 */
public class PCO3JsonEntity {
    private long shopId;
    private String mobile;
    private int confirmType;
    private int veriCode;
    private Data data;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public void setVeriCode(int veriCode) {
        this.veriCode = veriCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A plain new Gson() leaves out null fields, so an unset mobile or data is absent from the
     * output, while unset numeric fields go out as 0.
     */
    public String buildJson() {
        return new Gson().toJson(this);
    }

    public static class Data {
        private String id;
        private long cashierId;
        private String createTime;
        private int orderSceneType;
        private double discount;
        private double payable;
        private double total;
        /**
         * Boxed so it can stay null, in which case Gson omits the key.
         */
        private Integer businessAreaActivityId;
        private List<OrderInfo> orderInfo;

        public void setId(String id) {
            this.id = id;
        }

        public void setCashierId(long cashierId) {
            this.cashierId = cashierId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderSceneType(int orderSceneType) {
            this.orderSceneType = orderSceneType;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setPayable(double payable) {
            this.payable = payable;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setBusinessAreaActivityId(Integer businessAreaActivityId) {
            this.businessAreaActivityId = businessAreaActivityId;
        }

        public void setOrderInfo(List<OrderInfo> orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Line item: the fields of PCO1JsonEntity.Data.OrderInfo plus promoPrice. Gson also
         * serialises inherited fields, so all of them appear in the JSON.
         */
        public static class OrderInfo extends PCO1JsonEntity.Data.OrderInfo {
            private double promoPrice;

            public void setPromoPrice(double promoPrice) {
                this.promoPrice = promoPrice;
            }
        }
    }
}
