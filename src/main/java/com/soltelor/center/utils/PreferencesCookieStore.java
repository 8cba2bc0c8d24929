/*
 * Implements an HTTP cookie store backed by a concurrent in-memory map that is mirrored into the
 * share_data preferences. Each change rewrites a comma-joined names entry, and each live cookie is
 * stored under cookie_ plus its name as a hex string of its Java serialization. SerializableCookie
 * writes the cookie fields in a fixed order and rebuilds a BasicClientCookie from them.
 */
package com.soltelor.center.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class PreferencesCookieStore implements CookieStore {
	private SharedPreferences preferences;
	/**
	 * Keyed by cookie name alone, so a cookie with the same name from another domain replaces the
	 * earlier one.
	 */
	private ConcurrentHashMap<String, Cookie> cookieMap;

	public PreferencesCookieStore(Context context) {
		preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		cookieMap = new ConcurrentHashMap<String, Cookie>();
	}

	@Override
	public void addCookie(Cookie cookie) {
		String name = cookie.getName();
		// An already expired cookie is treated as a deletion of any stored cookie with that name.
		if (!cookie.isExpired(new Date())) {
			cookieMap.put(name, cookie);
		} else {
			cookieMap.remove(name);
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("names", TextUtils.join(",", cookieMap.keySet()));
		// The map decides whether the preference entry is written or removed, which keeps
		// preferences in step with memory.
		if (cookieMap.containsKey(name))
			editor.putString("cookie_" + name, serializeCookie(new SerializableCookie(cookie)));
		else
			editor.remove("cookie_" + name);
		editor.commit();
	}

	@Override
	public void clear() {
		SharedPreferences.Editor editor = this.preferences.edit();
		Iterator<String> iterator = this.cookieMap.keySet().iterator();
		while (iterator.hasNext())
			editor.remove("cookie_" + iterator.next());
		this.cookieMap.clear();
		editor.remove("names");
		editor.commit();
	}

	@Override
	public boolean clearExpired(Date expired) {
		SharedPreferences.Editor editor = this.preferences.edit();
		boolean removed = false;
		// ConcurrentHashMap iterators tolerate the removals made inside this loop.
		Iterator<Map.Entry<String, Cookie>> iterator = this.cookieMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Cookie> entry = iterator.next();
			String key = entry.getKey();
			Cookie cookie = entry.getValue();
			if (!cookie.isExpired(expired))
				continue;
			this.cookieMap.remove(key);
			editor.remove("cookie_" + key);
			removed = true;
		}
		// The names entry is rewritten only when something was removed.
		if (removed)
			editor.putString("names", TextUtils.join(",", this.cookieMap.keySet()));
		editor.commit();
		return removed;
	}

	@Override
	public List<Cookie> getCookies() {
		return new ArrayList<Cookie>(this.cookieMap.values());
	}

	protected String serializeCookie(SerializableCookie cookie) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		String str = null;
		try {
			ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
			objectStream.writeObject(cookie);
			byte[] bytes = byteStream.toByteArray();
			str = bytesToHex(bytes);
		} catch (Exception e) {
		}
		// Stays null if serialization throws.
		return str;
	}

	protected String bytesToHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			// Masking gives 0 to 255, and values below 16 get a leading zero so each byte is two
			// digits: 10 becomes 0A and -1 becomes FF.
			int value = bytes[i] & 0xFF;
			if (value < 16)
				buffer.append('0');
			buffer.append(Integer.toHexString(value));
		}
		return buffer.toString().toUpperCase();
	}

	public class SerializableCookie implements Serializable {
		private static final long serialVersionUID = 6374381828722046732L;
		/**
		 * Both fields are transient; the cookie's fields are written by writeObject instead of by
		 * default serialization.
		 */
		private final transient Cookie cookie;
		private transient BasicClientCookie clientCookie;

		public SerializableCookie(Cookie cookie) {
			this.cookie = cookie;
		}

		/**
		 * Reads in exactly the order writeObject writes: name, value, comment, domain, expiry
		 * date, path, version, secure. Changing one side requires changing the other.
		 */
		private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
			String name = (String) stream.readObject();
			String value = (String) stream.readObject();
			this.clientCookie = new BasicClientCookie(name, value);
			this.clientCookie.setComment((String) stream.readObject());
			this.clientCookie.setDomain((String) stream.readObject());
			this.clientCookie.setExpiryDate((Date) stream.readObject());
			this.clientCookie.setPath((String) stream.readObject());
			this.clientCookie.setVersion(stream.readInt());
			this.clientCookie.setSecure(stream.readBoolean());
		}

		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeObject(this.cookie.getName());
			out.writeObject(this.cookie.getValue());
			out.writeObject(this.cookie.getComment());
			out.writeObject(this.cookie.getDomain());
			out.writeObject(this.cookie.getExpiryDate());
			out.writeObject(this.cookie.getPath());
			out.writeInt(this.cookie.getVersion());
			out.writeBoolean(this.cookie.isSecure());
		}

		/**
		 * Returns the rebuilt cookie after deserialization, and the wrapped one otherwise.
		 */
		public Cookie getCookie() {
			Cookie result = this.cookie;
			if (this.clientCookie != null)
				result = this.clientCookie;
			return result;
		}
	}
}
