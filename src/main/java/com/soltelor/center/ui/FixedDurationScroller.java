/*
 * Scroller that discards any scroll duration a caller asks for and always animates over its own
 * fixed 300 ms.
 */
package com.soltelor.center.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

@SuppressLint("NewApi")
public class FixedDurationScroller extends Scroller {
	private int duration = 300;

	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration parameter shadows the field, so this.duration is used and the caller's
		// value is dropped.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
