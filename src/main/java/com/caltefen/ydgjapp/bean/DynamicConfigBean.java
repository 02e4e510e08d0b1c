/*
 * Holds a single int configType, 0 until filled, readable only through its getter.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 活动模板的规则配置
 */
public class DynamicConfigBean {
    private int configType;

    public int getConfigType() {
        return configType;
    }
}
