/*
 * Keeps one static loading dialog; showDialog dismisses any earlier one and shows a new one for
 * the given context.
 */
package com.soltelor.center.utils;

import android.content.Context;

import com.soltelor.center.ui.LoadingDialog;

public class LoadingDialogHelper {

	private static LoadingDialog dialog;

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void showDialog(Context context) {
		if (dialog == null) {
			dialog = new LoadingDialog(context);
		} else {
			dialog.dismiss();
			dialog = new LoadingDialog(context);		
		}
		dialog.show();
	}
}
