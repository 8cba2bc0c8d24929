/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * written from the app's calls: a vertical LinearLayout around the real scrolling view. A drag
 * down while that view is at its top, or up while it is at its bottom, shows the start or end
 * loading row with the pull label, then the release label past the release distance; letting go
 * there shows the refreshing label and calls the OnRefreshListener2 until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which pulls start a refresh. */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Told about a pull from the start (down) and from the end (up). */
	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final LoadingLayout startLayout;
	private final LoadingLayout endLayout;
	private final int touchSlop;
	private final float releaseDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	/** The layout of the pull under way or of the running refresh, else null. */
	private LoadingLayout activeLayout;
	private boolean dragging;
	private boolean refreshing;
	private float initialY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = 60 * context.getResources().getDisplayMetrics().density;
		startLayout = new LoadingLayout(context);
		endLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		addRefreshableView(refreshableView, startLayout, endLayout);
	}

	/** Builds the wrapped view; attrs are the ones given to this view in the layout XML. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Places the wrapped view with the start row above it and the end row below it. */
	protected void addRefreshableView(T view, View startRow, View endRow) {
		addView(startRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(endRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	/** Labels of the start row, the end row or both. */
	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart,
			final boolean includeEnd) {
		return new ILoadingLayout() {

			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart) startLayout.setPullLabel(label);
				if (includeEnd) endLayout.setPullLabel(label);
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) startLayout.setRefreshingLabel(label);
				if (includeEnd) endLayout.setRefreshingLabel(label);
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				if (includeStart) startLayout.setReleaseLabel(label);
				if (includeEnd) endLayout.setReleaseLabel(label);
			}

			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (includeStart) startLayout.setLastUpdatedLabel(label);
				if (includeEnd) endLayout.setLastUpdatedLabel(label);
			}
		};
	}

	/** Ends the running refresh and hides its row. */
	public final void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			reset();
		}
	}

	private void reset() {
		activeLayout.setState(LoadingLayout.RESET);
		activeLayout = null;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfPulled(event.getY());
			break;
		}
		return dragging;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			dragging = false;
			return mode != Mode.DISABLED;
		case MotionEvent.ACTION_MOVE:
			startDragIfPulled(event.getY());
			if (dragging) {
				activeLayout.setState(Math.abs(event.getY() - initialY) > releaseDistance
						? LoadingLayout.RELEASE : LoadingLayout.PULL);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (event.getActionMasked() == MotionEvent.ACTION_UP
						&& Math.abs(event.getY() - initialY) > releaseDistance) {
					startRefresh();
				} else {
					reset();
				}
			}
			return true;
		}
		return false;
	}

	/** Starts a pull once the finger has moved past the slop towards an edge the view is at. */
	private void startDragIfPulled(float y) {
		if (dragging || refreshing) {
			return;
		}
		float dy = y - initialY;
		if (dy > touchSlop && mode.permitsPullFromStart()
				&& !refreshableView.canScrollVertically(-1)) {
			activeLayout = startLayout;
		} else if (dy < -touchSlop && mode.permitsPullFromEnd()
				&& !refreshableView.canScrollVertically(1)) {
			activeLayout = endLayout;
		} else {
			return;
		}
		dragging = true;
		activeLayout.setState(LoadingLayout.PULL);
	}

	private void startRefresh() {
		refreshing = true;
		activeLayout.setState(LoadingLayout.REFRESHING);
		if (refreshListener == null) {
			return;
		}
		if (activeLayout == startLayout) {
			refreshListener.onPullDownToRefresh(this);
		} else {
			refreshListener.onPullUpToRefresh(this);
		}
	}
}
