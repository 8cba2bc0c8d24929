/*
 * Adds no behaviour to ListView; only the inflation constructor is defined.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat list; callers use only ListView's own members.
 */
public class MyBaseListView extends ListView {

	public MyBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
