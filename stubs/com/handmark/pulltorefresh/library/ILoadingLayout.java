/*
 * Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library),
 * written from the app's calls: the labels of a pull-to-refresh header or footer row.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	/** Shown while the user pulls, before the release point. */
	void setPullLabel(CharSequence pullLabel);

	/** Shown while the refresh runs. */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/** Shown once the pull has gone past the release point. */
	void setReleaseLabel(CharSequence releaseLabel);

	/** Second line under the label. */
	void setLastUpdatedLabel(CharSequence label);
}
