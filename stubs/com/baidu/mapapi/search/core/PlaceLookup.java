// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// this helper of the stand-in (no SDK class) asks Android's Geocoder, with the application as its context,
// and hands answers to the main thread as the SDK's callbacks come.
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public final class PlaceLookup {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private PlaceLookup() {
	}

	private static Geocoder geocoder() throws Exception {
		Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		return new Geocoder(app);
	}

	public static List<Address> byName(String name, int max) {
		try {
			List<Address> found = geocoder().getFromLocationName(name, max);
			return found != null ? found : Collections.<Address>emptyList();
		} catch (Exception e) {
			return Collections.emptyList();
		}
	}

	public static List<Address> byPoint(double latitude, double longitude) {
		try {
			List<Address> found = geocoder().getFromLocation(latitude, longitude, 1);
			return found != null ? found : Collections.<Address>emptyList();
		} catch (Exception e) {
			return Collections.emptyList();
		}
	}

	public static void deliver(Runnable callback) {
		MAIN.post(callback);
	}
}
