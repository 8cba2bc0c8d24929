/*
 * Lists rows for HeatProblemActivity, reading each one from the activity's items list. The boolean
 * extra "flag" on the activity's intent picks which set of getters supplies the title, date and
 * read count.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.HomePageBeen;

import java.util.List;

class HeatProblemAdapter extends BaseListAdapter<HomePageBeen> {
	final HeatProblemActivity activity;

	public HeatProblemAdapter(HeatProblemActivity heatProblemActivity, Context context,
			List<HomePageBeen> items) {
		super(context, items);
		activity = heatProblemActivity;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// Rows are inflated with the activity's layout inflater, and a new row is made on every
		// call.
		view = activity.getLayoutInflater().inflate(R.layout.list_item_heat_problem, null);
		TextView titleView = (TextView) view.findViewById(R.id.title_text_view);
		TextView dateView = (TextView) view.findViewById(R.id.date_text_view);
		TextView readCountView = (TextView) view.findViewById(R.id.read_count_text_view);
		// When "flag" is absent the default false applies, so the getters used are ZLTITLE, ZLLRSJ
		// and ZLLLL. With true the getters are RDWTBT, RDWTFBSJ and DJCS.
		if (activity.getIntent().getBooleanExtra("flag", false)) {
			titleView.setText(activity.items.get(index).getRDWTBT());
			dateView.setText(activity.items.get(index).getRDWTFBSJ());
			readCountView.setText(activity.items.get(index).getDJCS());
		} else {
			titleView.setText(activity.items.get(index).getZLTITLE());
			dateView.setText(activity.items.get(index).getZLLRSJ());
			readCountView.setText(activity.items.get(index).getZLLLL());
		}
		return view;
	}

}
