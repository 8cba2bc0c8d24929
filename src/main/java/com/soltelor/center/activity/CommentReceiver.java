/*
 * Listens for the "comment" broadcast and raises the comment count shown on a detail screen by
 * one. It reads the current number back from the text view itself.
 */
package com.soltelor.center.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentReceiver extends BroadcastReceiver {

	final DetailActivity activity;

	CommentReceiver(DetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("comment")){
			// After trimming, the view text must be a plain integer: "5" becomes "6", while any
			// other text makes parseInt throw.
			int count = Integer.parseInt(activity.commentCountView.getText().toString().trim());
			activity.commentCountView.setText((count + 1) + "");
		}
	}
}
