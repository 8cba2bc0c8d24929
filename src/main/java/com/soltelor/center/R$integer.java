/*
 * Holds one integer-resource ID, 2131427328 (0x7F0B0000), read through Resources.getInteger.
 */
package com.soltelor.center;

public final class R$integer {
	public static final int app_version_code = 2131427328;
}
