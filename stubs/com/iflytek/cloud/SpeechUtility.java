/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud): the stand-in needs no
 * app id or service, so createUtility only returns the one instance.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility utility;

	private SpeechUtility() {
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		if (utility == null) {
			utility = new SpeechUtility();
		}
		return utility;
	}
}
