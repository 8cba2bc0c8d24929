package com.soltelor.center.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.soltelor.center.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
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
	private DbUtils dbManager;

	private ImageView searchButton;
	private EditText searchInput;
	private TextView clearButton;
	private RelativeLayout filterLayout;

	PullToRefreshListView listView;

	List<SearchBeen> searchList;
	List<SearchBeen> resultList;

	SearchResultAdapter adapter;

	SearchBeen searchBean;

	String zlFlag;
	String keywords;
	String order;
	String sortField;
	boolean isRefreshing = false;
	int page = 1;
	String pageSize = "10";

	int selectedIndex = -1; // 记录用户选中了哪一个Item

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_searchresultlist);

		dbManager = DbUtils.create(SearchResultListActivity.this);
		// 初始化组件
		keywords = getIntent().getStringExtra("search");
		zlFlag = getIntent().getStringExtra("zlflag");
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
		if (TextUtils.isEmpty(keywords)) {
			args.put("order", "desc");
			args.put("sortField", "ZLBFRQ");
		} else {
			args.put("order", order);
			args.put("sortField", sortField);
		}
		args.put("page", page);
		args.put("pageSize", pageSize);
		HttpUtils.request(SearchResultListActivity.this,
				"http://12366.chinatax.gov.cn/SearchBLH_search.do", args,
				new SearchResultListActivity$1(this));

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
		listView.setMode(Mode.BOTH);

		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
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
		titleView.setBackImageListener(this);
		titleView.setNextTvListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(this);
		// 列表项被点击
		listView.setOnItemClickListener(this);
		// 下拉/上拉刷新的监听器
		listView.setOnRefreshListener(new SearchResultListActivity$3(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.clearButton:

			searchInput.setText("");
			break;
		case R.id.searchButton:
			
			resultList.clear();
			adapter.notifyDataSetChanged();
			page = 1;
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
					args, new SearchResultListActivity$4(this));
			SearchHistoryBeen searchHistoryBeen = new SearchHistoryBeen();
			searchHistoryBeen.setContent(searchInput.getText().toString()
					.trim());
			try {
				dbManager.save(searchHistoryBeen);
			} catch (DbException e) {
				e.printStackTrace();
			}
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
				new SearchResultListActivity$2(this));
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(SearchResultListActivity.this,
				DetailActivity2.class);
		intent.putExtra("zlcode", resultList.get(position - 1).getZLCODE());
		intent.putExtra("zlflag", zlFlag);
		startActivity(intent);
	}

	/**
	 * 
	 *@TODO 排序弹出窗口
	 */
	private void showSortPopup() {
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
		listView.setAdapter(new SearchResultListActivity$5(this, list));
		final PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.style_popup_window_animation);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(titleView);
		listView.setOnItemClickListener(new SearchResultListActivity$6(this, popupWindow));
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handler = false;
		
		if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
			ToastUtil.showToast(SearchResultListActivity.this, "请输入搜索内容");
		} else {
			if( actionId == EditorInfo.IME_ACTION_SEARCH  || actionId == EditorInfo.IME_ACTION_UNSPECIFIED){  
				handler = true;
				
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
				}
				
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
						new SearchResultListActivity$7(this));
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
		return handler;
	}
}
