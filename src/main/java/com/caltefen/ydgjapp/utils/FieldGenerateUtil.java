package com.caltefen.ydgjapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FieldGenerateUtil {

	private static int seq;

	/**
	 * Client-side order id: shop id, time to the millisecond and a two-digit counter, e.g.
	 * "1001" + "20160201153000123" + "07".
	 */
	public static synchronized String generateOrderId(Long shopId) {
		seq = (seq + 1) % 100;
		return shopId + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
				+ String.format(Locale.US, "%02d", seq);
	}
}
