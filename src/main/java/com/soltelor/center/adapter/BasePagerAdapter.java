/*
 * Base pager adapter whose pages come from createPage. instantiateItem adds each page to the
 * ViewPager and returns it as its own key; destroyItem removes it. getCount reports
 * Integer.MAX_VALUE, so the pager never reaches a last page. Subclasses must therefore build a
 * page for any position it asks for.
 */
package com.soltelor.center.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.soltelor.center.application.LocalApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public abstract class BasePagerAdapter extends PagerAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions, defaultOptions;

	public BasePagerAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		imageLoader = LocalApplication.getInstance().getImageLoader();
		displayOptions = LocalApplication.getInstance().getDefaultOptions();
		defaultOptions = LocalApplication.getInstance().getRoundedOptions();
	}

	/**
	 * May be called with any position from 0 up to Integer.MAX_VALUE - 1, so implementations must
	 * map it onto their own content.
	 */
	protected abstract View createPage(int position);

	@Override
	public Object instantiateItem(View container, int position) {
		View page = createPage(position);
		((ViewPager) container).addView(page);
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the page view itself as the key object.
		return view == object;
	}
	
	@Override
	public int getCount() {
		// Effectively unbounded page count; there is no real item count behind it.
		return Integer.MAX_VALUE;
	}

}
