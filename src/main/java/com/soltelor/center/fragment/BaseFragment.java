/*
 * Tracks whether the fragment is shown through setUserVisibleHint, and calls loadData each time it
 * becomes visible. Subclasses put their loading in loadData and can override onUserInvisible.
 */
package com.soltelor.center.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment{
	//fragment是否可见
	protected boolean visibleToUser;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after super stores it, so the flag and callbacks follow the value
		// the fragment now holds.
		if (this.getUserVisibleHint()) {
			visibleToUser = true;
			onUserVisible();
		} else {
			visibleToUser = false;
			onUserInvisible();
		}
	}
	/**
	 * 加载数据
	 */
	protected abstract void loadData();
	/**
	 * 当用户可见的时候调用
	 */
	protected void onUserVisible() {
		loadData();
	}
	/**
	 * 当用户不可见的时候调用
	 */
	protected void onUserInvisible() {
	}
	
}
