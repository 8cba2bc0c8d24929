package com.soltelor.center.activity;

import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

class SearchResultListActivity$6$1 implements JsonResponseListener {
	final SearchResultListActivity$6 listener;

	SearchResultListActivity$6$1(SearchResultListActivity$6 listener){
		this.listener = listener;
	}

	@Override
	public void onFailure(String result) {
	}

	@Override
	public void onSuccess(String responseString, Gson gson) {
		listener.activity.searchBean = gson.fromJson(responseString, SearchBeen.class);
		if (listener.activity.searchBean != null&&listener.activity.searchBean.getPageContent()!=null) {
			if (listener.activity.searchBean.getPageContent().size() > 0) {
				listener.activity.resultList.addAll(listener.activity.searchBean
						.getPageContent());
				listener.activity.adapter.setItems(listener.activity.resultList);
			} else {
				ToastUtil
						.showToast(
								listener.activity,
								"没有搜索到相关信息");
			}
		}
	}
}
