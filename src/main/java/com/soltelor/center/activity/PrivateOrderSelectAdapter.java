/*
 * Single-choice list of order entries: only the row at selectedPosition is shown checked, and
 * every other row is unchecked.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.PrivateOrderBeen;

import java.util.List;

class PrivateOrderSelectAdapter extends BaseListAdapter<PrivateOrderBeen> {

	final PrivateSubscriptionActivity activity;

	/**
	 * Starts at 0, so the first row is checked until a caller picks another.
	 */
	int selectedPosition = 0;

	public PrivateOrderSelectAdapter(PrivateSubscriptionActivity activity, Context context, List<PrivateOrderBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	/**
	 * Only stores the index; rows reflect it once getView runs again, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		view = inflater.inflate(R.layout.listview1_item, null);
		// The check box carries the name as its own text and gets no listener here, so taps in
		// this adapter do not move selectedPosition.
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		checkBox.setText(items.get(position).getName());
		if (selectedPosition == position) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		return view;
	}

}
