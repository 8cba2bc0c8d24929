/*
 * Shows one title line per entry of the intelligent reply list. Each title is taken from the
 * adapter's own items through getTITLE.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.SearchBeen;

import java.util.List;

class IntelligentReplyAdapter extends BaseListAdapter<SearchBeen> {

	final IntelligentReplyDetailActivity activity;

	public IntelligentReplyAdapter(IntelligentReplyDetailActivity detailActivity, Context context, List<SearchBeen> items) {
		super(context, items);
		activity = detailActivity;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A new row is inflated on each call, and its text comes from items at the same index, so
		// the rows follow whatever list the base adapter holds.
		view = inflater.inflate(R.layout.list_item_intelligent_reply_label, null);
		TextView titleView = (TextView) view.findViewById(R.id.title_text_view);
		titleView.setText(items.get(index).getTITLE());
		return view;
	}

}
