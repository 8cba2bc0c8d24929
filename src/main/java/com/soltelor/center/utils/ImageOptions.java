/*
 * Supplies two shared image-loader option sets, each built once on first request. Both cache in
 * memory and on disk, honor EXIF orientation, decode as RGB_565 and scale exactly with stretching;
 * the rounded set also draws with a 250-pixel corner radius.
 */
package com.soltelor.center.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptions {

	private static DisplayImageOptions defaultOptions;
	private static DisplayImageOptions roundedOptions;

	public static DisplayImageOptions getDefaultOptions() {
		// Built lazily, so every later caller gets this same instance.
		if (defaultOptions == null) {
			defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		}
		return defaultOptions;
	}

	public static DisplayImageOptions getRoundedOptions() {
		if (roundedOptions == null) {
			roundedOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(250))
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		}
		return roundedOptions;
	}

}
