// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// A change of centre and/or zoom (null / negative: unchanged).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
