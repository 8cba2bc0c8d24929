/*
 * Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode). The app only
 * declares a field of this type and never creates one, so it has no members.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	private GeoCoder() {
	}
}
