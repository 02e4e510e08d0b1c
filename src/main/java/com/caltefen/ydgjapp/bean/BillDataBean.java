/*
 * Date-range option that can be passed in an Intent or Bundle as a Parcelable and ticked in
 * BaseSelectorActivity through the Selectable getIsChecked/setIsChecked pair.
 */
package com.caltefen.ydgjapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltefen.ydgjapp.activity.BaseSelectorActivity;

/**
 * 账单日期选项：显示文字及起止日期
 */
public class BillDataBean implements Parcelable, BaseSelectorActivity.Selectable {

    private String date;
    private String startTime;
    private String endTime;
    /**
     * This is a boxed Boolean, null until set, so unboxing getIsChecked's result without a null
     * check throws NullPointerException.
     */
    private Boolean isChecked;

    public BillDataBean() {
    }

    protected BillDataBean(Parcel in) {
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // Reads must follow writeToParcel's order exactly: date, startTime, endTime, then
        // isChecked. readValue with the Boolean class loader gives back a null isChecked as null.
        isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Parcelable needs this static CREATOR, which rebuilds beans through the protected Parcel
     * constructor.
     */
    public static final Creator<BillDataBean> CREATOR = new Creator<BillDataBean>() {
        @Override
        public BillDataBean createFromParcel(Parcel in) {
            return new BillDataBean(in);
        }

        @Override
        public BillDataBean[] newArray(int size) {
            return new BillDataBean[size];
        }
    };

    @Override
    public Boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // Unlike writeInt, writeValue also records a null isChecked.
        dest.writeValue(isChecked);
    }
}
