/*
 * The three public request methods differ only in the target file and dialog flag they pass to
 * execute. execute builds an anonymous Volley request: getParams forms the body, getHeaders
 * attaches stored cookies, parseNetworkResponse saves new cookies and decodes or writes the body
 * on Volley's worker thread, and deliverResponse runs on the main thread. One cookie store is
 * created from the application context and shared by all requests.
 */
package com.soltelor.center.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 网络请求工具类
 *
 * Every request is a Volley form POST of the params' string values (null values are left out).
 * The listener gets the raw body and a Gson on the main thread, or a message on any failure.
 * Cookies the server sets are kept in a PreferencesCookieStore and sent back with every request,
 * so the session set at login follows the user; clearing the store drops it. request and
 * downloadFile show the shared loading dialog while they run (only over an Activity);
 * refreshRequest, whose lists have their own spinner, does not.
 */
public class HttpUtils {

	private static final Gson GSON = new Gson();
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static PreferencesCookieStore cookieStore;

	public static void request(Context context, String url, Map<String, Object> params, JsonResponseListener listener) {
		execute(context, url, params, null, true, listener);
	}

	// 下拉刷新/上拉加载用，不显示加载对话框
	public static void refreshRequest(Context context, String url, Map<String, Object> params, JsonResponseListener listener) {
		execute(context, url, params, null, false, listener);
	}

	/**
	 * Writes the response body to target, then calls onSuccess with the file's path.
	 */
	public static void downloadFile(Context context, String url, Map<String, Object> params, File target, JsonResponseListener listener) {
		execute(context, url, params, target, true, listener);
	}

	/**
	 * 用系统中能打开该类型的应用打开文件
	 */
	public static void openFile(Context context, File file) {
		String name = file.getName();
		// The extension is whatever follows the last dot, lower-cased; a name without a dot is
		// looked up whole, and an unknown extension gives a null type.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf(".") + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		context.startActivity(intent);
	}

	public static boolean isEmail(String email) {
		return EMAIL.matcher(email).matches();
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Synchronized so that two first calls cannot create two stores; only the application context
	 * is kept, so the static holds no activity.
	 */
	static synchronized CookieStore getCookieStore(Context context) {
		if (cookieStore == null) {
			cookieStore = new PreferencesCookieStore(context.getApplicationContext());
		}
		return cookieStore;
	}

	private static void execute(Context context, String url, final Map<String, Object> params, final File target,
			boolean withDialog, final JsonResponseListener listener) {
		RequestQueue requestQueue = VolleyHelper.getRequestQueue();
		final CookieStore store = getCookieStore(context);
		final String host = Uri.parse(url).getHost();
		// The dialog needs an activity window, so an application or service context runs silently;
		// the final flag makes both callbacks dismiss only a dialog that was shown.
		final boolean dialog = withDialog && context instanceof Activity;
		if (dialog) {
			LoadingDialogHelper.showDialog(context);
		}
		Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog) {
					LoadingDialogHelper.dismissDialog();
				}
				// Timeouts, error statuses and the ParseError from a failed file write all arrive
				// here as the error's string form.
				listener.onFailure(String.valueOf(error));
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				if (params == null) {
					return null;
				}
				Map<String, String> form = new HashMap<String, String>();
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// String.valueOf turns each value into text, so Integer 3 is sent as "3".
					if (entry.getValue() != null) {
						form.put(entry.getKey(), String.valueOf(entry.getValue()));
					}
				}
				return form;
			}

			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<String, String>();
				StringBuilder cookies = new StringBuilder();
				Date now = new Date();
				for (Cookie cookie : store.getCookies()) {
					// Expired cookies are left out but stay in the store; the rest are joined as
					// name=value pairs separated by "; ", as in "a=1; b=2".
					if (!cookie.isExpired(now)) {
						cookies.append(cookies.length() > 0 ? "; " : "").append(cookie.getName()).append('=')
								.append(cookie.getValue());
					}
				}
				if (cookies.length() > 0) {
					headers.put("Cookie", cookies.toString());
				}
				return headers;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String setCookie = response.headers.get("Set-Cookie");
				if (setCookie != null) {
					for (HttpCookie httpCookie : HttpCookie.parse(setCookie)) {
						BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
						cookie.setDomain(httpCookie.getDomain() != null ? httpCookie.getDomain() : host);
						cookie.setPath(httpCookie.getPath());
						// Max-Age 0 sets the expiry to now, so the cookie drops out of the next
						// request; with no Max-Age (-1) no expiry is set and the cookie never
						// expires by date.
						if (httpCookie.getMaxAge() >= 0) {
							cookie.setExpiryDate(new Date(System.currentTimeMillis() + httpCookie.getMaxAge() * 1000));
						}
						store.addCookie(cookie);
					}
				}
				try {
					// Runs on Volley's network thread, so the file is written off the main thread,
					// and the path string becomes the delivered body.
					if (target != null) {
						FileOutputStream out = new FileOutputStream(target);
						out.write(response.data);
						out.close();
						return Response.success(target.getPath(), null);
					}
					// The charset comes from the Content-Type header, with UTF-8 used when the
					// header names none.
					return Response.success(new String(response.data,
							HttpHeaderParser.parseCharset(response.headers, "UTF-8")), null);
				} catch (IOException e) {
					// An IOException here, such as from a target that cannot be written, becomes a
					// Volley error and so reaches onFailure.
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(String body) {
				if (dialog) {
					LoadingDialogHelper.dismissDialog();
				}
				listener.onSuccess(body, GSON);
			}
		};
		// Caching is off, so every call reaches the server, and parseNetworkResponse can pass a
		// null cache entry.
		request.setShouldCache(false);
		requestQueue.add(request);
	}
}
