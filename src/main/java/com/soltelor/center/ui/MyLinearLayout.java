/*
 * Forwards each size change to at most one listener, after LinearLayout's own handling. Setting a
 * new listener replaces the old one, and null stops the reports.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Reports its own size changes (as the soft keyboard opens and closes) to a ScrollListener as
 * (w, h, oldw, oldh).
 */
public class MyLinearLayout extends LinearLayout {

	private ScrollListener resizeListener;

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(ScrollListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			// The first layout is reported too, with oldw and oldh both 0.
			resizeListener.onScrollChanged(w, h, oldw, oldh);
		}
	}

}
