/*
 * Grid adapter for the hot words: each cell shows the getID text of one HomePageBeen from the list
 * the fragment passes in, which the hot-word callbacks refill and hand back through setItems.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.HomePageBeen;

import java.util.List;

class HotWordsAdapter extends BaseListAdapter<HomePageBeen> {
    final HomePageFragment homePage;

    public HotWordsAdapter(HomePageFragment homePage,Context context, List<HomePageBeen> items) {
        super(context, items);
        this.homePage = homePage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call without reusing convertView, so each cell is built
        // from scratch.
        View view = inflater.inflate(R.layout.item_hot_words, null);
        TextView wordsText = (TextView) view.findViewById(R.id.words_text);
        wordsText.setText(items.get(position).getID());
        return view;
    }
}
