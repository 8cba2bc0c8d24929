/*
 * Renders each search category as a single title row. It reads the name by position from the
 * owning SearchFragment's items list, not from the list passed to the base adapter, and inflates a
 * new row on each call.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.SearchBeen;

import java.util.List;

class SearchAdapter2 extends BaseListAdapter<SearchBeen> {
	final SearchFragment fragment;

	public SearchAdapter2(SearchFragment fragment, Context context, List<SearchBeen> list) {
		super(context, list);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_searchfragment, null);

		TextView wtTitleTv = (TextView) convertView
				.findViewById(R.id.item_fragment_home_newlist_tv_title);
		// SearchFragment passes that same items list to the constructor, so both sources hold the
		// same entries.
		wtTitleTv.setText(fragment.items.get(position).getTypename());

		return convertView;
	}

}
