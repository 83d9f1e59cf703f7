// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// the words typed and the city to look in.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
	String keyword = "";
	String city = "";

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}
}
