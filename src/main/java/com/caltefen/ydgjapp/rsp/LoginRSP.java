/*
 * Login response. Data extends UserBean, so it can go wherever a UserBean is expected, and it adds
 * idCard and the operator's shop list.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.LoginBean;
import com.caltefen.ydgjapp.bean.UserBean;

import java.util.List;

/**
 * 登录结果：操作员信息（同 UserBean）及其店铺列表
 */
public class LoginRSP extends BaseObjectRSP<LoginRSP.Data> {

    public static class Data extends UserBean {
        private String idCard;
        private List<LoginBean> shopList;

        public String getIdCard() {
            return idCard;
        }

        public List<LoginBean> getShopList() {
            return shopList;
        }
    }
}
