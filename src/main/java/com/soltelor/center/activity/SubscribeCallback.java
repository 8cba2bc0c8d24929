package com.soltelor.center.activity;

import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;

/**
 * Only success gives feedback, as a toast; a failed save shows nothing.
 */
class SubscribeCallback implements JsonResponseListener {
	final SubscriptionCheckListener listener;

	SubscribeCallback(SubscriptionCheckListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onFailure(String statusCode) {

	}

	@Override
	public void onSuccess(String flag, com.google.gson.Gson bean) {
		ToastUtil.showToast(listener.adapter.activity, "订阅成功");
	}
}
