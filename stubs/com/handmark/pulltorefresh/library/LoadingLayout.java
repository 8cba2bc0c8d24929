/*
 * Part of the stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the
 * header or footer row of a pull-to-refresh view, a text line that shows the label of the
 * current pull state and the last-updated line under it. Hidden while no pull is under way.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {

	static final int RESET = 0;
	static final int PULL = 1;
	static final int RELEASE = 2;
	static final int REFRESHING = 3;

	private CharSequence pullLabel = "";
	private CharSequence releaseLabel = "";
	private CharSequence refreshingLabel = "";
	private CharSequence lastUpdatedLabel;
	private int state = RESET;

	LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setVisibility(View.GONE);
	}

	void setState(int state) {
		this.state = state;
		setVisibility(state == RESET ? View.GONE : View.VISIBLE);
		update();
	}

	int getState() {
		return state;
	}

	private void update() {
		CharSequence label = state == RELEASE ? releaseLabel
				: state == REFRESHING ? refreshingLabel : pullLabel;
		setText(TextUtils.isEmpty(lastUpdatedLabel) ? label
				: TextUtils.concat(label, "\n", lastUpdatedLabel));
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
		update();
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
		update();
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
		update();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
		update();
	}
}
