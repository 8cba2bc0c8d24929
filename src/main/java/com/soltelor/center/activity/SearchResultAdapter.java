/*
 * Builds the rows of the search result list from the activity's resultList rather than the
 * adapter's own list. The string extra "zlflag" on the activity's intent selects which fields fill
 * the content view and the right-hand count view.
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

class SearchResultAdapter extends BaseListAdapter<SearchBeen> {
	
	final SearchResultListActivity activity;
	public SearchResultAdapter(SearchResultListActivity searchResultListActivity, Context context,
			List<SearchBeen> list) {
		super(context, list);
		activity = searchResultListActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so a change made to one row, such as removing the
		// drawable, never carries into another.
		View view = inflater.inflate(R.layout.list_item_search, null);
		TextView titleView = (TextView) view.findViewById(R.id.search_title_text_view);
		TextView contentView = (TextView) view.findViewById(R.id.search_content_text_view);
		TextView dateView = (TextView) view.findViewById(R.id.date_text_view);
		TextView readCountView = (TextView) view.findViewById(R.id.read_count_text_view);
		titleView.setText(activity.resultList.get(position).getTITLE());
		// The extra must be present, because equals is called on it directly. With "1" the content
		// shows ZLWHWH and the count view shows ZLBFRQ without its icon. Otherwise the content
		// shows ZLLRSJ and the count shows ZLLLL with the icon from the layout.
		if(activity.getIntent().getStringExtra("zlflag").equals("1")){
			contentView.setText(activity.resultList.get(position).getZLWHWH());
			readCountView.setText(activity.resultList.get(position).getZLBFRQ());
			readCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			contentView.setText(activity.resultList.get(position).getZLLRSJ());
			readCountView.setText(activity.resultList.get(position).getZLLLL());
		}
		dateView.setText(activity.resultList.get(position).getZLLRSJ());
		// The date is set and then hidden, so it never shows in any row.
		dateView.setVisibility(View.GONE);
		return view;
	}

}
