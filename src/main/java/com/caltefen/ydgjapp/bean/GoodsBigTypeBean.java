/*
 * Filter option pairing a display name with an int type code, null and 0 until set.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 商品大类筛选项
 */
public class GoodsBigTypeBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
