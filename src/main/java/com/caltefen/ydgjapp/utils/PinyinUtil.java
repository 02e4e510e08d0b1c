package com.caltefen.ydgjapp.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (pinyin4j): lower case, no tones, ü as v; a polyphone takes its first reading and
 * other characters are kept.
 */
public class PinyinUtil {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/** e.g. "张三a" gives "zhangsana" */
	public static String getPinYin(String str) throws BadHanyuPinyinOutputFormatCombination {
		return convert(str, false);
	}

	/** 拼音首字母, e.g. "可乐2L" gives "kl2L" */
	public static String getPinYinHeadChar(String str) throws BadHanyuPinyinOutputFormatCombination {
		return convert(str, true);
	}

	private static String convert(String str, boolean head) throws BadHanyuPinyinOutputFormatCombination {
		StringBuilder sb = new StringBuilder();
		for (char c : str.toCharArray()) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			String s = pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c);
			sb.append(head ? s.substring(0, 1) : s);
		}
		return sb.toString();
	}
}
