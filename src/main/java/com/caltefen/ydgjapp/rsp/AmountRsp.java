/*
 * Carries the withdrawable, frozen and deposit amounts as three doubles in a nested Data object
 * that callers reach through getData. No arithmetic links the three values in this class.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 可提现金额与押金信息获取
 * 
 */
public class AmountRsp extends BaseRSP{
    
    /**
     * 结果
     */
    private Data data;

    /**
     * Returns null until setData runs, because this class never creates a Data itself.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    
    /**
     * 描述：结果
     */
    public class Data{
        /**
         * 可提现金额
         */
        private double amount;
        /**
         * 冻结金额
         */
        private double freezeAmount;
        /**
         * 缴纳的保证金
         */
        private double deposit;
        
        /**
         * Data is a non-static inner class, so it needs an enclosing AmountRsp.
         */
        public double getAmount() {
            return amount;
        }
        
        /**
         * An unset field reads 0.0, so a missing value and a real zero look the same to callers.
         */
        public double getFreezeAmount() {
            return freezeAmount;
        }
        public double getDeposit() {
            return deposit;
        }
        
        public void setAmount(double amount) {
            this.amount = amount;
        }
        
        public void setFreezeAmount(double freezeAmount) {
            this.freezeAmount = freezeAmount;
        }
        
        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }
        
    }
}
