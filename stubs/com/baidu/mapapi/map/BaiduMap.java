/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map). Nothing is drawn: the map
 * keeps the markers added to it and the status (centre) it was last given.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private MapStatus mapStatus = new MapStatus(null);
	private boolean myLocationEnabled;

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	/** The markers added since the last clear(). */
	public List<MarkerOptions> getOverlays() {
		return new ArrayList<MarkerOptions>(overlays);
	}

	public void clear() {
		overlays.clear();
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = new MapStatus(update.target);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Applies the status at once, with no animation, unlike the real map.
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}
}
