// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
