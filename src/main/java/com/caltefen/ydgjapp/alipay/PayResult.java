/*
 * Splits the string returned by PayTask.pay() into resultStatus and result, then pulls the quoted
 * total_fee out of result. A null input leaves all three fields null.
 */
package com.caltefen.ydgjapp.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析支付宝PayTask.pay()的返回串: resultStatus={9000};memo={...};result={...&total_fee="0.01"&...}
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String total_fee;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
		if (result != null) {
			Matcher m = Pattern.compile("total_fee=\"([^\"]*)\"").matcher(result);
			if (m.find()) {
				total_fee = m.group(1);
			}
		}
	}

	/** key={value}, 值到下一个"};"为止, 最后一项到最后一个"}" */
	private static String getValue(String raw, String key) {
		// For example, in resultStatus={9000};result={x}, resultStatus stops at the first '};' and
		// gives 9000, while result has no later '};' and so runs to the last '}', giving x.
		Matcher m = Pattern.compile("(^|;)" + key + "=\\{").matcher(raw);
		if (!m.find()) {
			return null;
		}
		int end = raw.indexOf("};", m.end());
		if (end < 0) {
			end = raw.lastIndexOf('}');
		}
		return end < m.end() ? null : raw.substring(m.end(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getTotal_fee() {
		return total_fee;
	}
}
