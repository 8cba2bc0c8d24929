package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.HomePageBeen;

import java.util.List;

/**
 * Footprint rows reuse the comment row layout and bind from activity.dataList. That list must
 * match the adapter items in size and order.
 */
class FootMarkAdapter extends BaseListAdapter<HomePageBeen> {
	final MyFootMarkActivity activity;

	public FootMarkAdapter(MyFootMarkActivity activity, Context context,
			List<HomePageBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(2130903049, null);
		ImageView img = (ImageView) view.findViewById(2131296306);
		TextView name = (TextView) view.findViewById(2131296307);
		TextView date = (TextView) view.findViewById(2131296308);
		TextView title = (TextView) view.findViewById(2131296310);
		TextView comment = (TextView) view
				.findViewById(2131296309);
		TextView supportCount = (TextView) view
				.findViewById(2131296312);
		TextView disagreeCount = (TextView) view
				.findViewById(2131296311);
		HomePageBeen bean = activity.dataList.get(position);
		name.setText(bean.getCzrmc());
		date.setText(bean.getCzsj());
		title.setText(bean.getCzlmmc());
		// Comment and vote views are hidden with GONE, so the shared layout shows only name, time
		// and section.
		comment.setVisibility(View.GONE);
		supportCount.setVisibility(View.GONE);
		disagreeCount.setVisibility(View.GONE);
		return view;
	}

}
