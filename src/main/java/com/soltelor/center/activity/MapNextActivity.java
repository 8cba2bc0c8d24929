/*
 * Shows a list of MapBeen records handed over through the intent, narrows it by name as the user
 * types, and opens MapDetailActivity for a tapped row. The full list in mapBeens is never changed
 * after onCreate. onTextChanged builds a fresh filtered copy on every keystroke and gives it to
 * the adapter. onItemClick reads the row back from the adapter, so a tap always refers to the
 * filtered list currently on screen. The keyboard search action only hides the keyboard.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.MapBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MapNextActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener {

	private TitleView titleView;

	private EditText searchEdit;
	private TextView tvHint;
	private ImageView ivSearchIcon;

	private RelativeLayout emptyLayout;

	/**
	 * Full, unfiltered list that each filter pass starts from; it is replaced once in onCreate by
	 * the intent extra.
	 */
	private List<MapBeen> mapBeens = new ArrayList<MapBeen>();

	private PullToRefreshListView resultList;

	private MapNextAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_next_map);
		// initViews must run first because initAdapter attaches the adapter to resultList and
		// bindListeners registers on the views it looks up.
		initViews();
		initAdapter();
		bindListeners();

		// The adapter was built from the initial empty list, so the passed list reaches it only
		// through setItems. A missing or empty extra leaves the list blank.
		mapBeens = (List<MapBeen>) getIntent().getSerializableExtra("MapBeen");
		if (mapBeens == null) {
			mapBeens = new ArrayList<MapBeen>();
		}
		if (mapBeens.size() > 0) {
			adapter.setItems(mapBeens);
		}
	}

	private void bindListeners() {
		// Back taps arrive in onClick, which finishes the activity only for the view id
		// title_back_iv.
		titleView.setBackImageListener(this);
		resultList.setOnItemClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
	}

	private void initAdapter() {
		adapter = new MapNextAdapter(this, this, mapBeens);
		resultList.setAdapter(adapter);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		emptyLayout.setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		tvHint = (TextView) findViewById(R.id.tvHint);
		ivSearchIcon = (ImageView) findViewById(R.id.ivSearchIcon);
		resultList = (PullToRefreshListView) findViewById(R.id.resultList);
		// Pull gestures are turned off, so the list is static and only filtered locally.
		resultList.setMode(Mode.DISABLED);
		titleView.setTitleTv(getIntent().getStringExtra("title"));
		searchEdit.setHint("请输入税务局名称");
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
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change filters the full list again, so deleting characters widens the result. For
		// example, erasing "A" back to an empty field gives every entry, because contains("") is
		// true. The match is a case-sensitive substring test on getSwjgmc.
		List<MapBeen> tempMapBeens = new ArrayList<MapBeen>();
		for (MapBeen mapBeen : mapBeens) {
			if (mapBeen.getSwjgmc().contains(s)) {
				tempMapBeens.add(mapBeen);
			}
		}
		adapter.setItems(tempMapBeens);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带下拉刷新头部，位置需减一
		Intent intent = new Intent(this, MapDetailActivity.class);
		// The same adapter item is sent whole as the "MapBeen" extra, and its name becomes the
		// detail screen's title.
		intent.putExtra("MapBeen", (MapBeen) adapter.getItem(position - 1));
		intent.putExtra("title", ((MapBeen) adapter.getItem(position - 1)).getSwjgmc());
		startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 判断是否搜索条件为空
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			// 搜索条件为空的情况
			ToastUtil.showToast(this, "请输入搜索内容");
		} else {
			// The keyboard's search action, or IME_NULL, which a hardware Enter key
			// reports. Filtering already happened while typing, so the action only hides the
			// keyboard.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
				// 点击键盘搜索后，隐藏输入法
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
				}
				// Returning true consumes the search action; other action ids and empty input fall
				// through to false and get the editor's default handling.
				return true;
			}
		}
		return false;
	}
}
