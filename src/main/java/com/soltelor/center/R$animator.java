/*
 * Declares one animator identifier, distinct from R$anim's down value 0x7f040001.
 */
package com.soltelor.center;

public final class R$animator {
	public static final int down=0x7f050000;
}
