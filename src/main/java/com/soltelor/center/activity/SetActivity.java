/*
 * Settings screen that shows the app version and external cache size, and offers clearing the
 * cache, opening the service's website in a browser, and logging in or out. The stored "islogin"
 * preference decides the button's label and visibility at start, and on click whether a logout
 * request is sent or LoginActivity opens. After a successful logout, LogoutListener removes the
 * stored login flag and credentials, then opens LoginActivity and finishes this screen.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltelor.center.R;
import com.soltelor.center.ui.PorterDuffXfermodeView2;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.AppUtils;
import com.soltelor.center.utils.CacheUtil;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;

public class SetActivity extends BaseActivity implements OnClickListener{
	private TitleView titleView;
	private TextView cacheSizeText,versionText;
	private PorterDuffXfermodeView2 loadingView;
	private RelativeLayout updateLayout,cacheLayout,aboutLayout;
	private Button logoutButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		initViews();
		initExtras();
		// 为相关控件添加事件监听器
		bindListeners();
	}
	
	private void initExtras(){
		
	}
	
	
	/**   
	 *@TODO 为相关控件添加事件监听器
	 */
	private void bindListeners(){
		titleView.setBackImageListener(this);
		logoutButton.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}
	
	private void initViews(){
		titleView = (TitleView) findViewById(R.id.titleview);
		titleView.setTitleTv("更多设置");
		logoutButton = (Button) findViewById(R.id.logoutButton);
		// The update row uses the id filterLayout, and onClick matches on that same id.
		updateLayout = (RelativeLayout) findViewById(R.id.filterLayout);
		cacheLayout = (RelativeLayout) findViewById(R.id.cacheLayout);
		aboutLayout = (RelativeLayout) findViewById(R.id.aboutLayout);
		versionText = (TextView) findViewById(R.id.versionText);
		cacheSizeText = (TextView) findViewById(R.id.cacheText);
		versionText.setText(AppUtils.getVersionName(SetActivity.this));
		loadingView = (PorterDuffXfermodeView2) findViewById(R.id.loadingView);
		try{
			// Any exception while measuring the cache leaves the text at its layout default.
			cacheSizeText.setText(CacheUtil.formatFileSize(getExternalCacheDir()));
		}catch(Exception e){
			e.printStackTrace();
		}
		// Stored as a Boolean with false as default; when logged out the button is labelled for
		// login but made invisible.
		if((Boolean) SharedPreferencesUtil.getPreference(SetActivity.this, "islogin", false)){
			logoutButton.setText("退出登录");
		}else{
			logoutButton.setText("登录");
			logoutButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No version check runs here; this row only shows the "already latest" toast.
		case R.id.filterLayout:
			ToastUtil.showToast(SetActivity.this, "当前已经是最新版本");
			break;
		case R.id.cacheLayout:
			// The label is set to zero directly rather than re-measuring the cache after clearing.
			cacheSizeText.setText("0.0Byte");
			
			CacheUtil.clearExternalCache(SetActivity.this);
			ToastUtil.showToast(SetActivity.this, "缓存清除成功");
			break;
		case R.id.aboutLayout:
			Uri uri = Uri.parse("http://12366.chinatax.gov.cn/");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);
			break;
		case R.id.logoutButton:
			if((Boolean) SharedPreferencesUtil.getPreference(SetActivity.this, "islogin", false)){
				// Logout sends no arguments; on success LogoutListener finishes this screen, and
				// on failure nothing changes.
				HttpUtils.request(SetActivity.this, "http://12366.chinatax.gov.cn/WebYhAppBLH_loginOut.do", null, new LogoutListener(this));
			}else{
				startActivity(new Intent(SetActivity.this, LoginActivity.class));
			}
			break;
		case R.id.title_back_iv:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loading view when the activity is destroyed.
		loadingView.stop();
	}
	
	static class LogoutListener implements JsonResponseListener {
		final SetActivity activity;

		LogoutListener(SetActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure(String error) {
		}

		@Override
		public void onSuccess(String json, Gson gson) {
			ToastUtil.showToast(activity, "退出成功");
			// Removing the flag and stored credentials makes every later "islogin" check read the
			// false default.
			SharedPreferencesUtil.removePreference(activity, "islogin");
			SharedPreferencesUtil.removePreference(activity, "username");
			SharedPreferencesUtil.removePreference(activity, "password");
			Intent intent = new Intent(activity, LoginActivity.class);
			// The launch is marked with a boolean extra keyed "SetActivity", and finish removes
			// this screen from the back stack.
			intent.putExtra("SetActivity", true);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
