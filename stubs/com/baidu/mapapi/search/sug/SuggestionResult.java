// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// the places found for the words typed.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
	final List<SuggestionInfo> suggestions = new ArrayList<>();

	public static class SuggestionInfo {
		public String key;
		public String city;
		public LatLng pt;
	}

	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}
}
