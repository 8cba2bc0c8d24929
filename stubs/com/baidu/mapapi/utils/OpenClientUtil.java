/*
 * Stand-in for the Baidu map SDK's OpenClientUtil (com.baidu.mapapi.utils): sends the user to
 * the app store page of the Baidu Map app.
 */
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

	public static void getLatestBaiduMapApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.baidu.BaiduMap"));
		context.startActivity(intent);
	}
}
