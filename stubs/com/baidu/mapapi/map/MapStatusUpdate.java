// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// A change of centre and/or zoom (null / negative: unchanged), or a box to fit in the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
	final MapStatus status;
	final LatLngBounds bounds;

	MapStatusUpdate(MapStatus status) {
		this(status, null);
	}

	MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
		this.status = status;
		this.bounds = bounds;
	}
}
