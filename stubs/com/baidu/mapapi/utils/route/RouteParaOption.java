/*
 * Stand-in for the Baidu map SDK's RouteParaOption (com.baidu.mapapi.utils.route): the start,
 * destination and city of a route to open in the Baidu Map app.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

	LatLng startPoint;
	LatLng endPoint;
	String endName;
	String cityName;

	public RouteParaOption startPoint(LatLng startPoint) {
		this.startPoint = startPoint;
		return this;
	}

	public RouteParaOption endPoint(LatLng endPoint) {
		this.endPoint = endPoint;
		return this;
	}

	public LatLng getEndPoint() {
		return endPoint;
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
