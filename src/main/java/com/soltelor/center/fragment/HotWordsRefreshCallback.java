/*
 * Handles each hot-word refresh tap the same way as the first load: the returned words replace the
 * fragment's hotWords contents, the adapter gets the list again, and hotWordsPage moves on and
 * wraps to 1 past the end.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

class HotWordsRefreshCallback implements JsonResponseListener {
    final HomePageFragment homePage;

    HotWordsRefreshCallback(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(String json, Gson gson) {
        HomePageBeen homePageBeen = gson.fromJson(json,
                HomePageBeen.class);
        if (homePageBeen != null && homePageBeen.getHotWords() != null) {
            homePage.hotWords.clear();
            homePage.hotWords.addAll(homePageBeen.getHotWords());
            homePage.hotWordsAdapter
                    .setItems(homePage.hotWords);
            homePage.hotWordsPage += 1;
            // E.g. with getHotWordsPage "3", refreshing from page 3 advances it to 4, which
            // exceeds 3, so the next tap asks for page 1 again; a non-numeric value makes parseInt
            // throw.
            if (Integer.parseInt(homePageBeen
                    .getHotWordsPage()) < homePage.hotWordsPage) {
                homePage.hotWordsPage = 1;
            }
        }
    }
}
