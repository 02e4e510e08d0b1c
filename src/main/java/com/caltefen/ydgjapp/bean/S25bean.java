/*
 * Serializable default delivery settings: the delivery time windows and the delivery weekdays.
 * Both are kept as raw comma-separated strings that this class does not parse or validate.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

/**
 * 系统默认配置
 */
public class S25bean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2807808411820554472L;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * "deliveryTime": "0800-1230,1400-1800",  //配送时段，多个配送时段用“,”隔开
     */
    private String deliveryTime;

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    /**
     *  "weekDay":"1,3,6",   //配送日期，取值0 1 2 3 4 5 6，其中0表示周天，多个可用“,”分割；周天到周六使用0-6表示
     */
    private String weekDay;
}
