package com.caltefen.ydgjapp.keyboard;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates the keyboard's expression: numbers joined by + - * / (* and / first). Operators left
 * at the end are ignored, e.g. "1.5+2*3+" gives "7.5". A malformed expression or a division by
 * zero throws.
 */
public class CalcUtil {

	private static final Pattern TERM = Pattern.compile("([-+]?)([^-+]+)");

	public static String calculate(String expression) {
		Matcher m = TERM.matcher(expression.replaceAll("[-+*/]+$", ""));
		BigDecimal sum = BigDecimal.ZERO;
		while (m.find()) {
			String[] factors = m.group(2).split("(?=[*/])");
			BigDecimal term = new BigDecimal(factors[0]);
			for (int i = 1; i < factors.length; i++) {
				BigDecimal v = new BigDecimal(factors[i].substring(1));
				term = factors[i].charAt(0) == '*' ? term.multiply(v) : term.divide(v, 10, RoundingMode.HALF_UP);
			}
			sum = "-".equals(m.group(1)) ? sum.subtract(term) : sum.add(term);
		}
		return sum.stripTrailingZeros().toPlainString();
	}
}
