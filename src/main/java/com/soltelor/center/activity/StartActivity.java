/*
 * Splash screen that decides where the app goes on launch. It first resets the stored current page
 * to 0. If a login was saved, it logs in again with the stored user name and password and opens
 * MainActivity, clearing the saved login when the server refuses it or the request fails. Without
 * a saved login it waits one second and then opens MainActivity. Every path that leaves this
 * screen calls finish, so back does not return to it.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StartActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		SharedPreferencesUtil.putPreference(StartActivity.this,
				"currentPage", 0);
		boolean islogin = (Boolean) SharedPreferencesUtil
		.getPreference(StartActivity.this, "islogin", false);
		if(islogin){
			String userName = SharedPreferencesUtil
			.getPreference(StartActivity.this, "username", "")
			+ "";
			String password = SharedPreferencesUtil
					.getPreference(StartActivity.this, "password", "")
					+ "";
			Random random = new Random();
			// nextInt(10) gives a digit from 0 to 9 that is put in front of the password, so with
			// 7 and password "abc" the text encoded is "7abc".
			int secret = random.nextInt(10);// 随机数
			password = secret + password;
			String encryptStr = new String(Base64.encode(password.getBytes(),
					Base64.DEFAULT)); //先对密码进行bas64加密
			String usrStr = new String(Base64.encode(userName.getBytes(),
					Base64.DEFAULT));// 对用户名进行bas64加密
			// Both parts are Base64 encoded separately, joined with "&", and the joined text is
			// encoded once more; that final string is what is sent as yhmm.
			String passwd = encryptStr + "&" + usrStr; // 加密后的密码+&+用户名
			encryptStr = new String(Base64.encode(passwd.getBytes(), Base64.DEFAULT));// 接着将密码进行base64加密，
			// 发送到服务器
			Map<String, Object> params = new HashMap<String, Object>();
			// The user name is sent as yhdm straight from preferences, without encoding.
			params.put(
					"yhdm",
					SharedPreferencesUtil.getPreference(StartActivity.this,
							"username", ""));
			params.put("yhmm", encryptStr);
			HttpUtils.request(StartActivity.this,"http://12366.chinatax.gov.cn/WebYhAppBLH_login.do", params, new JsonResponseListener() {

				@Override
				public void onFailure(String error) {
					// A failed request still opens the main screen, but the saved login is cleared
					// so the next launch skips the automatic login.
					Intent intent = new Intent(StartActivity.this,
							MainActivity.class);
					startActivity(intent);
					SharedPreferencesUtil.putPreference(StartActivity.this, "islogin", false);
					finish();
				}

				@Override
				public void onSuccess(String result, Gson gson) {
					
					HomePageBeen bean = gson.fromJson(result,HomePageBeen.class);
					if (bean != null) {
						// dlzt "1" keeps the saved login. "2", "3" and "4" clear it and show the
						// matching message before opening the main screen. Any other code, or a
						// null bean, opens nothing and leaves this screen up.
						if (bean.getJson().getDlzt().equals("1")) {// 成功登录
							Intent intent = new Intent(StartActivity.this,
									MainActivity.class);
							startActivity(intent);
							finish();
						} else if (bean.getJson().getDlzt().equals("2")) {// 无效
							SharedPreferencesUtil.putPreference(StartActivity.this,
									"islogin", false);
							ToastUtil.showToast(StartActivity.this, "该用户已经无效，请与管理员联系");
							startActivity(new Intent(StartActivity.this, MainActivity.class));
							finish();
						} else if (bean.getJson().getDlzt().equals("3")) {// 密码错误
							SharedPreferencesUtil.putPreference(StartActivity.this,
									"islogin", false);
							ToastUtil.showToast(StartActivity.this, "用户密码错误");
							startActivity(new Intent(StartActivity.this, MainActivity.class));
							finish();
						} else if (bean.getJson().getDlzt().equals("4")) {// 不存在
							SharedPreferencesUtil.putPreference(StartActivity.this,
									"islogin", false);
							ToastUtil.showToast(StartActivity.this, "用户不存在");
							startActivity(new Intent(StartActivity.this, MainActivity.class));
							finish();
						}
					}
					
				}
			});
		}else{
			// The one-second delay keeps the splash screen visible before the main screen opens.
			new Handler().postDelayed(new Runnable() {
				public void run() {
						// 跳转到对应的控制页面
						Intent intent = new Intent(StartActivity.this,
								MainActivity.class);
						startActivity(intent);
						finish();
				}
			}, 1000);
		}
	}
}
