/*
 * Builds the current month's day list once in onCreate, then shows it in a grid through an inline
 * adapter, puts the month heading in a text view, and lets the title bar's back button close the
 * screen. initDays fills days, todayPosition and monthTitle, which initViews and the adapter then
 * read, so it must run before them.
 */
package com.soltelor.center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.ui.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 办税日历. Stands in for the missing activity.CalendarActivity: shows the current month, headed by
 * its year and month, in a seven-column grid of days starting on Sunday, with today marked.
 */
public class CalendarActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private GridView dayGrid;
	/** Day numbers of the month, with empty cells before the first day. */
	private List<String> days;
	/** Position of today's cell in days. */
	private int todayPosition;
	/** The month's heading, as "2026年12月". */
	private String monthTitle;

	private void initDays() {
		days = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		monthTitle = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
		// Today is read before the calendar is moved to the 1st below; after that set,
		// DAY_OF_MONTH would give 1.
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Sunday is the first column, so the offset is 0 for Sunday up to 6 for Saturday.
		int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		// Blank cells push day 1 under its weekday: a month that starts on a Wednesday gets three
		// blanks, so its 1st lands at position 3.
		for (int i = 0; i < offset; i++) {
			days.add("");
		}
		for (int day = 1; day <= dayCount; day++) {
			days.add(String.valueOf(day));
		}
		// Worked through: offset 3 and today the 10th give position 3 + 10 - 1 = 12, the cell
		// holding "10".
		todayPosition = offset + today - 1;
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setTitleTv("办税日历");
		dayGrid = (GridView) findViewById(R.id.gdv);
		((TextView) findViewById(R.id.time_btn)).setText(monthTitle);
	}

	private void initAdapter() {
		dayGrid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return days.size();
			}

			@Override
			public Object getItem(int position) {
				return days.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Cells are recycled, so a view is inflated only when none is handed in;
				// calendar_item's root must be a TextView for the cast below.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.calendar_item, parent, false);
				}
				TextView dayText = (TextView) convertView;
				dayText.setText(days.get(position));
				// Both branches set both colours, because a recycled cell that once showed today
				// would otherwise keep the highlight.
				if (position == todayPosition) {
					dayText.setBackgroundColor(Color.parseColor("#E8413C"));
					dayText.setTextColor(Color.WHITE);
				} else {
					dayText.setBackgroundColor(Color.TRANSPARENT);
					dayText.setTextColor(Color.parseColor("#333333"));
				}
				return convertView;
			}
		});
	}

	private void initListeners() {
		titleView.setBackImageListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		initDays();
		initViews();
		initAdapter();
		initListeners();
	}
}
