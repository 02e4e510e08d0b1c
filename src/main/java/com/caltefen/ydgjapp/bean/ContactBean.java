/*
 * Phone-book contact offered for import: name and mobile as Strings, plus a checked flag that
 * starts false and changes only through setIsChecked.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 通讯录联系人（导入会员）
 */
public class ContactBean {
    private String name;
    private String mobile;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
