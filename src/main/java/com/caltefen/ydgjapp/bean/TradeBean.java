/*
 * Holds one column's id and name, readable only through getters.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 行业（栏目）
 */
public class TradeBean {
    private int columnId;
    private String columnName;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }
}
