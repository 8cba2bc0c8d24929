/*
 * Maps custom attribute names to int identifiers that share the 0x7f01 prefix, with one group for
 * the swipe-back layout and one for the pull-to-refresh view. Across the class the low bits run
 * from 0x0000 to 0x001c with no gaps or repeats, but declaration order does not follow numeric
 * order, so the next free value is 0x7f01001d, not the one after the last field's 0x7f01000a.
 */
package com.soltelor.center;

/**
 * 自定属性类
 * 
 */
public final class R$attr {
	/** 左右滑动返回的边界值 */
	public static final int edge_size=0x7f010000;
	/** 方向 */
	public static final int edge_flag=0x7f010001;
	public static final int shadow_left=0x7f010002;
	public static final int shadow_right=0x7f010003;
	public static final int shadow_bottom=0x7f010004;
	public static final int SwipeBackLayoutStyle=0x7f010005;
	/**
	 * 带下拉刷新、上接加载更多的RefreashLayout
	 */
	public static final int ptrAdapterViewBackground=0x7f010016;
	public static final int ptrDrawableTop=0x7f010017;
	public static final int ptrDrawableBottom=0x7f010018;
	public static final int icon=0x7f010019;
	public static final int color=0x7f01001a;
	public static final int text=0x7f01001b;
	public static final int text_size=0x7f01001c;
	/**
	 * From here the values drop back below 0x7f010016, and ptrRefreshableViewBackground near the
	 * end holds the lowest of them, 0x7f010006.
	 */
	public static final int ptrAnimationStyle=0x7f010012;
	public static final int ptrDrawableStart=0x7f01000d;
	public static final int ptrDrawableEnd=0x7f01000e;
	public static final int ptrListViewExtrasEnabled=0x7f010014;
	public static final int ptrRotateDrawableWhilePulling=0x7f010015;
	public static final int ptrScrollingWhileRefreshingEnabled=0x7f010013;
	public static final int ptrHeaderBackground=0x7f010007;
	public static final int ptrShowIndicator=0x7f01000b;
	public static final int ptrHeaderTextAppearance=0x7f010010;
	public static final int ptrSubHeaderTextAppearance=0x7f010011;
	public static final int ptrOverScroll=0x7f01000f;
	public static final int ptrDrawable=0x7f01000c;
	public static final int ptrHeaderTextColor=0x7f010008;
	public static final int ptrRefreshableViewBackground=0x7f010006;
	/**
	 * 头部副文字的颜色
	 */
	public static final int ptrHeaderSubTextColor=0x7f010009;
	/**
	 * 刷新模式
	 */
	public static final int ptrMode=0x7f01000a;
}
