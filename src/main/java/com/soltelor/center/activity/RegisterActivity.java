/*
 * Collects a user name, email and password, checks them on the device, then registers the account
 * through three chained requests: a user-name check, an email check and a save. Each request is
 * sent only from the success callback of the one before, and each reads the field texts again at
 * that time. After a successful save, the entered values are written to shared preferences and
 * LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP. onDestroy stops the animation view.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.ui.PorterDuffXfermodeView2;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RegisterActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	private TitleView titleView;

	EditText userNameEdit;

	EditText emailEdit;

	EditText passwordEdit;

	private EditText confirmPasswordEdit;

	private Button cancelButton;

	private Button submitButton;

	private ImageView clearNameView;

	private ImageView clearPasswordView;

	private PorterDuffXfermodeView2 animView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
		bindListeners();
	}

	// 初始化view
	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleImage(R.drawable.text_register);
		titleView.setBackImage(R.drawable.back_image);
		userNameEdit = (EditText) findViewById(R.id.username_edit);
		emailEdit = (EditText) findViewById(R.id.email_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_edit);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);
		clearNameView = (ImageView) findViewById(R.id.clear_btn1);
		clearPasswordView = (ImageView) findViewById(R.id.clear_btn2);
		animView = (PorterDuffXfermodeView2) findViewById(R.id.animview);
	}

	// 绑定监听事件
	private void bindListeners() {
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		clearNameView.setOnClickListener(this);
		clearPasswordView.setOnClickListener(this);
		titleView.setBackImageListener(this);
		userNameEdit.addTextChangedListener(this);
		emailEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		confirmPasswordEdit.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.submit_btn:
			// Checks run in order and stop at the first failure: user name present and at least 6
			// characters after trimming, email present and accepted by HttpUtils.isEmail, password
			// present and at least 6 characters, confirmation present and equal to the password.
			// Only input that passes all of them reaches the requests.
			if (TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
				ToastUtil.showToast(RegisterActivity.this, "请输入用户名");
			} else if (userNameEdit.getText().toString().trim().length() < 6) {
				ToastUtil.showToast(RegisterActivity.this, "用户名少于6位");
			} else if (TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
				ToastUtil.showToast(RegisterActivity.this, "请输入邮箱号");
			} else if (!HttpUtils.isEmail(emailEdit.getText().toString()
					.trim())) {
				ToastUtil.showToast(RegisterActivity.this, "邮箱号格式不正确");
			} else if (TextUtils.isEmpty(passwordEdit.getText().toString()
					.trim())) {
				ToastUtil.showToast(RegisterActivity.this, "请输入密码");
			} else if (passwordEdit.getText().toString().trim().length() < 6) {
				ToastUtil.showToast(RegisterActivity.this, "密码少于6位");
			} else if (TextUtils.isEmpty(confirmPasswordEdit.getText()
					.toString().trim())) {
				ToastUtil.showToast(RegisterActivity.this, "请再次输入密码");
			} else if(!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())){
				ToastUtil.showToast(RegisterActivity.this, "两次输入的密码不一致");
			}else {
				
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("yhdm", userNameEdit.getText().toString().trim());
				HttpUtils.request(this, "http://12366.chinatax.gov.cn/WebYhAppBLH_snametest.do", params,
						new JsonResponseListener() {

							@Override
							public void onSuccess(String result,
									Gson gson) {
								HomePageBeen been = gson.fromJson(result, HomePageBeen.class);
								if(been != null){
									// Status "0" from the user-name check lets registration
									// continue; any other value shows an account-exists toast.
									if(been.getJson().getZt().equals("0")){
										
										Map<String, Object> params = new HashMap<String, Object>();
										params.put("yhyx", emailEdit.getText().toString().trim());
										HttpUtils.request(RegisterActivity.this, "http://12366.chinatax.gov.cn/WebYhAppBLH_yhyxtest.do", params,
										new JsonResponseListener() {

									@Override
									public void onSuccess(String result,
											Gson gson) {
										HomePageBeen been = gson.fromJson(result, HomePageBeen.class);
										if(been!=null){
											// Email status "1" lets registration continue; any
											// other value shows an email-taken toast.
											if(been.getJson().getYxzt().equals("1")){
												Random random = new Random();
												// A single digit from 0 to 9 is put before the
												// password ahead of encoding, so the same password
												// yields one of ten different values.
												int randomnum = random.nextInt(10);
												
												String temp = randomnum + passwordEdit.getText().toString().trim();
												temp = new String(Base64.encode(temp.getBytes(), Base64.DEFAULT));
												
												String temp2 = userNameEdit.getText().toString().trim();
												temp2 = new String(Base64.encode(temp2.getBytes(), Base64.DEFAULT));
												
												// yhmm is the Base64 of "A&B", where A is the Base64
												// of the digit plus the password and B is the Base64
												// of the user name; Base64.DEFAULT ends each
												// encoding with a line break, and those breaks are
												// part of what gets encoded again.
												String temp3 = new String(Base64.encode((temp+"&"+temp2).getBytes(), Base64.DEFAULT));
												
												Map<String, Object> params = new HashMap<String, Object>();
												params.put("yhdm", userNameEdit.getText().toString().trim());
												params.put("yhyx", emailEdit.getText().toString().trim());
												params.put("yhmm", temp3);
												// yzm is always sent as an empty string.
												params.put("yzm", "");
												HttpUtils.request(RegisterActivity.this, "http://12366.chinatax.gov.cn/WebYhAppBLH_save.do", params,
												new JsonResponseListener() {

													@Override
													public void onSuccess(
															String result,
															Gson gson) {
														HomePageBeen been = gson.fromJson(result, HomePageBeen.class);
														if(been!=null){
															// Save status "0" means success; other values show a
															// failure toast.
															if(been.getJson().getZczt().equals("0")){
																
																ToastUtil.showToast(RegisterActivity.this, "注册成功");
																// Stores the user name, email and password under
																// these keys as the trimmed field text, before
																// LoginActivity opens.
																SharedPreferencesUtil.putPreference(RegisterActivity.this,
																		"username", userNameEdit
																				.getText().toString()
																				.trim());
																SharedPreferencesUtil.putPreference(RegisterActivity.this,
																		"email",emailEdit
																				.getText().toString()
																				.trim());
																SharedPreferencesUtil.putPreference(RegisterActivity.this,
																		"password",passwordEdit
																				.getText().toString()
																				.trim());
																Intent loginIntent = new Intent(
																		RegisterActivity.this,
																		LoginActivity.class);
																// If LoginActivity is already in the task, CLEAR_TOP
																// finishes the activities above it, including this
																// one.
																loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
																startActivity(loginIntent);
															}else{
																ToastUtil.showToast(RegisterActivity.this, "注册失败");
															}
														}
													}

													@Override
													public void onFailure(
															String result) {
														
													}
												});
											}else{//邮箱号不通过
												ToastUtil.showToast(RegisterActivity.this, "此邮箱已经被注册");
											}
										}
									}

									@Override
									public void onFailure(String error) {
										
									}
								});
										
									}else{//帐号不通过
										ToastUtil.showToast(RegisterActivity.this, "此帐号已经存在");
									}
								}
							}

							// A failure in any of the three requests is ignored, and the form
							// stays as entered.
							@Override
							public void onFailure(String error) {
								
							}
						});
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the animation view once the activity is destroyed.
		animView.stop();
	}
}
