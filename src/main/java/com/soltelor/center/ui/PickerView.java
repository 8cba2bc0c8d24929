package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the missing ui.PickerView. Only TimerTickTask names it (a field that is never
 * read), so this is a plain View.
 */
public class PickerView extends View {

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
