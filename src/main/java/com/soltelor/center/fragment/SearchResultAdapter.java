/*
 * Expandable list adapter that reads the fragment's searchResults as groups and groupItems as
 * children, with no copy of its own. Counts follow those lists, so the fragment keeps groupItems
 * the same length as searchResults. Group rows show a title and the ZLLLL field and pass touches
 * to the fragment's gestureDetector. A tap on a group row opens IntelligentReplyDetailActivity.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.IntelligentReplyDetailActivity;
import com.soltelor.center.entity.SearchBeen;

public class SearchResultAdapter extends BaseExpandableListAdapter {
	Context context;
	final IntelligentReplyFragment fragment;

	public SearchResultAdapter(IntelligentReplyFragment fragment,
			Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reads directly from the fragment's groupItems, so it reflects whatever list the fragment
		// currently holds.
		return this.fragment.groupItems.get(groupPosition)
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {
		View childView = LayoutInflater.from(context).inflate(
				R.layout.main_top, null);
		TextView contentText = (TextView) childView.findViewById(R.id.news);
		return childView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With the shared empty child lists built by the fragment, this returns 0 for every group.
		return this.fragment.groupItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.fragment.searchResults.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The group count is the current size of the fragment's searchResults, which the fragment
		// clears and refills in place.
		return this.fragment.searchResults.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		// A new row is inflated on each call; convertView is not reused.
		View groupView = LayoutInflater.from(context).inflate(
				R.layout.single_group_item, null);
		TextView captionText = (TextView) groupView.findViewById(R.id.news);
		TextView timeText = (TextView) groupView.findViewById(R.id.date);
		captionText
				.setText(this.fragment.searchResults.get(groupPosition)
						.getTITLE());
		timeText.setText(this.fragment.searchResults.get(groupPosition)
				.getZLLLL());

		// Row touches go to the fragment's detector, so a left fling that starts on a row still
		// opens the search screen.
		groupView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return fragment.gestureDetector.onTouchEvent(event);
			}
		});
		// 点击跳转到详情页.
		groupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole result, a Serializable SearchBeen, is passed under the key "SearchBeen".
				Intent intent = new Intent(fragment.getActivity(),
						IntelligentReplyDetailActivity.class);
				intent.putExtra("SearchBeen",
						fragment.searchResults.get(groupPosition));
				fragment.startActivity(intent);
			}
		});
		ImageView indicator = (ImageView) groupView.findViewById(R.id.date1);
		if (isExpanded)
			indicator.setImageResource(R.drawable.new_arrow);
		else {
			indicator.setImageResource(R.drawable.new_arrow);
		}
		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids change with position, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}
}
