package com.caltefen.ydgjapp.member;

import com.caltefen.ydgjapp.utils.PinyinUtil;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 for the member list; the work is PinyinUtil's.
 */
public class CharacterParser {

	private static final CharacterParser instance = new CharacterParser();

	public static CharacterParser getInstance() {
		return instance;
	}

	/** e.g. "张三" gives "zhangsan"; the text comes back unchanged if it cannot be converted. */
	public String getSelling(String chs) {
		try {
			return PinyinUtil.getPinYin(chs);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return chs;
		}
	}
}
