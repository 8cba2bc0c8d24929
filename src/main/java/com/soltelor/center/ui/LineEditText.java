/*
 * Draws a hairline gray line along the bottom edge after the normal text drawing, using a paint
 * set up once in the constructor.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText drawn with an underline.
 */
public class LineEditText extends EditText {

	private Paint linePaint;

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The canvas is shifted by the text scroll, so the line is drawn from getScrollX() to
		// stay under the whole view.
		int y = getHeight() - 1;
		// y is the last pixel row, getHeight() - 1, so the line stays inside the view's bounds
		// instead of falling just below them.
		canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
	}

}
