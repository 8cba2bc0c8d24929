/*
 * Base list adapter that holds a list and, at construction, takes a shared image loader and two
 * display option sets from the LocalApplication singleton. Subclasses supply getView. setItems
 * swaps the list and refreshes bound views.
 */
package com.soltelor.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.soltelor.center.application.LocalApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	public List<T> items;
	protected LayoutInflater inflater;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	/**
	 * displayOptions comes from getDefaultOptions and defaultOptions from getRoundedOptions, as
	 * set in the constructor.
	 */
	protected DisplayImageOptions displayOptions, defaultOptions;

	public BaseListAdapter(Context context, List<T> items) { 
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		imageLoader = LocalApplication.getInstance().getImageLoader();
		displayOptions = LocalApplication.getInstance().getDefaultOptions();
		defaultOptions = LocalApplication.getInstance().getRoundedOptions();
	}
	
	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null instead of an index exception; otherwise position must be in
		// range.
		return items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are inserted or removed.
		return position;
	}

}
