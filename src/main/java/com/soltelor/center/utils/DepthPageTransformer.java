package com.soltelor.center.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class DepthPageTransformer implements  ViewPager.PageTransformer {
	private static float minScale = 0.1f;

	@Override
	public void transformPage(View view, float position) {

		int pageWidth = view.getWidth();

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			ViewHelper.setAlpha(view, 0);

		} else if (position <= 0) { // [-1,0]
			
			ViewHelper.setAlpha(view, 1);
			
			ViewHelper.setTranslationX(view, 0f);

			ViewHelper.setScaleX(view, 1f);
			ViewHelper.setScaleY(view, 1f);

		} else if (position <= 1) { // (0,1]
			// Fade the page out.
			ViewHelper.setAlpha(view, 1 - position);

			// Counteract the default slide transition
			ViewHelper.setTranslationX(view, pageWidth * -position);

			// Scale the page down (between minScale and 1)
			float scaleFactor = minScale + (1 - minScale)
					* (1 - Math.abs(position));
			// At position 0.5, scaleFactor is 0.1 + 0.9 × 0.5 = 0.55. It shrinks to minScale 0.1
			// at position 1 and nears 1 close to position 0.
			ViewHelper.setScaleX(view, scaleFactor);
			ViewHelper.setScaleY(view, scaleFactor);

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			ViewHelper.setAlpha(view, 0);
		}

	}

}
