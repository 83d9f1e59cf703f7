// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// Which gestures the map answers (the stand-in's map pans by none; taps always reach it).
package com.baidu.mapapi.map;

public class UiSettings {
	boolean compassEnabled = true;
	boolean scrollGesturesEnabled = true;
	boolean zoomGesturesEnabled = true;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
