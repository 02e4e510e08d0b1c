/*
 * Serializable holder for a unit name and a primitive checked flag, which is false until
 * setIsChecked sets it.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class DanweiBean implements Serializable {

	private String unitName;

	private boolean isChecked;

	public String getUnitName() {
		return unitName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
