/*
 * Adds nothing to View and draws only what View itself draws, such as its background.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View: only TimerTickTask names it, in a field that is never read.
 */
public class PickerView extends View {

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
