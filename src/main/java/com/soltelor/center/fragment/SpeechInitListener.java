/*
 * Reports recognizer start-up: any code other than ErrorCode.SUCCESS shows a toast with that code,
 * and success shows nothing.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
    final HomePageFragment homePage;

    SpeechInitListener(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onInit(int code) {
        if (code != ErrorCode.SUCCESS) {
            ToastUtil.showToast(homePage.getActivity(), "初始化失败，错误码：" + code);
        }
    }
}
