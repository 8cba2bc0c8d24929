/*
 * Renders one row per subscription category, showing the category name and a nested non-scrolling
 * list built from that category's getDyzsByYh() items. Tapping a row's header opens
 * PrivateSubscriptionActivity. The activity is started through the owning fragment's
 * startActivityForResult with request code 0, so the result returns to that fragment.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.PrivateSubscriptionActivity;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.PrivateOrderBeen;
import com.soltelor.center.ui.NoScrollListView;

import java.util.List;

class PrivateOrderAdapter2 extends BaseListAdapter<PrivateOrderBeen> {
	
	/**
	 * Gives access to the activity, starts screens for a result and is passed on to each nested
	 * adapter.
	 */
	final PrivateSubscriptionFragment owner;

	public PrivateOrderAdapter2(PrivateSubscriptionFragment owner, Context context, List<PrivateOrderBeen> list) {
		super(context, list);
		this.owner = owner;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, so the nested adapter is rebuilt every time the row
		// is drawn.
		View view = inflater.inflate(R.layout.item_private_order_cat, null);
		
		TextView categoryNameTv = (TextView) view.findViewById(R.id.item_private_order_cat_title);
		categoryNameTv.setText(items.get(position).getName());
		
		NoScrollListView listView = (NoScrollListView) view.findViewById(R.id.item_private_order_cat_listview);
		PrivateOrderAdapter adapter = new PrivateOrderAdapter(owner, context, items.get(position).getDyzsByYh());
		listView.setAdapter(adapter);
		
		RelativeLayout moreLayout = (RelativeLayout) view.findViewById(R.id.header);
		moreLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(owner.getActivity(), PrivateSubscriptionActivity.class);
				// The "position" extra carries the category's getXh() value, not the list index;
				// position is final so the listener captures its row.
				intent.putExtra("position", items.get(position).getXh());
				owner.startActivityForResult(intent, 0);
			}
		});
		
		
		return view;
	}
	
	

}
