/*
 * Stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud): told the result of
 * creating a recognizer (ErrorCode.SUCCESS when it worked).
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
