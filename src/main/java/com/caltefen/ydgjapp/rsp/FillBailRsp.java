/*
 * Result of submitting a security deposit payment: the shop ID, the amount filled, the online
 * income amount, the reward amount and the remaining deposit balance, all kept in a nested Data.
 * The five values are independent fields, and this class computes none of them from the others.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 描述：提交缴纳保证金
 * 
 */
public class FillBailRsp extends BaseRSP{
    
    /**
     * data
     */
    private Data data;

    /**
     * Returns null until setData is called.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    
    /**
     * 描述：data
     */
    public class Data{
        /**
         * 店铺ID
         */
        private int shopId;
        /**
         * 填充金额
         */
        private double fillMoney;
        /**
         * 在线收益额
         */
        private double onlineIncomeMoney;
        /**
         * 奖励金金额
         */
        private double rewardMoney;
        /**
         * 保证金余额
         */
        private double balanceMoney;
        
        public int getShopId() {
            return shopId;
        }
        
        /**
         * Money values are doubles, so sums of them can show binary rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public double getFillMoney() {
            return fillMoney;
        }
        
        public double getOnlineIncomeMoney() {
            return onlineIncomeMoney;
        }
        
        public double getRewardMoney() {
            return rewardMoney;
        }
        
        /**
         * balanceMoney is stored as given; nothing here derives it from the other amounts.
         */
        public double getBalanceMoney() {
            return balanceMoney;
        }
        
        /**
         * shopId is an int that reads 0 when it was never set.
         */
        public void setShopId(int shopId) {
            this.shopId = shopId;
        }
        
        public void setFillMoney(double fillMoney) {
            this.fillMoney = fillMoney;
        }
        
        public void setOnlineIncomeMoney(double onlineIncomeMoney) {
            this.onlineIncomeMoney = onlineIncomeMoney;
        }
        
        public void setRewardMoney(double rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
        
        public void setBalanceMoney(double balanceMoney) {
            this.balanceMoney = balanceMoney;
        }
        
    }
    
}
