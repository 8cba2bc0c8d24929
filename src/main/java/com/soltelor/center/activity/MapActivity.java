/*
 * Keeps one list, mapItems, which the adapter and every load share. onCreate appends page 1 to it,
 * a pull-down request replaces it and a pull-up request appends to it. The pull handlers set page
 * and isRefreshing before calling requestData, and its callbacks read both to choose between
 * replacing and appending and to roll the page back on failure. A row tap fetches that row's child
 * list before MapNextActivity opens. The search box is only a click target, and onActivityResult
 * reverses its slide-up animation when the search screen returns.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.soltelor.center.R;
import com.soltelor.center.entity.MapBeen;
import com.soltelor.center.entity.MapBeen2;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists tax offices from a paged service, with pull-down to reload from page 1 and pull-up to
 * append the next page. Tapping the search box slides the panel up and opens MapSearchActivity;
 * tapping a row loads the offices under that one and opens MapNextActivity with their list.
 */
public class MapActivity extends BaseActivity implements TextWatcher,
		OnClickListener, OnItemClickListener, OnEditorActionListener {
	private TitleView titleView;
	private EditText searchEdit;
	private ImageView searchIcon;
	private TextView hintView;
	PullToRefreshListView listView;
	MapAdapter adapter;
	/**
	 * Holds whatever the latest response parsed to; each load overwrites it before its contents
	 * are copied into mapItems.
	 */
	List<MapBeen2> fetchedResults = new ArrayList<MapBeen2>();
	/**
	 * The list instance handed to the adapter; loads change it in place with clear and addAll and
	 * then pass it to adapter.setItems again.
	 */
	List<MapBeen2> mapItems;
	/**
	 * The page returned by the most recent requestData call.
	 */
	List<MapBeen2> pageResults;
	LinearLayout searchPanel;
	RelativeLayout topBar;
	/**
	 * True while the current request came from a pull-down; the callback then replaces rather than
	 * appends, and a failure leaves page alone instead of decrementing it.
	 */
	boolean isRefreshing = false;
	/**
	 * One-based page number sent with every list request; pull-down resets it to 1 and pull-up
	 * increments it.
	 */
	int page = 1;
	/**
	 * Kept as a string because it is sent as a request parameter and also parsed with
	 * Integer.valueOf to detect a short last page.
	 */
	String pageSize = "20";
	/**
	 * The top bar's Y captured when the slide-up starts, so onActivityResult can slide the panel
	 * back by the same distance.
	 */
	float slideOffset;

	private void initViews() {
		
	searchPanel=((LinearLayout) findViewById(R.id.searchPanel));
	topBar=(RelativeLayout) findViewById(R.id.topBar);
		titleView = ((TitleView) findViewById(R.id.titleView));
		searchEdit = (EditText) findViewById(R.id.etSearch);
		hintView = (TextView) findViewById(R.id.tvHint);
		searchIcon = (ImageView) findViewById(R.id.ivSearch);
		titleView.setTitleTv("办税地图");
		searchEdit.setHint("请输入税务局名称或管辖区域");
		listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// BOTH enables the header (pull-down) and footer (pull-up) gestures; the (false, true)
		// proxies below label the footer and the (true, false) proxies label the header.
		listView.setMode(Mode.BOTH);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");

		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
	}

	private void initAdapter() {
		// The lists are created only when missing, and the adapter gets mapItems itself, so later
		// changes to that list change what the adapter holds.
		if (mapItems == null) {
			mapItems = new ArrayList<MapBeen2>();
		}
		if (pageResults == null) {
			pageResults = new ArrayList<MapBeen2>();
		}
		adapter = new MapAdapter(this, this, mapItems);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		titleView.setBackImageListener(this);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
		// With focus disabled a tap never raises the keyboard here and goes to the click listener
		// below instead.
		searchEdit.setFocusable(false);
		searchEdit.setFocusableInTouchMode(false);
		// Slides the panel up, then opens the search screen
		searchEdit.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				 // The panel gets a negative bottom margin equal to the distance it will move, so
				 // it still reaches the bottom after the shift; for example a bar at Y = 48 px
				 // gives a -48 margin and a 48 px upward translation.
				 slideOffset=topBar.getY();
				 RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) searchPanel.getLayoutParams();
				 params.setMargins(0, 0,0, (int) (-slideOffset));
				 searchPanel.setLayoutParams(params);
				 TranslateAnimation animation=new TranslateAnimation(0, 0,0,-slideOffset);
				 animation.setDuration(300);
				 // Fill-after keeps the panel at its moved position once the 300 ms run ends,
				 // until onActivityResult plays the reverse.
				 animation.setFillAfter(true);
				 animation.setAnimationListener(new AnimationListener(){

					@Override
					public void onAnimationEnd(Animation animation) {
						Intent intent=new Intent(MapActivity.this,MapSearchActivity.class);
						// Started for a result so that onActivityResult fires on return and
						// restores the panel; request code 0 and the returned data are never
						// checked.
						startActivityForResult(intent, 0);
						overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationStart(Animation animation) {
						
					}});
				 searchPanel.startAnimation(animation);
			}});
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts from page 1 in replace mode and stamps the header with the
				// current abbreviated date and time as its last-updated label.
				page = 1;
				isRefreshing = true;
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				requestData();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page number is advanced before the request is sent, and set back if it fails.
				page++;
				isRefreshing = false;
				requestData();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		initViews();
		initAdapter();
		bindListeners();
		// Initial load of page 1. It appends to mapItems, ignores failures and shows a toast when
		// the parsed list is null or empty.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pageSize", pageSize);
		HttpUtils.request(this,
				"http://12366.chinatax.gov.cn/BsdtAppBLH_loginMain.do", params,
				new JsonResponseListener() {

					@Override
					public void onFailure(String reason) {

					}

					@Override
					public void onSuccess(String json, Gson gson) {

						// Gson parses a JSON array into MapBeen2 objects through the anonymous
						// TypeToken, which keeps the generic element type.
						fetchedResults = gson.fromJson(json,
								new TypeToken<List<MapBeen2>>() {
								}
										.getType());
						if (fetchedResults != null
								&& fetchedResults.size() > 0) {
							mapItems.addAll(fetchedResults);
							adapter.setItems(mapItems);
						} else {
							ToastUtil.showToast(MapActivity.this, "没有相关信息");
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back icon is handled; clicks from other views match no case.
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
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

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Blank or whitespace-only text shows a toast and returns false, so the event is not
		// consumed. With text, only the search action or IME_NULL hides the keyboard and returns
		// true. No search is started here.
		String text = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showToast(this, "请输入搜索内容");
			return false;
		} else {
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| actionId == EditorInfo.IME_NULL) {
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The list's click positions run one ahead of adapter indexes, so position 1 maps to
		// adapter item 0; the tapped row's getSSSJ and getDWLX values become the sjbh and lx
		// parameters.
		params.put("sjbh", ((MapBeen2) adapter.getItem(position - 1)).getSSSJ());
		params.put("lx", ((MapBeen2) adapter.getItem(position - 1)).getDWLX());
		HttpUtils.request(this,
				"http://12366.chinatax.gov.cn/BsdtAppBLH_getzjds.do", params,
				new JsonResponseListener() {

					@Override
					public void onFailure(String reason) {

					}

					@Override
					public void onSuccess(String json, Gson gson) {
						
						// The parsed child list travels as a Serializable extra; Gson builds an
						// ArrayList for a List type, which satisfies the cast. The title extra is
						// the tapped row's getSWJGMC. The empty failure callback means nothing
						// opens when the request fails.
						List<MapBeen> offices = gson.fromJson(json,
								new TypeToken<List<MapBeen>>() {
								}
										.getType());
						Intent intent = new Intent(MapActivity.this,
								MapNextActivity.class);
						intent.putExtra("MapBeen", (Serializable) offices);
						intent.putExtra("title",
								((MapBeen2) adapter.getItem(position - 1))
										.getSWJGMC());
						startActivity(intent);

					}
				});
	}

	public void requestData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pageSize", pageSize);
		HttpUtils.request(this,
				"http://12366.chinatax.gov.cn/BsdtAppBLH_loginMain.do", params,
				new JsonResponseListener() {

					@Override
					public void onFailure(String reason) {
						// Both callbacks stop the pull indicator first. A failed pull-up undoes
						// its increment: page 3 failing drops back to 2, so the next pull-up asks
						// for 3 again.
						listView.onRefreshComplete();
						if (!isRefreshing) {
							page--;
						}
					}

					@Override
					public void onSuccess(String json, Gson gson) {
						listView.onRefreshComplete();
						fetchedResults = gson.fromJson(json,
								new TypeToken<List<MapBeen2>>() {
								}
										.getType());
						// A null parse changes nothing beyond stopping the indicator.
						if (fetchedResults != null) {
							pageResults = fetchedResults;
							if (pageResults != null) {
								// A pull-down replaces the list, a pull-up appends the next page
								if (isRefreshing) {
									// Every pull-down restores BOTH mode. A non-empty page
									// replaces the list and an empty page leaves it cleared.
									listView.setMode(Mode.BOTH);
									if (pageResults.size() > 0) {
										if (mapItems != null) {
											mapItems.clear();
										} else {
											mapItems = new ArrayList<MapBeen2>();
										}
										mapItems.addAll(pageResults);
									} else {
										mapItems.clear();
									}
								} else {
									// With pageSize 20, a pull-up returning 7 rows appends them
									// and warns that this is the last page. One returning 0 rows
									// only warns, and page keeps its advanced value.
									if (pageResults.size() > 0) {
										mapItems.addAll(pageResults);
										if (pageResults.size() < Integer
												.valueOf(pageSize)) {
											ToastUtil.showToast(MapActivity.this,
													"已经是最后一页了");
										}
									} else {
										ToastUtil.showToast(MapActivity.this,
												"已经是最后一页了");
									}

								}
								// The adapter is given the list again after each successful parse,
								// whichever mode ran.
								adapter.setItems(mapItems);
							} else {
								ToastUtil.showToast(MapActivity.this, "暂时没有相关数据");
							}
						}

					}
				});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Drops the margin back to 0 and animates from -slideOffset to 0 whatever the request and
		 // result codes are, undoing the slide done before the search screen opened.
		 RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) searchPanel.getLayoutParams();
		 params.setMargins(0, 0,0, 0);
		 searchPanel.setLayoutParams(params);
		 TranslateAnimation animation=new TranslateAnimation(0,0, -slideOffset, 0);
		 animation.setDuration(300);
		 animation.setFillAfter(true);
		 searchPanel.startAnimation(animation);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
