/*
 * Click handler that the expandable adapter puts on group headers with fewer than three children;
 * a tap expands that group in place in the activity's list.
 */
package com.soltelor.center.activity;

import android.view.View;

class GroupExpandClickListener implements View.OnClickListener {

	final MyHandleExpandableAdapter adapter;
	private final int groupPosition;

	GroupExpandClickListener(MyHandleExpandableAdapter adapter, int groupPosition) {
		super();
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}


	@Override
	public void onClick(View v) {
		adapter.activity.expandableListView.expandGroup(groupPosition);
	}

}
