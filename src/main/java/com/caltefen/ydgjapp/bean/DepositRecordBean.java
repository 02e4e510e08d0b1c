/*
 * Serializable record of one withdrawal application, with its payee bank details, status,
 * transaction id and handling note, plus an isShow visibility flag kept beside the record. Values
 * are stored and returned as given, with no checks.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class DepositRecordBean implements Serializable {

	private int withdrawId;
	private double amount;
	private String applyTime;
	/**
	 * An int status code stored as given; no status names are defined here.
	 */
	private int withdrawStatus;
	private String terminalType;

	private String userName;
	private String bankName;
	private String bankSubbranchName;
	/**
	 * The card number is a String, so its digits are kept exactly.
	 */
	private String cardNumber;
	/**
	 * transactionId is a long, unlike the int withdrawId.
	 */
	private long transactionId;

	private String handleMark;

	private boolean isShow; //是否可见

	/**
	 * False until setIsShow(true); as a non-transient field it is written along with the record
	 * when serialized.
	 */
	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getHandleMark() {
		return handleMark;
	}

	public void setHandleMark(String handleMark) {
		this.handleMark = handleMark;
	}

	public int getWithdrawId() {
		return withdrawId;
	}

	/**
	 * amount is a double kept as given; no rounding is done here.
	 */
	public double getAmount() {
		return amount;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public int getWithdrawStatus() {
		return withdrawStatus;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public String getUserName() {
		return userName;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankSubbranchName() {
		return bankSubbranchName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public void setWithdrawId(int withdrawId) {
		this.withdrawId = withdrawId;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setWithdrawStatus(int withdrawStatus) {
		this.withdrawStatus = withdrawStatus;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankSubbranchName(String bankSubbranchName) {
		this.bankSubbranchName = bankSubbranchName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

}
