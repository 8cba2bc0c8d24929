/*
 * Shows the user-center page: a title, a name, a hint and an avatar chosen by the "islogin"
 * preference, plus rows for collections, comments, footmarks and settings. onCreateView stores
 * currentPage 3, inflates a new layout on every call, reads views and login state in initViews and
 * sends every clickable view to this fragment's onClick. The comment and footmark rows open their
 * screens only when logged in; otherwise they show a toast and open LoginActivity. The collect and
 * settings rows open without a check, and the avatar opens login only when logged out. onDestroy
 * stops the wave view.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.LoginActivity;
import com.soltelor.center.activity.MyCollectActivity;
import com.soltelor.center.activity.MyCommentDetailActivity;
import com.soltelor.center.activity.MyFootMarkActivity;
import com.soltelor.center.activity.SetActivity;
import com.soltelor.center.ui.PorterDuffXfermodeView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;

public class UserCenterFragment extends BaseFragment implements
		View.OnClickListener {

	/*
	 * Views
	 */
	private TitleView titleView;
	private RelativeLayout collectLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout footmarkLayout;
	private RelativeLayout settingsLayout;
	private ImageView avatar;
	private TextView nameText;
	private TextView hintText;
	private PorterDuffXfermodeView waveView;
	/*
	 * Data
	 */
	private View rootView;

	/**
	 * Must run after initViews, which assigns every view registered here.
	 */
	private void setListeners() {
		titleView.setBackImageListener(this);
		collectLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		footmarkLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		avatar.setOnClickListener(this);
	}

	private void setupPlaceholder() {
	}

	/**
	 * Login state is read once per view creation; onCreateView rebuilds the view each time, so
	 * returning to this page reads it again.
	 */
	private void initViews() {
		titleView = (TitleView) rootView.findViewById(R.id.title);
		titleView.setBackImageVisibility(View.GONE);
		titleView.setTitleTv("个人中心");

		collectLayout = (RelativeLayout) rootView
				.findViewById(R.id.fragment_user_center_invoice_layout);
		commentLayout = (RelativeLayout) rootView
				.findViewById(R.id.fragment_user_center_my_comment_layout);
		footmarkLayout = (RelativeLayout) rootView
				.findViewById(R.id.fragment_user_center_myfootmark);
		settingsLayout = (RelativeLayout) rootView
				.findViewById(R.id.fragment_user_center_settings_layout);

		avatar = (ImageView) rootView
				.findViewById(R.id.fragment_user_center_my_information_icon);
		nameText = (TextView) rootView
				.findViewById(R.id.item_fragment_home_newlist_tv_title);
		hintText = (TextView) rootView
				.findViewById(R.id.fragment_user_center_my_comment_tv_title);
		
		waveView=(PorterDuffXfermodeView) rootView
				.findViewById(R.id.wave_char);
		// The preference value is cast to Boolean, with false when the key is absent.
		boolean isLogin=(Boolean) SharedPreferencesUtil.getPreference(getActivity(), "islogin", false);
		if(isLogin){
			// Defaults to an empty name if no username is stored.
			CharSequence username=(CharSequence) SharedPreferencesUtil.getPreference(getActivity(), "username", "");
			nameText.setText(username);
			hintText.setText("您可以使用所有功能权限");
			avatar.setImageResource(R.drawable.ic_user_center_avatar);
		}else{
			nameText.setText("点击头像登录");
			hintText.setText("注册登录后可使用全部功能");
			avatar.setImageResource(R.drawable.ic_avatar_default2);			
		}

	}

	/**
	 * This page fetches nothing; all its content comes from preferences in initViews.
	 */
	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_user_center_my_information_icon:
			// A logged-in user tapping the avatar gets no action.
			boolean isLogin=(Boolean) SharedPreferencesUtil.getPreference(getActivity(), "islogin", false);
			if(!isLogin){
				Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
				// Marks to LoginActivity that the request came from this page.
				loginIntent.putExtra("UserInfoFragment", true);
				startActivity(loginIntent);
			}
			break;
		// The invoice-layout id is the view stored as collectLayout and opens MyCollectActivity
		// with no login check.
		case R.id.fragment_user_center_invoice_layout:
			Intent intent = new Intent(getActivity(), MyCollectActivity.class);
			startActivity(intent);
			break;
		case R.id.fragment_user_center_my_comment_layout:
			boolean isLoginComment=(Boolean) SharedPreferencesUtil.getPreference(getActivity(), "islogin", false);
			if(isLoginComment){
				Intent commentIntent = new Intent(getActivity(), MyCommentDetailActivity.class);
				startActivity(commentIntent);
			}else{
				Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
				loginIntent.putExtra("UserInfoFragment", true);
				ToastUtil.showToast(getActivity(), "请先登录");
				startActivity(loginIntent);
			}
			break;
		// This reuses isLoginComment, which is declared in an earlier case. Java scopes it to the
		// whole switch block, and it is assigned here before use.
		case R.id.fragment_user_center_myfootmark:{
			isLoginComment=(Boolean) SharedPreferencesUtil.getPreference(getActivity(), "islogin", false);
			if(isLoginComment){
				Intent footmarkIntent = new Intent(getActivity(), MyFootMarkActivity.class);
				startActivity(footmarkIntent);
			}else{
				Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
				loginIntent.putExtra("UserInfoFragment", true);
				ToastUtil.showToast(getActivity(), "请先登录");
				startActivity(loginIntent);
			}
			break;
		}
		case R.id.fragment_user_center_settings_layout:
			Intent settingsIntent = new Intent(getActivity(), SetActivity.class);
			startActivity(settingsIntent);
			break;
		default:
			break;
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("MyHandleFragment", "onCreateView");
		// currentPage is rewritten to 3 each time this view is created.
		SharedPreferencesUtil.putPreference(getActivity(), "currentPage", 3);
		// Inflated fresh on every call, with no cached root view, so the login texts and avatar
		// always match the current preference.
		rootView = inflater.inflate(R.layout.fragment_user_center, null);
		initViews();
		setupPlaceholder();
		setListeners();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// waveView is assigned only in initViews, so this relies on onCreateView having run.
		waveView.stop();
	}
	
}
