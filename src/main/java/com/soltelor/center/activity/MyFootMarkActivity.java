/*
 * Shows the user's footprint list, fetched once when the screen is created, with no paging or
 * refresh. onCreate sets up the views, then the adapter, then the back listener, and then sends a
 * request with no parameters. On success the items come from the response's nested json object
 * (its llgj list) and are appended into dataList. An empty result instead hides the list and
 * reveals emptyImage.
 */
package com.soltelor.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class MyFootMarkActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	FootMarkAdapter adapter;
	List<HomePageBeen> dataList;
	private List<HomePageBeen> cachedList;
	HomePageBeen bean;
	private TitleView titleView;
	private boolean isRefreshing = false;
	private int page = 1;
	private String pageSize = "10";
	/**
	 * Becomes visible only in the empty-result branch, and at the same moment the list is hidden.
	 */
	ImageView emptyImage;

	private void initListeners() {
		titleView.setBackImageListener(this);
	}

	private void initAdapter() {
		if (dataList == null) {
			dataList = new ArrayList<HomePageBeen>();
		}
		if (cachedList == null) {
			cachedList = new ArrayList<HomePageBeen>();
		}
		// The adapter is given dataList itself, which onSuccess later fills before calling
		// setItems.
		adapter = new FootMarkAdapter(this, this, dataList);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleTv("我的足迹");
		listView = (ListView) findViewById(R.id.foot_list);
		emptyImage = (ImageView)findViewById(R.id.foot_iv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfootmark);
		initViews();
		initAdapter();
		initListeners();

		HttpUtils.request(this, "http://12366.chinatax.gov.cn/WebYhAppBLH_appyhllgj.do", null, new JsonResponseListener() {

			@Override
			public void onFailure(String error) {

			}

			@Override
			public void onSuccess(String json, Gson gson) {
				bean = gson.fromJson(json, HomePageBeen.class);
				// Items are appended only when the nested list has at least one entry; otherwise
				// the toast and the empty-image swap run.
				if (bean != null && bean.getJson().getLlgj() != null && bean.getJson().getLlgj().size() > 0) {
					dataList.addAll(bean.getJson().getLlgj());
					adapter.setItems(dataList);
				} else {
					ToastUtil.showToast(MyFootMarkActivity.this, "暂没有足迹");
					listView.setVisibility(View.GONE);
					emptyImage.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
