package com.soltelor.center.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;

import java.util.List;

class SearchResultListActivity$5 extends BaseAdapter {
	final SearchResultListActivity activity;
	private final List items;

	SearchResultListActivity$5(SearchResultListActivity activity,
			List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View localView = activity.getLayoutInflater().inflate(
				R.layout.popupmenu_item, null);
		TextView localTextView = (TextView) localView.findViewById(R.id.txtLabel);
		RelativeLayout localRelativeLayout = (RelativeLayout) localView.findViewById(R.id.rl_popup);
		localTextView
				.setText((CharSequence) items.get(position));
		if (activity.selectedIndex == position) {
			localRelativeLayout
					.setBackgroundResource(R.color.popup_press);
			localTextView.setTextColor(activity.getResources().getColor(
					R.color.white));
		}
		return localView;
	}
}
