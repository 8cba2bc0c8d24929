/*
 * Renders each attachment row of the download list as one wrapping line of text holding a file
 * name. The text is taken from the owning activity's searchBeen attachment list, not from the
 * adapter's own items.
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

class AttachmentAdapter extends BaseListAdapter<SearchBeen> {

	/**
	 * Gives getView access to activity.searchBeen, which is where the row text comes from.
	 */
	final DownLoadListActivity activity;

	public AttachmentAdapter(DownLoadListActivity downLoadListActivity, Context context, List<SearchBeen> items) {
		super(context, items);
		activity = downLoadListActivity;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored. The list at the
		// same index must have an entry for every position the list view asks for.
		view = inflater.inflate(R.layout.list_item_detail, null);
		TextView textView = (TextView) view.findViewById(R.id.text_view);
		textView.setSingleLine(false);
		textView.setText(activity.searchBeen.getFj_list().get(index)
				.getFilename());
		return view;
	}

}
