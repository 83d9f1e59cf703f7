// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// A named place on the map; this stand-in's map shows none, so none is ever tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
	private final LatLng position;

	MapPoi(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}
}
