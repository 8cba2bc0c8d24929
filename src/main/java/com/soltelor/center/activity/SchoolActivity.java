/*
 * Shows course entries fetched with HttpUtils in a pull-to-refresh grid, eight per page. onCreate
 * loads page 1 and sends a separate request with id "nsrxt" whose result is ignored. Pulling down
 * reloads from page 1 and replaces the list, and pulling up requests the next page and appends it.
 * page and isRefreshing are shared between the refresh listener and loadData's callback, which
 * reads isRefreshing to choose between replacing and appending. Tapping an entry reports its id
 * and opens its address in a viewer, asking first when not on Wi-Fi.
 */
package com.soltelor.center.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.GridView;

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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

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
	private TitleView titleView;
	private void initViews(){
		titleView = (TitleView) findViewById(R.id.top_bar);
		titleView.setTitleTv("纳税人学堂");
		
		gridView = (PullToRefreshGridView) findViewById(R.id.news_grid);
		// BOTH enables pull-down and pull-up. The proxy calls below label the bottom layout
		// (false, true) and the top layout (true, false) separately.
		gridView.setMode(Mode.BOTH);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");
		
		gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
	}
	private void bindListeners(){
		titleView.setBackImageListener(this);
		gridView.setOnItemClickListener(this);
		gridView.setOnRefreshListener(new OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Reset to the first page and mark the request as a refresh, so loadData's
				// callback replaces items rather than appending.
				page = 1;
	    		isRefreshing = true;
	                
	    		// Update the LastUpdatedLabel
	    		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
	    					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
	    		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	    		loadData();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// page is advanced before the request is sent, so loadData asks for the new page; a
				// failed request sets it back.
				page ++;
	    		isRefreshing = false;
	    		loadData();
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		
		// On Wi-Fi the entry is opened directly; otherwise the same report-and-open steps run only
		// from the dialog's positive button.
		if(HttpUtils.isWifi(SchoolActivity.this)){
			Map<String, Object > paramsNumber = new HashMap<String, Object>();
			paramsNumber.put("id", items.get(position).getId());
			HttpUtils.request(SchoolActivity.this, "http://12366.chinatax.gov.cn/NsrxtAppBLH_addllgj.do", paramsNumber, new JsonResponseListener(){

				@Override
				public void onSuccess(String json, Gson gson) {
					
				}

				@Override
				public void onFailure(String error) {

				}
			});
			// The MIME type is guessed from the extension of the item's address. MimeTypeMap
			// returns null for an unknown extension, which leaves the intent with the URI and no
			// type.
			String extension = MimeTypeMap.getFileExtensionFromUrl(items.get(position).getSpdz());
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);					
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(items.get(position).getSpdz()),mimeType);
			startActivity(intent);
		}else{
			// The dialog is kept in a field so the negative button can dismiss it.
			mobileDataDialog = new AlertDialog.Builder(this)
			.setTitle("你现在使用的是运营商网络,继续观看可能产生超额流量费用")
			.setPositiveButton("继续观看", 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					Map<String, Object > paramsNumber = new HashMap<String, Object>();
					paramsNumber.put("id", items.get(position).getId());
					HttpUtils.request(SchoolActivity.this, "http://12366.chinatax.gov.cn/NsrxtAppBLH_addllgj.do", paramsNumber, new JsonResponseListener(){

						@Override
						public void onSuccess(String json, Gson gson) {
							
						}

						@Override
						public void onFailure(String error) {

						}
					});
					String extension = MimeTypeMap.getFileExtensionFromUrl(items.get(position).getSpdz());
					String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);					
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(items.get(position).getSpdz()),mimeType);
					startActivity(intent);
				}
			})
			.setNegativeButton("取消观看", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mobileDataDialog.dismiss();
				}
			})
			.show();	
		}
	}
	PullToRefreshGridView gridView;
	List<HomePageBeen> items;
	List<HomePageBeen> newItems;
	SchoolAdapter newsAdapter;
	AlertDialog mobileDataDialog;

	/**
	 * Set by the refresh listener before each loadData call: true for pull-down (replace), false
	 * for pull-up (append, and roll page back on failure).
	 */
	boolean isRefreshing = false;
	int page = 1;
	/**
	 * Kept as a string for the request parameters and parsed with Integer.valueOf when loadData
	 * checks for a short last page.
	 */
	String pageSize = "8";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school);
		initViews();
		initAdapter();
		bindListeners();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pageSize", pageSize);
		HttpUtils.request(this, "http://12366.chinatax.gov.cn/NsrxtAppBLH_nsrxtspfy.do", params, new JsonResponseListener() {
			@Override
			public void onSuccess(String json, Gson gson) {
				// Here items becomes the response's own list, so later loadData calls clear and
				// append on that list.
				response = gson.fromJson(json, HomePageBeen.class);
				if(response != null && response.getPageContent() != null){
					items = response.getPageContent();
					newsAdapter.setItems(items);
				}
			}
			@Override
			public void onFailure(String error) {
			}
		});
		Map<String, Object > paramsAddNumber = new HashMap<String, Object>();
		paramsAddNumber.put("id", "nsrxt");
		// The result of this request is not read; both callbacks are empty.
		HttpUtils.request(this, "http://12366.chinatax.gov.cn/NsrxtAppBLH_addllgj.do", paramsAddNumber, new JsonResponseListener(){

			@Override
			public void onSuccess(String json, Gson gson) {

			}

			@Override
			public void onFailure(String error) {

			}
		});
	}

	HomePageBeen response;
	/**
	 * Must run after initViews, which assigns gridView. The adapter gets the items list, and
	 * loadData changes that list in place before calling setItems.
	 */
	private void initAdapter(){
		if(items == null){
			items = new ArrayList<HomePageBeen>();
		}
		if(newItems == null){
			newItems = new ArrayList<HomePageBeen>();
		}
		newsAdapter = new SchoolAdapter(this, this, items);
		gridView.setAdapter(newsAdapter);
	}

	public void loadData(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("pageSize", pageSize);
		HttpUtils.request(SchoolActivity.this,"http://12366.chinatax.gov.cn/NsrxtAppBLH_nsrxtspfy.do", params,new JsonResponseListener() {
			@Override
			public void onSuccess(String json, Gson gson) {
				// The pull-to-refresh header or footer is closed first, whatever the body parses
				// to.
				gridView.onRefreshComplete();
				response = gson.fromJson(json, HomePageBeen.class);
				if(response != null){
					newItems = response.getPageContent();
					if(newItems != null){
						// A refresh replaces the whole list with page 1, and an empty page 1
						// clears it. Mode is set back to BOTH.
						if(isRefreshing){
							gridView.setMode(Mode.BOTH);
							if(newItems.size() > 0){
								if(items != null){
									items.clear();
								}else{
									items = new ArrayList<HomePageBeen>();
								}
								items.addAll(newItems);
							}else{
								items.clear();
							}
						}else{
							// Loading more appends the page. With pageSize 8, a page of 5 items is
							// appended and the last-page toast is shown. A page of 8 gives no
							// toast, so one more pull returns 0 items and shows the toast alone.
							if(newItems.size() > 0){
								items.addAll(newItems);
								if(newItems.size() < Integer.valueOf(pageSize)){
									ToastUtil.showToast(SchoolActivity.this, "已经是最后一页了");
								}
							}else{
								ToastUtil.showToast(SchoolActivity.this, "已经是最后一页了");
							}
						}
						newsAdapter.setItems(items);
					}else{
						// A response without page content shows a no-data toast and leaves items
						// and the grid as they were.
						ToastUtil.showToast(SchoolActivity.this, "暂时没有相关数据");
					}
				}
			}
			@Override
			public void onFailure(String error) {
				gridView.onRefreshComplete();
				// Only a load-more advanced page, so only that case steps back; a refresh keeps
				// page at 1.
				if(!isRefreshing){
					page --;
				}
			}
		});
	}
}
