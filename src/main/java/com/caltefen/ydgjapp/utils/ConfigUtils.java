/*
 * On first use, loads config.properties from the app assets under the class lock. Every later key
 * is answered from the cached Properties.
 */
package com.caltefen.ydgjapp.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server base URLs, read once from assets/config.properties (keys address, shareaddress,
 * goodsshareaddress).
 */
public class ConfigUtils {

	private static Properties properties;

	public static synchronized String getPropertiesURL(Context context, String key) {
		if (properties == null) {
			Properties p = new Properties();
			try {
				InputStream in = context.getAssets().open("config.properties");
				p.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Cached even when loading failed, so the file is never read again and every lookup
			// returns null.
			properties = p;
		}
		return properties.getProperty(key);
	}
}
