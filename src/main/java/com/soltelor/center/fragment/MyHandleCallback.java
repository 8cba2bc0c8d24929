/*
 * Replaces the fragment's myHandles list with the parsed JSON array; on failure, or before the
 * reply, the list stays as it was, empty at start.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

class MyHandleCallback implements JsonResponseListener {
    final HomePageFragment homePage;

    MyHandleCallback(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(String json, Gson gson) {
        // Gson needs the TypeToken subclass to know that the array's elements are MyHandleBeen.
        homePage.myHandles = gson.fromJson(json,
                new MyHandleTypeToken(this).getType());
    }
}
