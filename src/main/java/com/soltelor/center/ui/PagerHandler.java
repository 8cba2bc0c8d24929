package com.soltelor.center.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that drives auto-scrolling of an AutoScrollViewPager. It holds the pager weakly, so a
 * queued message does not keep the pager alive. Message 0 scrolls one page at the shared
 * auto-scroll speed and then restores the normal speed.
 */
class PagerHandler extends Handler {
	private final WeakReference<AutoScrollViewPager> pagerRef;

	public PagerHandler(AutoScrollViewPager pager) {
		this.pagerRef = new WeakReference<AutoScrollViewPager>(pager);
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			return;
		case 0:
			AutoScrollViewPager pager = this.pagerRef.get();
			if (pager != null) {
				// 自动滚动时使用单独的速度系数，滚动后恢复
				AutoScrollViewPager.scroller.setScaleFactor(AutoScrollViewPager.autoScrollFactor);
				pager.scrollOnce();
				AutoScrollViewPager.scroller.setScaleFactor(AutoScrollViewPager.normalScrollFactor);
				// getDuration gives the length of the last started scroll, so the next tick waits
				// for that scroll plus the interval. The chain stops once the pager has been
				// collected.
				AutoScrollViewPager.sendScrollMessage(AutoScrollViewPager.interval + AutoScrollViewPager.scroller.getDuration());
			}
			break;
		}
	}
}
