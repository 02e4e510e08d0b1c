/*
 * Adds checked for multi-select, kept apart from the inherited selected flag; setting one leaves
 * the other unchanged.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 选择商品分类时的分类项（可多选）
 */
public class GoodsCategoryBean extends CategoryBean {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
