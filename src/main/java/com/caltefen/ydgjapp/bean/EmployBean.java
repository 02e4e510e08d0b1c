/*
 * Cashier with a selected flag; SelectEmployAdapter.setSelected leaves it true on at most one
 * bean.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 可选的营业员（即收银员）及其选中状态
 */
public class EmployBean extends CachierBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
