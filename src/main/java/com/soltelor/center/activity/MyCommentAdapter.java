/*
 * Builds one row per comment for the comment detail screen. Each row is filled with the user name,
 * time, content, user id and the support and oppose counts from one HomePageBeen.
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

class MyCommentAdapter extends BaseListAdapter<HomePageBeen> {
	final MyCommentDetailActivity activity;

	public MyCommentAdapter(MyCommentDetailActivity activity, Context context,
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
		// Rows come from the activity's dataList, not the adapter's items, so that list must have
		// an entry at every position the list view asks for.
		HomePageBeen bean = activity.dataList.get(position);
		name.setText(bean.getYHMC());
		date.setText(bean.getPLSJ());
		title.setText(bean.getYGLPLNR());
		comment.setText(bean.getYHID());
		// Counts are wrapped in labels, so a ZCNUM of 5 shows as 支持(5) and an FDNUM of 2 as 反对(2).
		supportCount.setText("支持(" + bean.getZCNUM() + ")");
		disagreeCount.setText("反对(" + bean.getFDNUM() + ")");
		return view;
	}

}
