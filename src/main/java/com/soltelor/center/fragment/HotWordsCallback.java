/*
 * Handles the first hot-word reply: it replaces the fragment's hotWords contents with the returned
 * words, pushes them to hotWordsAdapter and advances hotWordsPage so the next refresh asks for the
 * following page.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

class HotWordsCallback implements JsonResponseListener {
    final HomePageFragment homePage;

    HotWordsCallback(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(String json, Gson gson) {
        HomePageBeen homePageBeen = gson.fromJson(json, HomePageBeen.class);
        if (homePageBeen != null && homePageBeen.getHotWords() != null) {
            homePage.hotWords.clear();
            homePage.hotWords.addAll(homePageBeen.getHotWords());
            homePage.hotWordsAdapter.setItems(homePage.hotWords);
            homePage.hotWordsPage +=1;
            // Wraps the page: with getHotWordsPage "2", page 1 advances to 2 and stays; page 2
            // advances to 3, which exceeds 2, so it resets to 1. A non-numeric value makes
            // parseInt throw.
            if (Integer.parseInt(homePageBeen.getHotWordsPage()) < homePage.hotWordsPage) {
                homePage.hotWordsPage = 1;
            }
        }
    }
}
