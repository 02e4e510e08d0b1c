/*
 * Builds a SpannableString of before + mid + last in which only mid is drawn in color col.
 */
package com.caltefen.ydgjapp.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextUtils {

	public static SpannableString getTextSP(String before, String mid, int col,String last){
		StringBuilder sb = new StringBuilder();
		int from = 0;
		if(!android.text.TextUtils.isEmpty(before)){
			sb.append(before);
			from = before.length();
		}
		if(!android.text.TextUtils.isEmpty(mid)){
			sb.append(mid);
			// to is taken before last is appended, so the span covers mid alone: with before 共 and
			// mid 12, the span runs from 1 to 3.
			int to = sb.length();
			if(!android.text.TextUtils.isEmpty(last)){
				sb.append(last);
			}
			SpannableString strSP = new SpannableString(sb);
			strSP.setSpan(new ForegroundColorSpan(col), from,to,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return strSP;
		}
		// before is already in sb
		if(!android.text.TextUtils.isEmpty(last)){
			sb.append(last);
		}
		// With no mid there is nothing to color, so a plain SpannableString is returned.
		return new SpannableString(sb);
	}
}
