/*
 * List adapter that shows only each PrivateOrderBeen's caption, one single_private_order_item row
 * per entry.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.PrivateOrderBeen;

import java.util.List;

/**
 * 只显示标题的订阅列表适配器.
 */
class PrivateOrderAdapter extends BaseListAdapter<PrivateOrderBeen> {
	final PrivateSubscriptionFragment owner;

	public PrivateOrderAdapter(PrivateSubscriptionFragment owner,
			Context context, List<PrivateOrderBeen> items) {
		super(context, items);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View viewSingle = this.inflater.inflate(
				R.layout.single_private_order_item, null);
		((TextView) viewSingle.findViewById(R.id.title))
				.setText(this.items.get(position).getCaption());
		return viewSingle;
	}
}
