/*
 * Callback receiving the SearchBeen of a tapped inner search result entry whose type is not "1".
 */
package com.soltelor.center.adapter;

import com.soltelor.center.entity.SearchBeen;

public interface OnSearchItemClickListener {
	void onSearchItemClick(SearchBeen searchBeen);
}
