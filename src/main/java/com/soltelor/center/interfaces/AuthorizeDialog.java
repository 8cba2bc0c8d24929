/*
 * Shows a system dialog titled with the platform name. OK hands a new, empty UserInfo to the
 * registered callback, and Cancel only closes the dialog. setAuthCallback must be called before OK
 * is pressed, because the click uses the callback without a null check.
 */
package com.soltelor.center.interfaces;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 授权确认对话框：确认后回调 AuthCallback.authorize(UserInfo)
 */
public class AuthorizeDialog {

	private AuthCallback authCallback;
	private String platformName;

	public void setAuthCallback(AuthCallback authCallback) {
		this.authCallback = authCallback;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public void show(Context context, Intent intent) {
		new AlertDialog.Builder(context).setTitle(platformName)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The boolean the callback returns is ignored.
						authCallback.authorize(new UserInfo());
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
