/*
 * Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map): where the map is centred.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	public final LatLng target;

	MapStatus(LatLng target) {
		this.target = target;
	}
}
