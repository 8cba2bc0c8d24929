/*
 * Lists map entries for the next-level map screen, one row per item, showing only its getSwjgmc
 * text.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.MapBeen;

import java.util.List;

class MapNextAdapter extends BaseListAdapter<MapBeen> {

	final MapNextActivity activity;

	public MapNextAdapter(MapNextActivity activity, Context context,
			List<MapBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Each call inflates a new row instead of reusing convertView, so the text always comes
		// from items at this position.
		view = inflater.inflate(R.layout.map_item, null);
		TextView title = (TextView) view.findViewById(R.id.aaddress_tv);
		title.setText(items.get(position).getSwjgmc());
		return view;
	}

}
