/*
 * Renders search results, each row holding an inner NoScrollListView. Its anonymous adapter is
 * rebuilt on every bind from that row's SearchBeen. Rows whose where is "0" use the type0 layout;
 * all others use type1. For where "1" the inner list shows one content line. For other kinds it
 * shows a header row followed by one row per sub-entry, or just cyyhd when there are no
 * sub-entries. Taps on sub-entries open IntelligentReplyDetailActivity or go to the listener, and
 * the inner list is then resized to its widest row.
 */
package com.soltelor.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.IntelligentReplyDetailActivity;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.NoScrollListView;
import com.soltelor.center.utils.DensityUtils;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<SearchBeen> {

	/**
	 * Must be set before a tap on a sub-entry whose type is not "1"; otherwise the call below
	 * throws NullPointerException.
	 */
	OnSearchItemClickListener listener;
	/**
	 * Same Context as the base class's context; used here for resource lookups.
	 */
	Context context2;
	

	public SearchResultAdapter(Context context, List<SearchBeen> items) {
		super(context, items);
		context2 = context;
	}

	/**
	 * Sets the list width to a row's width plus px10, taking each row wider than the width so far.
	 * With px10 = 10, rows of 200 and 320 give 330, and rows of 200 and 205 give 210.
	 */
	public void fitListViewWidth(ListView listView){
		// Uses the inner list's own adapter, so every inner row is inflated again for measuring on
		// each bind.
		ListAdapter adapter=listView.getAdapter();
		if(adapter==null){
			return;
		}
		int w = 0;
		for(int i=0;i<adapter.getCount();i++){
			View item=adapter.getView(i, null, listView);
			// Zero measure specs mean UNSPECIFIED, so each row reports its natural width.
			item.measure(0, 0);
			if(w<item.getMeasuredWidth()){
				w=item.getMeasuredWidth()+(int)context2.getResources().getDimension(R.dimen.px10);
			}
		}
		ViewGroup.LayoutParams params=listView.getLayoutParams();
		params.width=w;
		listView.setLayoutParams(params);
	}
	
	public void setItemClickListener(OnSearchItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		// Two types so that recycling only hands back a convertView built from the same layout.
		return 2;
	};

	@Override
	public int getItemViewType(int position) {
		// Any where other than "0", including "1", uses type 1; a null where throws.
		return items.get(position).getWhere().equals("0") ? 0 : 1;
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder holder = null;
		// holder is always assigned because getItemViewType returns only 0 or 1.
		switch (getItemViewType(position)) {
		case 0:
			if (convertView == null) {
				holder = new SearchResultViewHolder(this);
				convertView = inflater.inflate(R.layout.type0_search_item, null);
				holder.innerList = (NoScrollListView) convertView.findViewById(R.id.list);
				convertView.setTag(holder);
			} else {
				holder = (SearchResultViewHolder) convertView.getTag();
			}
			break;
		case 1:
			if (convertView == null) {
				holder = new SearchResultViewHolder(this);
				convertView = inflater.inflate(R.layout.type1_search_item, null);
				holder.innerList = (NoScrollListView) convertView.findViewById(R.id.list);
				convertView.setTag(holder);
			} else {
				holder = (SearchResultViewHolder) convertView.getTag();
			}
			break;
		}
		final SearchBeen been = items.get(position);
		// A new inner adapter per bind keeps the inner rows tied to this position's been; its
		// position parameters are inner row indexes.
		holder.innerList.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (been.getWhere().equals("1")) {
					convertView = inflater.inflate(R.layout.where1_inner_search_item2, null);
					TextView contentView = (TextView) convertView.findViewById(R.id.tv_inner_searchcontent);
					
					contentView.setText(been.getContent());
				} else {
					convertView = inflater.inflate(R.layout.where1_inner_search_item, null);
					TextView titleView = (TextView) convertView.findViewById(R.id.tv_inner_search_title);
					TextView countView = (TextView)convertView.findViewById(R.id.tv_counts);
					//数据为空
					if(been.getList()==null||been.getList().size()<=0){
						titleView.setText(been.getCyyhd());
						return convertView;
					}
					// Row 0 is the header and row n shows sub-entry n-1. For example, three
					// sub-entries give four rows, and row 2 shows entry 1.
					if (position == 0) {
						if (!TextUtils.isEmpty(been.getZtms())) {
							titleView.setText(Html.fromHtml(been.getZtms()));
						}else{
							titleView.setText("不知道您关心的是不是下列问题,可直接点击获取获取答案:");
						}
						titleView.setTextColor(context.getResources().getColor(R.color.homeItemBtn));
						titleView.setTextSize(DensityUtils.px2sp(context2, context2.getResources().getDimension(R.dimen.px24)));
						
					}else{
						// Only type "1" sub-entries show their counts text.
						if(("1").equals(been.getList().get(position-1).getType())){
							countView.setVisibility(View.VISIBLE);
							countView.setText(Html.fromHtml(been.getList().get(position-1).getCounts()));
						}else{
							countView.setVisibility(View.GONE);
						}
						titleView.setText(Html.fromHtml(been.getList().get(position - 1).getTitle()));
					}
					
				}
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				if (been.getWhere().equals("1")) {
					return been;
				} else {
					// Mirrors getView: row 0 is been itself, and row n is sub-entry n-1.
					return position == 0 ? been : been.getList().get(position - 1);
				}
			}

			@Override
			public int getCount() {
				// Header plus one row per sub-entry; where "1" or an empty or null list gives
				// exactly one row.
				if(!been.getWhere().equals("1")&&been.getList()!=null&&been.getList().size()>0){
					return been.getList().size() + 1;
				}else{
					return 1;
				}
			}
		});
		holder.innerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Row 0 is the header and is ignored, which also covers single-row lists that have
				// no sub-entries.
				if (position > 0) {
					// Type "1" opens the detail screen with the entry under the extra
					// "SearchBeen"; other types go to the listener.
					if (("1").equals(been.getList().get(position - 1).getType())) {
						Intent intent = new Intent(context,IntelligentReplyDetailActivity.class);
						intent.putExtra("SearchBeen", been.getList().get(position - 1));
						context.startActivity(intent);
					} else {
						listener.onSearchItemClick(been.getList()
								.get(position - 1));
					}
				}
			}
			
		
		});
		// Runs after the new inner adapter is set, so the width fits this row's content.
		fitListViewWidth(holder.innerList);
		return convertView;
	}

}
