/*
 * Loading view that pans a bitmap sideways. A runnable posted from the constructor moves offsetX
 * by 1 dp every 30 ms, wraps it at the bitmap width and requests a redraw. onDraw takes a slice
 * half as wide as the view, starting at offsetX, and stretches it over the whole view. stop() ends
 * the loop. onSizeChanged must run before the first draw, because it creates the rectangles.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.soltelor.center.R;
import com.soltelor.center.utils.DisplayUtil;

public class PorterDuffXfermodeView extends View {

	private Paint paint;

	private Rect srcRect;
	private Rect dstRect;

	private int width;
	private int height;
	private int halfWidth;
	private int halfHeight;

	Bitmap bitmap;

	/**
	 * Pixel distance moved on each tick, equal to 1 dp on this device.
	 */
	int step;

	int offsetX;

	Handler handler = new Handler();

	Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {

			// offsetX 不能太大
			offsetX = step + offsetX;
			// Wraps back to the left edge. For a 600 px wide bitmap, offsetX steps up until it
			// reaches 600 and then restarts at 0.
			if (offsetX >= bitmap.getWidth()) {
				offsetX = 0;
			}

			// The runnable re-posts itself, giving about 33 frames per second until stop() removes
			// it.
			handler.postDelayed(scrollRunnable, 30);
			postInvalidate();
		}
	};

	private PaintFlagsDrawFilter drawFilter;

	private PorterDuffXfermode xfermode;

	public PorterDuffXfermodeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();

		loadBitmap();

		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

		this.step = DisplayUtil.dipToPx(context, 1);
		// Adds anti-aliasing and bitmap filtering to every draw on the canvas, which smooths the
		// twofold horizontal stretch.
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		handler.post(scrollRunnable);

	}

	private void loadBitmap() {
		bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.full_screen_loading_white_bg)).getBitmap();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	/**
	 * run() only re-posts itself when it executes, so removing the pending callback ends the loop
	 * for good.
	 */
	public void stop() {
		if (scrollRunnable != null) {
			handler.removeCallbacks(scrollRunnable);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(drawFilter);

		// 背景透明
		canvas.drawColor(Color.TRANSPARENT);

		// 从源位图的 offsetX 处取宽度为视图一半的区域
		srcRect.set(offsetX, 0, offsetX + halfWidth, height);

		// For a 400x100 view the source is (offsetX, 0) to (offsetX+200, 100) and it is drawn into
		// 400x100. Width is doubled and height is kept.
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		this.width = w;
		this.height = h;

		this.halfWidth = width / 2;
		this.halfHeight = height / 2;

		// 源位图的取样区域
		srcRect = new Rect();

		// 目标图片显示的区域
		dstRect = new Rect(0, 0, width, height);
	}

}
