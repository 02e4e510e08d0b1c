/*
 * Wraps the bank name, branch name and card holder name in a nested Data object that callers reach
 * through getData.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 描述：银行卡信息查询
 * 
 */
public class BankCardNameRsp extends BaseRSP {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * This is an inner class, so building one needs an existing BankCardNameRsp, as in rsp.new
	 * Data().
	 */
	public class Data {
		/**
		 * 银行名称
		 */
		private String bankName;
		/**
		 * 银行支行名称
		 */
		private String subbranchName;
		/**
		 * 银行卡姓名
		 */
		private String cardName;

		public String getBankName() {
			return bankName;
		}

		public String getSubbranchName() {
			return subbranchName;
		}

		public String getCardName() {
			return cardName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public void setSubbranchName(String subbranchName) {
			this.subbranchName = subbranchName;
		}

		public void setCardName(String cardName) {
			this.cardName = cardName;
		}

	}

}
