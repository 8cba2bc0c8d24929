package com.soltelor.center.utils;

import android.graphics.Bitmap;

/**
 * 图片缓存辅助类
 *
 */
public class BitmapLruCache extends android.support.v4.b.f<String, Bitmap> implements
		com.android.volley.a.l {
	/**
	 * VolleyHelper passes one eighth of the memory class, counted in bytes.
	 */
	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

}
