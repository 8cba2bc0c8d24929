/*
 * Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework): the stand-in shares through the
 * platform's own share sheet and needs no set-up, so initSDK does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
