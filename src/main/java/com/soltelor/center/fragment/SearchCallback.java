/*
 * Handles the search request sent from onCreateView: on a non-empty result it gives the list view
 * a SearchAdapter over the returned entries and a SearchItemClickListener over the same
 * SearchBeen, so displayed rows and click positions refer to one list.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

class SearchCallback implements JsonResponseListener {
    final HomePageFragment homePage;

    SearchCallback(HomePageFragment homeFragment) {
        homePage = homeFragment;
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(String json, Gson gson) {
        SearchBeen searchBeen = gson.fromJson(json,
                SearchBeen.class);
        // With a null body, null pageContent or an empty list nothing changes, and the list keeps
        // its previous adapter and listener.
        if (searchBeen != null && searchBeen.getPageContent() != null
                && searchBeen.getPageContent().size() > 0) {
            homePage.searchListView.setAdapter(new SearchAdapter(homePage,
                    homePage.getActivity(), searchBeen
                    .getPageContent()));
            // Replaces the fragment itself, set in bindListeners, as the list's item listener.
            homePage.searchListView.setOnItemClickListener(new SearchItemClickListener(this, searchBeen));
        }
    }
}
