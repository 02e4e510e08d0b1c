/*
 * Request body for publishing or editing an area activity: the shop, schedule dates, template id,
 * texts, poster ids, release flag and a list of rules. This class and its rule type are both
 * Serializable, so a filled entity can travel whole in an Intent or Bundle.
 */
package com.caltefen.ydgjapp.jsonentity;

import java.io.Serializable;
import java.util.List;

/**
 * 发布/编辑商圈活动的提交实体；businessAreaActivityId 为空时新建
 */
public class BusinessAreaJsonEntity implements Serializable {
    private long shopId;
    /**
     * Boxed so it can stay null, while shopId and modelId are primitives and read 0 until set.
     */
    private Integer businessAreaActivityId;
    private String businessAreaName;
    /**
     * All dates are plain strings, and no format is checked here.
     */
    private String signEndDate;
    private String beginDate;
    private String endDate;
    private long modelId;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show up here.
     */
    private List<ActivityRule> activityRules;
    private String activityRuleName;
    private String actDesc;
    private String actPosterIds;
    /**
     * A plain int, so an entity whose release flag is never set reads 0.
     */
    private int isRelease;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setBusinessAreaActivityId(Integer businessAreaActivityId) {
        this.businessAreaActivityId = businessAreaActivityId;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public void setSignEndDate(String signEndDate) {
        this.signEndDate = signEndDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public List<ActivityRule> getActivityRules() {
        return activityRules;
    }

    public void setActivityRules(List<ActivityRule> activityRules) {
        this.activityRules = activityRules;
    }

    public String getActivityRuleName() {
        return activityRuleName;
    }

    public void setActivityRuleName(String activityRuleName) {
        this.activityRuleName = activityRuleName;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public void setActPosterIds(String actPosterIds) {
        this.actPosterIds = actPosterIds;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }

    /**
     * 活动规则：同一 groupId 的 over（满）与 give（送）成对出现
     */
    public static class ActivityRule implements Serializable {
        private int groupId;
        private String configCode;
        private int configType;
        /**
         * Held as a string, so a numeric rule value is passed as text.
         */
        private String configValue;

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setConfigCode(String configCode) {
            this.configCode = configCode;
        }

        public int getConfigType() {
            return configType;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public String getConfigValue() {
            return configValue;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }
    }
}
