/*
 * Lets the user pick a subscription category in one list and see its items in a second list, with
 * the items the server reports for the user marked as checked. onCreate reads a one-based
 * "position" extra from the launching Intent, fetches all categories once, and fills the first
 * list with that entry highlighted and the second list with its items. Clicking a category later
 * only changes which category's items the second adapter shows, reusing the checked flags set on
 * load. Leaving through the back key or the title back image sets result code 1 for the caller.
 */
package com.soltelor.center.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.soltelor.center.R;
import com.soltelor.center.entity.PrivateOrderBeen;
import com.soltelor.center.ui.NoScrollListView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PrivateSubscriptionActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TitleView titleView;

	private NoScrollListView firstListView;

	private NoScrollListView secondListView;

	PrivateOrderSelectAdapter firstAdapter;

	PrivateOrderCheckAdapter secondAdapter;

	/**
	 * Categories from the server; both adapters are built over this list before it is filled.
	 */
	List<PrivateOrderBeen> orders = new ArrayList<PrivateOrderBeen>();

	/**
	 * Zero-based index of the selected category, shared by the load callback and onItemClick.
	 */
	int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privatesubscription);
		initViews();
		initAdapters();
		bindListeners();

		// The extra must be numeric text and is one-based: "3" selects index 2. It is read before
		// the response arrives, and the response handler uses it.
		position = Integer.parseInt(getIntent().getStringExtra("position")) - 1;

		// Sent with no parameters.
		HttpUtils.request(this, "http://12366.chinatax.gov.cn/DzfwAppBlh_dzfwDyxx.do", null,
				new JsonResponseListener() {

					@Override
					public void onSuccess(String result, Gson gson) {
						PrivateOrderBeen been = gson.fromJson(result,
								PrivateOrderBeen.class);
						if (been != null) {
							orders.addAll(been.getJson().getDyxx());
							firstAdapter.setSelectedPosition(position);
							firstAdapter.setItems(orders);

							if (orders != null && orders.size() > 0) {
								// each category's subscriptions are applied once; the item flags are kept from then on
								for (PrivateOrderBeen order : orders) {
									// Each item's code is compared with the codes in getDyzsByYh;
									// a match sets the item's checked flag and stops the inner
									// search.
									for (PrivateOrderBeen temp : order.getDyzslist()) {
										for (PrivateOrderBeen check : order.getDyzsByYh()) {
											if (check.getCode().equals(
													temp.getCode())) {
												temp.setChecked(true);
												break;
											}
										}
									}
								}
								// Only the selected category's items reach the second list;
								// position must be within orders, or get throws.
								secondAdapter.setItems(orders.get(position)
										.getDyzslist());
							}

						}
					}

					@Override
					public void onFailure(String error) {

					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a back press; the slide animation
		// replaces the default exit transition.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(1);
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		return false;
	}

	private void initAdapters() {
		firstAdapter = new PrivateOrderSelectAdapter(this, this, orders);
		firstListView.setAdapter(firstAdapter);

		secondAdapter = new PrivateOrderCheckAdapter(this, this, orders);
		secondListView.setAdapter(secondAdapter);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleTv("订制您感兴趣的");
		firstListView = (NoScrollListView) findViewById(R.id.privatesubscritpion_first_list);
		secondListView = (NoScrollListView) findViewById(R.id.privatesubscritpion_second_list);
	}

	private void bindListeners() {
		titleView.setBackImageListener(this);
		firstListView.setOnItemClickListener(this);
		secondListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			setResult(1);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.privatesubscritpion_first_list:
			// The clicked index becomes the current category; notifyDataSetChanged redraws the
			// first list because only the highlight changed, not its items.
			this.position = position;
			firstAdapter.setSelectedPosition(position);
			firstAdapter.notifyDataSetChanged();

			secondAdapter.setItems(orders.get(position).getDyzslist());
			break;
		default:
			break;
		}
	}
}
