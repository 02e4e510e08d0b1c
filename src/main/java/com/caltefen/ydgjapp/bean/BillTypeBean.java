/*
 * Bill type entry for the BaseSelectorActivity selector, holding a type, a type tag and a checked
 * flag reached through the Selectable methods. It can be passed serialized or as a Parcel, but the
 * Parcel form carries only type and type_tag.
 */
package com.caltefen.ydgjapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltefen.ydgjapp.activity.BaseSelectorActivity;

import java.io.Serializable;

public class BillTypeBean implements Serializable, Parcelable, BaseSelectorActivity.Selectable {

	private String type;
	private String type_tag;

	/**
	 * A boxed Boolean, so it is null until set, and a bean rebuilt by CREATOR has it null.
	 */
	private Boolean isChecked;

	@Override
	public Boolean getIsChecked() {
		return isChecked;
	}

	public String getType() {
		return type;
	}

	public String getType_tag() {
		return type_tag;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_tag(String type_tag) {
		this.type_tag = type_tag;
	}

	@Override
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Reads in the same order writeToParcel writes; changing one order alone would swap type and
	 * type_tag.
	 */
	protected BillTypeBean(Parcel in) {
		type = in.readString();
		type_tag = in.readString();
	}

	public static final Creator<BillTypeBean> CREATOR = new Creator<BillTypeBean>() {
		@Override
		public BillTypeBean createFromParcel(Parcel in) {
			return new BillTypeBean(in);
		}

		@Override
		public BillTypeBean[] newArray(int size) {
			return new BillTypeBean[size];
		}
	};

	public BillTypeBean(){

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(type_tag);
	}
}
