/*
 * Shows a list of titles fetched from a remote endpoint and opens a detail screen for the tapped
 * row. onCreateView inflates and wires the layout only on its first call, marks the view created
 * and calls loadData; later calls detach the cached root view from its old parent and return it.
 * loadData sends the request only when the view exists, the page is visible and nothing has loaded
 * yet. A non-empty reply replaces items and installs an inline adapter that reads from items, and
 * taps pass that row's rdwtid to DetailActivity.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.DetailActivity;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.ui.NoScrollListView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	
	
	
	/**
	 * This list has no header rows, so the click position indexes items directly; getCount is
	 * items.size(), so every reported position is in range.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), DetailActivity.class);
		intent.putExtra("rdwtid", items.get(position).getRdwtid());
		startActivity(intent);
	}
	
	/**
	 * Set in onCreateView just before the first loadData call, so loadData never touches listView
	 * before initViews has found it.
	 */
	private boolean viewCreated;
	
	/*
	 * Views
	 */
	NoScrollListView listView;
	
	/*
	 * Data
	 */
	boolean dataLoaded;
	
	/**
	 * Replaced wholesale by the parsed reply in onSuccess, so getView, getCount and onItemClick
	 * all read the list from the last successful response.
	 */
	List<HomePageBeen> items = new ArrayList<HomePageBeen>();
	
	/**
	 * Kept across onCreateView calls, so the inflated layout and any loaded list survive view
	 * recreation.
	 */
	private View rootView;
	
	@Override
	protected void loadData() {
		// All three must hold. An empty reply leaves dataLoaded false, so a later call to loadData
		// sends the request again.
		if(viewCreated && visibleToUser && !dataLoaded){
			String url = "http://12366.chinatax.gov.cn/RdwtAppBLH_rdwtHomeList.do";
			HttpUtils.request(getActivity(), url, null,
					new JsonResponseListener() {
						@Override
						public void onSuccess(String json, Gson gson) {
							// The reply is parsed as a JSON array; the anonymous TypeToken
							// subclass keeps the List<HomePageBeen> element type, which List.class
							// alone would lose.
							items = gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<HomePageBeen>>() {}.getType());
							// On a null or empty result no adapter is set and dataLoaded stays
							// false.
							if (items != null && items.size() > 0) {
								dataLoaded = true;
								listView.setAdapter(new BaseAdapter() {
									
									@Override
									public View getView(int position, View convertView,
											ViewGroup parent) {
										View view = getActivity().getLayoutInflater().inflate(R.layout.item_fragment_home_newlist, null);
										TextView wtTitleTv = (TextView) view.findViewById(R.id.item_fragment_home_newlist_tv_title);
										TextView wtUserTv = (TextView) view.findViewById(R.id.item_fragment_home_newlist_tv_desc);
										TextView wtTimeTv = (TextView) view.findViewById(R.id.item_fragment_home_newlist_tv_time);
										wtTitleTv.setText(items.get(position).getRdwtbt());
										// Only the title is shown; the description and time views
										// are hidden for every row.
										wtUserTv.setVisibility(View.GONE);
										wtTimeTv.setVisibility(View.GONE);
										return view;
									}
									
									@Override
									public long getItemId(int position) {
										return 0l;
									}
									
									@Override
									public Object getItem(int position) {
										return null;
									}
									
									@Override
									public int getCount() {
										return items.size();
									}
								});
							}
						}
						@Override
						public void onFailure(String error) {

						}
					});
			
		}

	}

	private void setListeners() {
		listView.setOnItemClickListener(this);		
	}

	private void setupPlaceholder() {
		
	}

	/**
	 * Must run before setListeners and loadData, because both use listView.
	 */
	private void initViews() {
		listView = (NoScrollListView) rootView.findViewById(R.id.fragment_home_listview);	
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {

			// Inflated without a parent, so the cached view can later be handed to a new
			// container.
			rootView = inflater.inflate(R.layout.fragment_home_list, null);
			initViews();
			setupPlaceholder();
			setListeners();
			// Set before loadData so its viewCreated guard passes on this first call.
			viewCreated = true;	
			loadData();
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

}
