package com.soltelor.center;

/**
 * 动画资源类
 * 
 */
public final class R$anim {
	/**
	 * 透明度
	 */
	public static final int alpha_in=0x7f040000;
	/**
	 * 从上往下
	 */
	public static final int down = 0x7f040001;
	/**
	 * 进入动画
	 */
	public static final int enteranim=0x7f040002;
	/**
	 * 离开动画
	 */
	public static final int exitanim=0x7f040003;
	/**
	 * 布局动画
	 */
	public static final int layout_animation = 0x7f040004;
	/**
	 * loading对话框动画
	 */
	public static final int loading_animation = 0x7f040005;
	/**
	 * popupwindow 隐藏动画
	 */
	public static final int pophidden_anim = 0x7f040006;
	/**
	 * popupwindow显示动画
	 */
	public static final int popshow_anim = 0x7f040007;
	/**
	 * 从右到左
	 */
	public static final int push_left_in = 0x7f040008;
	/**
	 * 从左到右
	 */
	public static final int push_right_in = 0x7f040009;
	/**
	 * 从下往上
	 */
	public static final int slide_bottom_to_top = 0x7f04000a;
	/**
	 * 界面从底部滑动到顶部
	 */
	public static final int slide_in_from_bottom = 0x7f04000b;
	/**
	 * 从界面顶部向底部移动
	 */
	public static final int slide_in_from_top = 0x7f04000c;
	/**
	 * 从上向下移动
	 */
	public static final int slide_out_to_bottom = 0x7f04000d;
	/**
	 * 从下到上移除
	 */
	public static final int slide_out_to_top = 0x7f04000e;
	/**
	 * 从上到下
	 */
	public static final int slide_top_to_bottom = 0x7f04000f;

}
