package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stands in for the missing ui.MyBaseListView: the chat list; callers use only ListView's own
 * members.
 */
public class MyBaseListView extends ListView {

	public MyBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
