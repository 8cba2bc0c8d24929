package com.soltelor.center.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.soltelor.center.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SearchResultListActivity$6 implements OnItemClickListener {
	final SearchResultListActivity activity;
	private final PopupWindow popupWindow;

	SearchResultListActivity$6(SearchResultListActivity activity, PopupWindow popupWindow){
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		activity.selectedIndex = position;
		popupWindow.dismiss();

		switch (position) {
		case 0:// 时间升序
			activity.order = "asc";
			if (activity.zlFlag.equals("1"))
				activity.sortField = "ZLBFRQ";
			else
				activity.sortField = "ZLFBRQ";
			break;
		case 1:// 时间降序
			activity.order = "desc";
			if (activity.zlFlag.equals("1"))
				activity.sortField = "ZLBFRQ";
			else
				activity.sortField = "ZLFBRQ";
			break;
		case 2:// 点击率升序
			activity.order = "asc";
			activity.sortField = "ZLWFID";
			break;
		case 3:// 点击率降序
			activity.order = "desc";
			activity.sortField = "ZLWFID";
			break;
		case 4:// 有效性升序
			activity.order = "asc";
			activity.sortField = "ZLSFYX";
			break;
		case 5:// 有效性降序
			activity.order = "desc";
			activity.sortField = "ZLSFYX";
			break;
		default:
			break;
		}
		activity.page = 1;
		activity.resultList.clear();

		Map<String,Object> args = new HashMap<String, Object>();
		
		args.put("keywords", activity.keywords);
		if (TextUtils.isEmpty(activity.keywords)) {
			args.put("order", "desc");
			args.put("sortField", "ZLBFRQ");
		} else {
			args.put("order", activity.order);
			args.put("sortField", activity.sortField);
		}
		args.put("page",  activity.page);
		args.put("pageSize",  activity.pageSize);
		args.put("zlflag",  activity.zlFlag);
		
		HttpUtils.request(activity,
				"http://12366.chinatax.gov.cn/SearchBLH_search.do",args
				, new SearchResultListActivity$6$1(this));
	}
}
