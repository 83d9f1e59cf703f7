// Plain stand-in for the Baidu location SDK (com.baidu.location): the location device is Android's own here.
// While started, it reports the device's last known location and each new one Android's LocationManager
// gives, to the registered listeners on the main thread; the city comes from Android's Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Android's LocationManager feeds this client in place of Baidu's own positioning: start reports
 * the newest last-known fix, then each update, to the listeners on the main thread until stop.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener deviceListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			report(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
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
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		Location last = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
				manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, deviceListener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			// no location permission: nothing to report
		}
		if (last != null) {
			report(last);
		}
	}

	public void stop() {
		started = false;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			manager.removeUpdates(deviceListener);
		}
	}

	private void report(Location location) {
		String city = null;
		if (option.needAddress) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					city = addresses.get(0).getLocality();
				}
			} catch (Exception e) {
				// no geocoder answer: no city
			}
		}
		// Coordinates go out as the device gives them, whatever setCoorType asked for; the Baidu
		// SDK converts them to that type, such as bd09ll.
		final BDLocation bdLocation = new BDLocation(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
				location.getLatitude(), location.getLongitude(), location.getAccuracy(), city);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : new ArrayList<>(listeners)) {
						listener.onReceiveLocation(bdLocation);
					}
				}
			}
		});
	}
}
