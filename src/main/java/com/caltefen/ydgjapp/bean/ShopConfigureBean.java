/*
 * Serializable shop configuration entry, grouped by configGroup and named by configKey. It carries
 * a String value and a description, plus int codes for business type, extension type and whether
 * the entry can be edited offline. Only getters and setters exist, so nothing here checks that
 * keys are unique or that values fit their key.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class ShopConfigureBean implements Serializable{
	private String configGroup;
	/**
	 * The value is a String whatever the setting means, so a numeric or on/off setting must be
	 * parsed by whoever reads it.
	 */
	private String configValue;
	private String configKey;
	private String configDesc;
	private int bizType;// 业务类型
	private int extendsType;// 扩展类型
	private int isOfflineModify;// 是否可离线编辑

	public String getConfigGroup() {
		return configGroup;
	}
	public String getConfigValue() {
		return configValue;
	}
	public String getConfigKey() {
		return configKey;
	}
	public String getConfigDesc() {
		return configDesc;
	}
	public int getBizType() {
		return bizType;
	}
	public int getExtendsType() {
		return extendsType;
	}
	public int getIsOfflineModify() {
		return isOfflineModify;
	}

	public void setConfigGroup(String configGroup) {
		this.configGroup = configGroup;
	}
	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}
	public void setConfigDesc(String configDesc) {
		this.configDesc = configDesc;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public void setExtendsType(int extendsType) {
		this.extendsType = extendsType;
	}
	public void setIsOfflineModify(int isOfflineModify) {
		this.isOfflineModify = isOfflineModify;
	}
}
