/*
 * Shows one item's detail: its HTML content in a WebView, with a fully expanded list of related
 * groups beneath it. onCreate configures the WebView, then requests the detail using the zlcode
 * extra and a pagesize of 3. On success the HTML is rendered into the WebView. Up to three groups
 * are then appended to groupTitles and groupChildren in a fixed order, one for each flag equal to
 * "1". The expandable adapter is built only after those lists are filled, and every group is then
 * expanded.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.soltelor.center.R;
import com.soltelor.center.entity.MyHandleBeen;
import com.soltelor.center.ui.NoScrollExpandableListView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.DensityUtils;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHandleDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	MyHandleExpandableAdapter expandableAdapter;
	MyHandleBeen bean;
	/**
	 * Kept index-aligned with groupChildren: the two are only ever appended together, so title i
	 * labels children list i.
	 */
	ArrayList<String> groupTitles = new ArrayList<String>();
	ArrayList<List<MyHandleBeen>>  groupChildren = new ArrayList<List<MyHandleBeen>>();
	private TitleView titleView;
	WebView webView;
	NoScrollExpandableListView expandableListView;

	private void initListeners() {
		titleView.setBackImageListener(this);
	}

	private void initEvents() {

	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleTv("详情");
		expandableListView = (NoScrollExpandableListView) findViewById(R.id.handle_detail_list);
		webView = (WebView) findViewById(R.id.webview);
		// Content is rendered with JavaScript disabled and every form of file and file-URL access
		// turned off.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(false);
		settings.setAllowFileAccess(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			// Any link tapped in the content is handed to the system through ACTION_VIEW, and
			// returning true stops the WebView from navigating itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}

		});
		// Single-column layout with overview mode fits the content to the screen width, and
		// setSupportZoom(false) below turns off zooming.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(false);
		// Only on medium-density (160 dpi) screens is the text scaled to 300%; other densities
		// keep the default text size.
		if (DensityUtils.getDensityDpi(this) == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setTextZoom(300);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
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
		setContentView(R.layout.activity_myhandle_detail);
		initViews();
		initEvents();
		initListeners();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", getIntent().getStringExtra("zlcode"));
		params.put("pagesize", "3");

		HttpUtils.request(this, "http://12366.chinatax.gov.cn/WyblAppBLH_sszzDetail.do", params,
				new JsonResponseListener() {
					@Override
					public void onFailure(String error) {
						
					}

					@Override
					public void onSuccess(String json, Gson gson) {
						bean = gson.fromJson(json,
								MyHandleBeen.class);
						if (bean != null) {
							// The HTML string from the response is loaded directly as text/html in
							// UTF-8, with about:blank as the base URL and no history URL.
							webView.loadDataWithBaseURL(
									"about:blank",
									bean.getBean().getZLNR(),
									"text/html", "UTF-8", null);
							// The order of these checks fixes the group order: for example, flags
							// "1", "0", "1" yield two groups, the first at index 0 and the third
							// at index 1.
							if(bean.getSsfg_flag().equals("1")){
								groupTitles.add("税收法规");
								groupChildren.add(bean.getSsfg_list());
							}
							if(bean.getWwjd_flag().equals("1")){
								groupTitles.add("问题解答");
								groupChildren.add(bean.getWwjd_list());
							}
							if(bean.getBblc_flag().equals("1")){
								groupTitles.add("办税流程");
								groupChildren.add(bean.getBblc_list());
							}
							// The adapter is created here, after the groups exist, and is passed
							// the activity rather than the lists.
							expandableAdapter = new MyHandleExpandableAdapter(MyHandleDetailActivity.this,MyHandleDetailActivity.this);
							expandableListView.setAdapter(expandableAdapter);
							// The group count is read back from the adapter just set, so every
							// group it reports is expanded.
							for(int i=0; i<expandableListView.getExpandableListAdapter().getGroupCount(); i++){
								expandableListView.expandGroup(i); 
							}
						}
					}

				});
	}
}
