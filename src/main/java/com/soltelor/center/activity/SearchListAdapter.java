/*
 * Builds one row per search result, reading each entry from the owning activity's resultList
 * rather than the list handed to the base adapter. The launching intent's "zlflag" extra decides
 * which fields fill the second and third text views.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.SearchBeen;

import java.util.List;

class SearchListAdapter extends BaseListAdapter<SearchBeen> {
	
	final SearchListActivity activity;
	
	public SearchListAdapter(SearchListActivity activity,Context context,List<SearchBeen> list) {
		super(context, list);
		this.activity=activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call, and the convertView passed in is not reused.
		convertView =  inflater.inflate(R.layout.search_result_item,null);
		TextView name=(TextView)convertView.findViewById(R.id.search_title);
		TextView time=(TextView)convertView.findViewById(R.id.search_time);
		TextView look=(TextView)convertView.findViewById(R.id.search_look);
		TextView hidden=(TextView)convertView.findViewById(R.id.hidden);
		
		name.setText(activity.resultList.get(position).getTITLE());
		
		// When zlflag is "1", the time view shows ZLWHWH, and the look view shows ZLBFRQ with its
		// compound drawables cleared; any other value shows ZLLRSJ and ZLLLL.
		if (activity.getIntent().getStringExtra("zlflag").equals("1")) {
			time.setText(activity.resultList.get(position).getZLWHWH());
			look.setText(activity.resultList.get(position).getZLBFRQ());
			look.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else {
			time.setText(activity.resultList.get(position).getZLLRSJ());
			look.setText(activity.resultList.get(position).getZLLLL());
		}
		
		// ZLLRSJ is kept on the row but set GONE, so it takes no layout space.
		hidden.setText(activity.resultList.get(position).getZLLRSJ());
		hidden.setVisibility(View.GONE);
		
		return convertView;
	}
	
	
}
