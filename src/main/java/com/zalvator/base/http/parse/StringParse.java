/*
 * Reads a network response body into a String and stores it as both the string result and the
 * entity. It acts only when loadedFrom is NETWORK, so responses rebuilt from the cache keep the
 * string already set. The charset comes from the entity's content type, or UTF-8 when none is
 * given, and consumeContent releases the entity once it has been read.
 */
package com.zalvator.base.http.parse;

import com.zalvator.base.cache.LoadedFrom;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

/**
 * 功能描述：字符串解析
 * 
 */
public class StringParse implements ResponseParse {

	public <T> void parseResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo) {
		if (responseInfo.getLoadedFrom() == LoadedFrom.NETWORK)
			StringResult(responseInfo);
	}

	private <T> void StringResult(ResponseInfo<T> responseInfo) {
		if (responseInfo.getHttpResponse() != null) {
			HttpEntity entity = responseInfo.getHttpResponse().getEntity();
			try {
				String resultString = EntityUtils.toString(entity,
						(EntityUtils.getContentCharSet(entity) == null ? "utf-8" : EntityUtils.getContentCharSet(entity)));
				responseInfo.setStringResult(resultString);
				responseInfo.setEntity((T) resultString);
				entity.consumeContent();
			} catch (ParseException e) {
				responseInfo.setExceptionMessage(e.getMessage());
			} catch (IOException e) {
				responseInfo.setExceptionMessage(e.getMessage());
			}
		}
	}

}
