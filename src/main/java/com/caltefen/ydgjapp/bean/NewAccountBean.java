/*
 * Wraps a shop account summary as a response type: it extends BaseRSP and adds one Data object.
 * Data holds an arrears flag and BigDecimal balances such as shop balance, frozen amount, income,
 * rewards, bail and deposit. Callers read getData() and then the Data getters, and data stays null
 * until set. Data only stores values, so none of its totals is computed from the others here.
 */
package com.caltefen.ydgjapp.bean;

import com.caltefen.ydgjapp.rsp.BaseRSP;

import java.math.BigDecimal;

public class NewAccountBean extends BaseRSP {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data instance holds a reference to an enclosing
     * NewAccountBean and can only be created through one, as in outer.new Data().
     */
    public class Data {
        /**
         * A new Data reads 0 here, which is neither 1 nor 2.
         */
        private int arrearsFlag; //欠款标识：1：欠款 2：无欠款
        /**
         * Each BigDecimal amount is null until set, so callers must check it before doing
         * arithmetic.
         */
        private BigDecimal amount; // 店铺余额
        private BigDecimal freezeAmount; // 冻结金额
        private BigDecimal onlineIncomeAmount; // 线上收益
        private BigDecimal rewardAmount; // 可提现奖励金
        private BigDecimal bailAmount; // 保证金
        private BigDecimal incomeTotal; // 收益总额
        private BigDecimal rewardTotal; // 奖励总额
        private BigDecimal deposit; // 押金

        public int getArrearsFlag() {
            return arrearsFlag;
        }

        public void setArrearsFlag(int arrearsFlag) {
            this.arrearsFlag = arrearsFlag;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getFreezeAmount() {
            return freezeAmount;
        }

        public BigDecimal getOnlineIncomeAmount() {
            return onlineIncomeAmount;
        }

        public BigDecimal getRewardAmount() {
            return rewardAmount;
        }

        public BigDecimal getBailAmount() {
            return bailAmount;
        }

        public BigDecimal getIncomeTotal() {
            return incomeTotal;
        }

        public BigDecimal getRewardTotal() {
            return rewardTotal;
        }

        public BigDecimal getDeposit() {
            return deposit;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setFreezeAmount(BigDecimal freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public void setOnlineIncomeAmount(BigDecimal onlineIncomeAmount) {
            this.onlineIncomeAmount = onlineIncomeAmount;
        }

        public void setRewardAmount(BigDecimal rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setBailAmount(BigDecimal bailAmount) {
            this.bailAmount = bailAmount;
        }

        public void setIncomeTotal(BigDecimal incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public void setRewardTotal(BigDecimal rewardTotal) {
            this.rewardTotal = rewardTotal;
        }

        public void setDeposit(BigDecimal deposit) {
            this.deposit = deposit;
        }
    }
}
