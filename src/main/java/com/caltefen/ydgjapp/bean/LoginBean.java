/*
 * Read-only shop entry from the login result. shopId is a long, as it is in PayBean and ShopBean,
 * so keep it long when passing it on.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 登录返回的店铺列表项。auditStatus 0 待审核/1 通过/2 未通过；shopStatus 0 正常/1 停用/3 欠费
 */
public class LoginBean {
    private long shopId;
    private String shopName;
    private String shopLogoUrl;
    private int auditStatus;
    private String auditDesc;
    private int shopStatus;
    /**
     * columnId is an int here but a String in ShopBean, so copying it across needs a conversion.
     */
    private int columnId;
    private String shopkeeper;
    /**
     * A float, the same type as ShopBean.memberDiscount.
     */
    private float memberDiscount;
    private String telephone;
    private String address;

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getShopkeeper() {
        return shopkeeper;
    }

    public float getMemberDiscount() {
        return memberDiscount;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }
}
