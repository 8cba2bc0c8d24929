/*
 * Image-load listener that fades a loaded bitmap into its ImageView only the first time a given
 * URI is shown. The URIs already shown are kept in a static list, which every instance shares.
 */
package com.soltelor.center.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	static final List<String> displayedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves nothing to show, so neither the animation nor the bookkeeping runs.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// 仅在首次显示时做淡入动画
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}

	}

}
