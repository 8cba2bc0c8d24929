/*
 * Title bar that inflates its layout into itself and caches the child views: a back image, a title
 * image and text, and a right-side image and text. Each setter changes one child's image, text,
 * click listener or visibility. All constructors chain to the three-argument one, so the cached
 * views are set before any setter can run.
 */
package com.soltelor.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;

public class TitleView extends RelativeLayout {

	private RelativeLayout container;
	private ImageView titleImage;
	private ImageView backImage;
	private ImageView nextImage;
	private TextView titleText;

	private TextView nextText;

	public TitleView(Context context) {
		// Chains with no attributes, and then with a default style of 0, so every construction
		// path ends in the three-argument constructor.
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Because a root is given, inflate attaches the layout's views to this view and returns
		// that root, so container is this TitleView itself.
		container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.com_title, this);
		titleImage = (ImageView) container.findViewById(R.id.title_iv);
		backImage = (ImageView) container.findViewById(R.id.title_back_iv);
		nextImage = (ImageView) container.findViewById(R.id.title_next_iv);
		titleText = (TextView) container.findViewById(R.id.title_tv);
		nextText = (TextView) container.findViewById(R.id.title_next_tv);
	}

	public void setBackImage(int src) {
		backImage.setImageResource(src);
	}

	public void setBackImageListener(OnClickListener listener) {
		backImage.setOnClickListener(listener);
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE. GONE also frees the back button's space in the
	 * layout.
	 */
	public void setBackImageVisibility(int visible) {
		backImage.setVisibility(visible);
	}

	public void setNextImageImage(int src) {
		nextImage.setImageResource(src);
	}

	public void setNextImageListener(OnClickListener listener) {
		nextImage.setOnClickListener(listener);
	}

	public void setNextTv(String text) {
		nextText.setText(text);
	}

	public void setNextTvListener(OnClickListener listener) {
		nextText.setOnClickListener(listener);
	}

	/**
	 * Uses the same View visibility constants as setBackImageVisibility, applied to the right-side
	 * text.
	 */
	public void setNextTvVisibility(int visible) {
		nextText.setVisibility(visible);
	}

	public void setTitleImage(int src) {
		titleImage.setImageResource(src);
	}

	public void setTitleTv(String text) {
		titleText.setText(text);
	}

}
