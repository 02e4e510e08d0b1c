/*
 * Holds one membership level as a Serializable bean: an int id plus name, condition, sort key,
 * description and image URL strings. Each is read and written through its own getter and setter,
 * with no logic between them.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class GradeBean implements Serializable {
    private int levelId;
    private String levelName;
    /**
     * levelCondition and sortBy are kept as raw Strings; nothing here parses them or uses sortBy
     * to order levels.
     */
    private String levelCondition;
    private String sortBy;
    private String levelDesc;
    private String levelImageUrl;


    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelCondition() {
        return levelCondition;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getLevelImageUrl() {
        return levelImageUrl;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelCondition(String levelCondition) {
        this.levelCondition = levelCondition;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setLevelImageUrl(String levelImageUrl) {
        this.levelImageUrl = levelImageUrl;
    }
}
