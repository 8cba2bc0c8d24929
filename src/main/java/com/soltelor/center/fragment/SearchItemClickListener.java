/*
 * Opens DetailActivity2 for a tapped search row, passing that row's ZLCODE as "zlcode". It reads
 * the same pageContent list the adapter shows, so position maps straight to the entry.
 */
package com.soltelor.center.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltelor.center.activity.DetailActivity2;
import com.soltelor.center.entity.SearchBeen;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCallback callback;

    private final SearchBeen been;

    SearchItemClickListener(SearchCallback searchCallback, SearchBeen searchBeen) {
        callback = searchCallback;
        been = searchBeen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The fragment is reached through the SearchCallback that created this listener.
        Intent intent = new Intent(callback.homePage.getActivity(),
                DetailActivity2.class);
        intent.putExtra("zlcode", been.getPageContent().get(
                position).getZLCODE());
        callback.homePage.startActivity(intent);
    }
}
