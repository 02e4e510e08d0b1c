/*
 * Shelf-status filter option pairing a display name with an int status code, null and 0 until set.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 商品上下架状态筛选项
 */
public class ShelfStatusBean {
    private String name;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
