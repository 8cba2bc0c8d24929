/*
 * Runs a registration step screen: onCreate inflates the layout, looks up views, wires listeners
 * and starts a one-minute countdown shown in countdownText, one update per second. Typing in the
 * phone field toggles the next button, which opens LoginActivity. The title back image finishes
 * the screen, and onDestroy stops the timer.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.ui.TitleView;

public class RegisterNextActivity extends BaseActivity implements View.OnClickListener, TextWatcher{

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_next_button:
			Intent intent = new Intent(this,LoginActivity.class);
			// With CLEAR_TOP and SINGLE_TOP together, an existing LoginActivity in the task is
			// reused and every activity above it, this one included, is finished instead of a new
			// login screen being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.id.title_back_iv:
			finish();
			break;
		default:
			break;
		}
		
	}

	private TitleView titleView;
	private Button nextButton;
	private void initViews(){
		titleView = (TitleView) findViewById(R.id.top_bar);
		titleView.setTitleImage(R.drawable.title_register);
		titleView.setBackImage(R.drawable.back);
		
		phoneEdit = (EditText) findViewById(R.id.register_next_phone);
		nextButton = (Button) findViewById(R.id.register_next_button);
		countdownText = (TextView) findViewById(R.id.register_next_number);
	}
	private void bindListeners(){
		nextButton.setOnClickListener(this);
		titleView.setBackImageListener(this);
		phoneEdit.addTextChangedListener(this);
	}
	private EditText phoneEdit;
	
	private CountDownTimer countdownTimer;
	TextView countdownText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_next);
		initViews();
		bindListeners();
		//60秒的倒数器
		countdownTimer = new CountDownTimer(1000*60, 1000){

			@Override
			public void onFinish() {
				countdownText.setText("60");
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division of the remaining milliseconds truncates: 59,400 ms shows "59",
				// 400 ms shows "0".
				countdownText.setText("" + millisUntilFinished/1000);
			}
			
		};
		countdownTimer.start();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only empty versus non-empty is checked, so a field holding just spaces still enables the
		// button.
		if(TextUtils.isEmpty(phoneEdit.getText())){
			nextButton.setEnabled(false);
		}
		else {
			nextButton.setEnabled(true);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick calls, which would otherwise keep writing to the view
		// after the activity is destroyed.
		if(countdownTimer != null){
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
