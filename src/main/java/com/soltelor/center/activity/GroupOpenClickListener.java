/*
 * Click handler for a group header with three or more children. It opens the full list screen for
 * that group, passing the group number, type, code and group title as extras.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.view.View;

class GroupOpenClickListener implements View.OnClickListener {

	final MyHandleExpandableAdapter adapter;

	private final int groupPosition;

	GroupOpenClickListener(MyHandleExpandableAdapter adapter,int groupPosition) {
		super();
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyHandleListActivity.class);
		// The int sum runs before the string join, so group position 2 becomes the extra "3" and
		// flags are one-based.
		intent.putExtra("flag", groupPosition + 1 + "");
		intent.putExtra("type", adapter.activity.bean.getBean().getZLTYPE());
		intent.putExtra("zlcode", adapter.activity.bean.getBean().getZLCODE());
		intent.putExtra("beanflag", "0");
		intent.putExtra("title", adapter.activity.groupTitles.get(groupPosition));
		adapter.activity.startActivity(intent);
	}

}
