/*
 * Plain holder for one points rule: its id, rule type and sub-type, name, detail text and point
 * value. Each field is read and written through a getter and setter that do no checks.
 */
package com.caltefen.ydgjapp.bean;

public class PointRuleBean {
	private int		pointRuleId;
	private int		ruleType;
	private int		subRuleType;
	private String	ruleName;

	/**
	 * These accessors sit above the ruleDetail field they use, which is declared further down next
	 * to pointValue.
	 */
	public String getRuleDetail() {
		return ruleDetail;
	}

	public void setRuleDetail(String ruleDetail) {
		this.ruleDetail = ruleDetail;
	}

	private String	ruleDetail;
	/**
	 * The point value is an int here, while PointsBean keeps its point value as a String.
	 */
	private int		pointValue;

	public int getPointRuleId() {
		return pointRuleId;
	}

	public void setPointRuleId(int pointRuleId) {
		this.pointRuleId = pointRuleId;
	}

	public int getRuleType() {
		return ruleType;
	}

	public void setRuleType(int ruleType) {
		this.ruleType = ruleType;
	}

	public int getSubRuleType() {
		return subRuleType;
	}

	public void setSubRuleType(int subRuleType) {
		this.subRuleType = subRuleType;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public int getPointValue() {
		return pointValue;
	}

	public void setPointValue(int pointValue) {
		this.pointValue = pointValue;
	}

}
