/*
 * Lists the items of the current order entry, each with a check box. Ticking or unticking a box
 * records the state on the item and sends a subscribe or unsubscribe request through
 * SubscriptionCheckListener.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.PrivateOrderBeen;

import java.util.List;

class PrivateOrderCheckAdapter extends BaseListAdapter<PrivateOrderBeen> {

	final PrivateSubscriptionActivity activity;

	public PrivateOrderCheckAdapter(PrivateSubscriptionActivity activity, Context context, List<PrivateOrderBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		view = inflater.inflate(R.layout.listview2_item, null);
		TextView textView = (TextView) view.findViewById(R.id.tv);
		textView.setText(items.get(position).getCaption());
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		// The box is set from the item's saved state before a listener is attached to this freshly
		// inflated box, so binding a row never sends a request.
		if (items.get(position).isChecked()) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		checkBox.setOnCheckedChangeListener(new SubscriptionCheckListener(this, position));
		return view;
	}

}
