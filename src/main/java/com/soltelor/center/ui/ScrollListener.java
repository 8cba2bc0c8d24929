package com.soltelor.center.ui;

/**
 * Receives scroll position changes, with the new origin first and the previous one after it.
 */
public interface ScrollListener {

	/**
	 * Called when the scroll position changes.
	 * 
	 * @param l
	 *            Current horizontal scroll origin.
	 * @param t
	 *            Current vertical scroll origin.
	 * @param oldl
	 *            Previous horizontal scroll origin.
	 * @param oldt
	 *            Previous vertical scroll origin.
	 */
	void onScrollChanged(int l, int t, int oldl, int oldt);

}
