/*
 * List adapter for search results: each row is inflated fresh and filled from one SearchBeen
 * entry, but only the title text stays visible, shown on a single line and cut with an ellipsis at
 * its end. The same pageContent list is used by SearchItemClickListener, so row positions match
 * its entries.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.SearchBeen;

import java.util.List;

class SearchAdapter extends BaseListAdapter<SearchBeen> {
    final HomePageFragment homePage;

    public SearchAdapter(HomePageFragment homePage,Context context, List<SearchBeen> items) {
        super(context, items);
        this.homePage = homePage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_list, null);
        TextView zltitleText = (TextView) view.findViewById(R.id.zltitle_text);
        TextView zllrsjText = (TextView) view.findViewById(R.id.zllrsj_text);
        TextView zlblqText = (TextView) view.findViewById(R.id.zlblq_text);
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        zltitleText.setText(items.get(position).getTITLE());
        zllrsjText.setText(items.get(position).getZLLRSJ());
        zlblqText.setText(items.get(position).getZLLLL());
        titleText.setText(items.get(position).getZLLRSJ());
        // The date and other texts are filled and then hidden, so zltitle_text is the only one
        // shown.
        titleText.setVisibility(View.GONE);
        zlblqText.setVisibility(View.GONE);
        zllrsjText.setVisibility(View.GONE);
        // Ellipsizing at END takes effect because the next line forces the title onto one line.
        zltitleText.setEllipsize(TextUtils.TruncateAt.END);
        zltitleText.setSingleLine(true);
        return view;
    }
}
