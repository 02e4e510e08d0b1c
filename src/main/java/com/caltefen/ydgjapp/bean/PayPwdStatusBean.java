/*
 * Response whose data payload is the nested Data type, which holds one int payPwdStatus read
 * through its getter.
 */
package com.caltefen.ydgjapp.bean;

import com.caltefen.ydgjapp.rsp.BaseObjectRSP;

/**
 * 支付密码状态：payPwdStatus 0 未设置，1 已设置
 */
public class PayPwdStatusBean extends BaseObjectRSP<PayPwdStatusBean.Data> {

    public static class Data {
        private int payPwdStatus;

        public int getPayPwdStatus() {
            return payPwdStatus;
        }
    }
}
