/*
 * Request body carrying a shop id and the list of settings to save for that shop.
 */
package com.caltefen.ydgjapp.jsonentity;

import java.util.List;

/**
 * 店铺配置（自动转充保证金）提交实体
 */
public class AutoRechangeBailEntity {
    private long shopId;
    private List<SetRule> configList;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setConfigList(List<SetRule> configList) {
        this.configList = configList;
    }

    /**
     * One setting as a key, a group and a value, all strings, so a number or flag has to be passed
     * as text.
     */
    public static class SetRule {
        private String configKey;
        private String configGroup;
        private String configValue;

        public void setConfigKey(String configKey) {
            this.configKey = configKey;
        }

        public void setConfigGroup(String configGroup) {
            this.configGroup = configGroup;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }
    }
}
