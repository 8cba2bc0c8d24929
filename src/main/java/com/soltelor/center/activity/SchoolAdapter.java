/*
 * Fills the school screen's cells with an image, title, subtitle and play count, recycling cells
 * through SchoolViewHolder. Images load through the base class's imageLoader and fade in on first
 * display through FadeInImageListener.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.HomePageBeen;

import java.util.List;

class SchoolAdapter extends BaseListAdapter<HomePageBeen> {

	/**
	 * The URIs this listener remembers live in FadeInImageListener's static list, so an image that
	 * has faded in once does not fade again on any screen that uses that listener.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener fadeInListener = new FadeInImageListener();

	final SchoolActivity activity;

	public SchoolAdapter(SchoolActivity activity, Context context,
			List<HomePageBeen> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		SchoolViewHolder holder;
		if (convertView == null) {
			holder = new SchoolViewHolder(activity);
			view = inflater.inflate(R.layout.gdview2_item, null);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.subtitle = (TextView) view
					.findViewById(R.id.content_tv);
			holder.title = (TextView) view.findViewById(R.id.title_tv);
			holder.playCount = (TextView) view
					.findViewById(R.id.sum_tv);
			// The fixed cell height comes from the w160dp dimension and is set only when a cell is
			// first made; recycled cells keep it.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, (int) activity
							.getResources().getDimension(R.dimen.w160dp));
			view.setLayoutParams(params);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SchoolViewHolder) view.getTag();
		}
		// Binding runs on every call, for new and recycled cells alike, so a reused cell never
		// keeps the previous item's data.
		imageLoader.displayImage(items.get(position).getImge(), holder.image,
				displayOptions, fadeInListener);
		holder.title.setText(items.get(position).getSpmc());
		holder.subtitle.setText(items.get(position).getSjsz());
		holder.playCount.setText("播放:" + items.get(position).getDjcs() + "");
		return view;
	}

}
