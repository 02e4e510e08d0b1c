/*
 * Plain holder for one privilege entry: its id, name, icon URL, sort key and description, each
 * exposed through a getter and setter that do no checks.
 */
package com.caltefen.ydgjapp.bean;

public class PrivilegeBean {

    private int prerogativeId;// 权限ID
    private String prerogativeName;// 权限名称
    private String prerogativeImageUrl;// 权限图标地址
    /**
     * The sort key is a String, so a text comparison would order "10" before "9". Parse it first
     * if it should order as a number.
     */
    private String sortBy;//排序依据
    private String prerogativeDesc;

    public int getPrerogativeId() {
        return prerogativeId;
    }

    public String getPrerogativeName() {
        return prerogativeName;
    }

    public String getPrerogativeImageUrl() {
        return prerogativeImageUrl;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getPrerogativeDesc() {
        return prerogativeDesc;
    }

    public void setPrerogativeId(int prerogativeId) {
        this.prerogativeId = prerogativeId;
    }

    public void setPrerogativeName(String prerogativeName) {
        this.prerogativeName = prerogativeName;
    }

    public void setPrerogativeImageUrl(String prerogativeImageUrl) {
        this.prerogativeImageUrl = prerogativeImageUrl;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setPrerogativeDesc(String prerogativeDesc) {
        this.prerogativeDesc = prerogativeDesc;
    }

}
