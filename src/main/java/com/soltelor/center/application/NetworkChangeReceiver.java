/*
 * Checks connectivity each time a broadcast arrives and shows a toast only when there is no active
 * network or it is not connected; gaining a connection shows nothing.
 */
package com.soltelor.center.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltelor.center.utils.ToastUtil;

/**
 * 网络状态变化监听：网络断开时提示用户
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	private LocalApplication application;

	public NetworkChangeReceiver(LocalApplication application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The service is taken from the application passed at construction, not from the
		// broadcast's context.
		ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			ToastUtil.showToast(application, "网络连接已断开，请检查网络设置");
		}
	}
}
