/*
 * Collects one request's parameters as query pairs, form pairs, multipart parts and a JSON string,
 * and getEntity turns them into a single request body. getEntity picks by precedence: an entity
 * set or built earlier, then multipart parts, then form pairs, then JSON; lower kinds are ignored
 * once a higher one has content. Multipart and form entities are cached in httpEntity, so
 * parameters added after the first getEntity call do not reach the body, while the JSON entity is
 * rebuilt on each call. Query pairs never enter the body; getStringQueryParams joins them into a
 * string for the caller.
 */
package com.zalvator.base.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import org.apache.http.entity.mime.MultipartEntity;
import com.zalvator.base.http.upload.CustomMultipartEntity;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

	/**
	 * 编码方式
	 */
	private String charset = "UTF-8";

	/**
	 * 查询参数
	 */
	private List<NameValuePair> queryParams = new ArrayList<NameValuePair>();

	/**
	 * 编码参数
	 */
	private List<NameValuePair> stringEntityParams = new ArrayList<NameValuePair>();

	/**
	 * 文件参数
	 */
	private HashMap<String, ContentBody> multipartEntityParams = new HashMap<String, ContentBody>(
			0);

	/**
	 * json参数字符串
	 */
	private String jsonParams;

	/**
	 * Holds either an entity given through setHttpEntity, which then overrides every other
	 * parameter, or the multipart or form entity cached by getEntity.
	 */
	private HttpEntity httpEntity;

	/**
	 * json参数
	 */
	private JSONObject jsonObject = new JSONObject();

	/**
	 * One part per key: putting an existing key replaces the earlier part, and HashMap order
	 * decides the order of the parts in the body.
	 */
	public HashMap<String, ContentBody> getMultipartEntityParams() {
		return multipartEntityParams;
	}

	public void setMultipartEntityParams(
			HashMap<String, ContentBody> multipartEntityParams) {
		this.multipartEntityParams = multipartEntityParams;
	}

	public List<NameValuePair> getStringEntityParams() {
		return stringEntityParams;
	}

	public void setStringEntityParams(List<NameValuePair> stringEntityParams) {
		this.stringEntityParams = stringEntityParams;
	}

	public String getCharset() {
		return charset;
	}

	/**
	 * The charset is read when an entity or StringBody is built, so it must be set before the
	 * parameters that use it are added and before getEntity.
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setQueryParams(List<NameValuePair> queryParams) {
		this.queryParams = queryParams;
	}

	public List<NameValuePair> getQueryParams() {
		return this.queryParams;
	}

	public String getJsonParams() {
		return jsonParams;
	}

	public void setJsonParams(String params) {
		this.jsonParams = params;
	}

	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public void setHttpEntity(HttpEntity httpEntity) {
		this.httpEntity = httpEntity;
	}

	/**
	 * 设置bean json string
	 */
	public void setJsonParams(Object bean) {
		// A Gson failure is swallowed and jsonParams keeps its earlier value; jsonObject is not
		// touched, so a later addJsonParameter overwrites this bean JSON with only the keys added
		// one by one.
		try {
			Gson gson = new Gson();
			jsonParams = gson.toJson(bean);
		} catch (Exception e) {
		}
	}

	/**
	 * 添加json参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addJsonParameter(String key, boolean value) {
		try {
			// An existing key is replaced, and jsonParams is rebuilt from the whole object after
			// each add.
			jsonObject.put(key, value);
			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加json参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addJsonParameter(String key, String value) {
		try {
			jsonObject.put(key, value);
			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加json参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addJsonParameter(String key, int value) {
		try {
			jsonObject.put(key, value);
			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加json参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addJsonParameter(String key, long value) {
		try {
			jsonObject.put(key, value);
			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加json参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addJsonParameter(String key, float value) {
		try {
			// Float widens to double here; NaN or infinity makes put throw, and jsonParams stays
			// as it was.
			jsonObject.put(key, value);
			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加json参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addJsonParameter(String key, double value) {
		try {
			jsonObject.put(key, value);
			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加查询参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addQueryParameter(String key, String value) {
		// Pairs are kept in insertion order and duplicate keys are allowed.
		queryParams.add(new BasicNameValuePair(key, value));
	}

	/**
	 * 添加查询参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addQueryParameter(String key, int value) {
		queryParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加查询参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addQueryParameter(String key, long value) {
		queryParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加查询参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addQueryParameter(String key, float value) {
		queryParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加查询参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addQueryParameter(String key, double value) {
		// String concatenation formats the number, e.g. 1.5 gives "1.5" and 1e20 gives "1.0E20".
		queryParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加Entity参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addStringEntityParameter(String key, String value) {
		stringEntityParams.add(new BasicNameValuePair(key, value));
	}

	/**
	 * 添加实体参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addstringEntityParameter(String key, int value) {
		stringEntityParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加实体参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addStringEntityParameter(String key, long value) {
		stringEntityParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加实体参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addStringEntityParameter(String key, float value) {
		stringEntityParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加实体参数
	 * 
	 * @param key
	 * @param value
	 */
	public void addStringEntityParameter(String key, double value) {
		stringEntityParams.add(new BasicNameValuePair(key, "" + value));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param file
	 */
	public void addMultipartEntityParameter(String key, File file) {
		// A later part under the same key replaces this one.
		multipartEntityParams.put(key, new FileBody(file));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param file
	 */
	public void addMultipartEntityParameter(String key, File file,
			String mimeType) {
		multipartEntityParams.put(key, new FileBody(file, mimeType));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param file
	 */
	public void addMultipartEntityParameter(String key, File file,
			String mimeType, String charset) {
		multipartEntityParams.put(key, new FileBody(file, mimeType, charset));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param file
	 */
	public void addMultipartEntityParameter(String key, File file,
			String fileName, String mimeType, String charset) {
		multipartEntityParams.put(key, new FileBody(file, fileName, mimeType,
				charset));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param in
	 * @param filename
	 */
	public void addMultipartEntityParameter(String key, InputStream in,
			String filename) {
		// The stream is read only when the entity is written, so it must stay open until the
		// request is sent.
		multipartEntityParams.put(key, new InputStreamBody(in, filename));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param in
	 * @param MimeType
	 * @param filename
	 */
	public void addMultipartEntityParameter(String key, InputStream in,
			String filename, String MimeType) {
		multipartEntityParams.put(key, new InputStreamBody(in, filename,
				MimeType));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param in
	 * @param filename
	 * 
	 */
	public void addMultipartEntityParameter(String key, byte[] in,
			String filename) {
		multipartEntityParams.put(key, new ByteArrayBody(in, filename));
	}

	/**
	 * 添加文件请求实体
	 * 
	 * @param key
	 * @param in
	 * @param filename
	 */
	public void addMultipartEntityParameter(String key, String MimeType,
			byte[] in, String filename) {
		multipartEntityParams.put(key, new ByteArrayBody(in, MimeType, filename));
	}

	/**
	 * 添加文本请求实体
	 * 
	 * @param key
	 * @param stringBody
	 */
	public void addMultipartEntityParameter(String key, String stringBody) {
		try {
			// The charset is taken from the field as it is at the time of this call.
			multipartEntityParams.put(key, new StringBody(stringBody, Charset
					.forName(charset)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加文本请求实体
	 * 
	 * @param key
	 * @param stringBody
	 */
	public void addMultipartEntityParameter(String key, String stringBody,
			String mimeType) {
		try {
			multipartEntityParams.put(key, new StringBody(stringBody, mimeType,
					Charset.forName(charset)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取字符串查询参数
	 */
	public String getStringQueryParams() {
		String param = "";
		if (queryParams != null) {
			for (NameValuePair nameValuePair : queryParams) {
				// Names and values are joined as they are, without URL encoding; a null value
				// becomes the text "null".
				param += nameValuePair.getName() + "=" + nameValuePair.getValue() + "&";
			}
		}

		if (param.length() > 0) {
			// Cuts the trailing '&', e.g. pairs (a,1),(b,2) give "a=1&b=2&" and then "a=1&b=2";
			// with no pairs the result is "".
			param = param.substring(0, param.length() - 1);
		}
		return param;
	}

	/**
	 * 获取请求实体；json实体每次新建，不缓存
	 */
	public HttpEntity getEntity() {
		// Once an entity exists, later parameter changes are ignored until setHttpEntity replaces
		// it.
		if (httpEntity != null) {
			return httpEntity;
		}
		// Multipart请求实体
		if (multipartEntityParams != null && multipartEntityParams.size() > 0) {
			// 有上传文件的请求
			httpEntity = new CustomMultipartEntity(HttpMultipartMode.STRICT,
					null, Charset.forName(charset));

			Iterator<Map.Entry<String, ContentBody>> iterator = multipartEntityParams
					.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, ContentBody> entry = iterator.next();

				((MultipartEntity) httpEntity).addPart(entry.getKey(), entry
						.getValue());
			}

		} else if (stringEntityParams != null && stringEntityParams.size() > 0) {
			try {
				// If this fails, httpEntity stays null and null is returned; JSON is not tried as
				// a fallback.
				httpEntity = new UrlEncodedFormEntity(stringEntityParams,
						charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (!TextUtils.isEmpty(jsonParams)) {
			try {
				// Not cached, so JSON changes made between calls appear in the next entity; any
				// failure here is swallowed and null is returned.
				StringEntity se = new StringEntity((jsonParams), charset);
				se.setContentEncoding(charset);
				se.setContentType("application/json");
				return se;
			} catch (Exception e) {
			}
		}
		// Null when no parameters of any kind are set.
		return httpEntity;
	}
}
