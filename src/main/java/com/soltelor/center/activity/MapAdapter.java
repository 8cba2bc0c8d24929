/*
 * Lists entries for MapActivity as single text rows. Each row shows the SWJGMC value of the
 * adapter's own item at that position.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.MapBeen2;

import java.util.List;

class MapAdapter extends BaseListAdapter<MapBeen2> {

	final MapActivity activity;

	public MapAdapter(MapActivity mapActivity, Context context, List<MapBeen2> items) {
		super(context, items);
		activity = mapActivity;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// Uses the plain detail row layout and inflates a new row on every call instead of
		// recycling the old view.
		view = inflater.inflate(R.layout.list_item_detail, null);
		TextView textView = (TextView) view.findViewById(R.id.text_view);
		textView.setText(items.get(index).getSWJGMC());
		return view;
	}

}
