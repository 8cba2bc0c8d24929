/*
 * Converts sizes between dip, pixels and sp using the current display metrics; both conversions
 * round to the nearest whole number by adding 0.5 before the cast truncates.
 */
package com.soltelor.center.utils;

import android.content.Context;

/**
 * 屏幕密度与单位换算
 */
public class DensityUtils {

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int dip2px(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Example: 3 dip at density 1.5 is 4.5 px, and adding 0.5 gives 5.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}
}
