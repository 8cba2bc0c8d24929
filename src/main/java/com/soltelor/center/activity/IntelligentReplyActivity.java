/*
 * Runs a chat-style question screen: the user either types a question and taps send, or holds the
 * voice button while a cloud speech recognizer transcribes it. Each question is appended to the
 * shared messages list and sent to a keyword-title endpoint, and the reply is appended after it.
 * When a reply carries no list, a fixed prompt asking for more detail stands in. The adapter's
 * item callback, onSearchItemClick, posts the chosen entry's title and fetches its answer by code.
 * The recognizer is created in onCreate, reconfigured on every press of the voice button and
 * released in onDestroy.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.OnSearchItemClickListener;
import com.soltelor.center.adapter.SearchResultAdapter;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.LineEditText;
import com.soltelor.center.ui.MyBaseListView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.LoadingDialogHelper;
import com.soltelor.center.utils.ToastUtil;
import com.soltelor.center.utils.WordsJsonParser;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能问答界面
 */
public class IntelligentReplyActivity extends BaseSwipeActivity implements
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, OnSearchItemClickListener {
	private TitleView titleView;
	private ImageView modeToggle; //语言输入，文字输入切换
	private Button sendButton;
	Button voiceButton;
	MyBaseListView chatList;
	private LineEditText inputEdit; //文字输入
	private InputMethodManager inputMethodManager;

	/**
	 * Rebuilt by appendResult from all fragments of the current voice session, and cleared on each
	 * press of the voice button.
	 */
	String recognizedText; //语音输入后识别得到的文字
	SearchResultAdapter chatAdapter; //搜索adapter
	/**
	 * A single list shared with chatAdapter. Every new message is appended here and handed back
	 * through setItems, then the list scrolls to the last index.
	 */
	List<SearchBeen> messages = new ArrayList<SearchBeen>();
	//存储听写结果
	private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();

	private SpeechRecognizer recognizer; //语音识别对象
	//语音听写模式，云端为cloud
	private String engineType = "cloud";
	
	//识别监听器
	private RecognizerListener recognizerListener = new RecognizerListener() {

		public void onBeginOfSpeech() {
			ToastUtil.showToast(IntelligentReplyActivity.this, "开始说话");
		}

		@Override
		public void onEndOfSpeech() {
			ToastUtil.showToast(IntelligentReplyActivity.this, "结束说话");
		}

		@Override
		public void onError(SpeechError error) {
			// Every recognizer error shows the same too-short toast and restores the button's idle
			// label and pressed state.
			ToastUtil.showToast(IntelligentReplyActivity.this, "亲,说话时间太短了");
			voiceButton.setText("按住 说话");
			voiceButton.setPressed(false);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}

	    // Called once per result fragment. Each fragment is merged through appendResult, but the
	    // question is only sent when isLast is true, so the whole accumulated text goes out in one
	    // request.
	    public void onResult(RecognizerResult results, boolean isLast) {
			appendResult(results);
			if (isLast) {
				// An empty transcription sends nothing and prompts the user to speak instead.
				if (!TextUtils.isEmpty(recognizedText)) {
					SearchBeen been = new SearchBeen("1", recognizedText);
					messages.add(been);
					chatAdapter.setItems(messages);
					chatList.setSelection(messages.size() - 1);
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("wt", recognizedText);
					
					HttpUtils.request(IntelligentReplyActivity.this, "http://service-center.example/ZnwdAppBLH_getTitleByKeywords.do", params, new JsonResponseListener() {
						
						@Override
						public void onSuccess(String json, Gson gson) {
							SearchBeen been = gson.fromJson(json, SearchBeen.class);
							if (been != null && been.getList() != null && been.getList().size() > 0) {
								// Replies get where "0", while user entries are built with "1" as
								// the first constructor argument.
								been.setWhere("0");
								messages.add(been);
								chatAdapter.setItems(messages);
								chatList.setSelection(messages.size() - 1);
							} else {
								// Without a list, or when parsing returned null, a placeholder
								// reply asking for a more detailed description is added, so a
								// successful response always adds an answer row.
								if (been == null) been = new SearchBeen();
								been.setWhere("0");
								been.setCyyhd("请更详细的描述您的问题，谢谢");
								messages.add(been);
								chatAdapter.setItems(messages);
								chatList.setSelection(messages.size() - 1);
							}
						}
						
						@Override
						public void onFailure(String error) {
						}
					});
				} else {
						ToastUtil.showToast(IntelligentReplyActivity.this, "亲，请说话");
				}
			}
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {

		}
	};

	/**
	 * Parses the words of one fragment and files them under the fragment's sn, then rebuilds the
	 * full text from all stored fragments. For example, sn 1 → "A" and sn 2 → "B" give "AB", and a
	 * later sn 1 → "C" gives "CB".
	 */
	private void appendResult(RecognizerResult results) {
		String text = WordsJsonParser.parseWords(results.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If the JSON fails to parse, sn stays null and the text is filed under the null key,
			// which LinkedHashMap permits.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		resultMap.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		for (String key : resultMap.keySet()) {
			resultBuffer.append(resultMap.get(key));
		}

		recognizedText = resultBuffer.toString();
	}
	
	/**
	 * chatList gets this touch listener too, but onTouch acts only when the view is the voice
	 * button.
	 */
	private void setListeners() {
		titleView.setBackImageListener(this);
		modeToggle.setOnClickListener(this);
		voiceButton.setOnTouchListener(this);
		sendButton.setOnClickListener(this);
		chatList.setOnTouchListener(this);
		chatList.setOnItemClickListener(this);
	}
	
	private void initChatList() {
		View header = getLayoutInflater().inflate(R.layout.activity_intelligent_reply_item10, null);
		// The header is added before setAdapter and is marked not selectable.
		chatList.addHeaderView(header, null, false);
		chatAdapter = new SearchResultAdapter(this, messages);
		chatList.setAdapter(chatAdapter);
		// Routes the adapter's item callbacks to onSearchItemClick.
		chatAdapter.setItemClickListener(this);
	}
	
	private void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview);
		titleView.setTitleTv("智能问答");
		modeToggle = (ImageView) findViewById(R.id.mode_toggle);
		sendButton = (Button) findViewById(R.id.send);
		voiceButton = (Button) findViewById(R.id.voice);
		inputEdit = (LineEditText) findViewById(R.id.message_input);
		chatList = (MyBaseListView) findViewById(R.id.chat_list);
	}
	
	@Override
	public void onSearchItemClick(SearchBeen been) {
		SearchBeen desBeen = new SearchBeen("1", been.getTitle());
		messages.add(desBeen);
		chatAdapter.setItems(messages);
		chatList.setSelection(messages.size() - 1);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ztcode", been.getCode());
		HttpUtils.request(this, "http://service-center.example/ZnwdAppBLH_getZnztResult.do", params, new JsonResponseListener() {
			
			@Override
			public void onSuccess(String json, Gson gson) {
				SearchBeen been = gson.fromJson(json, SearchBeen.class);
				if (been != null && been.getList() != null && been.getList().size() > 0) {
					been.setWhere("0");
					messages.add(been);
					chatAdapter.setItems(messages);
					chatList.setSelection(messages.size() - 1);
				} else {
					if (been == null) been = new SearchBeen();
					been.setWhere("0");
					if (TextUtils.isEmpty(been.getZtms())) {
						been.setCyyhd("请更详细的描述您的问题，谢谢");
					} else {
						been.setCyyhd(been.getZtms());
					}
					messages.add(been);
					chatAdapter.setItems(messages);
					chatList.setSelection(messages.size() - 1);
				}
			}
			
			@Override
			public void onFailure(String error) {
			}
		});
	}
	
	/**
	 * Runs on every press of the voice button, before startListening. Clearing PARAMS first means
	 * each session starts only from the values set below.
	 */
	public void configureRecognizer() {
		// 清空参数
		recognizer.setParameter(SpeechConstant.PARAMS, null);
		// 设置听写引擎
		recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
		// 设置返回结果格式
		recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
		
		recognizer.setParameter(SpeechConstant.DOMAIN, "iat");
		recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		recognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
		// 设置标点符号,设置为"0"返回结果无标点
		recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
		// 设置音频保存格式和路径
		recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		// Each session's audio is written to one fixed path under external storage.
		recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");

		// 关闭听写结果动态修正
		recognizer.setParameter(SpeechConstant.ASR_DWA, "0");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.mode_toggle: //语音、文字输入切换
			// The send button's visibility holds the input mode: visible means text mode, so this
			// branch switches to voice.
			if (sendButton.getVisibility() == View.VISIBLE) {
				modeToggle.setImageResource(R.drawable.text);
				inputEdit.setVisibility(View.GONE);
				sendButton.setVisibility(View.GONE);
				voiceButton.setVisibility(View.VISIBLE);
				//隐藏软键盘
				if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
					// Hiding the keyboard needs a focused view's window token; with nothing
					// focused, the keyboard is left alone.
					if (getCurrentFocus() != null)
						inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} else {
				modeToggle.setImageResource(R.drawable.voice);
				inputEdit.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.VISIBLE);
				voiceButton.setVisibility(View.GONE);
			}
			break;
		case R.id.send: //文字发送
			// Empty input sends nothing. The field is cleared only after its text has gone into
			// the request parameters, so the request still carries it.
			if (!TextUtils.isEmpty(inputEdit.getText())) {
				SearchBeen been = new SearchBeen("1", inputEdit.getText().toString());
				messages.add(been);
				chatAdapter.setItems(messages);
				chatList.setSelection(messages.size() - 1);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("wt", inputEdit.getText().toString());
				
				HttpUtils.request(this, "http://service-center.example/ZnwdAppBLH_getTitleByKeywords.do", params, new JsonResponseListener() {
					
					@Override
					public void onSuccess(String json, Gson gson) {
						SearchBeen been = gson.fromJson(json, SearchBeen.class);
						if (been != null && been.getList() != null && been.getList().size() > 0) {
							been.setWhere("0");
							messages.add(been);
							chatAdapter.setItems(messages);
							chatList.setSelection(messages.size() - 1);
						} else {
							if (been == null) been = new SearchBeen();
							been.setWhere("0");
							been.setCyyhd("请更详细的描述您的问题，谢谢");
							messages.add(been);
							chatAdapter.setItems(messages);
							chatList.setSelection(messages.size() - 1);
						}
					}
					
					@Override
					public void onFailure(String error) {
					}
				});
				inputEdit.setText("");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intelligent_reply);
		// Initialization reports back through this listener. Error code 0 dismisses the loading
		// dialog, and any other code is shown in a toast.
		recognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
			
			@Override
			public void onInit(int errorCode) {
				if (errorCode != 0) {
					ToastUtil.showToast(IntelligentReplyActivity.this, "初始化失败，错误码：" + errorCode);
				} else {
					LoadingDialogHelper.dismissDialog();
				}
			}
		});
		// Fetched before the listeners are set, because the mode toggle uses it to hide the
		// keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		initChatList();
		setListeners();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {//语音按钮 以录音机形式 获取用于识别的文字
		switch (v.getId()) {
		case R.id.voice:
			switch (event.getAction()) {
			// A press starts a fresh session: the old text and fragments are cleared and the
			// recognizer is reconfigured before listening begins.
			case MotionEvent.ACTION_DOWN:
				voiceButton.setText("松开 发送");
				recognizedText = "";
				resultMap.clear();
				configureRecognizer();
				recognizer.startListening(recognizerListener); //开始录音 
				break;
			// Release stops recording; the session's results still reach recognizerListener.
			case MotionEvent.ACTION_UP:
				voiceButton.setText("按住 说话");
				recognizer.stopListening();
				break;
			}
			break;
		}
		// Returning false lets the touched view carry on with its own touch handling, such as the
		// button's pressed state.
		return false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel ends any running session before destroy releases the recognizer.
		recognizer.cancel();
		recognizer.destroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every selectable row opens the same detail screen, with no extras.
		startActivity(new Intent(this, IntelligentReplyDetailActivity.class));
	}
}
