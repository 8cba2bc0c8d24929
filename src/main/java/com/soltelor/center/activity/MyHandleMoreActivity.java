/*
 * Shows a searchable, paged list of MyHandleBeen items fetched from one endpoint, with pull-down
 * to reload and pull-up to append the next page. onCreate and onEditorAction each send a
 * first-page request with HttpUtils.request and add the results to dataList. The refresh listener
 * sets page and isRefresh before loadData sends HttpUtils.refreshRequest. All requests share page,
 * pageSize and keyword, so a keyword set by a search also filters every later pull. dataList is
 * the one list the adapter shows, handed back through adapter.setItems after each success; tapping
 * a row opens MyHandleDetailActivity with that row's ZLCODE.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.MyHandleBeen;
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

public class MyHandleMoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener{

	private TitleView titleView;

	PullToRefreshListView listView;
	
	List<MyHandleBeen> dataList;
	
	MyHandleMoreAdapter adapter;
	
	/**
	 * Set before loadData runs: true means the returned page replaces dataList, false means it is
	 * appended to it.
	 */
	boolean isRefresh = false;

	/**
	 * Last parsed response, overwritten by every successful request.
	 */
	MyHandleBeen response;

	/**
	 * Items of the page most recently returned to loadData.
	 */
	List<MyHandleBeen> pageList;

	/**
	 * One-based page number sent with each request; reset to 1 on pull-down and on search, raised
	 * by one on pull-up.
	 */
	int page = 1;
	
	/**
	 * Kept as text because it is sent as the pagesize parameter; loadData parses it to tell a
	 * short final page from a full one.
	 */
	String pageSize = "10";
	
	private EditText searchEdit;
	
	/**
	 * Search text, set only in onEditorAction; when non-empty it is sent as zltitle with every
	 * later request.
	 */
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhandlemore);
		// Views must exist before initAdapter attaches the adapter to listView and before
		// bindListeners registers callbacks on them.
		initViews();
		initAdapter();
		bindListeners();
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pagesize", pageSize);
		// keyword is still null at creation, so the first request carries no zltitle filter.
		if(!TextUtils.isEmpty(keyword)){
			params.put("zltitle", keyword);
		}
		HttpUtils.request(this, "http://12366.chinatax.gov.cn/WyblAppBLH_getWyblAllData.do",params, new JsonResponseListener() {

			@Override
			public void onSuccess(String json, Gson gson) {
				response = gson.fromJson(json, MyHandleBeen.class);
				if(response != null && response.getPageContent() != null && response.getPageContent().size()>0){
					// Adds the first page to the list; an empty or missing page shows a no-results
					// toast instead.
					dataList.addAll(response.getPageContent());
					adapter.setItems(dataList);
				}else{
					ToastUtil.showToast(MyHandleMoreActivity.this,
							"没有搜索到相关信息");
				}
			}
			
			@Override
			public void onFailure(String error) {
				
			}
		});
	}
	
	private void initAdapter(){
		// The null checks keep any list that already exists, so the adapter is always given a
		// non-null dataList.
		if (dataList == null) {
			dataList = new ArrayList<MyHandleBeen>();
		}
		if (pageList == null) {
			pageList = new ArrayList<MyHandleBeen>();
		}
		// The adapter is built over dataList, and every later update passes that same list back
		// through setItems.
		adapter = new MyHandleMoreAdapter(this, this, dataList);
		listView.setAdapter(adapter);
	}
	
	private void initViews(){
		searchEdit = (EditText)findViewById(R.id.search_edit);
		searchEdit.setHint("搜索热点专题");
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleTv("热点专题");
		listView = (PullToRefreshListView)findViewById(R.id.mylisting_list);
		// BOTH enables pull-down at the top and pull-up at the bottom; the proxies below set
		// labels for the footer with (false, true) and for the header with (true, false).
		listView.setMode(Mode.BOTH);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");
       
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
	}
	
	private void bindListeners(){
		titleView.setBackImageListener(this);
		searchEdit.setOnEditorActionListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				// Pull-down always reloads from page 1 and marks the response as a replacement.
				page = 1;
				isRefresh = true;
				// Formats the current time with date and time, abbreviated, and shows it as the
				// header's last-updated label.
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),  
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);  
                // 显示最后更新的时间  
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label); 
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// Pull-up asks for the next page, so page is raised before the request is sent.
				page = page+1;
				isRefresh = false;
				loadData();
			}
		});
	}

	 public void loadData() {
		  Map<String, Object> params = new HashMap<String, Object>();
	      params.put("page", page);
	      params.put("pagesize", pageSize);
		  if(!TextUtils.isEmpty(keyword)){
				params.put("zltitle", keyword);
			}
		  HttpUtils.refreshRequest(this, "http://12366.chinatax.gov.cn/WyblAppBLH_getWyblAllData.do", params,
					new JsonResponseListener() {

						@Override
						public void onSuccess(String json, Gson gson) {
							// Ends the pull animation first, so the list leaves its refreshing
							// state whatever the response holds.
							listView.onRefreshComplete();
							response = gson.fromJson(json, MyHandleBeen.class);
							if (response != null) {
								pageList = response.getPageContent();
								if (pageList != null) {
									// A refresh replaces dataList with the new page, or empties it
									// when the page is empty; Mode.BOTH is set again so both pulls
									// stay available.
									if (isRefresh) {
										listView.setMode(Mode.BOTH);
										if (pageList.size() > 0) {
											if (dataList != null) {
												dataList.clear();
											} else {
												dataList = new ArrayList<MyHandleBeen>();
											}
											dataList.addAll(pageList);
										} else {
											dataList.clear();
										}
									} else {
										// Appending: with pageSize 10, a page of 7 items is added
										// and a last-page toast is shown; a page of 0 items only
										// shows the toast.
										if (pageList.size() > 0) {
											dataList.addAll(pageList);
											if(pageList.size()<Integer.valueOf(pageSize)){
												ToastUtil.showToast(MyHandleMoreActivity.this,
														"已经是最后一页了");
											}
										} else {
											ToastUtil.showToast(MyHandleMoreActivity.this,
													"已经是最后一页了");
										}
									}
									// Reached by both branches, so the adapter receives the
									// replaced or extended list.
									adapter.setItems(dataList);
								} else {
									// A response without page content leaves dataList unchanged
									// and shows a no-data toast.
									ToastUtil.showToast(MyHandleMoreActivity.this,
											"暂时没有相关数据");
								}
							}
						}

						@Override
						public void onFailure(String error) {
							// Failure only ends the pull animation; page keeps its current value.
							listView.onRefreshComplete();
						}
					});
	 }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent myHandleIntent = new Intent(this, MyHandleDetailActivity.class);
		// position counts the pull-to-refresh list's header row, so position 1 maps to dataList
		// index 0.
		myHandleIntent.putExtra("zlcode", dataList.get(position-1).getZLCODE());
		startActivity(myHandleIntent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// A query that is blank after trimming only shows a prompt toast and returns false,
		// whatever the action.
		if(TextUtils.isEmpty(searchEdit.getText().toString().trim())){
			ToastUtil.showToast(MyHandleMoreActivity.this, "请输入搜索内容");
		}else if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
			handled = true;
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			// Clearing the shown list first keeps old results from mixing with the new keyword's;
			// page returns to 1 so later pull-ups continue from this search.
			dataList.clear();
			adapter.setItems(dataList);
			page = 1;
			keyword = searchEdit.getText().toString().trim();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("page", page);
			params.put("pagesize", pageSize);
			if(!TextUtils.isEmpty(keyword)){
				params.put("zltitle", keyword);
			}
			HttpUtils.request(this, "http://12366.chinatax.gov.cn/WyblAppBLH_getWyblAllData.do", params, new JsonResponseListener() {

				@Override
				public void onSuccess(String json, Gson gson) {
					response = gson.fromJson(json, MyHandleBeen.class);
					if(response != null && response.getPageContent() != null && response.getPageContent().size()>0){
						dataList.addAll(response.getPageContent());
						adapter.setItems(dataList);
					}else{
						ToastUtil.showToast(MyHandleMoreActivity.this,
								"没有搜索到相关信息");
					}
				}
				
				@Override
				public void onFailure(String error) {
					
				}
			});
		}
		// True only when a search was started, telling the editor that the action was consumed.
		return handled;
	}
	
}
