/*
 * Null-tolerant string checks: emptiness, and a letters-and-digits password pattern.
 */
package com.caltefen.jar.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 密码为8-32位字母数字组成
	 */
	public static boolean isPwd(String str) {
		// matches() tests the whole string, so a space or symbol anywhere fails.
		return str != null && str.matches("[A-Za-z0-9]{8,32}");
	}
}
