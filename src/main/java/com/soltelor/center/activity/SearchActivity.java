/*
 * Provides a search screen with a text field, five category tabs and a search history stored
 * through xUtils DbUtils. The tabs' RadioGroup and a ViewPager of SearchFragment instances are
 * kept in step. Both tab paths set category and the field's hint to the same values, and category
 * is the "zlflag" extra sent with each search. A search, started by the search_clear_icon click or
 * the keyboard's search action, saves the trimmed text as a history record, opens
 * SearchResultListActivity and empties the field. onResume reloads the history list and hides it
 * until the field gains focus.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.SearchHistoryAdapter;
import com.soltelor.center.entity.SearchHistoryBeen;
import com.soltelor.center.fragment.SearchFragment;
import com.soltelor.center.utils.DensityUtils;
import com.soltelor.center.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, TextWatcher, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener{
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_clear_icon:
			if(TextUtils.isEmpty(searchInput.getText().toString().trim())){
				ToastUtil.showToast(this, "请输入搜索内容");
				break;
			}
			// Search with the trimmed text and the current category, pass a record of it to
			// historyDb.save, then empty the field. A DbException is only logged.
			Intent intent = new Intent(this,SearchResultListActivity.class);
			intent.putExtra("search", searchInput.getText().toString().trim());
			intent.putExtra("zlflag", category);
			startActivity(intent);
			
			SearchHistoryBeen historyBeanIcon = new SearchHistoryBeen();
			historyBeanIcon.setContent(searchInput.getText().toString().trim());
			try {
				historyDb.save(historyBeanIcon);
			} catch (DbException e) {
				e.printStackTrace();
			}
			searchInput.setText("");
			break;
		case R.id.search_back_button:
			// The back control first leaves editing: with focus in the field it only drops focus
			// and hides history, and a second press finishes the screen.
			if(searchInput.isFocused()){
				searchInput.clearFocus();
				historyLayout.setVisibility(View.GONE);
			}else{
				finish();
			}
			break;
		case R.id.search_clear_history_button:
			try {
				historyDb.deleteAll(SearchHistoryBeen.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			//清除后更新
			historyRecords = new ArrayList<SearchHistoryBeen>();
			// A new empty list replaces historyRecords, so onFocusChange's size check sees zero
			// and stops showing the history panel.
			historyAdapter = new SearchHistoryAdapter(this, 1, historyRecords);
			historyList.setAdapter(historyAdapter);
			historyLayout.setVisibility(View.GONE);
			ToastUtil.showToast(this, "历史记录清除成功");
			break;
		default:
			break;
		}
	}

	private RelativeLayout historyLayout;
	private TextView backButton,clearHistoryButton;
	private ListView historyList;
	private ImageView clearIcon;
	private EditText searchInput;
	private RadioGroup tabGroup;
	
	private ViewPager viewPager;
	private View divider;
	private RelativeLayout.LayoutParams dividerParams;
	private void initViews(){
		searchInput = (EditText) findViewById(R.id.search_edit);
		backButton = (TextView) findViewById(R.id.search_back_button);
		clearHistoryButton = (TextView) findViewById(R.id.search_clear_history_button);
		clearIcon = (ImageView) findViewById(R.id.search_clear_icon);
		historyList = (ListView) findViewById(R.id.history_list);
		historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);//tab按钮的集合
		viewPager = (ViewPager) findViewById(R.id.viewpager);//放tab对应的5个内容
		divider = findViewById(R.id.divider);
		// The layout params object is kept and changed in onPageScrolled to move the divider under
		// the current tab.
		dividerParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();//拿到指示条的布局参数，用于设置其位置
	}

	private void bindListeners(){
		backButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
		historyList.setOnItemClickListener(this);
		searchInput.addTextChangedListener(this);
		searchInput.setOnEditorActionListener(this);//监听输入法搜索的text状态
		searchInput.setOnClickListener(this);
		searchInput.setOnFocusChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);
	}
	
	private SearchHistoryAdapter historyAdapter;
	private List<SearchHistoryBeen> historyRecords;
	private DbUtils historyDb;

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Records come back ordered by id descending, so the newest search is first. On a
			// DbException historyRecords keeps its previous value, which is null on the first
			// resume.
			historyRecords = historyDb.findAll(Selector.from(SearchHistoryBeen.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A null result, from the query or a failed first load, becomes an empty list so the
		// adapter and onFocusChange can use it.
		if(historyRecords == null){
			historyRecords = new ArrayList<SearchHistoryBeen>();
		}
		historyAdapter = new SearchHistoryAdapter(this, 1, historyRecords);
		historyList.setAdapter(historyAdapter);
		searchInput.clearFocus();//当前输入框失去焦点
		historyLayout.setVisibility(View.GONE);
	}

	/**
	 * Order matters: index i here must match tab i and the category set for position i in
	 * onPageSelected and onCheckedChanged; for example, index 4 is "0".
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	private void initFragments(){
		fragments.add(SearchFragment.newInstance("-1"));
		fragments.add(SearchFragment.newInstance("1"));
		fragments.add(SearchFragment.newInstance("2"));
		fragments.add(SearchFragment.newInstance("3"));
		fragments.add(SearchFragment.newInstance("0"));
		viewPager.setAdapter(new SearchPagerAdapter(this,getSupportFragmentManager()));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
 		// historyDb is created before anything else because onResume and both search paths read
 		// it.
 		historyDb = DbUtils.create(this);
		initViews();
		initFragments();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		
		case R.id.history_list:
			searchInput.setText("");
			searchInput.setText(historyAdapter.getItem(position).getContent());
			// The cursor goes to the end of the trimmed text. Trimmed length never exceeds the
			// field's length, so the index is valid, but any trailing spaces end up after the
			// cursor.
			searchInput.setSelection(searchInput.getText().toString().trim().length());
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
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

		// The history adapter's filter receives the current text on every change.
		historyAdapter.getFilter().filter(s);
		// Typing hides the history panel and the back control and shows the clear icon; an empty
		// field restores them.
		if(s.length() > 0){
			historyLayout.setVisibility(View.INVISIBLE);
			clearIcon.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.INVISIBLE);
		}else{
			historyLayout.setVisibility(View.VISIBLE);
			clearIcon.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		//有历史记录时才显示历史记录
		if(hasFocus && historyRecords.size() > 0){
			historyLayout.setVisibility(View.VISIBLE);
		}else{
			historyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton)tabGroup.getChildAt(position)).setChecked(true);
		
		switch (position) {
		case 0:
			category = "-1";
			searchInput.setHint("搜索全部");
			break;
		case 1:
			category = "1";
			searchInput.setHint("搜索税收法规");
			break;
		case 2:
			category = "2";
			searchInput.setHint("搜索问题解答");
			break;
		case 3:
			category = "3";
			searchInput.setHint("搜索办税流程");
			break;
		case 4:
			category = "0";
			searchInput.setHint("搜索通讯录");
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The divider is one sixth of the screen width and centred in a tab one fifth wide. At
		// 1080 px the width is 180 and leftMargin is (216 - 180) / 2 = 18. Position 1 at offset 0
		// gives 3*18 + 180 = 234, the centred start of the second tab. Position 0 at offset 0.5
		// gives 18 + 0.5*216 = 126, halfway between the first two tabs.
		dividerParams.width = getWindowManager().getDefaultDisplay().getWidth()/6;
		int leftMargin = (getWindowManager().getDefaultDisplay().getWidth()/5 - getWindowManager().getDefaultDisplay().getWidth()/6)/2;
		dividerParams.height = DensityUtils.dip2px(SearchActivity.this, 3);
		dividerParams.setMargins((int) ((position*2+1) * leftMargin + positionOffset*(dividerParams.width+leftMargin*2) + position*dividerParams.width), 0, 0, 0);
		divider.setLayoutParams(dividerParams);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	/**
	 * Starts as "-1", the value for the first tab, matching the ViewPager's first page.
	 */
	private String category = "-1";
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.search_radio_button_all:
			viewPager.setCurrentItem(0);
			category = "-1";
			searchInput.setHint("搜索全部");
			break;
		case R.id.search_radio_button_laws:
			viewPager.setCurrentItem(1);
			searchInput.setHint("搜索税收法规");
			category = "1";
			break;
		case R.id.search_radio_button_answers:
			viewPager.setCurrentItem(2);
			searchInput.setHint("搜索问题解答");
			category = "2";
			break;
		case R.id.search_radio_button_flow:
			viewPager.setCurrentItem(3);
			searchInput.setHint("搜索办税流程");
			category = "3";
			break;
		case R.id.search_radio_button_contacts:
			viewPager.setCurrentItem(4);
			searchInput.setHint("搜索通讯录");
			category = "0";
			break;

		default:
			break;
		}
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Empty or blank input shows a toast and returns false, leaving the event unhandled.
		if(TextUtils.isEmpty(searchInput.getText().toString().trim())){
			ToastUtil.showToast(this, "请输入搜索内容");
			return false;
		}else if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL ){
			// The keyboard is hidden before the new screen opens, but only when the input method
			// is active.
			InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputMethodManager.isActive()){
				inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			
			SearchHistoryBeen historyBean = new SearchHistoryBeen();
			historyBean.setContent(searchInput.getText().toString().trim());
			try {
				// The record is saved before the field is cleared, since both the record and the
				// intent extras read the field's text.
				historyDb.save(historyBean);
			} catch (DbException e) {
				e.printStackTrace();
			}

			Intent intent = new Intent(this,SearchResultListActivity.class);
			intent.putExtra("search", searchInput.getText().toString().trim());
			intent.putExtra("zlflag", category);
			startActivity(intent);
			// Clearing the field triggers onTextChanged with empty text, which makes the history
			// panel visible again.
			searchInput.setText("");
			
			// Returning true consumes the action, so the keyboard does not run its own default for
			// it.
			return true;
		}else{
			return false;
		}
	}
}
