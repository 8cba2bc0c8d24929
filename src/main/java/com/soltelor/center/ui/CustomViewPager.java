/*
 * Adds no behaviour to ViewPager; it only supplies the constructor that layout inflation calls
 * with attributes.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home tab's two-page pager; callers use only ViewPager's own members.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
