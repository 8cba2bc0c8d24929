/*
 * Shows a paged, sortable list of search results and fills it from one remote search endpoint,
 * with the category taken from the zlflag and zltype intent extras. The initial load in onCreate,
 * the search button, the keyboard search action and a sort menu choice all build the same request
 * map from the shared fields keywords, order, sortField, page and pageSize. Each asks for page 1
 * and appends a non-empty result page to resultList. Pull gestures go through requestData instead,
 * which replaces the list on pull-down and appends the next page on pull-up, with isRefreshing
 * telling the two apart. The adapter is built on resultList, and a row tap opens the detail screen
 * for the matching entry.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.entity.SearchHistoryBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for clicks, row taps, editor actions and text changes, and all
 * of them are wired up in initListeners.
 */
public class SearchListActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
	private TitleView titleView;
	private EditText searchEditText;
	private TextView clearButton;
	private ImageView searchButton;
	PullToRefreshListView listView;
	
	/**
	 * Holds the most recently parsed response, which every success callback overwrites.
	 */
	SearchBeen searchBeen;
	List<SearchBeen> resultList;
	SearchListAdapter adapter;
    /**
     * The last page that requestData received, compared against pageSize to detect the final page.
     */
    List<SearchBeen> pageContent;
	
	/**
	 * Set by pull-down and cleared by pull-up, so requestData's callbacks know whether to replace
	 * or append and whether a failure must roll page back.
	 */
	boolean isRefreshing = false;
	/**
	 * One-based page number sent with every request; each new search or sort resets it to 1.
	 */
	int page = 1;
	/**
	 * Kept as a string because it goes into the request map as is, and parsed with Integer.valueOf
	 * only for the last-page check.
	 */
	String pageSize = "10";
	/**
	 * These defaults (desc, ZLWFID) match sort menu row 3, but selectedPosition starts at -1, so
	 * no menu row is highlighted until the user picks one.
	 */
	String order = "desc";
	String sortField = "ZLWFID";
	String keywords= "";
	private DbUtils dbManager;
	/**
	 * Index of the chosen sort row, used by the menu adapter for highlighting; it persists across
	 * menu openings.
	 */
	int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		// Created before anything else because onEditorAction saves search history through it.
		dbManager = DbUtils.create(this);
		// initViews must run first, because initAdapter and initListeners both use listView and
		// the other views it looks up.
		initViews();
		initAdapter();
		initListeners();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// keywords is still its empty initial value here, so the first load always takes this
		// branch and sends zltype together with an empty keyword.
		if (TextUtils.isEmpty(keywords)) {
			paramMap.put("zltype", getIntent().getStringExtra("zltype"));
			paramMap.put("keywords", keywords);
		} else {
			paramMap.put("keywords", keywords);
		}
		paramMap.put("zlflag", getIntent().getStringExtra("zlflag"));
		paramMap.put("order", order);
		paramMap.put("sortField", sortField);
		paramMap.put("page", page);
		paramMap.put("pageSize", pageSize);
		HttpUtils.request(
				this,
				"http://12366.chinatax.gov.cn/SearchBLH_search.do",
				paramMap, new JsonResponseListener() {

					@Override
					public void onSuccess(String json, Gson gson) {
						searchBeen = gson.fromJson(json, SearchBeen.class);
						// A null response or null pageContent leaves the list untouched and shows
						// no message; only an empty page produces the toast.
						if (searchBeen != null && searchBeen.getPageContent() != null) {
							if (searchBeen.getPageContent().size() > 0) {
								resultList.addAll(searchBeen.getPageContent());
								// The adapter is handed the same list it was built on, after the
								// new rows have been added to it.
								adapter.setItems(resultList);
							} else {
								ToastUtil.showToast(SearchListActivity.this, "没有搜索到相关信息");
							}
						}
						
					}

					@Override
					public void onFailure(String error) {
						
					}
				});
	}

	private void initListeners() {
		titleView.setBackImageListener(this);
		titleView.setNextTvListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchEditText.setOnEditorActionListener(this);
		searchEditText.addTextChangedListener(this);
		listView.setOnItemClickListener(this);
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				// Pull-down restarts from page 1 and marks a refresh, so the response replaces the
				// list instead of extending it.
				page = 1;
				isRefreshing = true;
				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				requestData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// Pull-up asks for the next page, e.g. from 1 to 2. If the request fails,
				// requestData's failure handler decrements page again.
				page++;
				isRefreshing = false;
				requestData();
			}
		});
	}

	private void initAdapter() {
		// These null checks leave existing lists alone, so calling this again would not drop
		// loaded rows.
		if (resultList == null) {
			resultList = new ArrayList<SearchBeen>();
		} 
		if (pageContent == null) {
			pageContent = new ArrayList<SearchBeen>();
		}
		// The adapter is given resultList itself, so the callbacks change its data by mutating
		// this list and then calling setItems or notifyDataSetChanged.
		adapter = new SearchListAdapter(this, this, resultList);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setNextTv("排序");
		searchEditText = (EditText) findViewById(R.id.edittext_search);
		clearButton = (TextView) findViewById(R.id.textview_clear);
		searchButton = (ImageView) findViewById(R.id.imageview_search);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH turns on pull-down and pull-up at the same time, which the two handlers in
		// initListeners depend on.
		listView.setMode(Mode.BOTH);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		
		// The flags (false, true) select the end-of-list loading layout that pull-up uses; the
		// call below with (true, false) selects the start layout.
		ILoadingLayout pullUpLabels = listView.getLoadingLayoutProxy(
				false, true);
		pullUpLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		pullUpLabels.setRefreshingLabel("正在加载...");// 刷新时
		pullUpLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示

		ILoadingLayout pullDownLabels = listView.getLoadingLayoutProxy(true, false);
		pullDownLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		pullDownLabels.setRefreshingLabel("正在加载...");// 刷新时
		pullDownLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
		
		// Each known zlflag value picks its own title and hint. Any other value leaves the layout
		// defaults in place.
		if (getIntent().getStringExtra("zlflag").equals("-1")) {
			titleView.setTitleTv("全部");
			searchEditText.setHint("搜索全部");
		} else if (getIntent().getStringExtra("zlflag").equals("1")) {
			titleView.setTitleTv("税收法规");
			searchEditText.setHint("搜索税收法规");
		} else if (getIntent().getStringExtra("zlflag").equals("2")) {
			titleView.setTitleTv("问题解答");
			searchEditText.setHint("搜索问题解答");
		} else if (getIntent().getStringExtra("zlflag").equals("3")) {
			titleView.setTitleTv("办税流程");
			searchEditText.setHint("搜索办税流程");
		} else if (getIntent().getStringExtra("zlflag").equals("0")) {
			titleView.setTitleTv("通讯录");
			searchEditText.setHint("搜索通讯录");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.title_next_tv:
			showSortMenu();
			break;
			
		case R.id.imageview_search:
			// Old rows are cleared and shown as gone before the request, and page goes back to 1
			// so the next pull-up asks for page 2 of the new search.
			resultList.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			// Stored in the field so that later pull-to-refresh and sort requests reuse the same
			// keywords.
			keywords = searchEditText.getText().toString().trim();
			Map<String, Object> paramMap = new HashMap<String, Object>();
			if (TextUtils.isEmpty(keywords)) {
				paramMap.put("zltype", getIntent().getStringExtra("zltype"));
				paramMap.put("keywords", keywords);
			} else {
				paramMap.put("keywords", keywords);
			}
			paramMap.put("zlflag", getIntent().getStringExtra("zlflag"));
			paramMap.put("order", order);
			paramMap.put("sortField", sortField);
			paramMap.put("page", page);
			paramMap.put("pageSize", pageSize);
			HttpUtils.request(
					this,
					"http://12366.chinatax.gov.cn/SearchBLH_search.do",
					paramMap, new JsonResponseListener() {
						
						@Override
						public void onSuccess(String json, Gson gson) {
							searchBeen = gson.fromJson(json, SearchBeen.class);
							if (searchBeen != null && searchBeen.getPageContent() != null) {
								if (searchBeen.getPageContent().size() > 0) {
									resultList.addAll(searchBeen.getPageContent());
									adapter.setItems(resultList);
								} else {
									ToastUtil.showToast(SearchListActivity.this, "没有搜索到相关信息");
								}
							}
						}
						
						@Override
						public void onFailure(String error) {
							
						}
					});
			break;
			
		case R.id.textview_clear:
			searchEditText.setText("");
			break;
			
		default:
			break;
		}
	}
	
	PopupWindow popupWindow;
	BaseAdapter menuAdapter;
	List<String> items;
	private ListView menuListView;
	private void showSortMenu() {
		// Rebuilt on every opening: four rows when zlflag is "2", six otherwise. That is why cases
		// 4 and 5 below can only be reached with the longer list.
		items = new ArrayList<String>();
		if (getIntent().getStringExtra("zlflag").equals("2")) {
			items.add("时间升序");
			items.add("时间降序");
			items.add("点击率升序");
			items.add("点击率降序");
		} else {
			items.add("时间升序");
			items.add("时间降序");
			items.add("点击率升序");
			items.add("点击率降序");
			items.add("有效性升序");
			items.add("有效性降序");
		}
		View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null);
		menuListView = (ListView) popupView.findViewById(R.id.popup_listview);
		menuAdapter = new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View menuView = getLayoutInflater().inflate(R.layout.popuplist_item, null);
				TextView contentTv = (TextView) menuView.findViewById(R.id.textview_content);
				RelativeLayout bgRl = (RelativeLayout)menuView.findViewById(R.id.bg);
				contentTv.setText(items.get(position));
				// Only the selected row gets the highlight background and blue text. Other rows
				// keep the layout's default look.
				if (selectedPosition == position) {
					bgRl.setBackgroundResource(R.color.bg);
					contentTv.setTextColor(getResources().getColor(R.color.blue));
				} 
				return menuView;
			}
			
			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
			
			@Override
			public int getCount() {
				return items.size();
			}
		};
		
		// The popup fills the screen below the title bar, which showAsDropDown uses as its anchor.
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		// 动画效果
		popupWindow.setAnimationStyle(R.style.AnimationPopup1);
		// 背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Together with the background drawable set just above, focusable and outside-touchable
		// let a tap outside the list or the back key dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(titleView);
		
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Saved before the popup is dismissed, so the next time the menu opens it
				// highlights this row.
				selectedPosition = position;
				popupWindow.dismiss();
				// The position becomes the order and sortField pair. For example, row 1 gives desc
				// on ZLBFRQ when zlflag is "1" and desc on ZLFBRQ otherwise, while rows 2 and 3
				// sort on ZLWFID.
				switch (position) {
				case 0:
					order = "asc";
					if (getIntent().getStringExtra("zlflag").equals("1")) {
						sortField = "ZLBFRQ";
					} else {
						sortField = "ZLFBRQ";
					}
					break;
				case 1:
					order = "desc";
					if (getIntent().getStringExtra("zlflag").equals("1")) {
						sortField = "ZLBFRQ";
					} else {
						sortField = "ZLFBRQ";
					}
					break;
				case 2:
					order = "asc";
					sortField = "ZLWFID";
					break;
				case 3:
					order = "desc";
					sortField = "ZLWFID";
					break;
				case 4:
					order = "asc";
					sortField = "ZLSFYX";
					break;
				case 5:
					order = "desc";
					sortField = "ZLSFYX";
					break;
				default:
					break;
				}
				// A new sort order starts from page 1 again and discards the rows that were loaded
				// under the old order.
				page = 1;
				resultList.clear();
				Map<String, Object> paramMap = new HashMap<String, Object>();
				if (TextUtils.isEmpty(keywords)) {
					paramMap.put("zltype", getIntent().getStringExtra("zltype"));
					paramMap.put("keywords", keywords);
				} else {
					paramMap.put("keywords", keywords);
				}
				paramMap.put("zlflag", getIntent().getStringExtra("zlflag"));
				paramMap.put("order", order);
				paramMap.put("sortField", sortField);
				paramMap.put("page", page);
				paramMap.put("pageSize", pageSize);
				HttpUtils.request(
						SearchListActivity.this,
						"http://12366.chinatax.gov.cn/SearchBLH_search.do",
						paramMap, new JsonResponseListener() {
							
							@Override
							public void onSuccess(String json, Gson gson) {
								searchBeen = gson.fromJson(json, SearchBeen.class);
								if (searchBeen != null && searchBeen.getPageContent() != null) {
									if (searchBeen.getPageContent().size() > 0) {
										resultList.addAll(searchBeen.getPageContent());
										adapter.setItems(resultList);
									} else {
										ToastUtil.showToast(SearchListActivity.this, "没有搜索到相关信息");
									}
								}
							}
							
							@Override
							public void onFailure(String error) {
								
							}
						});
			}
		});
		menuListView.setAdapter(menuAdapter);
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	/**
	 * Shared by both pull gestures. It sends the current fields as they are, so the handlers must
	 * set page and isRefreshing before calling it.
	 */
	public void requestData() {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		if (TextUtils.isEmpty(keywords)) {
			paramMap.put("zltype", getIntent().getStringExtra("zltype"));
			paramMap.put("keywords", keywords);
		} else {
			paramMap.put("keywords", keywords);
		}
		paramMap.put("zlflag", getIntent().getStringExtra("zlflag"));
		paramMap.put("order", order);
		paramMap.put("sortField", sortField);
		paramMap.put("page", page);
		paramMap.put("pageSize", pageSize);
		// Uses refreshRequest rather than request, unlike the other four request paths.
		HttpUtils.refreshRequest(
				this,
				"http://12366.chinatax.gov.cn/SearchBLH_search.do",
				paramMap, new JsonResponseListener() {

					@Override
					public void onSuccess(String json, Gson gson) {
						// Ends the pull animation first, so the spinner stops even when parsing
						// yields nothing usable.
						listView.onRefreshComplete();
						searchBeen = gson.fromJson(json, SearchBeen.class);
						if (searchBeen != null) {
							pageContent = searchBeen.getPageContent();
							if (pageContent != null) {
								// A refresh replaces the whole list, and an empty refresh page
								// empties it. Mode is set back to BOTH so both gestures stay
								// available.
								if (isRefreshing) {
									listView.setMode(Mode.BOTH);
									if (pageContent.size() > 0) {
										if (resultList != null) {
											resultList.clear();
										} else {
											resultList = new ArrayList<SearchBeen>();
										}
										resultList.addAll(pageContent);
									} else {
										resultList.clear();
									}
								} else if (pageContent.size() > 0) {
									resultList.addAll(pageContent);
									// A short page means there is nothing more to load. With
									// pageSize "10", a page of 7 rows is appended and the
									// last-page toast is shown.
									if (pageContent.size() < Integer.valueOf(pageSize)) {
										ToastUtil.showToast(SearchListActivity.this, "已经是最后一页了");
									}
								} else {
									ToastUtil.showToast(SearchListActivity.this, "已经是最后一页了");
								}
								adapter.setItems(resultList);
							} else {
								// A missing pageContent leaves resultList and the adapter as they
								// were.
								ToastUtil.showToast(SearchListActivity.this, "暂时没有相关数据");
							}
						}
						
					}

					@Override
					public void onFailure(String error) {
						listView.onRefreshComplete();
						// Only pull-up rolls back. If page 3 fails, page returns to 2, so the next
						// pull-up asks for page 3 again. Pull-down already uses page 1 and needs
						// no rollback.
						if (!isRefreshing) {
							page--;
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// For example, tapping the first result row gives position 1, which reads resultList index
		// 0.
		Intent intent = new Intent(this, DetailActivity2.class);
		// 减去列表头部占用的位置
		intent.putExtra("zlcode", resultList.get(position - 1).getZLCODE());
		intent.putExtra("zlflag", getIntent().getStringExtra("zlflag"));
		startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false here leaves the key event unconsumed and sends no request.
		if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
			ToastUtil.showToast(SearchListActivity.this, "请输入搜索内容");
			return false;
		} else if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
			InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			// Same reset as the search button: the list is emptied and page is reset to 1, and the
			// new keywords are kept for paging.
			resultList.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			keywords = searchEditText.getText().toString().trim();
			Map<String, Object> paramMap = new HashMap<String, Object>();
			if (TextUtils.isEmpty(keywords)) {
				paramMap.put("zltype", getIntent().getStringExtra("zltype"));
				paramMap.put("keywords", keywords);
			} else {
				paramMap.put("keywords", keywords);
			}
			paramMap.put("zlflag", getIntent().getStringExtra("zlflag"));
			paramMap.put("order", order);
			paramMap.put("sortField", sortField);
			paramMap.put("page", page);
			paramMap.put("pageSize", pageSize);
			HttpUtils.request(
					this,
					"http://12366.chinatax.gov.cn/SearchBLH_search.do",
					paramMap, new JsonResponseListener() {
						
						@Override
						public void onSuccess(String json, Gson gson) {
							searchBeen = gson.fromJson(json, SearchBeen.class);
							if (searchBeen != null && searchBeen.getPageContent() != null) {
								if (searchBeen.getPageContent().size() > 0) {
									resultList.addAll(searchBeen.getPageContent());
									adapter.setItems(resultList);
								} else {
									ToastUtil.showToast(SearchListActivity.this, "没有搜索到相关信息");
								}
							}

						}
						
						@Override
						public void onFailure(String error) {
							
						}
					});
			// The history entry is built from the field's text before the field is cleared below;
			// clearing it first would save an empty entry. A DbException is only printed, so the
			// search goes ahead either way.
			SearchHistoryBeen been = new SearchHistoryBeen();
			been.setContent(searchEditText.getText().toString().trim());
			try {
				dbManager.save(been);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Only the visible text is cleared. The keywords field keeps the query, so pull-up and
			// sort requests continue with it.
			searchEditText.setText("");
			return true;
		}
		return false;
	}
}
