/*
 * Reacts to one item's check box. It stores the new checked state on the item at its position,
 * then posts the current order entry's id and name along with the item's code and caption to the
 * save or delete endpoint. The order entry is read from the activity's orders at the activity's
 * position, so both must be set before any box can change.
 */
package com.soltelor.center.activity;

import android.widget.CompoundButton;

import com.soltelor.center.entity.PrivateOrderBeen;
import com.soltelor.center.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SubscriptionCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final PrivateOrderCheckAdapter adapter;
	private final int position;

	SubscriptionCheckListener(PrivateOrderCheckAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches send the same four fields; only the endpoint and the callback differ.
		if (isChecked) {
			// The state is saved before the request is sent, so the item keeps the new state
			// whatever the response.
			adapter.items.get(position).setChecked(true);
			Map<String, Object> map = new HashMap();
			map.put("dylmbm", adapter.activity.orders.get(adapter.activity.position).getId());
			map.put("dylmmc", adapter.activity.orders.get(adapter.activity.position).getName());
			map.put("dyzsid", adapter.items.get(position).getCode());
			map.put("dyzsmc", adapter.items.get(position).getCaption());
			HttpUtils.request(adapter.activity, "http://12366.chinatax.gov.cn/DzfwAppBlh_yhdySave.do",
					map, new SubscribeCallback(this));
		} else {
			adapter.items.get(position).setChecked(false);
			Map<String, Object> map = new HashMap();
			map.put("dylmbm", adapter.activity.orders.get(adapter.activity.position).getId());
			map.put("dylmmc", adapter.activity.orders.get(adapter.activity.position).getName());
			map.put("dyzsid", adapter.items.get(position).getCode());
			map.put("dyzsmc", adapter.items.get(position).getCaption());
			HttpUtils.request(adapter.activity, "http://12366.chinatax.gov.cn/DzfwAppBlh_yhdyDel.do",
					map, new UnsubscribeCallback(this));
		}
	}
}
