/*
 * Stores the application context in a static field during onCreate, for code that has no Context
 * of its own.
 */
package com.soltelor.center.application;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication  extends Application {
	public static Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}
}
