/*
 * Read-only record of a referred user: mobile number and creation time, both Strings.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 店铺推荐注册的用户
 */
public class RecommendBean {
    private String mobile;
    private String createTime;

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }
}
