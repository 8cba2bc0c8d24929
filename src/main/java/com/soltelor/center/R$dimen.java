/*
 * Gives int identifiers under the 0x7f08 prefix to dimensions named by a dp width, an sp text
 * size, or a padding or margin role for indicators, header/footer views and activities. The 72
 * fields fill 0x7f080000 through 0x7f080047 exactly once, with the padding and margin entries
 * holding the lowest numbers even though they are declared last. The ints are identifiers, and the
 * sizes themselves are not stored in this class.
 */
package com.soltelor.center;

/**
 * 尺寸类
 * 
 */
public final class R$dimen {
	/**
	 * Underscored names are separate entries from the plain ones below: w_10dp is 0x7f08000b while
	 * w10dp is 0x7f080016, and the same split holds for 15, 35, 60 and 70, so the two spellings
	 * are not interchangeable.
	 */
	public static final int w_10dp=0x7f08000b;
	public static final int w_15dp=0x7f08000a;
	public final static int w_60dp = 0x7f080008;
	public final static int w_70dp = 0x7f080007;
	public final static int w_35dp = 0x7f080009;
	/**
	 * From w1dp at 0x7f08000d, each step down the list adds one, through w200dp at 0x7f080034 and
	 * on into the sp block at 0x7f080035.
	 */
	public static final int w1dp = 0x7f08000d;
	public static final int w2dp = 0x7f08000e;
	public static final int w3dp = 0x7f08000f;
	public static final int w4dp = 0x7f080010;
	public static final int w5dp = 0x7f080011;
	public static final int w6dp = 0x7f080012;

	public static final int w7dp = 0x7f080013;
	public static final int w8dp = 0x7f080014;
	public static final int w9dp = 0x7f080015;
	public static final int w10dp = 0x7f080016;
	public static final int w12dp = 0x7f080017;
	public static final int w15dp = 0x7f080018;
	public static final int w20dp = 0x7f080019;
	public static final int w25dp = 0x7f08001a;
	public static final int w30dp = 0x7f08001b;
	public static final int w33dp = 0x7f08001c;
	public static final int w35dp = 0x7f08001d;
	public static final int w40dp = 0x7f08001e;
	public static final int w45dp = 0x7f08001f;
	public static final int w50dp = 0x7f080020;
	public static final int w55dp = 0x7f080021;
	public static final int w60dp = 0x7f080022;
	public static final int w65dp = 0x7f080023;
	public static final int w70dp = 0x7f080024;
	public static final int w75dp = 0x7f080025;
	public static final int w80dp = 0x7f080026;
	public static final int w85dp = 0x7f080027;
	public static final int w90dp = 0x7f080028;
	public static final int w95dp = 0x7f080029;
	public static final int w100dp = 0x7f08002a;
	public static final int w110dp = 0x7f08002b;
	public static final int w120dp = 0x7f08002c;
	public static final int w130dp = 0x7f08002d;
	public static final int w140dp = 0x7f08002e;
	public static final int w150dp = 0x7f08002f;
	public static final int w160dp = 0x7f080030;
	public static final int w170dp = 0x7f080031;
	public static final int w180dp = 0x7f080032;
	public static final int w190dp = 0x7f080033;
	public static final int w200dp = 0x7f080034;
	/**
	 * It is declared after w200dp but numbered 0x7f08000c, between w_10dp and w1dp.
	 */
	public static final int w0_5dp=0x7f08000c;

	/**
	 * The sp block continues the sequence: s12sp through s30sp are consecutive and end at
	 * 0x7f080047, the highest value in the class.
	 */
	public static final int s12sp = 0x7f080035;// 12sp
	public static final int s13sp = 0x7f080036;// 13sp
	public static final int s14sp = 0x7f080037;// 14sp
	public static final int s15sp = 0x7f080038;// 15sp

	public static final int s16sp = 0x7f080039;// 16sp
	public static final int s17sp = 0x7f08003a;// 17sp
	public static final int s18sp = 0x7f08003b;// 18sp
	public static final int s19sp = 0x7f08003c;// 19sp
	public static final int s20sp = 0x7f08003d;// 20sp
	public static final int s21sp = 0x7f08003e;// 21sp
	public static final int s22sp = 0x7f08003f;// 22sp
	public static final int s23sp = 0x7f080040;// 23sp
	public static final int s24sp = 0x7f080041;// 24sp
	public static final int s25sp = 0x7f080042;// 25sp
	public static final int s26sp = 0x7f080043;// 26sp
	public static final int s27sp = 0x7f080044;// 27sp
	public static final int s28sp = 0x7f080045;// 28sp
	public static final int s29sp = 0x7f080046;// 29sp
	public static final int s30sp = 0x7f080047;// 30sp
	/**
	 * These seven take 0x7f080000 through 0x7f080006, below every other value in the class.
	 */
	public static final int indicator_right_padding = 0x7f080000;
	public static final int indicator_corner_radius = 0x7f080001;
	public static final int indicator_internal_padding = 0x7f080002;
	public static final int header_footer_left_right_padding = 0x7f080003;
	public static final int header_footer_top_bottom_padding = 0x7f080004;
	public static final int activity_horizontal_margin = 0x7f080005;
	public static final int activity_vertical_margin = 0x7f080006;
}
