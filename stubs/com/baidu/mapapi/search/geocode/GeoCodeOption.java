// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// the place name and city to look up.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	String city = "";
	String address = "";

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
