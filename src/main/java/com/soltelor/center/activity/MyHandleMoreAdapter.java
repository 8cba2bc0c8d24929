package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.MyHandleBeen;

import java.util.List;

/**
 * Uses the same row layout as MyHandleListAdapter but fills other fields from activity.dataList.
 * The view the other adapters hide stays visible here and shows the creation time.
 */
class MyHandleMoreAdapter extends BaseListAdapter<MyHandleBeen> {

	final MyHandleMoreActivity activity;

	public MyHandleMoreAdapter(MyHandleMoreActivity activity, Context context, List<MyHandleBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		view = inflater.inflate(2130903063, null);
		TextView title = (TextView) view.findViewById(2131296297);
		TextView name = (TextView) view.findViewById(2131296314);
		TextView date = (TextView) view.findViewById(2131296308);
		TextView reading = (TextView) view.findViewById(2131296315);
		title.setText(activity.dataList.get(position).getZLTITLE());
		name.setText(activity.dataList.get(position).getWYBLMC());
		reading.setText(activity.dataList.get(position).getLLCS());
		date.setText(activity.dataList.get(position).getWYBLCJSJ());
		return view;
	}

}
