/*
 * Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core): the error state
 * of a search result.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public static enum ERRORNO {
		NO_ERROR
	}

	public ERRORNO error;
}
