/*
 * Scroller whose scroll duration is multiplied by an adjustable factor, 1 by default. For example,
 * a factor of 2.5 turns a 200 ms scroll into 500 ms.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll duration is multiplied by an adjustable factor
 */
public class ScaleScroller extends Scroller {

	private double scaleFactor;

	public ScaleScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
		scaleFactor = 1;
	}

	public void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The cast truncates toward zero, so 333 ms at factor 0.5 gives 166 ms, not 167.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
	}

}
