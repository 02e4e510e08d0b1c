/*
 * Serializable cashier record with a String id, login name and name, so it can travel in an Intent
 * extra. EmployBean extends it, and SelectEmployAdapter displays loginName, not name.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

/**
 * 门店收银员
 */
public class CachierBean implements Serializable {
    private String cashierId;
    private String loginName;
    private String name;

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
