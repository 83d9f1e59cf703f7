// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// Something drawn on the map: a marker, a line or a polygon.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
	BaiduMap map;
	int zIndex;
	Bundle extraInfo;

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
