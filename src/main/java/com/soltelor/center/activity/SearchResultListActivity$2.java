package com.soltelor.center.activity;

import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;

class SearchResultListActivity$2 implements JsonResponseListener {
	final SearchResultListActivity activity;

	SearchResultListActivity$2(SearchResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String arg0) {
		activity.listView.onRefreshComplete();
		if (!activity.isRefreshing) {
			activity.page--;
		}
	}

	@Override
	public void onSuccess(String responseString, Gson gson) {
		activity.listView.onRefreshComplete();

		activity.searchBean = gson.fromJson(responseString, SearchBeen.class);

		if (activity.searchBean == null) {
			return;
		}
		activity.searchList = activity.searchBean.getPageContent();
		if (activity.searchList != null) {
			if (activity.isRefreshing) {
				// 刷新
				activity.listView.setMode(Mode.BOTH);
				if (activity.searchList.size() > 0) {
					if (activity.resultList != null) {
						activity.resultList.clear();
					} else {
						activity.resultList = new ArrayList<SearchBeen>();
					}
					activity.resultList.addAll(activity.searchList);
				} else {
					activity.resultList.clear();
				}
			} else if (activity.searchList.size() > 0) {
				// 加载
				activity.resultList.addAll(activity.searchList);
				if (activity.searchList.size() < Integer.valueOf(activity.pageSize).intValue()) {
					ToastUtil.showToast(activity, "已经是最后一页了");
				}
			} else {
				ToastUtil.showToast(activity, "已经是最后一页了");
			}

			activity.adapter.setItems(activity.resultList);
		} else {
			ToastUtil.showToast(activity, "暂时没有相关数据");
		}
	}
}
