/*
 * Turns the response body into an object with Gson, using either a Class or a generic Type given
 * to the constructor. StringParse first reads the body into the string result, then that string is
 * converted. A conversion failure sets EXCEPTION_JSONPARSE_ERROR and an error message.
 */
package com.zalvator.base.http.parse;

import com.google.gson.Gson;
import com.zalvator.base.http.Client;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;

import java.lang.reflect.Type;

/**
 * 功能描述：json解析
 * 
 */
public class JsonParse extends StringParse {
	/**
	 * Each constructor sets only one of these two; parseResponse uses entityClass when it is
	 * non-null and objectType otherwise.
	 */
	private Class<?> entityClass;
	private Type objectType;

	public JsonParse(Type type) {
		this.objectType = type;
	}

	public JsonParse(Class<?> entityClass) {
		this.entityClass = entityClass;
	}

	public <T> void parseResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo) {
		// For network loads, super sets the entity to the raw string; the entity is replaced
		// below, with null if conversion failed.
		super.parseResponse(requestInfo, responseInfo);
		String resultString = responseInfo.getStringResult();
		if (resultString != null) {
			Object resultRsp = null;
			if (entityClass != null)
				resultRsp = fromJson(resultString, responseInfo);
			else
				resultRsp = fromJsonType(resultString, responseInfo);
			responseInfo.setEntity((T) resultRsp);
		}
	}

	private <T> Object fromJson(String resultString,
			ResponseInfo<T> responseInfo) {
		Gson gson = new Gson();
		Object resultRsp = null;
		try {
			resultRsp = gson.fromJson(resultString, entityClass);
		} catch (Exception e) {
			// The entity stays null.
			responseInfo.setCode(Client.EXCEPTION_JSONPARSE_ERROR);
			responseInfo.setErrorMessage("Json 解析异常");
			responseInfo.setExceptionMessage(e.getMessage());
		}
		return resultRsp;
	}

	private <T> Object fromJsonType(String resultString,
			ResponseInfo<T> responseInfo) {
		Gson gson = new Gson();
		Object resultRsp = null;
		try {
			resultRsp = gson.fromJson(resultString, objectType);
		} catch (Exception e) {
			responseInfo.setCode(Client.EXCEPTION_JSONPARSE_ERROR);
			responseInfo.setErrorMessage("Json 解析异常");
			responseInfo.setExceptionMessage(e.getMessage());
		}
		return resultRsp;
	}
}
