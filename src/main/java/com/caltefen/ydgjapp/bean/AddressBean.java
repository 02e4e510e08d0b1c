/*
 * Read-only address item for one level of the province, city, district and town hierarchy. It has
 * no setters or initializers, so an unfilled level keeps id 0 and a null name; read the item's own
 * level rather than the others.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 省市区镇列表项，每一级只填本级的 id 与名称
 */
public class AddressBean {
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int districtId;
    private String districtName;
    private int townId;
    private String townName;

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }
}
