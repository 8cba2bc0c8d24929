package com.soltelor.center.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

public class ImageOptions {

	private static d_2 defaultOptions;
	private static d_2 roundedOptions;

	/**
	 * Built on the first call and reused by later calls.
	 */
	public static d_2 getDefaultOptions() {
		if (defaultOptions == null) {
			defaultOptions = new e_2().a(true).b(true).d(true)
					.a(Bitmap.Config.RGB_565)
					.a(ImageScaleType.EXACTLY_STRETCHED).a();
		}
		return defaultOptions;
	}

	public static d_2 getRoundedOptions() {
		if (roundedOptions == null) {
			// Same builder calls as the default options, plus one extra call.
			roundedOptions = new e_2().a(true).b(true).d(true)
					.a(new com.nostra13.universalimageloader.core.b.c(250))
					.a(Bitmap.Config.RGB_565)
					.a(ImageScaleType.EXACTLY_STRETCHED).a();
		}
		return roundedOptions;
	}

}
