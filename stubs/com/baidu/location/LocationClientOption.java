/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the options
 * the app sets; the stand-in LocationClient uses only the scan span.
 */
package com.baidu.location;

public class LocationClientOption {

	public static enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	/**
	 * The coordinate type is ignored, so coordinates come back exactly as set, with no conversion
	 * as the real SDK does.
	 */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes; below 1000 there is one fix only. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeed) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIsNeedLocationDescribe(boolean isNeed) {
	}

	public void setIsNeedLocationPoiList(boolean isNeed) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
