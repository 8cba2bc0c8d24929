/*
 * Shows a paged list of results from a remote search service, with keyword search, a sort menu,
 * pull-down refresh and pull-up paging. Every request is built from the same shared fields:
 * keywords, zlFlag, order, sortField, page and pageSize. The initial load, a new search and a
 * re-sort all send page 1 through SearchListener, which appends to resultList. Pull gestures go
 * through loadSearchResults and PageLoadListener, which either replace or append depending on
 * isRefreshing. resultList is the single list the adapter shows, so each path that starts a new
 * query clears it first, and submitted searches are also stored as history rows through DbUtils.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.entity.SearchHistoryBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *@TODO 搜索
 */
public class SearchResultListActivity extends BaseActivity implements TextWatcher,
		OnClickListener, OnItemClickListener,OnEditorActionListener {

	private TitleView titleView;
	/**
	 * Created in onCreate and used only to save SearchHistoryBeen rows when a search is submitted.
	 */
	private DbUtils dbManager;

	private ImageView searchButton;
	private EditText searchInput;
	private TextView clearButton;
	private RelativeLayout filterLayout;

	PullToRefreshListView listView;

	/**
	 * searchList holds only the latest page from the paging path, while resultList is the
	 * accumulated list the adapter displays and every new query starts from.
	 */
	List<SearchBeen> searchList;
	List<SearchBeen> resultList;

	SearchResultAdapter adapter;

	/**
	 * Last parsed response; both listeners overwrite it on every reply.
	 */
	SearchBeen searchBean;

	String zlFlag;
	String keywords;
	/**
	 * order and sortField stay null until a sort option is picked, so a keyword search before that
	 * puts null values into the request map.
	 */
	String order;
	String sortField;
	/**
	 * Set by PullRefreshListener before each paging request and read by PageLoadListener to choose
	 * replace versus append, and whether a failure rolls page back.
	 */
	boolean isRefreshing = false;
	/**
	 * One-based page number: reset to 1 by every new search, re-sort and pull-down, and raised by
	 * one on pull-up.
	 */
	int page = 1;
	/**
	 * Kept as a String because it goes straight into the request map; PageLoadListener parses it
	 * with Integer.valueOf to detect a short final page.
	 */
	String pageSize = "10";

	/**
	 * Read by SortOptionAdapter to highlight the last chosen option; -1 matches no row position,
	 * so nothing is highlighted at first.
	 */
	int selectedIndex = -1; // 记录用户选中了哪一个Item

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_searchresultlist);

		dbManager = DbUtils.create(SearchResultListActivity.this);
		// 初始化组件
		keywords = getIntent().getStringExtra("search");
		// zlFlag is compared against category strings in initViews and forwarded unchanged with
		// every request.
		zlFlag = getIntent().getStringExtra("zlflag");
		// Order matters here: initAdapter binds to the listView that initViews looks up, and
		// bindListeners needs both the views and the adapter.
		initViews();
		initAdapter();
		// 因为组件和adapter都已经初始化了
		// 可以绑定相关控件的监听器了
		bindListeners();

		// 点击进入，默认按发布日期排序
		Map<String, Object> args;
		args = new HashMap<String, Object>();
		args.put("keywords", keywords);
		args.put("zlflag", zlFlag);
		// With no keywords the request always uses descending "ZLBFRQ" and ignores order and
		// sortField; every request builder in this class repeats this rule.
		if (TextUtils.isEmpty(keywords)) {
			args.put("order", "desc");
			args.put("sortField", "ZLBFRQ");
		} else {
			args.put("order", order);
			args.put("sortField", sortField);
		}
		args.put("page", page);
		args.put("pageSize", pageSize);
		// The first page goes through request and SearchListener, which appends to the still-empty
		// resultList; this path does not call onRefreshComplete.
		HttpUtils.request(SearchResultListActivity.this,
				"http://12366.chinatax.gov.cn/SearchBLH_search.do", args,
				new SearchListener(this));

	}

	/**
	 * 
	 *@TODO 查找出各个控件
	 */
	private void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview);
		searchInput = (EditText) findViewById(R.id.searchInput);
		clearButton = (TextView) findViewById(R.id.clearButton);
		searchButton = (ImageView) findViewById(R.id.searchButton);
		filterLayout = (RelativeLayout) findViewById(R.id.filterLayout);
		listView = (PullToRefreshListView) findViewById(R.id.dataListViewResult);
		// BOTH enables pull-down and pull-up; PullRefreshListener maps them to refresh and next
		// page.
		listView.setMode(Mode.BOTH);

		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		// The (false, true) proxy addresses the pull-up footer labels; the (true, false) calls
		// below address the pull-down header.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");

		// 设置显示语句
		if (getIntent().getStringExtra("zlflag").equals("-1")) {
			titleView.setTitleTv("全部");
			searchInput.setHint("搜索全部");
		} else if (getIntent().getStringExtra("zlflag").equals("1")) {
			searchInput.setHint("搜索税收法规");
			titleView.setTitleTv("税收法规");
		} else if (getIntent().getStringExtra("zlflag").equals("2")) {
			searchInput.setHint("搜索问题解答");
			titleView.setTitleTv("问题解答");
		} else if (getIntent().getStringExtra("zlflag").equals("3")) {
			searchInput.setHint("搜索办税流程");
			titleView.setTitleTv("办税流程");
		} else if (getIntent().getStringExtra("zlflag").equals("0")) {
			searchInput.setHint("搜索通讯录");
			titleView.setTitleTv("通讯录");
		}
		// Runs after the category branch, so with no keywords it overrides that title, hides the
		// filter row and hides the sort entry.
		if(TextUtils.isEmpty(keywords)){
			filterLayout.setVisibility(View.GONE);
			titleView.setNextTvVisibility(View.INVISIBLE);
			titleView.setTitleTv("最新法规");
		}else{
			titleView.setNextTv("排序");
		}

	}

	/**
	 * 
	 *@TODO 初始化适配器
	 */
	private void initAdapter() {
		// 刚开始肯定是两个ArrayList都为空的，当然要创建他们
		if (resultList == null)
			resultList = new ArrayList<SearchBeen>();
		if (searchList == null)
			searchList = new ArrayList<SearchBeen>();
		// 然后是创建适配器
		adapter = new SearchResultAdapter(SearchResultListActivity.this,
				this, resultList);
		// 绑定适配器到列表中
		listView.setAdapter(adapter);
	}

	/**
	 * 
	 *@TODO 绑定监听器
	 */
	private void bindListeners() {
		// This activity handles back, sort, clear and search clicks itself, and onClick tells them
		// apart by view id.
		titleView.setBackImageListener(this);
		titleView.setNextTvListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(this);
		// 列表项被点击
		listView.setOnItemClickListener(this);
		// 下拉/上拉刷新的监听器
		listView.setOnRefreshListener(new PullRefreshListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.clearButton:

			// Only empties the input; the shown results and the keywords field are unchanged.
			searchInput.setText("");
			break;
		case R.id.searchButton:
			
			// Clearing before the request stops old rows from showing and makes SearchListener's
			// append start from an empty list.
			resultList.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			// Stored so later paging and re-sorting reuse this search; the map reads the same
			// trimmed text from the input again.
			keywords = searchInput.getText().toString().trim();
			Map<String, Object> args=new HashMap<String,Object>();
			args.put("keywords", searchInput.getText().toString().trim());
			if (TextUtils.isEmpty(keywords)) {
				args.put("order", "desc");
				args.put("sortField", "ZLBFRQ");
			} else {
				args.put("order", order);
				args.put("sortField", sortField);
			}
			args.put("page", page);
			args.put("pageSize", pageSize);
			args.put("zlflag", zlFlag);
			HttpUtils.request(SearchResultListActivity.this,
					"http://12366.chinatax.gov.cn/SearchBLH_search.do",
					args, new SearchListener(this));
			// Unlike onEditorAction, this path has no blank-input check, so the history row is
			// saved with whatever trimmed text was typed.
			SearchHistoryBeen searchHistoryBeen = new SearchHistoryBeen();
			searchHistoryBeen.setContent(searchInput.getText().toString()
					.trim());
			try {
				dbManager.save(searchHistoryBeen);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Cleared only after the request and the history row have read the input; the search
			// terms live on in keywords.
			searchInput.setText("");

			break;
		case R.id.title_next_tv:
			showSortPopup();
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 
	 *@TODO 加载搜索数据
	 */
	public void loadSearchResults() {
		// Builds the same argument set as the other requests from the current fields. Callers must
		// set page and isRefreshing first, because the reply is handled by PageLoadListener
		// through refreshRequest.
		Map<String, Object> args;
		args = new HashMap<String, Object>();
		args.put("keywords", keywords);
		// 点击进入，默认按发布日期排序
		if (TextUtils.isEmpty(keywords)) {
			args.put("order", "desc");
			args.put("sortField", "ZLBFRQ");
		} else {
			args.put("order", order);
			args.put("sortField", sortField);
		}
		args.put("page", page);
		args.put("pageSize", pageSize);
		args.put("zlflag", zlFlag);
		HttpUtils.refreshRequest(SearchResultListActivity.this,
				"http://12366.chinatax.gov.cn/SearchBLH_search.do", args,
				new PageLoadListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(SearchResultListActivity.this,
				DetailActivity2.class);
		// Positions reported by the refreshable list are one ahead of resultList indexes; for
		// example, tapping the first result gives position 1, which reads index 0.
		intent.putExtra("zlcode", resultList.get(position - 1).getZLCODE());
		intent.putExtra("zlflag", zlFlag);
		startActivity(intent);
	}

	/**
	 * 
	 *@TODO 排序弹出窗口
	 */
	private void showSortPopup() {
		// The order of these labels must match the position cases in SortItemClickListener, from 0
		// through 5.
		List<String> list = new ArrayList<String>();
		list.add("时间升序");
		list.add("时间降序"); 
		list.add("点击率升序");
		list.add("点击率降序");
		list.add("有效性升序");
		list.add("有效性降序");

		View view = LayoutInflater.from(this).inflate(R.layout.popup_list,
				null);
		ListView listView = (ListView) view.findViewById(R.id.popup_listview);
		listView.setAdapter(new SortOptionAdapter(this, list));
		final PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.style_popup_window_animation);
		// A non-null background together with outside touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// The click listener gets the popup so it can dismiss it after a choice.
		popupWindow.showAsDropDown(titleView);
		listView.setOnItemClickListener(new SortItemClickListener(this, popupWindow));
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		
		// Blank input only shows a toast and returns false, whatever the action id.
		if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
			ToastUtil.showToast(SearchResultListActivity.this, "请输入搜索内容");
		} else {
			// Both the search action and the unspecified id (0) count as submit; any other action
			// leaves handled false.
			if( actionId == EditorInfo.IME_ACTION_SEARCH  || actionId == EditorInfo.IME_ACTION_UNSPECIFIED){  
				handled = true;
				
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
				}
				
				// Same sequence as the search button: clear, reset page, store keywords, request
				// page 1, save history, then empty the input.
				resultList.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				keywords = searchInput.getText().toString().trim();
				Map<String, Object> args;
				args = new HashMap<String, Object>();
				args.put("keywords", searchInput.getText().toString().trim());
				if (TextUtils.isEmpty(keywords)) {
					args.put("order", "desc");
					args.put("sortField", "ZLBFRQ");
				} else {
					args.put("order", order);
					args.put("sortField", sortField);
				}
				args.put("page", page);
				args.put("pageSize", pageSize);
				args.put("zlflag", zlFlag);
				HttpUtils.request(SearchResultListActivity.this,
						"http://12366.chinatax.gov.cn/SearchBLH_search.do", args,
						new SearchListener(this));
				SearchHistoryBeen searchHistoryBeen = new SearchHistoryBeen();
				searchHistoryBeen.setContent(searchInput.getText().toString()
						.trim());
				try {
					dbManager.save(searchHistoryBeen);
				} catch (DbException e) {
					e.printStackTrace();
				}
				searchInput.setText("");
		}
		}
		return handled;
	}

	/**
	 * Static nested class holding an explicit activity reference; it writes the activity's fields
	 * directly.
	 */
	static class SearchListener implements JsonResponseListener {
		final SearchResultListActivity activity;

		SearchListener(SearchResultListActivity activity){
			this.activity = activity;
		}

		@Override
		public void onFailure(String error) {
		}

		@Override
		public void onSuccess(String responseString, Gson gson) {
			activity.searchBean = gson.fromJson(responseString, SearchBeen.class);

			// A null body or null page content returns early and leaves resultList as the caller
			// left it.
			if ((activity.searchBean == null)
					|| (activity.searchBean.getPageContent() == null)){
				return;
			}
			// A non-empty page is appended and handed to the adapter; an empty page leaves the
			// cleared list and shows a "nothing found" toast.
			if (activity.searchBean.getPageContent().size() > 0) {
				activity.resultList.addAll(activity.searchBean.getPageContent());
				activity.adapter.setItems(activity.resultList);
			} else {
				ToastUtil.showToast(activity, "没有搜索到相关信息");
			}
		}
	}

	static class PageLoadListener implements JsonResponseListener {
		final SearchResultListActivity activity;

		PageLoadListener(SearchResultListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure(String error) {
			// Ends the pull indicator first on both success and failure, so the gesture never
			// stays stuck in its loading state.
			activity.listView.onRefreshComplete();
			// A failed next-page load undoes the increment from onPullUpToRefresh: if loading page
			// 3 fails, page returns to 2 and the next pull asks for 3 again.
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
			// searchList now holds only this reply's page.
			activity.searchList = activity.searchBean.getPageContent();
			if (activity.searchList != null) {
				// On refresh, mode is reset to BOTH; a non-empty page replaces resultList and an
				// empty page clears it.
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
					// A page shorter than pageSize is treated as the last; for example, 7 items
					// against "10" shows the toast. A full page of exactly 10 shows nothing, so
					// the next, empty page triggers the else branch.
					if (activity.searchList.size() < Integer.valueOf(activity.pageSize).intValue()) {
						ToastUtil.showToast(activity, "已经是最后一页了");
					}
				} else {
					ToastUtil.showToast(activity, "已经是最后一页了");
				}

				// Every branch with non-null page content hands resultList to the adapter.
				activity.adapter.setItems(activity.resultList);
			} else {
				ToastUtil.showToast(activity, "暂时没有相关数据");
			}
		}
	}

	static class PullRefreshListener implements OnRefreshListener2 {
		final SearchResultListActivity activity;

		PullRefreshListener(SearchResultListActivity activity){
			this.activity = activity;
		}

		// 下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// The header's last-updated label shows the current date and time in abbreviated form.
			String label = DateUtils.formatDateTime(activity.getApplicationContext(), System
					.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// page and isRefreshing must be set before the request, because PageLoadListener reads
			// them when the reply arrives.
			activity.page = 1;
			activity.isRefreshing = true;

			activity.loadSearchResults();
		}

		// 上拉加载下一页
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Raised before the request; PageLoadListener lowers it again if the load fails.
			activity.page = activity.page + 1;
			activity.isRefreshing = false;

			activity.loadSearchResults();
		}
	}

	/**
	 * Supplies the rows of the sort popup from the label list; only getCount and getView carry
	 * data.
	 */
	static class SortOptionAdapter extends BaseAdapter {
		final SearchResultListActivity activity;
		private final List items;

		SortOptionAdapter(SearchResultListActivity activity,
				List items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated fresh. The row at selectedIndex gets the pressed background and
			// white text, so reopening the popup shows the last choice.
			View view = activity.getLayoutInflater().inflate(
					R.layout.popupmenu_item, null);
			TextView labelView = (TextView) view.findViewById(R.id.txtLabel);
			RelativeLayout rowLayout = (RelativeLayout) view.findViewById(R.id.rl_popup);
			labelView
					.setText((CharSequence) items.get(position));
			if (activity.selectedIndex == position) {
				rowLayout
						.setBackgroundResource(R.color.popup_press);
				labelView.setTextColor(activity.getResources().getColor(
						R.color.white));
			}
			return view;
		}
	}

	static class SortItemClickListener implements OnItemClickListener {
		final SearchResultListActivity activity;
		private final PopupWindow popupWindow;

		SortItemClickListener(SearchResultListActivity activity, PopupWindow popupWindow){
			this.activity = activity;
			this.popupWindow = popupWindow;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			// Stored before dismissing so the next popup highlights this choice.
			activity.selectedIndex = position;
			popupWindow.dismiss();

			switch (position) {
			case 0:// 时间升序
				activity.order = "asc";
				// The time options pick the field by category: "ZLBFRQ" when zlFlag is "1", and
				// "ZLFBRQ" otherwise.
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
			// Resetting to page 1 and clearing the list means SearchListener's append leaves only
			// the first page in the new order.
			activity.page = 1;
			activity.resultList.clear();

			Map<String,Object> args = new HashMap<String, Object>();

			args.put("keywords", activity.keywords);
			// With blank keywords the chosen order is ignored and the fixed descending "ZLBFRQ" is
			// sent, as in the other builders.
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
					, new SearchListener(activity));
		}
	}
}
