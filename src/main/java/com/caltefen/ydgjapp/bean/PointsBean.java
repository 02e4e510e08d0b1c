/*
 * Serializable record of one points change: when it was created, its id, the change itself, the
 * source type, a title and the balance after the change. Values are kept exactly as set, with no
 * parsing or validation.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class PointsBean implements Serializable{
	private String	createTime;
	public String getPointDetailTitle() {
		return pointDetailTitle;
	}

	public void setPointDetailTitle(String pointDetailTitle) {
		this.pointDetailTitle = pointDetailTitle;
	}

	private int		pointDetailId;
	/**
	 * The change is stored as text, not as a number, so a reader must parse it before doing any
	 * arithmetic.
	 */
	private String	pointValue;																//加分/减分
	private int 	pointSourceType;														//加分减分类型
	private String 	pointDetailTitle;
	/**
	 * The balance after this change is also held as text.
	 */
	private String	pointAfterValue;
	public int getPointSourceType() {
		return pointSourceType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setPointSourceType(int pointSourceType) {
		this.pointSourceType = pointSourceType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getPointDetailId() {
		return pointDetailId;
	}
	public String getPointValue() {
		return pointValue;
	}

	public String getPointAfterValue() {
		return pointAfterValue;
	}
	public void setPointDetailId(int pointDetailId) {
		this.pointDetailId = pointDetailId;
	}
	public void setPointValue(String pointValue) {
		this.pointValue = pointValue;
	}

	public void setPointAfterValue(String pointAfterValue) {
		this.pointAfterValue = pointAfterValue;
	}
}
