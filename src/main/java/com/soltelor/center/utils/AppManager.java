/*
 * Holds strong references to registered activities in one list, inside a single instance that
 * getInstance creates on first use without locking. Adding the same activity twice stores it
 * twice, and removeActivity drops one entry.
 */
package com.soltelor.center.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的Activity，用于退出应用
 */
public class AppManager {

	private static AppManager instance;

	private List<Activity> activities = new ArrayList<Activity>();

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every open activity. A copy is walked, because finish() calls removeActivity.
	 */
	public void exitApp() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// clear also empties entries whose finish did not call removeActivity, so the list is
		// always empty afterwards.
		activities.clear();
	}
}
