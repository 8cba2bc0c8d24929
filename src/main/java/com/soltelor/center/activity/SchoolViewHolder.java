/*
 * Holds one school cell's image and three text views, stored as the cell's tag, so a recycled cell
 * skips findViewById.
 */
package com.soltelor.center.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SchoolViewHolder {

	final SchoolActivity activity;
	
	ImageView image;
	TextView title;
	TextView subtitle;
	TextView playCount;

	SchoolViewHolder(SchoolActivity activity) {
		super();
		this.activity = activity;
	}


}
