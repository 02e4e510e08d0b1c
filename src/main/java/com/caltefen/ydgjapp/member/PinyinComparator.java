/*
 * Sorts members by sortLetters, placing "#" after every letter even though its character code is
 * lower than 'A'.
 */
package com.caltefen.ydgjapp.member;

import com.caltefen.ydgjapp.bean.MemberBean;

import java.util.Comparator;

/**
 * Orders members by sortLetters A-Z, with "#" last.
 */
public class PinyinComparator implements Comparator<MemberBean> {

	@Override
	public int compare(MemberBean o1, MemberBean o2) {
		// Equal values, including two "#", compare as 0. sortLetters must be non-null on o1.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
