/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). There is no
 * positioning service: start() delivers to the registered listeners, on the main thread, a fix
 * whose position and city are read from the system properties
 *   baidu.location.latitude, baidu.location.longitude (decimal degrees, bd09ll) and
 *   baidu.location.city,
 * as a network fix (TypeNetWorkLocation) when both coordinates are set, else as a failed fix
 * (TypeCriteriaException, coordinates 0). It repeats every scan span (1000 ms or more) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/**
	 * The context is ignored in this stub, whereas the real client uses it to reach the Baidu
	 * location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	private static BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		String latitude = System.getProperty("baidu.location.latitude");
		String longitude = System.getProperty("baidu.location.longitude");
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		location.city = System.getProperty("baidu.location.city");
		if (latitude != null && longitude != null) {
			// A property that is not a number makes parseDouble throw here, on the main thread.
			location.latitude = Double.parseDouble(latitude);
			location.longitude = Double.parseDouble(longitude);
			location.locType = BDLocation.TypeNetWorkLocation;
		} else {
			location.locType = BDLocation.TypeCriteriaException;
		}
		return location;
	}
}
