/*
 * Shows a paged list of comments inside a pull-to-refresh list. onCreate must set up views, then
 * the adapter, then the listeners, and only then fetch page 1 once. After that, pulling down
 * resets page to 1 and replaces the list, while pulling up increments page and appends. Both
 * gestures go through requestData, whose callback reads isRefreshing to choose between replacing
 * and appending, so the listener sets page and isRefreshing before calling it. dataList is the one
 * list handed to the adapter and is reused across requests; cachedList only ever holds the latest
 * page.
 */
package com.soltelor.center.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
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

/**
 *评论管理
 */
public class MyCommentDetailActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView listView;
	MyCommentAdapter adapter;
	List<HomePageBeen> dataList;
	/**
	 * Holds only the most recent page from the server; each successful response replaces it rather
	 * than adding to it.
	 */
	List<HomePageBeen> cachedList;
	HomePageBeen bean;
	private TitleView titleView;
	/**
	 * True when the pending request came from a pull-down; it decides replace versus append, and
	 * whether a failed request rolls page back.
	 */
	boolean isRefreshing = false;
	/**
	 * One-based page number sent as the page parameter: reset to 1 by pull-down and increased by
	 * one on each pull-up.
	 */
	int page = 1;
	/**
	 * Sent as the pagesize value unchanged and parsed with Integer.valueOf only to detect a short
	 * page: for example, 7 items returned against 10 means there is no next page.
	 */
	String pageSize = "10";
	
	private void initListeners() {
		titleView.setBackImageListener(this);
		listView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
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
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Advanced before the request is sent; onFailure undoes this for a pull-up, so a
				// failed request for page 3 leaves page at 2 and the next pull-up asks for page 3
				// again.
				page++;
				isRefreshing = false;
				requestData();
			}
		});
	}

	private void initAdapter() {
		// Lists are created only when still null, so the adapter and every later callback share
		// the same dataList instance.
		if (dataList == null) {
			dataList = new ArrayList<HomePageBeen>();
		}
		if (cachedList == null) {
			cachedList = new ArrayList<HomePageBeen>();
		}
		adapter = new MyCommentAdapter(this, this, dataList);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleTv("评论管理");
		listView = (PullToRefreshListView) findViewById(R.id.comment_detail_list);
		// BOTH enables pull-down and pull-up; the (false, true) proxies below label the footer and
		// the (true, false) proxies label the header.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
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
	
	public void requestData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pagesize", pageSize);
		HttpUtils.refreshRequest(this, "http://12366.chinatax.gov.cn/PlglAppBLH_getPlglData.do", params,
						new JsonResponseListener() {

							@Override
							public void onFailure(String error) {
								// The refresh animation is ended first on failure and on success,
								// so the list never stays stuck in its loading state.
								listView.onRefreshComplete();
								if (!isRefreshing) {
									page--;
								}
							}

							@Override
							public void onSuccess(String json, Gson gson) {
								listView.onRefreshComplete();
								bean = gson.fromJson(json,
										HomePageBeen.class);
								if (bean != null) {
									cachedList = bean.getPageContent();
									if(cachedList != null){
										// A pull-down result replaces the contents of dataList; an
										// empty page clears the list entirely.
										if (isRefreshing) {
											listView.setMode(Mode.BOTH);
											if (cachedList.size() > 0) {
												if (dataList != null) {
													dataList.clear();
												} else {
													dataList = new ArrayList<HomePageBeen>();
												}
												dataList.addAll(cachedList);
											} else {
												dataList.clear();
											}
										} else {
											// A pull-up result is appended; a page that is empty
											// or shorter than pageSize shows the last-page toast.
											if (cachedList.size() > 0) {
												dataList.addAll(cachedList);
												if(cachedList.size()<Integer.valueOf(pageSize)){
													ToastUtil.showToast(MyCommentDetailActivity.this, "已经是最后一页了");
												}
											} else {
												ToastUtil.showToast(MyCommentDetailActivity.this, "已经是最后一页了");
											}
										}
										// Runs for both replace and append, after dataList has
										// been updated.
										adapter.setItems(dataList);
									}else{
										ToastUtil.showToast(MyCommentDetailActivity.this, "暂时没有相关数据");
									}
								}

							}

						});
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
		setContentView(R.layout.activity_my_comment_detail);
		initViews();
		initAdapter();
		initListeners();
		
		// The initial load uses HttpUtils.request rather than refreshRequest, with page still 1,
		// and appends into dataList, which is empty at this point.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pagesize", pageSize);
		HttpUtils.request(this, "http://12366.chinatax.gov.cn/PlglAppBLH_getPlglData.do", params,  new JsonResponseListener() {

			@Override
			public void onFailure(String error) {

			}

			@Override
			public void onSuccess(String json, Gson gson) {
				bean = gson.fromJson(json,
						HomePageBeen.class);
				if(bean != null && bean.getPageContent() != null && bean.getPageContent().size() > 0){
					dataList.addAll(bean.getPageContent());
					adapter.setItems(dataList);
				}else{
					ToastUtil.showToast(MyCommentDetailActivity.this, "暂无评论");
				}
			}
		});
	}
}
