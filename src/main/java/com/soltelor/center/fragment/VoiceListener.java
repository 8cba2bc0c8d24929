/*
 * Receives dictation events for HomePageFragment: it shows toasts when speech begins and ends and
 * on error, and passes every result to handleRecognizerResult. When the last result arrives it
 * takes the fragment's assembled recognizedText as a search, opens SearchResultListActivity with
 * it and zlflag "-1", then stores it as a SearchHistoryBeen through dbHelper.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltelor.center.activity.SearchResultListActivity;
import com.soltelor.center.entity.SearchHistoryBeen;
import com.soltelor.center.utils.ToastUtil;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.lidroid.xutils.exception.DbException;

class VoiceListener implements RecognizerListener {
    final HomePageFragment homePage;

    VoiceListener(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onBeginOfSpeech() {
        ToastUtil.showToast(homePage.getActivity(), "开始说话");
    }

    @Override
    public void onEndOfSpeech() {
        ToastUtil.showToast(homePage.getActivity(), "结束说话");
    }

    @Override
    public void onError(SpeechError error) {
        // The same short-speech message is shown for every error, whatever its code.
        ToastUtil.showToast(homePage.getActivity(), "亲,说话时间太短了");
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        homePage.handleRecognizerResult(result);
        // Partial results only update recognizedText; acting on the text waits for isLast, when
        // all pieces have been joined.
        if (isLast) {
            // An empty text, for example when nothing was said before release, gives a prompt to
            // speak instead of a search.
            if (!TextUtils.isEmpty(homePage.recognizedText) ) {
                ToastUtil.showToast(homePage.getActivity(), homePage.recognizedText);
                Intent intent = new Intent(homePage.getActivity(),
                        SearchResultListActivity.class);
                intent.putExtra("search", homePage.recognizedText);
                intent.putExtra("zlflag", "-1");
                homePage.startActivity(intent);
                SearchHistoryBeen been = new SearchHistoryBeen();
                been.setContent(homePage.recognizedText);
                try {
                    // Saving happens after the activity is started; a failed save is only printed,
                    // so the search still opens.
                    homePage.dbHelper.save(been);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(homePage.getActivity(), "亲，请说话");
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }
}
