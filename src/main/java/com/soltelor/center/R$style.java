/*
 * Lists style and theme resource IDs of type 0x07, passed where the framework expects a style,
 * such as setTheme, a Dialog constructor or PopupWindow.setAnimationStyle.
 */
package com.soltelor.center;

public final class R$style
{

	public static final int AppBaseTheme = 0x7f070001;

	public static final int AppTheme = 0x7f070002;

	public static final int MyDialogStyle = 0x7f070006;

	public static final int MyFirstTheme = 0x7f070005;

	public static final int MyTheme = 0x7f070003;

	public static final int MyTransparentTheme = 0x7f070004;

	public static final int PopupWindowAnimation = 0x7f070007;

	/**
	 * SwipeBackLayout holds entry 0, the lowest style value.
	 */
	public static final int SwipeBackLayout = 0x7f070000;

}
