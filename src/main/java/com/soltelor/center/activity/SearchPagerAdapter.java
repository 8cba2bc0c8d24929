package com.soltelor.center.activity;

import android.support.v4.app.Fragment;

/**
 * Pages are the activity's fragments, by index. The page count is the size of that list.
 */
class SearchPagerAdapter extends android.support.v4.app.q {

	final SearchActivity activity;

	public SearchPagerAdapter(SearchActivity activity, android.support.v4.app.l fm) {
		super(fm);
		this.activity = activity;
	}


	@Override
	public Fragment a(int i) {
		return activity.fragments.get(i);
	}

	@Override
	public int b() {
		return activity.fragments.size();
	}

}
