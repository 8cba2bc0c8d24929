/*
 * Response handler for an unsubscribe request. On success it shows a 取消订阅成功 toast on the screen
 * reached through listener.adapter.activity.
 */
package com.soltelor.center.activity;

import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;

class UnsubscribeCallback implements JsonResponseListener {

	final SubscriptionCheckListener listener;

	UnsubscribeCallback(SubscriptionCheckListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onFailure(String error) {

	}

	@Override
	public void onSuccess(String json, com.google.gson.Gson gson) {
		ToastUtil.showToast(listener.adapter.activity, "取消订阅成功");
	}

}
