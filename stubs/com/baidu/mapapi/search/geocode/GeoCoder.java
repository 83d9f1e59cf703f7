// Plain stand-in for the Baidu map SDK's search (com.baidu.mapapi.search): the place service can't be had here;
// a place name gives the point Android's Geocoder finds for it (else RESULT_NOT_FOUND); a point gives the
// address it finds there, or, where it finds none, the point's own coordinates as its address.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		List<Address> found = PlaceLookup.byName(option.city + option.address, 1);
		if (found.isEmpty() || !found.get(0).hasLatitude()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.location = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
		}
		PlaceLookup.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		LatLng point = option.location;
		result.location = point;
		List<Address> found = PlaceLookup.byPoint(point.latitude, point.longitude);
		if (!found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
			result.address = found.get(0).getAddressLine(0);
			if (found.get(0).getLocality() != null) {
				result.addressDetail.city = found.get(0).getLocality();
			}
		} else {
			result.address = point.latitude + ", " + point.longitude;
		}
		PlaceLookup.deliver(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
