package com.soltelor.center.interfaces;

import java.util.HashMap;

/**
 * 第三方平台授权回调
 */
public interface AuthCallback {

	/**
	 * The user confirmed the authorization dialog.
	 */
	public boolean authorize(UserInfo userInfo);

	/**
	 * A platform returned the user's data after authorization.
	 */
	public boolean authorize(String platformName, HashMap<String, Object> res);
}
