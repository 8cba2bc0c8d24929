/*
 * Caches a search result row's inner list and its adapter, stored as the row view's tag.
 */
package com.soltelor.center.adapter;

import com.soltelor.center.ui.NoScrollListView;

class SearchResultViewHolder {

	final SearchResultAdapter adapter;
	NoScrollListView innerList;

	SearchResultViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}
