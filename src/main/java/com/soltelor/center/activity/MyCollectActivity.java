/*
 * Shows a list of favourites with select-all, deselect-all and delete controls. The list in
 * collects is shared with CollectAdapter, which records each row's checked state in checkedStates,
 * keyed by position. Delete reads those states, removes the checked entries from collects, and
 * redraws the rest unchecked.
 */
package com.soltelor.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.CollectAdapter;
import com.soltelor.center.entity.CollectBeen;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivBack;

	private ListView collectList;

	private TextView tvSelectAll, tvDeselectAll, tvDelete;

	private CollectAdapter collectAdapter;

	private List<CollectBeen> collects = new ArrayList<CollectBeen>();

	/**
	 * Scratch list that is rebuilt on each delete and holds only the entries about to be removed.
	 */
	private List<CollectBeen> selectedItems = new ArrayList<CollectBeen>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		// initViews must run first because initData attaches the adapter to collectList.
		initViews();
		initData();
		bindListeners();
	}

	private void bindListeners() {
		ivBack.setOnClickListener(this);
		tvSelectAll.setOnClickListener(this);
		tvDeselectAll.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
	}

	private void initData() {
		// 填充未选中的收藏条目
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collects.add(new CollectBeen(false));
		collectAdapter = new CollectAdapter(this, collects);
		collectList.setAdapter(collectAdapter);
	}

	private void initViews() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);
		// The deselect-all control is looked up by the id tvHint, and onClick matches that same
		// id.
		tvDeselectAll = (TextView) findViewById(R.id.tvHint);
		tvDelete = (TextView) findViewById(R.id.tvDelete);
		collectList = (ListView) findViewById(R.id.listView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.tvHint:
			collectAdapter.updateData(collects, false);
			break;
		case R.id.tvSelectAll:
			collectAdapter.updateData(collects, true);
			break;
		case R.id.tvDelete:
			selectedItems.clear();
			// Checked positions are all collected before anything is removed, so each index still
			// points at the right entry. For example, with rows 2 and 5 checked, both are read
			// before the list shrinks.
			for (int position : collectAdapter.checkedStates.keySet()) {
				if (collectAdapter.checkedStates.get(position)) {
					selectedItems.add(collects.get(position));
				}
			}
			collects.removeAll(selectedItems);
			// Passing false shows the remaining rows unchecked after the delete.
			collectAdapter.updateData(collects, false);
			break;
		default:
			break;
		}
	}

}
