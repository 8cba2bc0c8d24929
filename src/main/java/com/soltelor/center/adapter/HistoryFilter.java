/*
 * Prefix filter for SearchHistoryAdapter. It searches the adapter's full snapshot displayItems and
 * writes the matches into items, the adapter's shown list. Before notifying, publishResults raises
 * the adapter's filtering flag, so the refresh does not overwrite the snapshot with the filtered
 * rows.
 */
package com.soltelor.center.adapter;

import android.widget.Filter;

import com.soltelor.center.entity.SearchHistoryBeen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class HistoryFilter extends Filter {
	
	final SearchHistoryAdapter adapter;
	
	/**
	 * Target list for results; the adapter passes its allItems, so filtering rewrites the
	 * displayed list in place.
	 */
	List<SearchHistoryBeen> items = null;

	public HistoryFilter(SearchHistoryAdapter adapter, List<SearchHistoryBeen> items) {
		super();
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		// A null target is replaced by an empty list so that clear and addAll in publishResults
		// have a list to work on.
		if (items == null) {
			this.items = new ArrayList<SearchHistoryBeen>();
		}
		if (prefix == null || prefix.length() == 0) {
			// An empty prefix returns the whole snapshot, which publishResults copies back into
			// items.
			results.values = adapter.displayItems;
			results.count = adapter.displayItems.size();
		} else {
			String prefixString = prefix.toString();
			int count = adapter.displayItems.size();
			final ArrayList<SearchHistoryBeen> newValues = new ArrayList<SearchHistoryBeen>();
			for (int i = 0; i < count; i++) {
				SearchHistoryBeen item = adapter.displayItems.get(i);
				// Case-sensitive: prefix "ab" matches "abc" but not "Abc".
				if (item.getContent().startsWith(prefixString)) {
					newValues.add(item);
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		items.clear();
		items.addAll((Collection<SearchHistoryBeen>) results.values);
		// With zero matches items is left empty and the adapter is invalidated instead of
		// refreshed.
		if (results.count > 0) {
			adapter.filtering = true;
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

}
