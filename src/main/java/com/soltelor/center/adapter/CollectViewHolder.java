/*
 * Caches a collect row's checkbox and two text views plus its owning adapter, stored as the row
 * view's tag.
 */
package com.soltelor.center.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CollectViewHolder {
	
	final CollectAdapter adapter;
	CheckBox checkBox;
	TextView titleView;
	TextView timeView;
	
	CollectViewHolder(CollectAdapter adapter) {
		this.adapter = adapter;
	}
}
