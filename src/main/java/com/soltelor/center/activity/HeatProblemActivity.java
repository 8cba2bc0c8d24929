/*
 * Shows a paged, pull-to-refresh list from one of two server endpoints, picked by the boolean
 * "flag" intent extra: true reads the hot-push list, false runs a search with fixed sort
 * parameters. onCreate builds the views, the adapter and the listeners in that order, then fetches
 * page 1 with HttpUtils.request. Later pulls go through loadData. It reads the shared pageNumber
 * and refreshing fields set by the pull listener and merges each response into the same items list
 * the adapter was built with. Tapping a row opens one of two detail screens with that row's id or
 * code.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description:热点推送 ／热点问题<／p>
 */
public class HeatProblemActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TitleView titleView;
	private RelativeLayout emptyLayout;
	PullToRefreshListView listView; //列表view
	HeatProblemAdapter adapter; //热点问题适配器
	List<HomePageBeen> items,pageItems; //热点问题数据
	/**
	 * Set by the pull listener before each loadData call and read later in the asynchronous
	 * callbacks. True replaces items with the response; false appends to them and undoes the page
	 * increment on failure.
	 */
	boolean refreshing = false; //刷新还是加载更多
	/**
	 * 1-based page sent as "page". Pull-down resets it to 1, and pull-up increments it before the
	 * request is made.
	 */
	int pageNumber = 1;
	/**
	 * Kept as a string because it goes into the parameters as is; the callbacks parse it with
	 * Integer.valueOf to spot a short final page.
	 */
	String pageSize = "10";
	HomePageBeen page; //返回页面数据
	
	private void setListeners() {
		titleView.setBackImageListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting here, before loadData, is what makes the request ask for the first
				// page again.
				pageNumber = 1;
				refreshing = true;
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
	                // 显示最后更新的时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Incremented before the request. If the request fails, onFailure decrements it,
				// so the next pull-up asks for the same page again; for example, 2 becomes 3 and
				// goes back to 2 after a failure.
				pageNumber ++;
				refreshing = false;
				loadData();
			}
		});
	}
	
	/**
	 * Requests page pageNumber from the endpoint picked by the "flag" extra. Both branches merge
	 * the response the same way and differ only in URL and parameters: the push list sends
	 * "pagesize", while the search sends "pageSize" plus keywords, zlflag, sortField and order.
	 */
	public void loadData() {
		/**表示是热点推送**/
		if (getIntent().getBooleanExtra("flag", false)) {
			/**热点推送**/
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("page", pageNumber);
			params.put("pagesize", pageSize);
			HttpUtils.refreshRequest(this, "http://service-center.example/RdwtAppBLH_rdwtMoreList.do", params, new JsonResponseListener() {
				
				@Override
				public void onSuccess(String response, Gson gson) {
					// Stops the pull spinner first, so it ends even when the response yields
					// nothing to show.
					listView.onRefreshComplete();
					page = gson.fromJson(response, HomePageBeen.class);
					if (page != null) {
						pageItems = page.getPageContent();
						if (pageItems != null) {
							if (refreshing) {
								listView.setMode(Mode.BOTH);
								if (pageItems.size() > 0) {
									if (items != null) {
										items.clear();
									} else {
										items = new ArrayList<HomePageBeen>();
									}
									items.addAll(pageItems);
								} else {
									// An empty first page empties the list; items is non-null here
									// because initAdapter created it.
									items.clear();
								}
							} else {
								// For load-more, a page shorter than pageSize counts as the last.
								// For example, 7 rows with pageSize 10 are appended and the
								// last-page toast is shown, while an empty page appends nothing
								// and shows the same toast.
								if (pageItems.size() > 0) {
									items.addAll(pageItems);
									if (pageItems.size() < Integer.valueOf(pageSize)) {
										ToastUtil.showToast(HeatProblemActivity.this, "已经是最后一页了");
									}
								} else {
									ToastUtil.showToast(HeatProblemActivity.this, "已经是最后一页了");
								}
							}
							adapter.setItems(items);
						} else {
							// Null page content leaves items untouched and shows the no-data
							// toast; a null parse result does nothing at all.
							ToastUtil.showToast(HeatProblemActivity.this, "暂时没有相关数据");
						}
					}
				}
				
				@Override
				public void onFailure(String errorMsg) {
					listView.onRefreshComplete();
					// A failed refresh keeps pageNumber at 1; only a failed load-more rolls back
					// the increment.
					if (!refreshing) {
						pageNumber--;
					}
				}
			});
		} else {
			/**热点问题**/
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("page", pageNumber);
			params.put("pageSize", pageSize);
			params.put("keywords", "");
			params.put("zlflag", 2);
			params.put("sortField", "ZLWFID");
			params.put("order", "desc");
			HttpUtils.refreshRequest(this, "http://service-center.example/SearchBLH_search.do", params, new JsonResponseListener() {
				
				@Override
				public void onSuccess(String response, Gson gson) {
					
					listView.onRefreshComplete();
					page = gson.fromJson(response, HomePageBeen.class);
					if (page != null) {
						pageItems = page.getPageContent();
						if (pageItems != null) {
							if (refreshing) {
								listView.setMode(Mode.BOTH);
								if (pageItems.size() > 0) {
									if (items != null) {
										items.clear();
									} else {
										items = new ArrayList<HomePageBeen>();
									}
									items.addAll(pageItems);
								} else {
									items.clear();
								}
							} else {
								if (pageItems.size() > 0) {
									items.addAll(pageItems);
									if (pageItems.size() < Integer.valueOf(pageSize)) {
										ToastUtil.showToast(HeatProblemActivity.this, "已经是最后一页了");
									}
								} else {
									ToastUtil.showToast(HeatProblemActivity.this, "已经是最后一页了");
								}
							}
							adapter.setItems(items);
						} else {
							ToastUtil.showToast(HeatProblemActivity.this, "暂时没有相关数据");
						}
					}
				}
				
				@Override
				public void onFailure(String errorMsg) {
					listView.onRefreshComplete();
					if (!refreshing) {
						pageNumber--;
					}
				}
			});
		}
	}
	
	/**
	 * Must run after initViews, since it binds to listView, and before any request, since every
	 * callback adds to items and calls adapter.
	 */
	private void initAdapter() {
		if (items == null) {
			items = new ArrayList<HomePageBeen>();
		}
		if (pageItems == null) {
			pageItems = new ArrayList<HomePageBeen>();
		}
		 // The adapter receives this exact items list, which the callbacks later clear and refill
		 // in place before handing it back through setItems.
		 adapter = new HeatProblemAdapter(this, this, items);
		listView.setAdapter(adapter);
	}
	
	private void initViews() {
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);
		titleView = (TitleView) findViewById(R.id.titleview);
		if (getIntent().getBooleanExtra("flag", false)) {
			titleView.setTitleTv("热点推送");
		} else {
			titleView.setTitleTv("热点排行");
		}
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH enables pull-down refresh and pull-up load-more. The proxies below label the footer
		// (false, true) and the header (true, false) separately.
		listView.setMode(Mode.BOTH);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载...");
		listView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("放开加载...");
		listView.getLoadingLayoutProxy(true, false).setPullLabel(
				"下拉刷新...");
		listView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("放开刷新...");
		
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
		setContentView(R.layout.activity_heat_problem);
		// Views come first, then the adapter on listView, then listeners that reference both.
		initViews();
		initAdapter();
		setListeners();
		// First page load, made with HttpUtils.request instead of refreshRequest. Results are
		// appended to the empty items list while pageNumber is still 1.
		if (getIntent().getBooleanExtra("flag", false)) {
			/**热点推送**/
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("page", pageNumber);
			params.put("pagesize", pageSize);
			HttpUtils.request(this, "http://service-center.example/RdwtAppBLH_rdwtMoreList.do", params, new JsonResponseListener() {
				
				@Override
				public void onSuccess(String response, Gson gson) {
					page = gson.fromJson(response, HomePageBeen.class);
					// Only a non-empty page is added; a failed or empty first load leaves the list
					// empty with no message.
					if (page != null && page.getPageContent() != null && page.getPageContent().size() > 0) {
						items.addAll(page.getPageContent());
						adapter.setItems(items);
					}
				}
				
				@Override
				public void onFailure(String errorMsg) {
					
				}
			});
		} else {
			/**热点问题**/
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("page", pageNumber);
			params.put("pageSize", pageSize);
			params.put("keywords", "");
			params.put("zlflag", 2);
			params.put("sortField", "ZLWFID");
			params.put("order", "desc");
			HttpUtils.request(this, "http://service-center.example/SearchBLH_search.do", params, new JsonResponseListener() {
				
				@Override
				public void onSuccess(String response, Gson gson) {
					page = gson.fromJson(response, HomePageBeen.class);
					if (page != null && page.getPageContent() != null && page.getPageContent().size() > 0) {
						items.addAll(page.getPageContent());
						adapter.setItems(items);
						
					}
				}
				
				@Override
				public void onFailure(String errorMsg) {
					
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带有下拉头，位置需减一
		if (getIntent().getBooleanExtra("flag", false)) {
			// The push list passes rdwtid and the search list passes zlcode, each to its own
			// detail activity.
			Intent intent = new Intent(HeatProblemActivity.this, DetailActivity.class);
			intent.putExtra("rdwtid", items.get(position - 1).getRDWTID());
			startActivity(intent);
		} else {
			Intent intent = new Intent(HeatProblemActivity.this, DetailActivity2.class);
			intent.putExtra("zlcode", items.get(position - 1).getZLCODE());
			startActivity(intent);
		}
		
	}

}
