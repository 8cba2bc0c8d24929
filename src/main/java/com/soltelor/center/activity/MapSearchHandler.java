/*
 * Handler bound to the thread that creates it; it shows or hides the search screen's container
 * layout when it receives messages.
 */
package com.soltelor.center.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MapSearchHandler extends Handler {

	final MapSearchActivity activity;

	MapSearchHandler(MapSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// 改变布局
			if (message.arg1 == 1) {
				activity.containerLayout.setVisibility(View.VISIBLE);
			} else {
				activity.containerLayout.setVisibility(View.GONE);

			}
			break;
		}
		super.handleMessage(message);
	}

}
