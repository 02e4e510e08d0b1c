/*
 * Serializable holder for one bank card: int ids and display index, plus logo URL, bank name, card
 * number, name and two time stamps as Strings, all passed through plain getters and setters.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {

	private int bankCardId;
	private int bankd;
	private String bankLogoUrl;
	private String bankName;
	/**
	 * Kept as a String, so every digit, including leading zeros, survives unchanged and no int
	 * range limit applies.
	 */
	private String cardNumber;
	/**
	 * Both time stamps are Strings stored as given.
	 */
	private String createTime;
	private String lastUseTime;
	private String name;
	/**
	 * An int with no range check; it is 0 until setShowIndex runs.
	 */
	private int showIndex;

	public int getBankCardId() {
		return bankCardId;
	}

	public int getBankd() {
		return bankd;
	}

	public String getBankLogoUrl() {
		return bankLogoUrl;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getLastUseTime() {
		return lastUseTime;
	}

	public String getName() {
		return name;
	}

	public int getShowIndex() {
		return showIndex;
	}

	public void setBankCardId(int bankCardId) {
		this.bankCardId = bankCardId;
	}

	public void setBankd(int bankd) {
		this.bankd = bankd;
	}

	public void setBankLogoUrl(String bankLogoUrl) {
		this.bankLogoUrl = bankLogoUrl;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setLastUseTime(String lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowIndex(int showIndex) {
		this.showIndex = showIndex;
	}
}
