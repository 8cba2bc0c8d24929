/*
 * Shows a paged pull-to-refresh list whose query comes from intent extras (title, flag, type,
 * zlcode, beanflag), and opens DetailActivity2 when a row is tapped. onCreate sets up views, then
 * the adapter, then the listeners, and only then loads page 1 through HttpUtils.request. Pulling
 * down sets page to 1 with isRefreshing true, and pulling up increments page with isRefreshing
 * false. Both then call requestData, whose callback replaces dataList on a pull-down and appends
 * on a pull-up. dataList is shared with the adapter and is also the source for row taps.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.soltelor.center.R;
import com.soltelor.center.entity.MyHandleBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHandleListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	PullToRefreshListView listView;
	MyHandleListAdapter adapter;
	List<MyHandleBeen> dataList;
	/**
	 * Receives the latest page's data list on each successful refresh request; it is reassigned,
	 * not accumulated.
	 */
	List<MyHandleBeen> cachedList;
	MyHandleBeen bean;
	private TitleView titleView;
	/**
	 * Set by the refresh listener before each request; it selects replace versus append and
	 * whether a failure rolls page back.
	 */
	boolean isRefreshing = false;
	int page = 1;
	/**
	 * A string because it is sent as-is; it is parsed only to spot a short page, for example 4
	 * results against 10 means the last page.
	 */
	String pageSize = "10";
	private RelativeLayout emptyLayout;

	private void initListeners() {
		titleView.setBackImageListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
				// Pull-down always starts again from the first page.
				page = 1;
				isRefreshing = true;
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				requestData();
			}

			@Override
			public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
				// Incremented before the request; onFailure decrements it for pull-ups, so a
				// failed request for page 2 leaves page at 1.
				page++;
				isRefreshing = false;
				requestData();
			}
		});
	}

	private void initAdapter() {
		// Created only if null, so the adapter, the callbacks and onItemClick all work on the same
		// dataList object.
		if (dataList == null) {
			dataList = new ArrayList<MyHandleBeen>();
		}
		if (cachedList == null) {
			cachedList = new ArrayList<MyHandleBeen>();
		}
		adapter = new MyHandleListAdapter(this, this, dataList);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		emptyLayout = (RelativeLayout) findViewById(R.id.null_data_lay);
		// Starts hidden.
		emptyLayout.setVisibility(View.GONE);
		titleView = (TitleView) findViewById(R.id.title_view);
		// The screen title comes from the caller's title extra.
		titleView.setTitleTv(getIntent().getStringExtra("title"));
		listView = (PullToRefreshListView) findViewById(R.id.handle_list);
		// BOTH enables the pull-down header and the pull-up footer; the (false, true) proxies
		// label the footer and the (true, false) proxies label the header.
		listView.setMode(Mode.BOTH);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getLoadingLayoutProxy(false, true)
				.setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("放开加载...");
		listView.getLoadingLayoutProxy(true, false)
				.setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("放开刷新...");
	}

	/**
	 * Sends the same intent-derived query as the initial load plus the current page, and handles
	 * the reply based on isRefreshing.
	 */
	public void requestData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pagesize", pageSize);
		// The extras are read again on every call, so all pages use the same query the activity
		// was started with.
		params.put("flag", getIntent().getStringExtra("flag"));
		params.put("type", getIntent().getStringExtra("type"));
		params.put("zlcode", getIntent().getStringExtra("zlcode"));
		params.put("beanflag", getIntent().getStringExtra("beanflag"));

		HttpUtils.refreshRequest(this, "http://12366.chinatax.gov.cn/WyblAppBLH_sszzMore.do", params,
						new JsonResponseListener() {

							@Override
							public void onFailure(String error) {
								// The loading animation is ended on failure as well as on success,
								// so the list never stays in its refreshing state.
								listView.onRefreshComplete();
								if (!isRefreshing) {
									page--;
								}
							}

							@Override
							public void onSuccess(String json, Gson gson) {
								listView.onRefreshComplete();
								bean = gson.fromJson(json,
										MyHandleBeen.class);
								if (bean != null) {
									cachedList = bean.getData();
									if(cachedList !=null){
										// A pull-down result replaces the list contents; an empty
										// page clears it.
										if(isRefreshing){
											listView.setMode(Mode.BOTH);
											if (cachedList.size() > 0) {
												if (dataList != null) {
													dataList.clear();
												} else {
													dataList = new ArrayList<MyHandleBeen>();
												}
												dataList.addAll(cachedList);
											} else {
												dataList.clear();
											}
										}else{
											// A pull-up result is appended; a page that is empty
											// or shorter than pageSize shows the last-page toast.
											if (cachedList.size() > 0) {
												dataList.addAll(cachedList);
												
												if (cachedList.size() < Integer.valueOf(pageSize)) {
														ToastUtil.showToast(MyHandleListActivity.this, "已经是最后一页了");
												}
											} else {
												ToastUtil.showToast(MyHandleListActivity.this, "已经是最后一页了");
											}
										}
										// Runs for both replace and append, after dataList has
										// been updated.
										adapter.setItems(dataList);
									}else{
										ToastUtil.showToast(MyHandleListActivity.this, "暂时没有相关数据");
									}
								}

							}

						});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DetailActivity2.class);
		// Tap positions are one ahead of dataList indexes here: position 1 reads dataList.get(0),
		// and that row's ZLCODE becomes the zlcode extra.
		intent.putExtra("zlcode", dataList.get(position - 1).getZLCODE());
		startActivity(intent);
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
		setContentView(R.layout.activity_myhandle);
		initViews();
		initAdapter();
		initListeners();

		// The initial load repeats the requestData parameters for page 1, which is still the value
		// of page at this point.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pagesize", pageSize);
		params.put("flag", getIntent().getStringExtra("flag"));
		params.put("type", getIntent().getStringExtra("type"));
		params.put("zlcode", getIntent().getStringExtra("zlcode"));
		params.put("beanflag", getIntent().getStringExtra("beanflag"));

		HttpUtils.request(this, "http://12366.chinatax.gov.cn/WyblAppBLH_sszzMore.do", params,
				new JsonResponseListener() {
					@Override
					public void onFailure(String error) {
						
					}

					@Override
					public void onSuccess(String json, Gson gson) {
						bean = gson.fromJson(json,
								MyHandleBeen.class);
						// Unlike requestData, this load appends only when data is non-null, and an
						// empty result shows no toast.
						if (bean != null && bean.getData() != null) {
							dataList.addAll(bean.getData());
							adapter.setItems(dataList);
						}
					}

				});
	}
}
