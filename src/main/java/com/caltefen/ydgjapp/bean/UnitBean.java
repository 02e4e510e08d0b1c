/*
 * Serializable measurement unit for a shop: unit id, name, decimal precision, editability status,
 * unit type and source type. It also has an isChecked flag for selection state, set only through
 * setChecked.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class UnitBean implements Serializable {

    private int shopId;
    private int unitId;
    private String unitName;
    /** 精确的位数 		默认 0 */
    private int digitScale;
    /**
     *  0: 可编辑  1: 不可编辑
     */
    private int status;
    /** 0: 自定义    1: 公用 */
    private int unitType;
    /** 0: dsr   1: 公用 */
    private int sourceType;

    /**
     * The only boolean here, and the only field without a code comment. It is held in memory and
     * read or written through the accessors below.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }


    /**
     * By JavaBeans naming, the isChecked/setChecked pair exposes a property called "checked", not
     * "isChecked". Tools that map by property name will use "checked".
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getShopId() {
        return shopId;
    }


    public int getUnitId() {
        return unitId;
    }


    public String getUnitName() {
        return unitName;
    }


    public int getDigitScale() {
        return digitScale;
    }


    public int getStatus() {
        return status;
    }


    public int getUnitType() {
        return unitType;
    }


    public int getSourceType() {
        return sourceType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setDigitScale(int digitScale) {
        this.digitScale = digitScale;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
