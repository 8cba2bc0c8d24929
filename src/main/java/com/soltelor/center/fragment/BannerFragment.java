/*
 * Shows an auto-scrolling banner of up to four search results fetched over HTTP, with a row of
 * radio-button dots marking the current page. onCreateView inflates the layout once and reuses it
 * afterwards. On that first inflation it sets up the views, the page transformer, the scroller and
 * the page listener, marks the fragment created and calls loadData. loadData sends the request
 * only when the view exists, the fragment is visible and nothing has loaded yet. On a non-empty
 * response it stores bannerData, builds one dot per item and installs a BannerPagerAdapter, which
 * reads bannerData from this fragment. onPageSelected keeps the dots in step with the pager.
 */
package com.soltelor.center.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.AutoScrollViewPager;
import com.soltelor.center.ui.FixedDurationScroller;
import com.soltelor.center.utils.DepthPageTransformer;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BannerFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	/** 一个banner的控件. */
	AutoScrollViewPager bannerPager;
	/** 底标. */
	RadioGroup indicators;
	/** 一个banner的数据. */
	SearchBeen bannerData;
	/** 是否已经加载. */
	boolean loaded;
	/** 一个banner的视图组. */
	private View rootView;
	/** 是否已经创建. */
	private boolean created;

	/**
	 * Register listeners.
	 */
	private void bindListeners() {
		// Only the page-change callback is wired here; onPageSelected uses it to move the checked
		// dot.
		bannerPager.setOnPageChangeListener(this);
	}

	/**
	 * Inits the pager.
	 */
	private void initPager() {
		// The true argument reverses the pager's child drawing order, which ViewPager requires for
		// transformers that overlap pages.
		bannerPager.setPageTransformer(true, new DepthPageTransformer());
		// Replaces the pager's scroller through the field named "mScroller". If the field is absent or
		// inaccessible, the error is printed and the default scroller stays.
		try {
			// 通过反射替换ViewPager的滚动器.
			final Field field = ViewPager.class.getDeclaredField("mScroller");
			// The field is not public, so access checks are lifted before assigning the new
			// scroller.
			field.setAccessible(true);

			// The scroller gets the pager's own context and an accelerating interpolator, so page
			// changes speed up towards the end.
			FixedDurationScroller scroller = new FixedDurationScroller(
					bannerPager.getContext(), new AccelerateInterpolator());
			field.set(bannerPager, scroller);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		// Both casts rely on the fragment_banner layout holding these ids with these view types.
		bannerPager = (AutoScrollViewPager) rootView
				.findViewById(R.id.banner_pager);
		indicators = (RadioGroup) rootView.findViewById(R.id.home_tab_group);
	}

	/**
	 * 页面切换时更新底标.
	 */
	@Override
	public void onPageSelected(int position) {
		((RadioButton) indicators.getChildAt(0)).setChecked(false);
		((RadioButton) indicators.getChildAt(position % 4)).setChecked(true);
	}

	/**
	 * Nothing is done while a page is dragged; only the final selection in onPageSelected updates
	 * the dots.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.soltelor.center.fragment.BaseFragment#loadData()
	 */
	@SuppressLint("NewApi")
	@Override
	protected void loadData() {
		// All three flags are needed: created blocks requests before the views exist,
		// visibleToUser delays them until the fragment is shown, and loaded stops a second request
		// after a successful one. For example, a first onCreateView while hidden sends nothing,
		// and a later loadData call once visible sends it.
		if (created && visibleToUser && !loaded) {
			Map<String, Object> params = new HashMap<String, Object>();
			// Page 1 with pageSize 4 asks for at most four items, the same count the adapter's
			// position % 4 and its four colors cycle through.
			params.put("page", 1);
			params.put("pageSize", 4);
			params.put("keywords", "");
			params.put("zlflag", 2);
			params.put("sortField", "ZLWFID");
			// Results are sorted on ZLWFID in descending order.
			params.put("order", "desc");
			// The result arrives through the listener. onFailure does nothing, so loaded stays
			// false and a later loadData call can try again.
			HttpUtils.request(getActivity(),
					"http://12366.chinatax.gov.cn/SearchBLH_search.do", params,
					new JsonResponseListener() {
						@Override
						public void onFailure(String error) {
						}

						@Override
						public void onSuccess(String json,
								Gson gson) {
							// Gson returns null for empty input, which is why bannerData is
							// checked before use.
							bannerData = gson.fromJson(
									json, SearchBeen.class);
							if ((bannerData != null)
									&& (bannerData.getPageContent() != null)
									&& (bannerData.getPageContent().size() > 0)) {
								// loaded is set only when at least one item came back, so an empty
								// page leaves the fragment free to request again.
								loaded = true;
								// Any earlier dots are cleared so the dot count equals the item
								// count.
								indicators.removeAllViews();
								for (int index = 0; index < bannerData
										.getPageContent().size(); index++) {
									RadioButton radioButton = new RadioButton(
											getActivity());
									// getDimension returns pixels as a float; the cast drops the
									// fraction.
									int dimensionPixelSize = (int) getResources()
											.getDimension(R.dimen.dp15);
									radioButton.setWidth(dimensionPixelSize);
									radioButton.setHeight(dimensionPixelSize);
									int padding = (int) getResources()
											.getDimension(R.dimen.dp3);
									radioButton.setPadding(padding, padding,
											padding, padding);
									// setBackground needs API 16, which is what the NewApi
									// suppression on loadData covers.
									radioButton.setBackground(getResources()
											.getDrawable(R.drawable.shape_circle_hong));
									// A transparent button drawable hides the default radio
									// circle, so only the background shape shows.
									radioButton
											.setButtonDrawable(getResources()
													.getDrawable(
															android.R.color.transparent));
									// Dots are disabled so a tap cannot check them; only
									// onPageSelected changes which one is checked.
									radioButton.setEnabled(false);
									if (index == 0) {
										// The first dot starts checked to match page 0.
										radioButton.setChecked(true);
									}
									indicators.addView(radioButton);
								}

								// The adapter is installed only after bannerData is set, because
								// its createPage reads that field.
								bannerPager
										.setAdapter(new BannerPagerAdapter(
												BannerFragment.this,
												getActivity()));
								// Pages advance every 3000 ms.
								bannerPager.setInterval(3000L);
								// Auto-scrolling is started through AutoScrollViewPager's static
								// method after the interval has been set.
								AutoScrollViewPager.startAutoScroll();
							}
						}
					});
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android
	 * .widget.RadioGroup, int)
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and kept across view re-creation, so setup and the first loadData
		// run a single time.
		if (rootView == null) {
			// With a null root, the layout's root attributes are not resolved against the
			// container.
			rootView = inflater.inflate(R.layout.fragment_banner, null);
			initViews();
			initPager();
			bindListeners();
			// created must be true before the loadData call below, or its guard would skip the
			// request.
			created = true;
			loadData();
		} else if (rootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}
}
