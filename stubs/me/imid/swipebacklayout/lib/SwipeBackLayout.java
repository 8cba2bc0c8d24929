/*
 * Stand-in for SwipeBackLayout's SwipeBackLayout (me.imid.swipebacklayout.lib), written from the
 * app's calls: a frame put around the activity's window content. A drag that starts within the
 * edge size of an enabled edge moves the content with the finger; letting go past 30% of the
 * width finishes the activity, letting go sooner puts the content back.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	/** The left edge of the screen. */
	public static final int EDGE_LEFT = 1;

	private static final float FINISH_FRACTION = 0.3f;

	private final int edgeSize;
	private final int touchSlop;
	private int edgeFlags = EDGE_LEFT;
	private Activity activity;
	private View contentView;
	private boolean fromEdge;
	private boolean dragging;
	private float downX;
	private float downY;

	public SwipeBackLayout(Context context) {
		super(context);
		edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Sets the edges (EDGE_LEFT) a drag may start from. */
	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	/** Moves the window content of the activity into this layout. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		decor.removeView(decorChild);
		addView(decorChild);
		contentView = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			fromEdge = (edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize;
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfSwiped(event);
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return fromEdge;
		case MotionEvent.ACTION_MOVE:
			startDragIfSwiped(event);
			if (dragging) {
				contentView.setTranslationX(Math.max(0, event.getX() - downX));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (event.getActionMasked() == MotionEvent.ACTION_UP
						&& event.getX() - downX > getWidth() * FINISH_FRACTION) {
					// Finishes at once on release; the library instead animates the content off
					// screen, finishes only when it is fully out, and also finishes on a rightward
					// fling short of 30%.
					activity.finish();
					activity.overridePendingTransition(0, 0);
				} else {
					// Snaps back instantly, where the library animates the return.
					contentView.setTranslationX(0);
				}
			}
			fromEdge = false;
			return true;
		}
		return false;
	}

	private void startDragIfSwiped(MotionEvent event) {
		float dx = event.getX() - downX;
		if (fromEdge && !dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
			dragging = true;
		}
	}
}
