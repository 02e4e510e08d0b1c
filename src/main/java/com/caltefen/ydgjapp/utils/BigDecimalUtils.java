package com.caltefen.ydgjapp.utils;

import java.math.BigDecimal;

/**
 * bigdecimal 工具
 */
public class BigDecimalUtils {
	public static String roun_half_up(int scale,double number){
		// BigDecimal.valueOf(double) uses the decimal string form of the value, so 2.675 at scale 2
		// rounds to 2.68.
		BigDecimal bg = BigDecimal.valueOf(number);   
		return bg.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();

	}
	public static double roun_half_up_double(int scale,double number){
		BigDecimal bg = BigDecimal.valueOf(number);   
		return bg.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();

	}
}
