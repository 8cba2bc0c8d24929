/*
 * Shows the full list of handled items for one group, one row per entry of the activity's
 * dataList, with its title, getZLLRSJ and getZLLLL text.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.MyHandleBeen;

import java.util.List;

class MyHandleListAdapter extends BaseListAdapter<MyHandleBeen> {

	final MyHandleListActivity activity;

	public MyHandleListAdapter(MyHandleListActivity activity, Context context, List<MyHandleBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Uses the same handle_item layout as the expandable child rows, so the field ids match on
		// both screens.
		view = inflater.inflate(R.layout.handle_item, null);
		TextView title = (TextView) view.findViewById(R.id.title_tv);
		TextView date = (TextView) view.findViewById(R.id.subtitle_tv);
		TextView reading = (TextView) view.findViewById(R.id.click_tv);
		TextView show = (TextView) view.findViewById(R.id.time_tv);
		title.setText(activity.dataList.get(position).getZLTITLE());
		date.setText(activity.dataList.get(position).getZLLRSJ());
		reading.setText(activity.dataList.get(position).getZLLLL());
		// time_tv repeats the getZLLRSJ text and is then hidden with GONE, so subtitle_tv is the
		// only place that date shows.
		show.setText(activity.dataList.get(position).getZLLRSJ());
		show.setVisibility(View.GONE);
		return view;
	}

}
