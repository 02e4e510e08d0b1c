/*
 * Decodes the HTTP response body straight into a Bitmap and stores it as the entity. If
 * BitmapFactory cannot decode the stream, the entity is null; stream errors are recorded only as
 * the exception message, and the code is left unchanged.
 */
package com.zalvator.base.http.parse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * 功能描述：以Bitmap方式解析，返回类型<> Bitmap
 * 
 */
public class BitmapParse implements ResponseParse {

	public <T> void parseResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo) {
		HttpResponse response = responseInfo.getHttpResponse();
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(response.getEntity()
					.getContent());
			responseInfo.setEntity((T) bitmap);
		} catch (IllegalStateException e) {
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (IOException e) {
			responseInfo.setExceptionMessage(e.getMessage());
		}
	}

}
