/*
 * Base screen like BaseActivity but without hiding the keyboard. onCreate adds it to AppManager,
 * makes the status bar translucent on API 19 and up, and enables left-edge swipe-back; finish and
 * onDestroy remove it again. JPush is paused and resumed along with the activity, and the back key
 * always finishes the screen and is consumed.
 */
package com.soltelor.center.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.soltelor.center.utils.AppManager;

import cn.jpush.android.api.JPushInterface;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseSwipeActivity extends SwipeBackActivity {

	protected SwipeBackLayout swipeBackLayout;

	/**
	 * 设置状态栏背景状态
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// Only the translucent status bit is changed, and the other window flags are written back
		// unchanged.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void finish() {
		super.finish();
		AppManager.getInstance().removeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout
				.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeated back event from a held key is consumed without calling finish again.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

}
