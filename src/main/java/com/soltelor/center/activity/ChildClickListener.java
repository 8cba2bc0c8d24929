/*
 * Opens the detail screen for one child row of the handled-items list, passing that row's code as
 * the "zlcode" extra.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.view.View;

class ChildClickListener implements View.OnClickListener {

	final MyHandleExpandableAdapter adapter;

	private final String zlcode;

	ChildClickListener(MyHandleExpandableAdapter adapter, String zlcode) {
		super();
		this.adapter = adapter;
		this.zlcode = zlcode;
	}


	@Override
	public void onClick(View v) {
		// The intent is built from the adapter's activity, so no separate context has to be
		// supplied.
		Intent intent = new Intent(adapter.activity, DetailActivity2.class);
		intent.putExtra("zlcode", zlcode);
		adapter.activity.startActivity(intent);
	}

}
