/*
 * Read-only listing of one shop in a business-area activity: name, logo URL, address, category
 * column name and phone, all Strings with getters only.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 参与商圈活动的店铺
 */
public class BusinessActShopBean {
    private String shopName;
    private String shopLogoUrl;
    private String address;
    private String columnName;
    private String telephone;

    public String getShopName() {
        return shopName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTelephone() {
        return telephone;
    }
}
