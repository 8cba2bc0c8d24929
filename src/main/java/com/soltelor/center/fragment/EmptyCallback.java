/*
 * Response listener that ignores both success and failure; HomePageFragment uses it for the
 * consult log request, whose reply is never read.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

class EmptyCallback implements JsonResponseListener {
    final HomePageFragment homePage;

    EmptyCallback(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(String json, Gson gson) {

    }
}
