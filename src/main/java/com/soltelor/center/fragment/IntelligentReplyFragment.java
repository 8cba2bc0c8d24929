/*
 * Shows a question-and-answer list. On first view creation it requests ten results and shows each
 * as a group row through SearchResultAdapter, which reads searchResults and groupItems straight
 * from this fragment. A left fling, caught by a GestureDetector with SwipeGestureListener on the
 * list and on its rows, opens IntelligentReplyActivity, and so does the search button. The
 * fragment registers itself as MainActivity's touch listener on attach and keeps at most one group
 * expanded.
 */
package com.soltelor.center.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.soltelor.center.R;
import com.soltelor.center.activity.IntelligentReplyActivity;
import com.soltelor.center.activity.MainActivity;
import com.soltelor.center.activity.TouchListener;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligentReplyFragment extends BaseFragment implements
		View.OnClickListener, ExpandableListView.OnGroupExpandListener, TouchListener {
	/** 提示图片. */
	private ImageView tipImageLeft;
	/** 清除提示的按钮. */
	private ImageView tipImageRight;
	/** 标题栏. */
	private TitleView titleView;
	/** 查找的按钮. */
	private ImageView searchButton;
	/** 查询出来的结果显示. */
	ExpandableListView listView;
	/** 查询出来的结果. */
	ArrayList<SearchBeen> searchResults;
	/** 每组的子项. */
	ArrayList<List<SearchBeen>> groupItems;
	/** 存放查找的内容. */
	SearchBeen searchResult;
	/** 存放根视图. */
	private View rootView;
	/** 处理滑动手势. */
	GestureDetector gestureDetector;

	/**
	 * The tip clear button and the search button both go through onClick, which tells them apart
	 * by id.
	 */
	private void bindListeners() {
		tipImageRight.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// 添加展开的监听事件.
		listView.setOnGroupExpandListener(this);
	}

	/**
	 * searchResults is still empty here, so the loop adds nothing and the list starts with no
	 * groups.
	 */
	private void initAdapter() {
		searchResults = new ArrayList<SearchBeen>();
		groupItems = new ArrayList<List<SearchBeen>>();
		// Every entry added to groupItems is this one shared empty list, so each group reports
		// zero children.
		List<SearchBeen> group = new ArrayList<SearchBeen>();
		for (int i = 0; i < searchResults.size(); i++) {
			groupItems.add(group);
		}
		// The adapter holds the fragment, not copies, so later changes to both lists are what it
		// shows.
		listView.setAdapter(new SearchResultAdapter(this, getActivity()));
	}

	private void initViews() {
		tipImageLeft = (ImageView) rootView.findViewById(R.id.tiphint);
		tipImageRight = (ImageView) rootView.findViewById(R.id.tip_clear);
		titleView = (TitleView) rootView.findViewById(R.id.titleView);
		// The back image is hidden on this screen's title bar.
		titleView.setBackImageVisibility(View.GONE);
		titleView.setTitleTv("智能问答");
		listView = (ExpandableListView) rootView.findViewById(R.id.list_view);
		// 查询按钮.
		searchButton = (ImageView) rootView.findViewById(R.id.cha_xun);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.soltelor.center.activity.TouchListener#onTouch(android.view.
	 * MotionEvent)
	 */
	@Override
	public void onTouch(MotionEvent ev) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.soltelor.center.fragment.BaseFragment#loadData()
	 */
	@Override
	protected void loadData() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		((MainActivity) getActivity()).setTouchListener(this);
		super.onAttach(activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 执行清零操作.
		case R.id.tip_clear:
			// Both tip images are hidden; they stay hidden while the same root view is reused.
			tipImageLeft.setVisibility(View.INVISIBLE);
			tipImageRight.setVisibility(View.INVISIBLE);
			break;
		// 跳转到智能查询的页面.
		case R.id.cha_xun:
			startActivity(new Intent(getActivity(), IntelligentReplyActivity.class));
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Logged at error level on every call, including calls that reuse the view.
		Log.e("IntelligentReplyFragment", "onCreateView");
		// currentPage is reset to 1 in shared preferences each time the view is requested, not
		// only on first creation.
		SharedPreferencesUtil.putPreference(getActivity(), "currentPage",
				Integer.valueOf(1));

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_intelligent_reply,
					null);
			initViews();
			initAdapter();
			bindListeners();

			// The detector is kept in a field because SearchResultAdapter routes group-row touches
			// to it as well.
			gestureDetector = new GestureDetector(getActivity(),
					new SwipeGestureListener(this));

			// When the detector reports a handled gesture, such as a qualifying left fling, the
			// list does not also process that event.
			listView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
			// Unlike the banner request, every value here is sent as a string.
			Map<String, Object> params = new HashMap<String, Object>();
			// 存放智能问答栏需要的数据.
			params.put("zlflag", "2");
			params.put("order", "desc");
			params.put("sortField", "ZLWFID");
			params.put("page", "1");
			// Asks for up to ten results, newest ZLWFID first.
			params.put("pageSize", "10");
			// 填充数据显示到列表中.
			HttpUtils.request(getActivity(),
					"http://12366.chinatax.gov.cn/SearchBLH_search.do", params,
					new JsonResponseListener() {
						@Override
						public void onFailure(String error) {
						}

						@Override
						public void onSuccess(String json,
								Gson gson) {
							searchResult = gson.fromJson(json, SearchBeen.class);
							if ((searchResult != null)
									&& (searchResult.getPageContent() != null)) {
								// Clearing and refilling keeps the same list object the adapter
								// reads.
								searchResults.clear();
								searchResults.addAll(searchResult
										.getPageContent());
								// groupItems is rebuilt with one entry per result, because
								// getChildrenCount looks it up by group position; five results
								// give five entries that share one empty list.
								groupItems = new ArrayList<List<SearchBeen>>();
								List<SearchBeen> group = new ArrayList<SearchBeen>();
								for (int i = 0; i < searchResults.size(); i++) {
									groupItems.add(group);
								}
								// A fresh adapter makes the list show the new groups.
								listView.setAdapter(new SearchResultAdapter(
										IntelligentReplyFragment.this,
										getActivity()));
							}
						}
					});
		} else if (rootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Keeps at most one group open: expanding group 2 of 5 collapses groups 0, 1, 3 and 4.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		int count = listView.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			if (groupPosition != i) {
				listView.collapseGroup(i);
			}
		}
	}
}
