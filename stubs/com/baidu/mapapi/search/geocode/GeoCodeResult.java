// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// the point found for a place name.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
