/*
 * Turns a leftward fling on the intelligent reply list into opening IntelligentReplyActivity;
 * every other gesture falls through to the default handling.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltelor.center.activity.IntelligentReplyActivity;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final IntelligentReplyFragment fragment;

	public SwipeGestureListener(IntelligentReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// On a 1080 px wide display the threshold is 216 px. A fling from x=800 to x=500 (300 px
		// left) with under 250 px vertical drift opens the screen; a rightward fling gives a
		// negative difference and never qualifies.
		boolean handled = false;
		// 向左滑动超过屏幕宽度的五分之一时打开智能查询页面.
		if (((e1.getX() - e2.getX()) > (fragment.getActivity()
				.getWindowManager().getDefaultDisplay().getWidth() / 5))
				&& (Math.abs(e1.getY() - e2.getY()) < 250)) {
			Intent intent = new Intent(fragment.getActivity(),
					IntelligentReplyActivity.class);
			fragment.startActivity(intent);
			handled = true;
		} else {
			// The default implementation returns false, so the event is not consumed.
			handled = super.onFling(e1, e2, velocityX, velocityY);
		}
		return handled;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Passed through unchanged.
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}
}
