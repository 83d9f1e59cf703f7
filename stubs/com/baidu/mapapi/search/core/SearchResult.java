// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// a search answers from its input through Android's Geocoder.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
