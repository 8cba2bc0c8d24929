/*
 * Replaces only the height spec with a very large AT_MOST limit and passes the width through, so
 * the columns are still worked out from the width offered.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that sits inside a scrolling screen or another list, so it measures to its whole
 * content and does not scroll itself.
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold lets every row be measured.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Under AT_MOST, GridView adds up its rows' heights, so the height reported covers every
		// row.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
