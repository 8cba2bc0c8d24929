package com.soltelor.center.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Volley辅助类
 *  
 */
public class VolleyHelper {

    /**
     * RequestQueue请求队列类
     */
    private static RequestQueue requestQueue;
    /**
     * ImageLoader图片加载器
     */
    private static ImageLoader imageLoader;

    /**
     * 初始化volley
     *
     * @param context 上下文对象
     */
    public static void initVolley(Context context) {
        // Each call replaces both the queue and the image loader.
        requestQueue = Volley.newRequestQueue(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Get memory class of this device, exceeding this amount will throw an
        // OutOfMemory exception.
        final int memClass = am.getMemoryClass();
        // Use 1/8th of the available memory for this memory cache.
        int cacheSize = 1024 * 1024 * memClass / 8;
        // With a memory class of 64, cacheSize is 1024*1024*64/8 = 8388608 bytes. The int product
        // overflows once memClass reaches 2048.
        imageLoader = new ImageLoader(requestQueue,
                new BitmapLruCache(cacheSize));
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

}
