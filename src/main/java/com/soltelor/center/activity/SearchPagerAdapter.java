/*
 * Pages the search screen through the activity's fragments list: the page count is the list size,
 * and page n is the fragment at index n.
 */
package com.soltelor.center.activity;

import android.support.v4.app.Fragment;

class SearchPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final SearchActivity activity;

	public SearchPagerAdapter(SearchActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}


	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

}
