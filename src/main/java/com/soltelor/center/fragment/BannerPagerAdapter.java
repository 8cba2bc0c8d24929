/*
 * Builds each banner page from the owning fragment's bannerData. Each page is numbered and colored
 * by position % 4, and a tap opens DetailActivity2 with that item's ZLCODE. BannerFragment
 * installs this adapter only after bannerData holds items, and the base adapter asks createPage
 * for each position.
 */
package com.soltelor.center.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.DetailActivity2;
import com.soltelor.center.adapter.BasePagerAdapter;
import com.soltelor.center.utils.TextUtil;

class BannerPagerAdapter extends BasePagerAdapter {
	final BannerFragment fragment;
	/** 数组颜色值. */
	int[] colors;

	public BannerPagerAdapter(BannerFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
		// One color per slot. For example, position 5 gives 5 % 4 = 1, so the page uses c2 and
		// shows the label "2".
		this.colors = new int[] { fragment.getResources().getColor(R.color.c1),
				fragment.getResources().getColor(R.color.c2),
				fragment.getResources().getColor(R.color.c3),
				fragment.getResources().getColor(R.color.c9) };
	}

	@Override
	protected View createPage(final int position) {
		View pageView = this.fragment.getActivity().getLayoutInflater()
				.inflate(R.layout.single_banner_item, null);
		TextView title = (TextView) pageView.findViewById(R.id.title);
		TextView content = (TextView) pageView.findViewById(R.id.news);
		TextView index = (TextView) pageView.findViewById(R.id.fmnews);
		// 标记进来第几个之类的.
		index.setText(String.valueOf(position % 4 + 1));
		index.setBackgroundColor(this.colors[(position % 4)]);

		// The title and content come from the item at the same position % 4; position 6 shows item
		// 2.
		title.setText(this.fragment.bannerData.getPageContent()
				.get(position % 4).getZLTITLE());

		// The content is passed through TextUtil.formatContent and then rendered as HTML markup.
		content.setText(Html.fromHtml(TextUtil
				.formatContent(fragment.bannerData.getPageContent().get(
						position % 4).getZLNR())));

		pageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragment.getActivity(),
						DetailActivity2.class);
				// DetailActivity2 receives the item's code under the key "zlcode".
				intent.putExtra(
						"zlcode",
						fragment.bannerData.getPageContent()
								.get(position % 4).getZLCODE());
				fragment.startActivity(intent);
			}
		});
		return pageView;
	}
}
