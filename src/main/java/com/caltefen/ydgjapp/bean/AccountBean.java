/*
 * Serializable holder for one bill's detail values, all Strings except the int payment type; the
 * getters and setters store and return them unchanged, with no checks or conversion.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

/**
 * 账单详情bean
 *
 */
public class AccountBean implements Serializable {

	/**流水号*/
	private String tv_serial;

	/**结算金额*/
	private String tv_settle;

	/**VIP卡号*/
	private String tv_vip_no;

	/**备注*/
	private String tv_remark;

	/**支付方式*/
	private int tv_payType;

	/**结算时间*/
	private String tv_settle_time;

	/**经办人*/
	private String tv_settle_personnel;

	public String getTv_serial() {
		return tv_serial;
	}

	public void setTv_serial(String tv_serial) {
		this.tv_serial = tv_serial;
	}

	public String getTv_settle() {
		return tv_settle;
	}

	public void setTv_settle(String tv_settle) {
		this.tv_settle = tv_settle;
	}

	public String getTv_vip_no() {
		return tv_vip_no;
	}

	public void setTv_vip_no(String tv_vip_no) {
		this.tv_vip_no = tv_vip_no;
	}

	public String getTv_remark() {
		return tv_remark;
	}

	public void setTv_remark(String tv_remark) {
		this.tv_remark = tv_remark;
	}

	/**
	 * Returns the raw int code given to setTv_payType, or 0 if it was never set; no payment name
	 * is derived from it here.
	 */
	public int getTv_payType() {
		return tv_payType;
	}

	public void setTv_payType(int tv_payType) {
		this.tv_payType = tv_payType;
	}

	/**
	 * The settlement time is a String, so its format is whatever the caller stored.
	 */
	public String getTv_settle_time() {
		return tv_settle_time;
	}

	public void setTv_settle_time(String tv_settle_time) {
		this.tv_settle_time = tv_settle_time;
	}

	public String getTv_settle_personnel() {
		return tv_settle_personnel;
	}

	public void setTv_settle_personnel(String tv_settle_personnel) {
		this.tv_settle_personnel = tv_settle_personnel;
	}

}
