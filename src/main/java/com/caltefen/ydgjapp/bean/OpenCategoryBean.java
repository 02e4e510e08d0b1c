/*
 * Category for order entry that also counts the goods already picked in it; itemNumber starts at
 * 0.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 开单分类：带已选商品数量
 */
public class OpenCategoryBean extends CategoryBean {
    private int itemNumber;

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }
}
