/*
 * Assigns int identifiers under the 0x7f06 prefix to named colors, and the 55 fields cover
 * 0x7f060000 through 0x7f060036 once each, though declaration order jumps around (transparent, at
 * 0x7f06002d, sits near the top). Most names spell a hex color, but the stored int is an
 * identifier, not that color: app_333333 holds 0x7f060006, not 0x333333, so callers need the
 * resource lookup to get the actual color.
 */
package com.soltelor.center;

/**
 * 颜色资源类
 * 
 */
public final class R$color {
	/**
	 * 蓝色
	 */
	public static final int blue = 0x7f060000;
	/**
	 * This is a separate identifier from app_transparent (0x7f060002), and nothing here ties the
	 * two together, so swapping one for the other changes which resource is referenced.
	 */
	public final static int transparent = 0x7f06002d;
	/**
	 * The name has eight hex digits, unlike its six-digit neighbours, yet the value is still just
	 * the next identifier, 0x7f060001.
	 */
	public final static int app_11EAEEEF = 0x7f060001;
	/**
	 * 透明色
	 */
	public static final int app_transparent=0x7f060002;
	public static final int app_twotransparent=0x7f060003;
	/**
	 * 深灰
	 */
	public static final int app_888888 = 0x7f060004;
	public static final int app_BBBBBB=0x7f060005;
	public static final int app_333333=0x7f060006;
	public static final int app_E2ECF4=0x7f060007;
	public static final int app_666666 = 0x7f060008;
	public static final int app_B5B5B5 = 0x7f060009;
	public static final int app_A9A9A9 = 0x7f06000a;
	public static final int app_C8CCCD = 0x7f06000b;
	public static final int app_898989 = 0x7f06000c;
	public static final int app_9A9A9A = 0x7f06000d;
	public static final int app_EAEEEF = 0x7f06000e;
	public static final int app_E3F5FA = 0x7f06000f;
	/**
	 * This one is numbered after app_ABABAB below (0x...11 against 0x...10), and several other
	 * pairs in this block, such as app_FEFEFE and app_808080, are also declared out of numeric
	 * order.
	 */
	public static final int app_CACDCE = 0x7f060011;
	public static final int app_ABABAB = 0x7f060010;
	public static final int app_FEFEFE = 0x7f060013;
	public static final int app_808080 = 0x7f060012;
	public static final int app_6F6F6F = 0x7f060027;
	public static final int app_DC1616 = 0x7f060014;
	public static final int app_3FA7ED = 0x7f060015;
	public static final int app_F20C0C = 0x7f060016;
	public static final int app_1BB217 = 0x7f060017;
	public static final int app_FBFBFB = 0x7f060019;
	public static final int app_8C8C8C = 0x7f060018;
	public static final int app_F8F8F8 = 0x7f06001b;
	public static final int app_CBCBCB = 0x7f06001a;
	public static final int app_3297DE = 0x7f060023;
	public static final int app_404040=0x7f060024;
	public static final int app_A4A4A4=0x7f06001f;
	public static final int app_E81C1C=0x7f06001e;
	public static final int app_F1F1F1=0x7f06001d;
	public static final int app_787878=0x7f06001c;
	public static final int app_E2E3E3=0x7f060020;
	public static final int app_DBDCDC=0x7f060025;
	public static final int app_FDFEFE=0x7f060026;
	public static final int app_FF8533=0x7f060021;
	public static final int app_E13430=0x7f060028;
	public static final int app_DEDEDE=0x7f060029;
	public static final int app_FF5B39=0x7f06002a;
	public static final int app_FFAF32=0x7f06002b;
	public static final int app_white=0x7f060031;
	public static final int app_black=0x7f060032;
	public static final int app_divider_line=0x7f060033;	//分割线
	
	public static final int app_login_btn=0x7f060034;
	public static final int app_login_btn_selected=0x7f060035;
	/**
	 * 分割线
	 */
	public static final int app_yellow_divider_line=0x7f060036;
	
	public static final int app_tab_blue=0x7f06002f;
	public static final int app_49E05B=0x7f06002c;
	public static final int app_2D78C0=0x7f06002e;
	public static final int app_tab_grey=0x7f060030;
	/**
	 * It takes 0x7f060022, filling the slot between app_FF8533 and app_3297DE, though it is
	 * declared last.
	 */
	public static final int app_FFC039=0x7f060022;
	
}
