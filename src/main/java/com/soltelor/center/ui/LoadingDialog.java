/*
 * Loading dialog that shows a title, a spinning icon and a message line filled with one to three
 * dots. show() starts both the spin and the dot loop, and each dot tick re-posts itself only while
 * the dialog is still showing. Tapping anywhere on the content dismisses the dialog when it is
 * cancelable. dismiss() cancels the spin.
 */
package com.soltelor.center.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;

/**
 * 自定义的系统dialog，用于加载的进度对话框。
 */
@SuppressLint("HandlerLeak")
public class LoadingDialog extends Dialog {
	private TextView titleView;
	TextView messageView;
	private RotateAnimation spinAnimation;
	private ImageView icon;
	/**
	 * Kept as a copy of the flag given to setCancelable, because the content click listener needs
	 * to read it.
	 */
	boolean cancelable = true;
	/**
	 * dotCount runs 1, 2, 3, then back to 1. At 3 it is reset to 0 and then raised to 1, so the
	 * text goes ".", "..", "...", "." every 300 ms.
	 */
	Handler dotHandler = new Handler() {
		private int dotCount = 0;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				StringBuilder s = new StringBuilder();

				if (dotCount >= 3) {
					dotCount = 0;
				}
				dotCount += 1;
				for (int i = 0; i < dotCount; i++) {
					s.append('.');
				}
				messageView.setText(s.toString());
				// Once the dialog is hidden the loop is not re-posted and the count is reset, so
				// the next show() starts again at one dot.
				if (isShowing()) {
					sendEmptyMessageDelayed(1, 300);
				} else {
					dotCount = 0;
				}
				break;

			default:
				break;
			}
		};
	};

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);
		initViews();
	}

	private void initViews() {
		View v = View.inflate(getContext(), R.layout.com_loading, null);
		setContentView(v);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cancelable) {
					dismiss();
				}
			}
		});
		icon = (ImageView) findViewById(R.id.loading_icon);
		titleView = (TextView) findViewById(R.id.loading_title);
		messageView = (TextView) findViewById(R.id.loading_message);
		createRotateAnimation();
		// 对话框进出动画
		getWindow().setWindowAnimations(R.anim.alpha_in);
	}

	private void createRotateAnimation() {
		// Rotates from 360 to 0 degrees around the icon's centre, so it turns counterclockwise,
		// taking 2 s per turn and repeating forever.
		spinAnimation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setDuration(2000);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
		spinAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
	}

	@Override
	public void dismiss() {
		spinAnimation.cancel();
		super.dismiss();
	}

	@Override
	public void setCancelable(boolean flag) {
		cancelable = flag;
		super.setCancelable(flag);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void show() {
		icon.startAnimation(spinAnimation);
		// Clears any tick that is still pending, so calling show() twice does not run two dot
		// loops at once and speed up the dots.
		dotHandler.removeMessages(1);
		dotHandler.sendEmptyMessage(1);
		super.show();
	}

}
