package com.soltelor.center.activity;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchResultListActivity$3 implements OnRefreshListener2 {
	final SearchResultListActivity activity;

	SearchResultListActivity$3(SearchResultListActivity activity){
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		String str = DateUtils.formatDateTime(activity.getApplicationContext(), System
				.currentTimeMillis(), 524305);

		paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
		activity.page = 1;
		activity.isRefreshing = true;

		activity.loadSearchResults();
	}

	// 上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		activity.page = activity.page + 1;
		activity.isRefreshing = false;

		activity.loadSearchResults();
	}
}
