/*
 * Base screen that adds each activity to AppManager while it lives, turns on a translucent status
 * bar on API 19 and up, and enables swipe-back from the left edge. A touch that starts outside the
 * focused text field hides the soft keyboard: dispatchTouchEvent checks each ACTION_DOWN through
 * isOutsideEditText, then passes the field's window token to hideSoftInput. JPush is paused and
 * resumed along with the activity, and the back key always finishes the screen.
 */
package com.soltelor.center.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soltelor.center.utils.AppManager;

import cn.jpush.android.api.JPushInterface;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {

	/**
	 * Set in onCreate from getSwipeBackLayout, so subclasses can use it only after super.onCreate
	 * has run.
	 */
	protected SwipeBackLayout swipeBackLayout;

	/**
	 * A null token means there is no focused view, so nothing is hidden.
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its window bounds. A null
	 * view or any other view gives false, which also keeps dispatchTouchEvent from reading a token
	 * from null. The bounds are exclusive: a field at left 100 that is 200 wide has right 300, so
	 * a touch at x 300 counts as outside.
	 */
	private boolean isOutsideEditText(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 设置状态栏背景状态
	 */
	@TargetApi(19)
	protected void setTranslucentStatus(boolean on) {
		// Reads the window attributes, sets or clears only the translucent status bit, and writes
		// them back so the other flags stay as they were.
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
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the start of a gesture is checked, and the event is always passed on to super so
		// the touch still reaches the views.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, event)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void finish() {
		super.finish();
		// The activity leaves AppManager as soon as it finishes, and onDestroy removes it again
		// for screens that are destroyed without finish.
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
		// Back finishes only on the first key-down, so holding the key does not call finish again.
		// The method returns true for every back press, which consumes it, while other keys go to
		// super.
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
