/*
 * Search history adapter with two lists. allItems is the same list given to ArrayAdapter, and
 * HistoryFilter rewrites it in place. displayItems is a full copy that the filter searches. The
 * overridden notifyDataSetChanged refreshes that copy from allItems except when a filter publish
 * raised the filtering flag.
 */
package com.soltelor.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.SearchHistoryBeen;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter<SearchHistoryBeen> {

	/**
	 * Unfiltered snapshot; package-visible so HistoryFilter can read it.
	 */
	List<SearchHistoryBeen> displayItems;
	/**
	 * Raised by HistoryFilter just before it calls notifyDataSetChanged; always lowered again
	 * there.
	 */
	boolean filtering;
	private List<SearchHistoryBeen> allItems;
	private LayoutInflater inflater;
	private HistoryFilter filter;
	
	
	

	public SearchHistoryAdapter(Context context, int textViewResourceId,
			List<SearchHistoryBeen> objects) {
		super(context, textViewResourceId, objects);
		this.allItems = objects;
		displayItems = new ArrayList<SearchHistoryBeen>();
		displayItems.addAll(objects);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Counts the shared objects list, so the count shrinks to the matches after filtering.
		return super.getCount();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new HistoryFilter(this, allItems);
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call and ignores convertView.
		convertView = inflater.inflate(R.layout.search_history_item, null);
		TextView textView = (TextView) convertView.findViewById(R.id.content);
		// Reads allItems, the list super counts, so every position below getCount is in range.
		textView.setText(allItems.get(position).getContent());
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// After an ordinary change, such as adding history, the snapshot is refreshed. After a
		// filter publish it is kept, so the next filter still searches the full history.
		if (!filtering) {
			displayItems.clear();
			displayItems.addAll(allItems);
		}
		filtering = false;
	}
	
	
}
