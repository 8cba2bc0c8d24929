/*
 * Panning loading view that draws the full_screen_loading_bg bitmap. Its constructor posts a
 * runnable that moves offsetX by one dp every 30 ms, wraps it at the bitmap's width and
 * invalidates the view. On each draw a strip half the view's width, starting at offsetX and as
 * tall as the view, is scaled onto the full view area. stop() removes the pending runnable. The
 * sampling rectangles only exist after onSizeChanged.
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

public class PorterDuffXfermodeView2 extends View {

	private Paint paint;

	private Rect srcRect;
	private Rect dstRect;

	private int width;
	private int height;
	private int halfWidth;
	private int halfHeight;

	Bitmap bitmap;

	/**
	 * Shift per tick, 1 dp converted to pixels for this display.
	 */
	int step;

	int offsetX;

	Handler handler = new Handler();

	Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {

			// offsetX 不能太大
			offsetX = step + offsetX;
			// Resets to the start once the offset reaches the bitmap's width. With a 480 px bitmap
			// the sequence runs up to 480 and then drops to 0.
			if (offsetX >= bitmap.getWidth()) {
				offsetX = 0;
			}

			// Each run schedules the next one 30 ms later, so the panning continues until stop()
			// is called.
			handler.postDelayed(scrollRunnable, 30);
			postInvalidate();
		}
	};

	private PaintFlagsDrawFilter drawFilter;

	private PorterDuffXfermode xfermode;

	private Paint redPaint;

	public PorterDuffXfermodeView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();

		loadBitmap();

		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

		this.step = DisplayUtil.dipToPx(context, 1);
		// Applied to the canvas in onDraw, so every bitmap draw is anti-aliased and filtered while
		// it is scaled.
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		handler.post(scrollRunnable);

	}

	private void loadBitmap() {
		bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.full_screen_loading_bg)).getBitmap();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);

		redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setDither(true);
		redPaint.setColor(Color.RED);
	}

	/**
	 * Removing the queued runnable breaks the chain, because only a running pass posts the next
	 * one.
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

		// The source strip is half the destination width, so the image is stretched twice as wide.
		// A 300x80 view samples 150x80 pixels and fills 300x80.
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
