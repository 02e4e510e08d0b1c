/*
 * Carries the text of one push message in a single public field.
 */
package com.caltefen.ydgjapp.bean;

public class PushInfo {

	/**
	 * 推送内容
	 */
	public String content;
}
