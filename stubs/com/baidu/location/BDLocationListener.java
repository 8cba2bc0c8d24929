/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): told of each
 * location fix by LocationClient, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
