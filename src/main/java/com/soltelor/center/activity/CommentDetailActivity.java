/*
 * Shows a paged, pull-to-refresh list of comments for the item whose id arrives in the "rdwtid"
 * extra, and lets a logged-in user post a new one. onCreate builds the views, adapter and
 * listeners in that order, then fetches page 1. Pull-down resets to page 1 and pull-up moves to
 * the next page; both go through loadComments, which either replaces or extends the shared items
 * list depending on the refreshing flag. Posting goes through a bottom dialog whose send button is
 * enabled only while the text is non-empty, and a successful post broadcasts a "comment" intent
 * and reloads page 1.
 */
package com.soltelor.center.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多评论
 *
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

	/** 返回 */
	private ImageView backImage;

	/** 标题 */
	private TextView titleView;

	/** 评论按钮 */
	private TextView commentButton;

	/** 评论Dialog */
	Dialog commentDialog;

	/** 下拉刷新列表 */
	PullToRefreshListView listView;

	/** 适配器 */
	CommentAdapter adapter;

	/** 当前页数据 */
	List<HomePageBeen> items;

	/** 新获得的数据 */
	List<HomePageBeen> newItems;

	/**
	 * Holds the last parsed response, overwritten by every request callback; only its page content
	 * is read from it.
	 */
	HomePageBeen pageBeen;

	/**
	 * Tells loadComments whether the pending response should replace the list (pull-down) or be
	 * appended to it (pull-up); the refresh listener sets it just before each call.
	 */
	boolean refreshing = false;

	/** 当前页码 */
	int pageNum = 1;

	/** 每页数据条数 */
	String pageSize = "10";

	/** 评论输入框 */
	private EditText commentEditText;

	/** 发送按钮 */
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_comment);
		// initViews must run first because initAdapter attaches the adapter to listView and
		// bindListeners uses the views it looks up.
		initViews();
		initAdapter();
		bindListeners();
		// The first load replaces items only when the response carries page content; on failure
		// the list stays empty.
		Map<String, Object> params = new HashMap<>();
		params.put("zlcode", getIntent().getStringExtra("rdwtid"));
		params.put("pagesize", pageSize);
		params.put("page", pageNum);
		HttpUtils.request(this, "http://12366.chinatax.gov.cn/PlglAppBLH_getPlData.do", params, new JsonResponseListener() {

			@Override
			public void onSuccess(String json, Gson gson) {
				pageBeen = gson.fromJson(json, HomePageBeen.class);
				if (pageBeen != null && pageBeen.getPageContent() != null) {
					items.clear();
					items.addAll(pageBeen.getPageContent());
					adapter.setItems(items);
				}
			}

			@Override
			public void onFailure(String msg) {
			}
		});
	}

	/**
	 * 实例化适配器
	 */
	private void initAdapter() {
		// The guards keep any existing list instance, so the adapter and every callback mutate the
		// same items object through clear and addAll.
		if (items == null) {
			items = new ArrayList<>();
		}
		if (newItems == null) {
			newItems = new ArrayList<>();
		}
		adapter = new CommentAdapter(this, this, items);
		listView.setAdapter(adapter);
	}

	/**
	 * 实例化控件
	 */
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.gridview);
		// BOTH enables pull-down refresh and pull-up loading; the proxy calls below label the end
		// layout (false, true) and the start layout (true, false) separately.
		listView.setMode(Mode.BOTH);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		backImage = (ImageView) findViewById(R.id.back);
		commentButton = (TextView) findViewById(R.id.comment);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backImage.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		// Set a listener to be invoked when the list should be refreshed.
		listView.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down always restarts at page 1 and marks the response as a full
				// replacement.
				pageNum = 1;
				refreshing = true;
				// Do work to refresh the list here.
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// The last-updated label shows the time at which this refresh began.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				loadComments();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for the next page; loadComments undoes this increment if the page
				// comes back empty or the request fails, so the next pull-up retries the same
				// number.
				pageNum++;
				refreshing = false;
				loadComments();
			}
		});
	}

	/**
	 * 加载更多评论
	 */
	public void loadComments() {
		Map<String, Object> params = new HashMap<>();
		params.put("zlcode", getIntent().getStringExtra("rdwtid"));
		params.put("pagesize", pageSize);
		params.put("page", pageNum);
		// The page number is read when the parameters are built, so pageNum must be changed before
		// this method is called.
		HttpUtils.refreshRequest(this, "http://12366.chinatax.gov.cn/PlglAppBLH_getPlData.do", params, new JsonResponseListener() {

			@Override
			public void onSuccess(String json, Gson gson) {
				// The refresh indicator is stopped first, on both success and failure, so the list
				// never stays in its loading state.
				listView.onRefreshComplete();
				pageBeen = gson.fromJson(json, HomePageBeen.class);
				if (pageBeen != null) {
					newItems = pageBeen.getPageContent();
					if (newItems != null) {
						// On the replacement path a non-empty page replaces items and an empty
						// page clears them; the mode is set back to BOTH.
						if (refreshing) {
							listView.setMode(Mode.BOTH);
							if (newItems.size() > 0) {
								if (items != null) {
									items.clear();
								} else {
									items = new ArrayList<>();
								}
								items.addAll(newItems);
							} else {
								items.clear();
							}
						} else {
							// On the append path, with pageSize "10", a page of 7 items is
							// appended and the last-page toast shows; a page of 0 items moves
							// pageNum from, say, 3 back to 2.
							if (newItems.size() > 0) {
								items.addAll(newItems);
								if (newItems.size() < Integer.valueOf(pageSize)) {
									ToastUtil.showToast(CommentDetailActivity.this, "已经是最后一页了");
								}
							} else {
								pageNum--;
								ToastUtil.showToast(CommentDetailActivity.this, "已经是最后一页了");
							}
						}
						adapter.setItems(items);
					} else {
						// A response with no page content only shows a toast, leaving items and
						// pageNum unchanged.
						ToastUtil.showToast(CommentDetailActivity.this, "暂时没有相关数据");
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				listView.onRefreshComplete();
				// Only a failed pull-up undoes its increment; after a failed pull-down pageNum
				// stays at 1.
				if (!refreshing) {
					pageNum--;
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:// 返回
			finish();
			break;
		case R.id.comment:// 点击评论按钮
			// The "islogin" preference, false by default, decides between opening the dialog and
			// starting LoginActivity with an extra keyed by this activity's name.
			if ((boolean) SharedPreferencesUtil.getPreference(this, "islogin", false)) {
				showCommentDialog();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("CommentDetailActivity", true);
				startActivity(intent);
				ToastUtil.showToast(this, "请先登录");
			}
			break;
		case R.id.sendbutton:
			// The length is checked on the untrimmed text, and anything over 300 characters stops
			// before a request is made.
			if (commentEditText.getText().toString().length() > 300) {
				ToastUtil.showToast(this, "最多输入300个字");
				return;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("zlcode", getIntent().getStringExtra("rdwtid"));
			// The text is trimmed before it is sent, and pllx is always "1" here.
			params.put("plnr", commentEditText.getText().toString().trim());
			params.put("pllx", "1");
			HttpUtils.request(this, "http://12366.chinatax.gov.cn/PlglAppBLH_savePl.do", params, new JsonResponseListener() {

				@Override
				public void onSuccess(String json, Gson gson) {
					// The dialog closes on any successful response, before the result flag is
					// checked.
					commentDialog.dismiss();
					HomePageBeen result = gson.fromJson(json, HomePageBeen.class);
					if (result != null) {
						// Only a YHFLAG of "1" counts as success; the list is then fetched again
						// from page 1 and replaced.
						if (result.getYHFLAG().equals("1")) {
							ToastUtil.showToast(CommentDetailActivity.this, "评论成功");
							sendBroadcast(new Intent("comment"));
							// Resetting pageNum keeps later pull-ups counting from the reloaded
							// first page.
							pageNum = 1;
							Map<String, Object> params = new HashMap<>();
							params.put("zlcode", getIntent().getStringExtra("rdwtid"));
							params.put("pagesize", pageSize);
							params.put("page", pageNum);
							HttpUtils.request(CommentDetailActivity.this, "http://12366.chinatax.gov.cn/PlglAppBLH_getPlData.do", params,
									new JsonResponseListener() {

								@Override
								public void onSuccess(String json, Gson gson) {
									pageBeen = gson.fromJson(json, HomePageBeen.class);
									if (pageBeen != null && pageBeen.getPageContent() != null) {
										items.clear();
										items.addAll(pageBeen.getPageContent());
										adapter.setItems(items);
									}
								}

								@Override
								public void onFailure(String msg) {
								}
							});
						} else {
							ToastUtil.showToast(CommentDetailActivity.this, "评论失败");
						}
					}
				}

				@Override
				public void onFailure(String msg) {
				}
			});
			break;
		default:
			break;
		}

	}

	/**
	 * 显示评论Dialog
	 */
	private void showCommentDialog() {
		// 实例化对话框
		commentDialog = new Dialog(this, R.style.CartDialogStyle);
		// A new dialog is built on every open, so commentEditText and sendButton always refer to
		// the views of the latest dialog.
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.comment_dialog_layout, null);
		commentDialog.setContentView(layout);
		commentDialog.setCancelable(true);
		commentDialog.setCanceledOnTouchOutside(true);
		Window window = commentDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is set to the display width on the window's attributes, and the window is
		// anchored at the bottom of the screen.
		lp.width = getWindowManager().getDefaultDisplay().getWidth();
		window.setGravity(Gravity.BOTTOM);
		commentDialog.show();
		commentDialog.findViewById(R.id.sendbutton).setOnClickListener(this);
		// The views are looked up on the dialog, not the activity, because they live in the
		// dialog's inflated layout.
		commentEditText = (EditText) commentDialog.findViewById(R.id.commenttext);
		sendButton = (Button) commentDialog.findViewById(R.id.sendbutton);
		// This activity acts as the TextWatcher, so every edit toggles the send button.
		commentEditText.addTextChangedListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The field's own text is checked rather than s: an empty field disables sending, and any
		// character enables it.
		if (TextUtils.isEmpty(commentEditText.getText())) {
			sendButton.setEnabled(false);
		} else {
			sendButton.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
