/*
 * Shows the user's subscriptions, taken from the dyxx groups of the subscription response, or an
 * empty-state layout inviting the user to add some. Login state comes from the "islogin"
 * preference. When logged in, the first onCreateView requests the list; when logged out, it opens
 * LoginActivity for request code 1. The add icon and the empty layout open
 * PrivateSubscriptionActivity or the login screen. onActivityResult reloads the list, and both
 * response handlers drop groups with no items before handing the rest to the shared orders list
 * shown by PrivateOrderAdapter2.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.LoginActivity;
import com.soltelor.center.activity.PrivateSubscriptionActivity;
import com.soltelor.center.entity.PrivateOrderBeen;
import com.soltelor.center.ui.NoScrollListView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrivateSubscriptionFragment extends BaseFragment implements
		View.OnClickListener {

	/** TitleView控件. */
	private TitleView titleView;
	/** 订阅数据列表. */
	List<PrivateOrderBeen> orders;
	/** 封装类. */
	PrivateOrderBeen response;
	/** 订阅列表的适配器. */
	PrivateOrderAdapter2 adapter;
	/** 重写了ListView. */
	NoScrollListView listView;
	/** 无订阅时显示的布局. */
	private RelativeLayout emptyLayout;
	/** 提示文字. */
	private TextView hintText;
	/** RootView的根视图. */
	private View rootView;

	{
		// The instance initializer creates orders before initAdapter runs, and the adapter is
		// given this same list object.
		orders = new ArrayList<PrivateOrderBeen>();
	}

	/**
	 * The title's add icon and the empty layout both lead to the same branch in onClick.
	 */
	private void bindListeners() {
		titleView.setNextImageListener(this);
		emptyLayout.setOnClickListener(this);
	}

	private void initAdapter() {
		adapter = new PrivateOrderAdapter2(this, getActivity(), orders);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		titleView = (TitleView) rootView.findViewById(R.id.titleView);
		titleView.setBackImageVisibility(View.GONE);
		titleView.setTitleTv("私人订制");
		// The title's next image becomes the add icon that opens the subscription screen.
		titleView.setNextImageImage(R.drawable.add);
		listView = (NoScrollListView) rootView.findViewById(R.id.listview);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyLayout);
		hintText = (TextView) rootView.findViewById(R.id.hintText);
		StringBuilder hintTextStr = new StringBuilder("寻找我感兴趣的订阅栏目");
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				hintTextStr);
		// Characters 7 to 10 (end index 11 is exclusive), the last four characters "订阅栏目", are
		// colored c9. EXCLUSIVE_INCLUSIVE also colors any text later inserted at the end.
		spannableStringBuilder.setSpan(new ForegroundColorSpan(
				getResources().getColor(R.color.c9)), 7, 11,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		hintText.setText(spannableStringBuilder);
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
	 * @see android.app.Fragment#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reload runs for any return from the subscription screen (request 0), whatever its
		// result, or for any request that ends with result code 2. For example, login (request 1)
		// returning 2 reloads, but login returning another code does not.
		if ((requestCode == 0) || (resultCode == 2)) {
			// This request sends no parameters.
			HttpUtils.request(getActivity(),
					"http://12366.chinatax.gov.cn/DzfwAppBlh_dzfwByyh.do",
					null, new JsonResponseListener() {

						@Override
						public void onFailure(String error) {
						}

						@Override
						public void onSuccess(String json,
								Gson gson) {
							response = gson.fromJson(json, PrivateOrderBeen.class);

							// Gson returns null for an empty response; in that case nothing
							// changes.
							if (response == null) {
								return;
							}
							// The empty layout is shown when the first three groups all have zero
							// items. orders is left untouched on this path, so the list keeps its
							// old rows while hidden.
							if ((response.getJson()
											.getDyxx().get(0).getDyzsByYh()
											.size() == 0)
											&& (response.getJson()
													.getDyxx().get(1)
													.getDyzsByYh().size() == 0) && (response
											.getJson().getDyxx()
											.get(2).getDyzsByYh().size() == 0)) {
								listView.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
								return;
							}
							// orders is cleared before refilling so entries from an earlier
							// response do not remain.
							orders.clear();
							// Groups with no items are removed from the response list in place, so
							// only non-empty ones reach orders. For example, counts [2, 0, 1]
							// leave groups 0 and 2.
							Iterator<PrivateOrderBeen> iterator = response.getJson().getDyxx()
									.iterator();
							while (iterator.hasNext())
								if (iterator.next()
										.getDyzsByYh().size() == 0)
									iterator.remove();
							orders.addAll(response.getJson().getDyxx());
							// The adapter gets the same orders list it already holds.
							adapter.setItems(orders);
							listView.setVisibility(View.VISIBLE);
							emptyLayout.setVisibility(View.GONE);
						}
					});
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Both ids run the same code: go to the subscription screen if logged in, otherwise to
		// login.
		switch (v.getId()) {
		case R.id.emptyLayout:
		case R.id.title_next_iv:
			// A missing "islogin" preference counts as logged out.
			if (((Boolean) SharedPreferencesUtil.getPreference(getActivity(),
					"islogin", Boolean.valueOf(false))).booleanValue()) {
				Intent intent = new Intent(getActivity(), PrivateSubscriptionActivity.class);
				// 标记位置
				intent.putExtra("position", "1");
				// Request code 0 makes onActivityResult reload the list when this screen returns.
				startActivityForResult(intent, 0);
			} else {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("PrivateSubscriptionFragment", true);
				// Request code 1 reloads in onActivityResult only if login returns result code 2.
				startActivityForResult(intent, 1);
				ToastUtil.showToast(getActivity(), "请先登录");
			}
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

		Log.e("PrivateSubscriptionFragment", "onCreateView");
		if (((Boolean) SharedPreferencesUtil.getPreference(getActivity(),
				"islogin", Boolean.valueOf(false))).booleanValue()) {
			// The list is fetched only when the view is first inflated. Later calls reuse the
			// loaded view, and onActivityResult handles refreshes.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.fragment_private_subcript,
						null);
				initViews();
				initAdapter();
				bindListeners();
				HttpUtils.request(getActivity(),
						"http://12366.chinatax.gov.cn/DzfwAppBlh_dzfwByyh.do",
						null, new JsonResponseListener() {

							@Override
							public void onFailure(String error) {
							}

							@Override
							public void onSuccess(String json,
									Gson gson) {
								response = gson.fromJson(json, PrivateOrderBeen.class);
								if (response == null) {
									return;
								}
								// 订制数据不存在.
								if ((response.getJson()
												.getDyxx().get(0).getDyzsByYh()
												.size() == 0)
												&& (response.getJson()
														.getDyxx().get(1)
														.getDyzsByYh().size() == 0) && (response
												.getJson().getDyxx()
												.get(2).getDyzsByYh().size() == 0)) {
									// Same empty-state rule as onActivityResult: all of the first
									// three groups are empty.
									listView.setVisibility(View.GONE);
									emptyLayout.setVisibility(View.VISIBLE);
									return;
								}

								orders.clear();
								// Same in-place removal of empty groups as onActivityResult, so
								// orders gets only groups with items.
								Iterator<PrivateOrderBeen> iterator = response.getJson().getDyxx()
										.iterator();
								while (iterator.hasNext()) {
									PrivateOrderBeen group = iterator
											.next();
									if (group.getDyzsByYh()
											.size() == 0)
										iterator.remove();
								}
								orders.addAll(response.getJson().getDyxx());
								adapter.setItems(orders);
								listView.setVisibility(View.VISIBLE);
								emptyLayout.setVisibility(View.GONE);
							}
						});
			} else if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}

		} else {
			// While logged out, the view is still built but no request is sent, so orders stays
			// empty.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.fragment_private_subcript, null);
				initViews();
				initAdapter();
				bindListeners();
			} else if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
			// The login screen opens on every onCreateView while logged out, including when the
			// view is reused.
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("PrivateSubscriptionFragment", true);
			startActivityForResult(intent, 1);
			ToastUtil.showToast(getActivity(), "请先登录");
		}
		return rootView;
	}
}
