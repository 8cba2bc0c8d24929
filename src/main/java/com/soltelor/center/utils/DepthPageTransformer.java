package com.soltelor.center.utils;

import android.support.v4.view.bc;
import android.view.View;

import com.nineoldandroids.a.a_2;

public class DepthPageTransformer implements  bc {
	private static float minScale = 0.1f;

	@Override
	public void a(View view, float position) {

		int pageWidth = view.getWidth();

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			a_2.a(view, 0);

		} else if (position <= 0) { // [-1,0]
			
			a_2.a(view, 1);
			
			a_2.d(view, 0f);

			a_2.b(view, 1f);
			a_2.c(view, 1f);

		} else if (position <= 1) { // (0,1]
			// Fade the page out.
			a_2.a(view, 1 - position);

			// Counteract the default slide transition
			a_2.d(view, pageWidth * -position);

			// Scale the page down (between minScale and 1)
			float scaleFactor = minScale + (1 - minScale)
					* (1 - Math.abs(position));
			// At position 0.5, scaleFactor is 0.1 + 0.9 × 0.5 = 0.55. It shrinks to minScale 0.1
			// at position 1 and nears 1 close to position 0.
			a_2.b(view, scaleFactor);
			a_2.c(view, scaleFactor);

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			a_2.a(view, 0);
		}

	}

}
