/*
 * Sets up app-wide services once in onCreate: Volley, JPush, the speech utility, screen size, a
 * shared image loader with default and rounded display options, and a network-change receiver. The
 * getters expose the loader and options only after that setup has run.
 */
package com.soltelor.center.application;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.soltelor.center.utils.ImageOptions;
import com.soltelor.center.utils.VolleyHelper;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LocalApplication extends BaseApplication{  
	
    private static LocalApplication instance;  
  
    /**
     * The framework constructs the application, so storing this here lets getInstance return that
     * same object.
     */
    public LocalApplication() {
        instance = this;
    }

    /**
     * If nothing has been constructed yet, a new object is made here; its loader and options stay
     * null because onCreate has not run on it.
     */
    public static LocalApplication getInstance(){  
        if (instance == null) {  
        	instance = new LocalApplication();
		} 
        return instance;  
    }  

	/**
	 * These hold the display size in pixels, read in onCreate, and stay 0 before then.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;

	private ImageLoader imageLoader;
	private DisplayImageOptions defaultOptions;
	private DisplayImageOptions roundedOptions;

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public DisplayImageOptions getDefaultOptions() {
		return defaultOptions;
	}

	public DisplayImageOptions getRoundedOptions() {
		return roundedOptions;
	}

	@Override
	public void onCreate() {
		Log.d("JPush", "[ExampleApplication] onCreate");
		// This must run before the speech utility and the image loader configuration below,
		// because both read the static context that the parent's onCreate sets.
		super.onCreate();
		VolleyHelper.initVolley(this);

		JPushInterface.setDebugMode(false); 	// 关闭调试日志
        JPushInterface.init(this);     			// 初始化 JPush 

		SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
		// 设置屏幕参数
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Log.e("LocalApplication", screenWidth + "," + screenHeight + ","
				+ dm.densityDpi);
		// 设置图片加载
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
		// The image loader singleton is configured once here, before the field and the getters
		// hand it out.
		ImageLoader.getInstance().init(configuration);
		imageLoader =  ImageLoader.getInstance();
		defaultOptions = ImageOptions.getDefaultOptions();
		roundedOptions = ImageOptions.getRoundedOptions();

		// The receiver is registered on the application rather than an activity, so it keeps
		// receiving connectivity and Wi-Fi state broadcasts while the process lives.
		NetworkChangeReceiver myNetReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// 为WIFI状态改变加入处理
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		// 为网络连接状态改变加入处理
		filter.addAction("android.net.wifi.STATE_CHANGE");
		registerReceiver(myNetReceiver, filter);
	}
}
