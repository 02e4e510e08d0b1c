/*
 * Response read through getData().getUrl() to get the payment page for a top-up.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 建行充值：返回支付页面地址
 */
public class CCBRsp extends BaseObjectRSP<CCBRsp.Data> {

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
