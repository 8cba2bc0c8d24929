/*
 * Binds the "more" screen's handled items into handle_item rows, filling the title, getWYBLMC,
 * getLLCS and getWYBLCJSJ text from the activity's dataList.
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

class MyHandleMoreAdapter extends BaseListAdapter<MyHandleBeen> {

	final MyHandleMoreActivity activity;

	public MyHandleMoreAdapter(MyHandleMoreActivity activity, Context context, List<MyHandleBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Unlike the other handle_item adapters, time_tv stays visible here and carries
		// getWYBLCJSJ, while subtitle_tv holds getWYBLMC.
		view = inflater.inflate(R.layout.handle_item, null);
		TextView title = (TextView) view.findViewById(R.id.title_tv);
		TextView name = (TextView) view.findViewById(R.id.subtitle_tv);
		TextView date = (TextView) view.findViewById(R.id.time_tv);
		TextView reading = (TextView) view.findViewById(R.id.click_tv);
		// Every lookup indexes activity.dataList, so that list, not the adapter's items, decides
		// what each row shows.
		title.setText(activity.dataList.get(position).getZLTITLE());
		name.setText(activity.dataList.get(position).getWYBLMC());
		reading.setText(activity.dataList.get(position).getLLCS());
		date.setText(activity.dataList.get(position).getWYBLCJSJ());
		return view;
	}

}
