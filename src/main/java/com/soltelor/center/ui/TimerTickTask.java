package com.soltelor.center.ui;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Forwards each timer tick, which runs on the Timer's thread, as an empty message so the handler
 * deals with it on its own thread.
 */
class TimerTickTask extends TimerTask {

	final PickerView pickerView;

	public TimerTickTask(PickerView pickerView, Handler handler) {
		this.pickerView = pickerView;
		this.handler = handler;
	}

	Handler handler;

	public void run() {
		handler.sendMessage(handler.obtainMessage());

	}

}
