/*
 * Response handler for a subscribe request. On success it shows a 订阅成功 toast on the screen reached
 * through the listener's adapter.
 */
package com.soltelor.center.activity;

import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;

class SubscribeCallback implements JsonResponseListener {
	final SubscriptionCheckListener listener;

	SubscribeCallback(SubscriptionCheckListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onFailure(String error) {

	}

	@Override
	public void onSuccess(String json, com.google.gson.Gson gson) {
		ToastUtil.showToast(listener.adapter.activity, "订阅成功");
	}
}
