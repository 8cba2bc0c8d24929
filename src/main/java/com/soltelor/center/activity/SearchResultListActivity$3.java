package com.soltelor.center.activity;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

class SearchResultListActivity$3 implements h {
	final SearchResultListActivity activity;

	SearchResultListActivity$3(SearchResultListActivity activity){
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void a(PullToRefreshBase paramPullToRefreshBase) {
		String str = DateUtils.formatDateTime(activity.getApplicationContext(), System
				.currentTimeMillis(), 524305);

		paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
		activity.page = 1;
		activity.isRefreshing = true;

		activity.loadSearchResults();
	}

	// 上拉加载下一页
	@Override
	public void b(PullToRefreshBase paramPullToRefreshBase) {
		activity.page = activity.page + 1;
		activity.isRefreshing = false;

		activity.loadSearchResults();
	}
}
