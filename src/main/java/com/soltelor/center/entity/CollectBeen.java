/*
 * Holds one boolean set at construction, with no accessor to read or change it.
 */
package com.soltelor.center.entity;

/**
 * One entry of the collection list; only its checked state is kept.
 */
public class CollectBeen {

	private boolean checked;

	public CollectBeen(boolean checked) {
		this.checked = checked;
	}
}
