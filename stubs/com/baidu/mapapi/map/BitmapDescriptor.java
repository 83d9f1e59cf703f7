// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// A marker icon: the drawable resource it names.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
