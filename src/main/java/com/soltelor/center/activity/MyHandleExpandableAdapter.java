/*
 * Backs the handled-items expandable list. Group headers come from the activity's groupTitles and
 * the rows under each header from the matching list in groupChildren, so the two must be indexed
 * alike. Each header chooses its tap behaviour from its child count, handing off to
 * GroupOpenClickListener or GroupExpandClickListener. Each child row gets a ChildClickListener
 * that holds that row's code. Views are inflated fresh on every call and ids are plain positions.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.MyHandleBeen;

class MyHandleExpandableAdapter extends BaseExpandableListAdapter {

	Context context;

	final MyHandleDetailActivity activity;

	public MyHandleExpandableAdapter(MyHandleDetailActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.groupChildren.get(groupPosition)
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions; hasStableIds returns false, so the list does not rely on them
		// across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.handle_item, null);
		TextView title = (TextView) view.findViewById(R.id.title_tv);
		TextView date = (TextView) view.findViewById(R.id.subtitle_tv);
		TextView reading = (TextView) view
				.findViewById(R.id.click_tv);
		TextView show = (TextView) view.findViewById(R.id.time_tv);
		title.setText(activity.groupChildren.get(groupPosition)
				.get(childPosition).getZLTITLE());
		show.setText(activity.groupChildren.get(groupPosition).get(childPosition).getZLGJZ());
		// time_tv gets the ZLGJZ text but is hidden with GONE, so that text never shows in the
		// row.
		show.setVisibility(View.GONE);
		reading.setText(activity.groupChildren.get(groupPosition)
				.get(childPosition).getZLLLL());
		date.setText(activity.groupChildren.get(groupPosition).get(childPosition).getZLLRSJ());
		String code = activity.groupChildren.get(groupPosition).get(childPosition).getZLCODE();
		// A new listener is made on each bind and holds this row's code, so a tap opens the detail
		// for the row as it is now.
		view.setOnClickListener(new ChildClickListener(this,code));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if groupChildren holds fewer lists than groupTitles holds titles, since
		// getGroupCount follows groupTitles.
		return activity.groupChildren.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.expandablelistview_myhandle_group, null);
		view.setBackgroundResource(R.color.app_F1F1F1);
		TextView title = (TextView) view.findViewById(R.id.content_tv);
		title.setText(activity.groupTitles.get(groupPosition));
		ImageView arrow = (ImageView) view
				.findViewById(R.id.tunleft_image);
		// 三条及以上时打开完整列表，否则直接展开分组
		if (activity.groupChildren.get(groupPosition).size() >= 3) {
			// For example, a group of 3 children shows the arrow and opens the full list. A group
			// of 2 hides the arrow with INVISIBLE, which keeps its space, and expands in place.
			arrow.setVisibility(View.VISIBLE);
			view.setOnClickListener(new GroupOpenClickListener(this, groupPosition));
		}else{
			arrow.setVisibility(View.INVISIBLE);
			view.setOnClickListener(new GroupExpandClickListener(this,groupPosition));
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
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
