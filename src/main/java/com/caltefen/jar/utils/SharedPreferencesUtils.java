/*
 * Static helpers around one private SharedPreferences file: generic typed getters and savers, plus
 * named wrappers that tie each session or shop field to a fixed key and default. Each save opens a
 * fresh editor and commits a single key synchronously, so every call is a separate disk write. The
 * getter and saver for a field must agree on both key and type, because reading a key stored under
 * another type makes SharedPreferences throw a ClassCastException.
 */
package com.caltefen.jar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One prefs file for the session and the shop profile; cleared on logout.
 */
public class SharedPreferencesUtils {

	private static final String NAME = "ydgj_config";

	/**
	 * The file is opened by name on each call rather than held in a field, so any Context works,
	 * including an application context.
	 */
	public static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return getSp(context).getInt(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		// commit() writes synchronously on the calling thread, and its boolean success result is
		// ignored here.
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static void saveInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}

	/**
	 * Private: strings and longs can only be written through the named wrappers below.
	 */
	private static void saveString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	private static void saveLong(Context context, String key, long value) {
		getSp(context).edit().putLong(key, value).commit();
	}

	public static void saveLoginState(Context context, boolean login) {
		saveBoolean(context, "loginState", login);
	}

	/**
	 * Defaults to false, so a fresh install reads as logged out.
	 */
	public static boolean getLoginState(Context context) {
		return getBoolean(context, "loginState", false);
	}

	public static void saveShopId(Context context, long shopId) {
		saveLong(context, "shopId", shopId);
	}

	/**
	 * Read with getLong to match the putLong in saveShopId; 0 means no shop has been saved.
	 */
	public static long getShopId(Context context) {
		return getSp(context).getLong("shopId", 0);
	}

	public static void saveUserId(Context context, long userId) {
		saveLong(context, "userId", userId);
	}

	/**
	 * Returns 0 when no user id has been stored.
	 */
	public static long getUserId(Context context) {
		return getSp(context).getLong("userId", 0);
	}

	/** 1 店主, 2 收银员 */
	public static void saveUserType(Context context, int userType) {
		saveInt(context, "userType", userType);
	}

	/**
	 * Returns 0 when unset, which matches neither of the two user types.
	 */
	public static int getUserType(Context context) {
		return getInt(context, "userType", 0);
	}

	public static void saveuserMobile(Context context, String mobile) {
		saveString(context, "userMobile", mobile);
	}

	/**
	 * Returns an empty string, not null, when no mobile number is stored; the other string getters
	 * here behave the same way.
	 */
	public static String getUserMobile(Context context) {
		return getString(context, "userMobile", "");
	}

	public static void saveuserIdCard(Context context, String idCard) {
		saveString(context, "userIdCard", idCard);
	}

	public static void saveShopName(Context context, String shopName) {
		saveString(context, "shopName", shopName);
	}

	public static String getShopName(Context context) {
		return getString(context, "shopName", "");
	}

	public static void saveShopLogoUrl(Context context, String url) {
		saveString(context, "shopLogoUrl", url);
	}

	public static void saveShopkeeper(Context context, String shopkeeper) {
		saveString(context, "shopkeeper", shopkeeper);
	}

	public static String getShopkeeper(Context context) {
		return getString(context, "shopkeeper", "");
	}

	public static void saveTelephone(Context context, String telephone) {
		saveString(context, "telephone", telephone);
	}

	public static String getTelephone(Context context) {
		return getString(context, "telephone", "");
	}

	public static void saveAddress(Context context, String address) {
		saveString(context, "address", address);
	}

	public static String getAddress(Context context) {
		return getString(context, "address", "");
	}

	public static void saveColumnId(Context context, int columnId) {
		saveInt(context, "columnId", columnId);
	}

	/** 会员折扣, 1 为不打折 */
	public static void saveDiscount(Context context, float discount) {
		// Written directly with putFloat because there is no generic float saver; getDiscount
		// reads the same key as a float.
		getSp(context).edit().putFloat("discount", discount).commit();
	}

	public static float getDiscount(Context context) {
		// Defaults to 1f, so an unset discount leaves prices unchanged.
		return getSp(context).getFloat("discount", 1f);
	}

	public static void saveCookie(Context context, String cookie) {
		saveString(context, "cookie", cookie);
	}

	public static void saveJsessionId(Context context, String jsessionId) {
		saveString(context, "jsessionId", jsessionId);
	}

	public static void savePayPwd(Context context, String payPwd) {
		saveString(context, "payPwd", payPwd);
	}

	public static String getPayPwd(Context context) {
		return getString(context, "payPwd", "");
	}

	/** 0 未设置提现密码, 1 已设置 */
	public static void saveSetPayPwdState(Context context, int state) {
		saveInt(context, "setPayPwdState", state);
	}

	/**
	 * Defaults to 0, the not-set state.
	 */
	public static int getsetPayPwdState(Context context) {
		return getInt(context, "setPayPwdState", 0);
	}

	public static void saveIdentityCardNoState(Context context, boolean state) {
		saveBoolean(context, "identityCardNoState", state);
	}

	public static boolean getIdentityCardNoState(Context context) {
		// Returns false until saveIdentityCardNoState stores true.
		return getBoolean(context, "identityCardNoState", false);
	}

	public static void saveShopSettingImgIds(Context context, String ids) {
		saveString(context, "shopSettingImgIds", ids);
	}
}
