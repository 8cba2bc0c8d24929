package com.soltelor.center.activity;

import android.content.Intent;

import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

class SetActivity$1 implements JsonResponseListener {
	final SetActivity activity;

	SetActivity$1(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String arg0) {
	}

	@Override
	public void onSuccess(String arg0, Gson arg1) {
		ToastUtil.showToast(activity, "退出成功");
		SharedPreferencesUtil.removePreference(activity, "islogin");
		SharedPreferencesUtil.removePreference(activity, "username");
		SharedPreferencesUtil.removePreference(activity, "password");
		Intent localIntent = new Intent(activity, LoginActivity.class);
		localIntent.putExtra("SetActivity", true);
		activity.startActivity(localIntent);
		activity.finish();
	}
}
