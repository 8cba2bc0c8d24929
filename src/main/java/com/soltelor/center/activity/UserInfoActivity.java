/*
 * User centre screen that shows either the saved user name or a login hint, and routes taps to the
 * collect, comment, foot mark, settings and login screens. Views are looked up and listeners bound
 * on every onResume rather than in onCreate. That way the name and hint match the current login
 * state each time the user comes back, for example after logging in. onClick picks the target by
 * view id and checks the saved islogin preference where a screen needs an account.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.ui.PorterDuffXfermodeView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;

public class UserInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TitleView titleView;
	private RelativeLayout collectLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout footMarkLayout;
	private RelativeLayout settingLayout;
	private ImageView avatarView;
	private TextView nameView;
	private TextView tipView;
	/**
	 * Stopped in onDestroy; it is looked up in initViews, which runs from onResume.
	 */
	private PorterDuffXfermodeView xfermodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.avatar_image_view:
			// The avatar leads to login only when no one is logged in, and a tap while logged in
			// does nothing.
			if(!(Boolean) SharedPreferencesUtil
			.getPreference(UserInfoActivity.this, "islogin", false)){
				intent = new Intent(UserInfoActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.my_collect_layout:
			// The collect screen opens without a login check, unlike the comment and foot mark
			// screens.
			intent = new Intent(UserInfoActivity.this,MyCollectActivity.class);
			startActivity(intent);
			break;
		case R.id.my_comment_layout:
			boolean islogin = (Boolean) SharedPreferencesUtil
			.getPreference(UserInfoActivity.this, "islogin", false);
			// Without a login the user gets a "please log in" toast and is sent to the login
			// screen instead.
			if(islogin){
				intent = new Intent(UserInfoActivity.this, MyCommentDetailActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(UserInfoActivity.this, LoginActivity.class);
				ToastUtil.showToast(UserInfoActivity.this, "请先登录");
				startActivity(intent);
			}
			
			break;
		case R.id.my_foot_mark_layout:
			boolean islogin1 = (Boolean) SharedPreferencesUtil
			.getPreference(UserInfoActivity.this, "islogin", false);
			if(islogin1){
				intent = new Intent(UserInfoActivity.this, MyFootMarkActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(UserInfoActivity.this, LoginActivity.class);
				ToastUtil.showToast(UserInfoActivity.this, "请先登录");
				startActivity(intent);
			}
			
			break;
		case R.id.setting_layout:
			intent = new Intent(UserInfoActivity.this, SetActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Needs initViews to have run first, because it uses the fields that method sets. The avatar
	 * listener is set in initViews instead.
	 */
	private void bindListeners() {
		titleView.setBackImageListener(this);
		collectLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		footMarkLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		collectLayout = (RelativeLayout) findViewById(R.id.my_collect_layout);
		commentLayout = (RelativeLayout) findViewById(R.id.my_comment_layout);
		footMarkLayout = (RelativeLayout) findViewById(R.id.my_foot_mark_layout);
		settingLayout = (RelativeLayout) findViewById(R.id.setting_layout);
		avatarView = (ImageView) findViewById(R.id.avatar_image_view);
		nameView = (TextView) findViewById(R.id.title_text_view);
		tipView = (TextView) findViewById(R.id.tip_text_view);
		xfermodeView = (PorterDuffXfermodeView) findViewById(R.id.porter_view);
		boolean islogin = (Boolean) SharedPreferencesUtil
				.getPreference(UserInfoActivity.this, "islogin", false);
		// The islogin preference decides the text: when logged in, the saved user name and a
		// full-access tip are shown; otherwise, a prompt to tap the avatar to log in.
		if (islogin) {
			nameView.setText((CharSequence) SharedPreferencesUtil
					.getPreference(UserInfoActivity.this, "username", ""));
			tipView.setText("您可以使用所有功能权限");
		} else {
			nameView.setText("点击头像登录");
			tipView.setText("注册登录后可使用全部功能");
		}
		avatarView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initViews must come before bindListeners. Both repeat on each resume, so the login text
		// is refreshed.
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		xfermodeView.stop();
	}

}
