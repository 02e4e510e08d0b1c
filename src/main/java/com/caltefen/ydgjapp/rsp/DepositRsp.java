/*
 * Returns the online income refund, the reward refund and the withdrawal record ID in a nested
 * Data that callers reach through getData.
 */
package com.caltefen.ydgjapp.rsp;

public class DepositRsp extends BaseRSP {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data {

		/**
		 * 在线收益返还金额
		 */
		private double onlineIncomeAmount;
		/**
		 * 奖励金返还金额
		 */
		private double rewardAmount;
		/**
		 * 提现记录ID
		 */
		private int withdrawId;

		public double getOnlineIncomeAmount() {
			return onlineIncomeAmount;
		}

		public double getRewardAmount() {
			return rewardAmount;
		}

		public void setOnlineIncomeAmount(double onlineIncomeAmount) {
			this.onlineIncomeAmount = onlineIncomeAmount;
		}

		public void setRewardAmount(double rewardAmount) {
			this.rewardAmount = rewardAmount;
		}

		/**
		 * withdrawId is an int and reads 0 when unset, so 0 cannot be told apart from a missing
		 * ID.
		 */
		public int getWithdrawId() {
			return withdrawId;
		}

		public void setWithdrawId(int withdrawId) {
			this.withdrawId = withdrawId;
		}

	}

}
