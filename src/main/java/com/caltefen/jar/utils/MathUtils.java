package com.caltefen.jar.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Rounding helpers. Every rounding here uses HALF_UP, so an exact half moves away from zero.
 */
public class MathUtils {
	/**
	 * 向下取整
	 * @param num float
	 * @return 不大于num的最大整数
	 */
	public static int floatToInt(float num){
		// Math.floor rounds toward negative infinity, so -1.5f gives -2, where a plain cast would
		// give -1.
		return (int) Math.floor(num);
	}
	/**
	 * 转换Double型数据至指定小数位,采用四舍五入
	 * @param num
	 * @param length 小数位数
	 * @return
	 */
	public static String convertDouble2(Double num,int length){
		// A null num throws NullPointerException on unboxing. The BigDecimal holds the full binary
		// value of the double, and that value is what gets rounded.
		BigDecimal b2=new BigDecimal(num);
			return b2.setScale(length, RoundingMode.HALF_UP).toString();//四舍五入
	}
	/**
	 * 重载方法 转换float 至任意小数位，采用四舍五入
	 * @param num
	 * @param length
	 * @return
	 */
	public static String convertDouble2(float num,int length){
		BigDecimal b2=new BigDecimal(num);
		return b2.setScale(length, RoundingMode.HALF_UP).toString();//四舍五入
	}
	/**
	 * Grouping is off so the formatted text stays parseable. For example, 1234.567f with 2 digits
	 * formats as "1234.57" and parses back to 1234.57.
	 */
	public static double convertFloat(float f,int number) {//四舍五入保留几位小数?
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
		numberFormat.setMinimumFractionDigits(number);//小数 最小位数
		numberFormat.setMaximumFractionDigits(number);//小数 最大位数
		numberFormat.setGroupingUsed(false);//不使用千位分隔符
		return Double.parseDouble(numberFormat.format(f));
	}
	public static double convertFloat(float f) {//默认保留两位小数
		return convertFloat(f,2);
	}
	public static double convertDouble(double f,int number) {//四舍五入保留几位小数?
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
		numberFormat.setMinimumFractionDigits(number);//小数 最小位数
		numberFormat.setMaximumFractionDigits(number);//小数 最大位数
		numberFormat.setGroupingUsed(false);//不使用千位分隔符
		return Double.parseDouble(numberFormat.format(f));
	}
	public static double convertDouble(double f) {//默认保留两位小数
		return convertDouble(f,2);
	}
	/**
	 * 取小数点后两位 四舍五入保留两位小数！
	 * @param b
	 *            入参BigDecimal型
	 * @return 返回String 型
	 */
	public static String convertMoney(BigDecimal b) {// 对于带小数点的要保留两位小数
		// For example, 2 becomes "2.00" and 1.005 becomes "1.01". A null b throws
		// NullPointerException.
		return b.setScale(2, RoundingMode.HALF_UP).toString();
	}
}
