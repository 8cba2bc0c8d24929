/*
 * Stand-in for the Baidu map SDK's RouteParaOption (com.baidu.mapapi.utils.route): the start,
 * destination and city of a route to open in the Baidu Map app.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

	LatLng startPoint;
	String endName;
	String cityName;

	public RouteParaOption startPoint(LatLng startPoint) {
		this.startPoint = startPoint;
		return this;
	}

	public RouteParaOption endName(String endName) {
		this.endName = endName;
		return this;
	}

	public RouteParaOption cityName(String cityName) {
		this.cityName = cityName;
		return this;
	}
}
