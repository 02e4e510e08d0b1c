/*
 * Goods category with an int id, a name and a selected flag that starts false. GoodsCategoryBean
 * adds a separate checked flag, and OpenCategoryBean adds an item count.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 商品分类
 */
public class CategoryBean {
    private int goodsCategoryId;
    private String categoryName;
    private boolean selected;

    public int getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(int goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
