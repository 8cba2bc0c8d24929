/*
 * Stand-in for the Baidu map SDK's BaiduMapRoutePlan (com.baidu.mapapi.utils.route). Routes open
 * in the Baidu Map app, which is not part of this build, so opening one always fails as the SDK
 * does when that app is not installed. The option of the last try is kept for tests to read.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

	public static RouteParaOption lastOption;

	public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
		lastOption = option;
		throw new IllegalStateException("Baidu Map app is not installed");
	}
}
