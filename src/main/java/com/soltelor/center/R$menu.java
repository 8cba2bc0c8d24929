/*
 * Holds one menu resource ID, 0x7F0C0000, for MenuInflater.inflate; it is distinct from
 * R$layout.main.
 */
package com.soltelor.center;

public final class R$menu
{

	public static final int main = 0x7f0c0000;

}
