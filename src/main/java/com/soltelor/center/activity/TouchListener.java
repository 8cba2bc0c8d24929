/*
 * Callback that receives a raw MotionEvent through onTouch.
 */
package com.soltelor.center.activity;

import android.view.MotionEvent;

public interface TouchListener {
	public void onTouch(MotionEvent ev);
}
