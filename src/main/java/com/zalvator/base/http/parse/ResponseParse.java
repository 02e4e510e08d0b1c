/*
 * Contract for turning a response into its typed entity; parsers write results into the
 * ResponseInfo they are given rather than returning them.
 */
package com.zalvator.base.http.parse;

import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;

public interface ResponseParse {
	public <T> void parseResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo);
}
