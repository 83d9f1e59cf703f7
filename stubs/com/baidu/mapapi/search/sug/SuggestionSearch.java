// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// each place Android's Geocoder finds for the city and words becomes a suggestion.
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	/**
	 * The Geocoder lookup finishes on the calling thread before this returns, and only the
	 * listener call is posted; the SDK searches in the background.
	 */
	public boolean requestSuggestion(SuggestionSearchOption option) {
		final SuggestionResult result = new SuggestionResult();
		for (Address address : PlaceLookup.byName(option.city + option.keyword, 10)) {
			SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
			info.key = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
			info.city = address.getLocality();
			if (address.hasLatitude() && address.hasLongitude()) {
				info.pt = new LatLng(address.getLatitude(), address.getLongitude());
			}
			result.suggestions.add(info);
		}
		if (result.suggestions.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		PlaceLookup.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
