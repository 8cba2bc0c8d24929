/*
 * Stand-in for xUtils' DbException (com.lidroid.xutils.exception): the checked exception every
 * DbUtils call declares; it wraps the SQLite failure.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
