/*
 * Lists the search categories for a case id and opens SearchListActivity for the tapped one.
 * newInstance stores caseid in the arguments. For "-1", onCreateView inflates a separate case
 * layout and skips all list setup; otherwise it finds the pull-to-refresh list, creates items and
 * the adapter, adds listeners, marks the view created and calls loadData. loadData appends the
 * first result to items once. A pull-down resets page, updates the last-updated label and calls
 * reloadData, which replaces items with the fresh result.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.soltelor.center.R;
import com.soltelor.center.activity.SearchListActivity;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * The code treats the list's first reported position as a header, so position - 1 maps a
	 * tapped row to its entry in items.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(getActivity(), SearchListActivity.class);
		intent.putExtra("zltype", items.get(position - 1).getTypecode());
		// The same caseid is also sent as the "code" request parameter in loadData and reloadData.
		intent.putExtra("zlflag", getArguments().getString("caseid"));
		intent.putExtra("title", items.get(position - 1).getTypename());
		startActivity(intent);
	}

	/*
	 * Views
	 */
	private TitleView titleView;
	private RelativeLayout headerLayout;
	PullToRefreshListView listView;

	SearchAdapter2 adapter;

	/*
	 * Data
	 */
	private boolean viewCreated;
	/**
	 * Set by both loadData and reloadData on a non-null result; once true, loadData sends nothing
	 * more.
	 */
	boolean dataLoaded;
	private List<SearchBeen> resultList;
	private View rootView;

	/**
	 * caseid must be non-null, because onCreateView calls equals on it and a null value would
	 * throw NullPointerException there.
	 */
	public static SearchFragment newInstance(String caseid) {
		SearchFragment fragment = new SearchFragment();
		Bundle args = new Bundle();
		args.putString("caseid", caseid);
		fragment.setArguments(args);
		return fragment;
	}

	private void setListeners() {
		listView.setOnItemClickListener(this);
		// onPullDownToRefresh is the pull-from-start callback and onPullUpToRefresh the pull-from-end
		// one. initViews sets PULL_FROM_START, so only onPullDownToRefresh is reached by the gesture.
		listView.setOnRefreshListener(new OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

			// Resetting page to 1 and setting refreshing marks the pull-down as a fresh start.
			page = 1;
			refreshing = true;
			// Update the LastUpdatedLabel
			String label = DateUtils.formatDateTime(getActivity()
					.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// The label is the current time, formatted with date, time and abbreviated names, and
			// shown on the loading header.
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(label);

			reloadData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			page++;
			// Advances page and clears refreshing, then requests again.
			refreshing = false;
			reloadData();

            }
        });
	}

	/**
	 * items is created only when null, so running this again keeps any loaded contents; the
	 * adapter gets this fragment and that same list.
	 */
	private void setupAdapter() {
		if (items == null) {
			items = new ArrayList<SearchBeen>();
		}
		if (resultList == null) {
			resultList = new ArrayList<SearchBeen>();
		}
		adapter = new SearchAdapter2(this, getActivity(), items);
		listView.setAdapter(adapter);

	}

	private void initViews() {
		titleView = (TitleView) rootView.findViewById(R.id.title);
		titleView.setVisibility(View.GONE);
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.header);
		headerLayout.setVisibility(View.GONE);

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.fragment_splash_listview);

		// getLoadingLayoutProxy(false, true) addresses the end loading layout and (true, false)
		// the start one, so each layout gets its own pull, refreshing and release labels.
		listView.setMode(Mode.PULL_FROM_START);
		// Turns off the inner ListView's overscroll effect.
		listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getLoadingLayoutProxy(false, true)
				.setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(
				false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false,
				true).setReleaseLabel("放开加载...");

		listView.getLoadingLayoutProxy(true,
				false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("放开刷新...");

	}

	/**
	 * Holds the last parsed reply; the callbacks in loadData and reloadData both write to it.
	 */
	SearchBeen response;
	List<SearchBeen> items;

	@Override
	protected void loadData() {
		if (viewCreated && visibleToUser && !dataLoaded) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("code", getArguments().getString("caseid"));
			String url = "http://12366.chinatax.gov.cn/SearchBLH_getSearchTreeData.do";
			HttpUtils.request(getActivity(), url, map,
					new JsonResponseListener() {

						@Override
						public void onSuccess(String json, Gson gson) {
							response = gson.fromJson(json, SearchBeen.class);
							if (response != null && response.getResult() != null) {
								// addAll appends to items; the dataLoaded guard limits this to the
								// first successful load.
								items.addAll(response.getResult());
								adapter.setItems(items);
								dataLoaded = true;
							}
						}

						@Override
						public void onFailure(String error) {

						}
					});
		}
	}

	boolean refreshing = false;
	int page = 1;

	/**
	 * Unlike loadData it has no flag guard, so each pull sends a request, using refreshRequest
	 * instead of request.
	 */
	public void reloadData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", getArguments().getString("caseid"));
		String url = "http://12366.chinatax.gov.cn/SearchBLH_getSearchTreeData.do";
		HttpUtils.refreshRequest(getActivity(), url, map,
				new JsonResponseListener() {

					@Override
					public void onSuccess(String json, Gson gson) {

						// onRefreshComplete() runs on both success and failure, before any parsing.
						listView.onRefreshComplete();
						response = gson.fromJson(json, SearchBeen.class);
						if (response != null && response.getResult() != null) {
							// Clearing first makes a refresh replace the list; a null reply or
							// result leaves the old items in place.
							items.clear();
							items.addAll(response.getResult());
							adapter.setItems(items);
							dataLoaded = true;
						}

					}

					@Override
					public void onFailure(String error) {
						listView.onRefreshComplete();
					}
				});
	}

	private String pageSize = "10";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// For "-1", listView, adapter and items stay null and viewCreated stays false, which
			// keeps loadData from sending a request.
			if (getArguments().getString("caseid").equals("-1")) {
				rootView = getActivity().getLayoutInflater().inflate(
						R.layout.fragment_search_case, null);
			} else {
				rootView = getActivity().getLayoutInflater().inflate(
						R.layout.fragment_search, null);

				initViews();
				setupAdapter();
				setListeners();
				viewCreated = true;

				loadData();
			}

		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

}
