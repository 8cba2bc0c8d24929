/*
 * Serves as Volley's image cache, holding bitmaps by URL in an LRU map whose entries are counted
 * in bytes, so maxSize is a byte budget.
 */
package com.soltelor.center.utils;

import android.graphics.Bitmap;

/**
 * 图片缓存辅助类
 *
 */
public class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap> implements
		com.android.volley.toolbox.ImageLoader.ImageCache {
	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

}
