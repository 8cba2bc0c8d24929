/*
 * Pairs a search text with an int key; only the text can be read or set from code, because the key
 * has no accessor.
 */
package com.soltelor.center.entity;

/**
 * One saved search text, stored by xUtils DbUtils; id is the auto-increment key the history is
 * ordered by.
 */
public class SearchHistoryBeen {

	private int id;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
