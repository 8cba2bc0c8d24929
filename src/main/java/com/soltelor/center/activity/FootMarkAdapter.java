/*
 * Builds one row per footprint entry for the footprint screen, reusing the comment-row layout and
 * filling only the name, time and title fields.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.HomePageBeen;

import java.util.List;

class FootMarkAdapter extends BaseListAdapter<HomePageBeen> {
	final MyFootMarkActivity activity;

	public FootMarkAdapter(MyFootMarkActivity activity, Context context,
			List<HomePageBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.comment_list, null);
		ImageView img = (ImageView) view.findViewById(R.id.head_image);
		TextView name = (TextView) view.findViewById(R.id.name_tv);
		TextView date = (TextView) view.findViewById(R.id.time_tv);
		TextView title = (TextView) view.findViewById(R.id.content_tv);
		TextView comment = (TextView) view
				.findViewById(R.id.num_tv);
		TextView supportCount = (TextView) view
				.findViewById(R.id.yes_tv);
		TextView disagreeCount = (TextView) view
				.findViewById(R.id.no_tv);
		// Reads from the activity's dataList rather than the adapter's own items, so that list
		// must have an entry at every position the list view asks for.
		HomePageBeen bean = activity.dataList.get(position);
		name.setText(bean.getCzrmc());
		date.setText(bean.getCzsj());
		title.setText(bean.getCzlmmc());
		// The comment-count and vote fields of the shared layout are not used for footprints, so
		// they are removed from the row with GONE.
		comment.setVisibility(View.GONE);
		supportCount.setVisibility(View.GONE);
		disagreeCount.setVisibility(View.GONE);
		return view;
	}

}
