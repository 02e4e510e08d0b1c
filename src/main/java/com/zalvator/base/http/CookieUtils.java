/*
 * Keeps HTTP cookies in an in-memory BasicCookieStore and mirrors them into a private
 * SharedPreferences file, each cookie Java-serialized and Base64-encoded under an index key. The
 * constructor reloads every saved entry, so cookies survive app restarts. Each change rewrites the
 * whole file from the current store.
 */
package com.zalvator.base.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * 持久化的cookie存储，保存在SharedPreferences中，重启应用后仍然有效
 */
public class CookieUtils implements CookieStore {
	private final BasicCookieStore store = new BasicCookieStore();
	private final SharedPreferences sp;

	public CookieUtils(Context context) {
		sp = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
		// An entry that fails to decode or deserialize is skipped, so one bad value does not block
		// the rest.
		for (Object value : sp.getAll().values()) {
			try {
				byte[] bytes = Base64.decode((String) value, Base64.NO_WRAP);
				store.addCookie((Cookie) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		store.addCookie(cookie);
		save();
	}

	@Override
	public List<Cookie> getCookies() {
		return store.getCookies();
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean cleared = store.clearExpired(date);
		if (cleared) {
			save();
		}
		return cleared;
	}

	@Override
	public synchronized void clear() {
		store.clear();
		save();
	}

	private void save() {
		// Clearing first drops all old keys, so the keys are 0 to n-1 for the n cookies written; a
		// cookie that fails to serialize is skipped without using up an index.
		SharedPreferences.Editor editor = sp.edit().clear();
		int i = 0;
		for (Cookie cookie : store.getCookies()) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(out);
				oos.writeObject(cookie);
				oos.close();
				editor.putString(String.valueOf(i++), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// apply commits in memory at once and writes to disk in the background.
		editor.apply();
	}
}
