/*
 * Serializable holder for one advertisement: description, image URL, link and an int index, each
 * read and written through plain getters and setters with no checks.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class ADBean implements Serializable {

	private String adDesc;
	private String adImgUrl;
	private String adLink;
	private int index;

	public int getIndex() {
		return index;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}

	public String getAdLink() {
		return adLink;
	}

	public String getAdDesc() {
		return adDesc;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}

	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

	public void setAdDesc(String adDesc) {
		this.adDesc = adDesc;
	}

}
