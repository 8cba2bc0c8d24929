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
 * Comment rows bind from activity.dataList rather than the items given to the constructor. Both
 * lists must hold the same entries in the same order.
 */
class MyCommentAdapter extends BaseListAdapter<HomePageBeen> {
	final MyCommentDetailActivity activity;

	public MyCommentAdapter(MyCommentDetailActivity activity, Context context,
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
		name.setText(bean.getYHMC());
		date.setText(bean.getPLSJ());
		title.setText(bean.getYGLPLNR());
		comment.setText(bean.getYHID());
		// Counts go into the text as given, so 12 reads "支持(12)". A null value reads "支持(null)".
		supportCount.setText("支持(" + bean.getZCNUM() + ")");
		disagreeCount.setText("反对(" + bean.getFDNUM() + ")");
		return view;
	}

}
