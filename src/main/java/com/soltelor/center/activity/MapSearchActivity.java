/*
 * Searches MapBeen records on a server, either from typed text or from push-to-talk dictation.
 * Both paths send a single "search" parameter through HttpUtils.request, parse the reply with Gson
 * into searchResult, and give its getJson().getSsbsdts() list to resultAdapter. onItemClick
 * indexes into that same stored result. On a voice press, ACTION_DOWN resets the dictation
 * buffers, applies the recognizer parameters and starts listening, and ACTION_UP stops it.
 * recognizerListener then merges the partial results through appendResult, and on the last one
 * fills the search box and runs the search. Scroll changes on resizeLayout are posted to handler
 * as messages.
 */
package com.soltelor.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.MapBeen;
import com.soltelor.center.ui.MyLinearLayout;
import com.soltelor.center.ui.ScrollListener;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.soltelor.center.utils.WordsJsonParser;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapSearchActivity extends Activity implements TextWatcher,
		View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

	EditText searchEdit;
	private TextView cancelView;
	private ListView listView;

	RelativeLayout containerLayout;

	private MyLinearLayout resizeLayout;

	private Button voiceButton;

	/**
	 * Concatenated dictation text for the current press; ACTION_DOWN resets it and appendResult
	 * rebuilds it after each partial result.
	 */
	String resultText;

	private View clearView;

	private SpeechRecognizer recognizer;

	/**
	 * Receives the what=1 messages that the resize listener in bindListeners posts.
	 */
	MapSearchHandler handler = new MapSearchHandler(this);

	/**
	 * Last parsed server reply, overwritten by both typed and voice searches; onItemClick reads
	 * its entries by list position.
	 */
	MapBeen searchResult;

	// 听写结果缓存
	private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();

	MapSearchAdapter resultAdapter;

	private String engineType = "cloud";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_search);
		// The recognizer is created before the views are set up; a non-success init code is only
		// reported in a toast.
		recognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {

			@Override
			public void onInit(int code) {
				if (code != ErrorCode.SUCCESS) {
					ToastUtil.showToast(MapSearchActivity.this, "初始化失败，错误码："
							+ code);
				}
			}
		});
		initViews();
		initAdapter();
		bindListeners();
	}

	/**
	 * 听写参数设置
	 */
	public void setRecognizerParams() {
		String accent = "mandarin ";
		// 清空参数
		recognizer.setParameter("params", null);
		recognizer.setParameter("domain", "iat");
		// 设置听写引擎
		recognizer.setParameter("engine_type", engineType);
		// 设置返回结果格式
		recognizer.setParameter("result_type", "json");
		// 设置语言
		recognizer.setParameter("language", "zh_cn");
		// 设置听写语种
		recognizer.setParameter("accent", accent);
		// 设置语音前端点
		recognizer.setParameter("vad_bos", "4000");
		// 设置语音后端点
		recognizer.setParameter("vad_eos", "1000");
		// 设置标点符号,设置为"0"返回结果无标点
		recognizer.setParameter("asr_ptt", "0");
		// 设置音频格式和保存路径
		recognizer.setParameter("audio_format", "wav");
		// Every press uses the same file path under the external storage root.
		recognizer.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");
		recognizer.setParameter("asr_dwa", "0");
	}

	private void initAdapter() {
		resultAdapter = new MapSearchAdapter(this, this,
				new ArrayList<MapBeen>());
		listView.setAdapter(resultAdapter);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		cancelView = (TextView) findViewById(R.id.tvHint);
		listView = (ListView) findViewById(R.id.listView);
		containerLayout = (RelativeLayout) findViewById(R.id.containerLayout);
		resizeLayout = (MyLinearLayout) findViewById(R.id.resizeLayout);
		voiceButton = (Button) findViewById(R.id.voiceButton);
		clearView = findViewById(R.id.clearView);
		searchEdit.setHint("请输入税务局名称或管辖区域");
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open for the search field as soon as the screen is built.
		imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
	}

	private void bindListeners() {
		voiceButton.setOnTouchListener(this);
		voiceButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
		resizeLayout.setOnResizeListener(new ScrollListener() {

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				Log.e("===", t + "=" + oldt);
				Message msg = new Message();
				msg.what = 1;
				// An upward change gives arg1 1, and any other change, equal included, gives 2.
				// For example, t=300 with oldt=800 gives arg1=1.
				if (t < oldt) {
					msg.arg1 = 1;
				} else {
					msg.arg1 = 2;
				}
				handler.sendMessage(msg);
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvHint:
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
		// Clearing the field empties the result list, while typing only shows the clear icon; no
		// request is sent until the editor action.
		if (TextUtils.isEmpty(s)) {
			clearView.setVisibility(View.INVISIBLE);
			resultAdapter.setItems(new ArrayList<MapBeen>());
		} else {
			clearView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MapDetailActivity.class);
		// The plain ListView has no header row, so position indexes the result list directly. The
		// extra "form_search" tells the detail screen it was opened from search.
		intent.putExtra("MapBeen", searchResult.getJson()
				.getSsbsdts().get(position));
		intent.putExtra("title", searchResult.getJson().getSsbsdts()
				.get(position).getSwjgmc());
		intent.putExtra("form_search", true);
		startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 判断是否搜索条件为空
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			// 搜索条件为空的情况
			ToastUtil.showToast(this, "请输入搜索内容");
		} else {
			// Only the keyboard's search action and IME_NULL (hardware Enter) start a request,
			// and the query is sent trimmed.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
				// 点击键盘搜索后，隐藏输入法
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("search", searchEdit.getText().toString().trim());
				HttpUtils.request(MapSearchActivity.this,
						"http://12366.chinatax.gov.cn/BsdtAppBLH_find2.do",
						params, new JsonResponseListener() {

							@Override
							public void onSuccess(String response,
									Gson gson) {
								// A non-null result with no entries still replaces the list,
								// leaving it empty, and shows the no-results toast. A null result
								// clears the list as well and shows the toast.
								searchResult = gson.fromJson(response, MapBeen.class);
								if (searchResult != null) {
									if (searchResult.getJson().getSsbsdts()
											.size() == 0) {
										ToastUtil.showToast(
												MapSearchActivity.this, "没有相关信息");
									}
									resultAdapter.setItems(searchResult.getJson()
											.getSsbsdts());
								} else {
									resultAdapter.setItems(new ArrayList<MapBeen>());
									ToastUtil.showToast(MapSearchActivity.this,
											"没有相关信息");
								}
							}

							// On failure nothing is updated, so the list and searchResult keep
							// whatever the previous search left.
							@Override
							public void onFailure(String errorMessage) {

							}
						});
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The recognizer is stopped and released here so it does not keep listening after the
		// screen is gone.
		recognizer.cancel();
		recognizer.destroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.e("onTouch",
					"ACTION_DOWN");
			// 初始化结果
			resultText = "";
			// Clearing the segment map keeps the text of an earlier press out of this one.
			resultMap.clear();
			// 设置录音参数
			setRecognizerParams();
			// 按住说话开始
			recognizer.startListening(recognizerListener);
			break;
		case MotionEvent.ACTION_UP:
			// 松开说话结束
			Log.e("onTouch",
					"ACTION_UP");
			recognizer.stopListening();
			break;
		default:
			break;
		}
		// Returning true consumes every touch, so the view's own click handling does not run for
		// voiceButton.
		return true;
	}

	/**
	 * 听写监听器
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// Every partial result is merged first, so by the time isLast arrives resultText holds
			// the whole utterance.
			appendResult(results);
			if (isLast) {
				if (!TextUtils.isEmpty(resultText)) {
					searchEdit.setText("");
					searchEdit.setText(resultText);
					// The cursor goes to the trimmed length. For "abc " that is 3, just before the
					// trailing space.
					searchEdit.setSelection(searchEdit.getText().toString()
							.trim().length());
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
					Map<String, Object> params = new HashMap<String, Object>();
					// The voice path sends resultText untrimmed, unlike the typed path, which
					// trims its query.
					params.put("search", resultText);
					HttpUtils.request(
							MapSearchActivity.this,
							"http://12366.chinatax.gov.cn/BsdtAppBLH_find2.do",
							params, new JsonResponseListener() {

								@Override
								public void onSuccess(String response,
										Gson gson) {
									searchResult = gson.fromJson(response,
											MapBeen.class);
									if (searchResult != null) {
										if (searchResult.getJson()
												.getSsbsdts().size() == 0) {
											ToastUtil.showToast(
													MapSearchActivity.this,
													"没有相关信息");
										}
										resultAdapter.setItems(searchResult.getJson()
												.getSsbsdts());
									} else {
										resultAdapter
												.setItems(new ArrayList<MapBeen>());
										ToastUtil.showToast(
												MapSearchActivity.this,
												"没有相关信息");
									}
								}

								@Override
								public void onFailure(String errorMessage) {

								}
							});
				} else {
					// Reached when the finished dictation produced no text, so no request is sent.
					ToastUtil.showToast(MapSearchActivity.this, "亲，请说话");
				}
			}
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}

		@Override
		public void onError(SpeechError error) {
			// Every recognizer error shows the same message regardless of its code.
			ToastUtil.showToast(MapSearchActivity.this, "亲,说话时间太短了");
		}

		@Override
		public void onEndOfSpeech() {
			ToastUtil.showToast(MapSearchActivity.this, "结束说话");
		}

		@Override
		public void onBeginOfSpeech() {
			ToastUtil.showToast(MapSearchActivity.this, "开始说话");
		}
	};

	/**
	 * 合并解析结果
	 **/
	final void appendResult(RecognizerResult results) {
		// The text comes from the parser and the "sn" key from a separate parse of the same
		// string. If that parse throws, sn stays null and the text is stored under the null key,
		// which a LinkedHashMap accepts.
		String text = WordsJsonParser.parseWords(results.getResultString());
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		resultMap.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		// Segments are joined in key order with no separator. For example, sn 1 → "a" and sn 2 →
		// "b" give "ab".
		for (String key : resultMap.keySet()) {
			resultBuffer.append(resultMap.get(key));
		}

		resultText = resultBuffer.toString();
	}
}
