package com.soltelor.center.activity;

import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

class SearchResultListActivity$7 implements JsonResponseListener {
	final SearchResultListActivity activity;

	SearchResultListActivity$7(SearchResultListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(String arg0) {
	}

	@Override
	public void onSuccess(String responseString, Gson gson) {
		activity.searchBean = gson.fromJson(responseString, SearchBeen.class);

		if ((activity.searchBean == null)
				|| (activity.searchBean.getPageContent() == null)){
			return;
		}
		if (activity.searchBean.getPageContent().size() > 0) {
			activity.resultList.addAll(activity.searchBean.getPageContent());
			activity.adapter.setItems(activity.resultList);
		} else {
			ToastUtil.showToast(activity, "没有搜索到相关信息");
		}
	}
}
