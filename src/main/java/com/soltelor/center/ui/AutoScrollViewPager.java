/*
 * The constructor swaps in a ScaleScroller and creates a new PagerHandler, and both are kept in
 * static fields. startAutoScroll and sendScrollMessage queue message 0 on that handler with a
 * delay, and scrollOnce performs a single advance with wrap-around.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

/**
 * The banner pager. Every interval it moves to the next page through PagerHandler, with the
 * scroll slowed by ScaleScroller's factor. The timing state is static because PagerHandler and
 * BannerFragment reach it through the class, so the last pager created is the one that scrolls.
 */
public class AutoScrollViewPager extends ViewPager {

	/** Installed as the pager's scroller; PagerHandler switches its factor around each scroll. */
	static ScaleScroller scroller;
	/** 自动滚动时的速度系数 (the scroll takes twice as long). */
	static double autoScrollFactor = 2.0;
	/** 手动滑动时的速度系数. */
	static double normalScrollFactor = 1.0;
	/** Milliseconds between two automatic scrolls. */
	static long interval = 1500;

	private static PagerHandler handler;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new PagerHandler(this);
		setViewPagerScroller();
	}

	/**
	 * Replaces ViewPager's private scroller with a ScaleScroller by reflection.
	 */
	private void setViewPagerScroller() {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			// If the field lookup throws, scroller keeps whatever it held before, possibly null,
			// and the pager keeps ViewPager's own scroller; the caught exceptions are only
			// printed.
			scroller = new ScaleScroller(getContext(), new AccelerateInterpolator());
			field.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public void setInterval(long interval) {
		// Writes the shared static, so the new delay applies to every pager and is first used at
		// the next startAutoScroll.
		AutoScrollViewPager.interval = interval;
	}

	public static void startAutoScroll() {
		sendScrollMessage(interval);
	}

	/**
	 * Queues the next scroll, replacing one already queued.
	 */
	static void sendScrollMessage(long delayTimeInMills) {
		// Removing the pending message first keeps at most one scroll queued, so repeated starts
		// do not stack into faster scrolling.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delayTimeInMills);
	}

	/**
	 * Moves smoothly to the next page, back to the first after the last.
	 */
	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		// Example: with 4 pages and page 3 showing, (3 + 1) % 4 = 0, so the pager scrolls smoothly
		// back to the first page.
		setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
	}

}
