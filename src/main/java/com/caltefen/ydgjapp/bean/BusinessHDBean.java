/*
 * Serializable record of one business-area activity with its shop, dates, poster data, region and
 * a list of activity rules. Every value is stored and returned as given through plain getters and
 * setters; the dates and the poster URL and id fields are Strings that nothing here parses or
 * splits. Because the rule list is an ordinary field, serializing this bean also writes that list
 * and each ActivityRule in it.
 */
package com.caltefen.ydgjapp.bean;

import com.caltefen.ydgjapp.jsonentity.BusinessAreaJsonEntity;

import java.io.Serializable;
import java.util.List;

public class BusinessHDBean implements Serializable {

	//商圈活动id
	private int businessAreaActivityId;

	private String businessAreaName;

	//报名结束时间 、活动开始时间、结束时间
	private String signEndDate,beginDate,endDate;

	/**
	 * A long, unlike the int activity id, so it can hold ids beyond the int range.
	 */
	private long shopId;
	private String shopName;

	//活动海报url
	private String actPosterUrls;

	//活动描述、活动参与人数
	private String activityDesc;
	private int actNum;
	//活动海报id
	private String actPosterIds;

	/**
	 * shopType is an int code with no range check.
	 */
	private int shopType;

	//活动状态
	private int activityStatus;

	private String activityRuleName;

	//活动区域id
	private String townId;
	//活动区域
	private String townName;

	/**
	 * A single String; any ids packed in it are left unparsed here.
	 */
	private  String bizIds;


	private List<BusinessAreaJsonEntity.ActivityRule> activityModelConfigs;

	public String getBizIds() {
		return bizIds;
	}

	public void setBizIds(String bizIds) {
		this.bizIds = bizIds;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this bean;
	 * null until set.
	 */
	public List<BusinessAreaJsonEntity.ActivityRule> getActivityModelConfigs() {
		return activityModelConfigs;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list show through this bean.
	 */
	public void setActivityModelConfigs(List<BusinessAreaJsonEntity.ActivityRule> activityModelConfigs) {
		this.activityModelConfigs = activityModelConfigs;
	}

	public String getActPosterIds() {
		return actPosterIds;
	}

	public void setActPosterIds(String actPosterIds) {
		this.actPosterIds = actPosterIds;
	}

	public String getActivityRuleName() {
		return activityRuleName;
	}

	public void setActivityRuleName(String activityRuleName) {
		this.activityRuleName = activityRuleName;
	}

	public String getTownId() {
		return townId;
	}

	public String getTownName() {
		return townName;
	}

	public void setTownId(String townId) {
		this.townId = townId;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	public String getActivityDesc() {
		return activityDesc;
	}

	public void setActivityDesc(String activityDesc) {
		this.activityDesc = activityDesc;
	}

	public int getActNum() {
		return actNum;
	}

	public void setActNum(int actNum) {
		this.actNum = actNum;
	}

	public int getBusinessAreaActivityId() {
		return businessAreaActivityId;
	}

	public String getBusinessAreaName() {
		return businessAreaName;
	}

	public String getSignEndDate() {
		return signEndDate;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public long getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getActPosterUrls() {
		return actPosterUrls;
	}

	public int getShopType() {
		return shopType;
	}

	/**
	 * The raw int status as stored; no status names are defined in this class.
	 */
	public int getActivityStatus() {
		return activityStatus;
	}

	public void setBusinessAreaActivityId(int businessAreaActivityId) {
		this.businessAreaActivityId = businessAreaActivityId;
	}

	public void setBusinessAreaName(String businessAreaName) {
		this.businessAreaName = businessAreaName;
	}

	public void setSignEndDate(String signEndDate) {
		this.signEndDate = signEndDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setActPosterUrls(String actPosterUrls) {
		this.actPosterUrls = actPosterUrls;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

	public void setActivityStatus(int activityStatus) {
		this.activityStatus = activityStatus;
	}

}
