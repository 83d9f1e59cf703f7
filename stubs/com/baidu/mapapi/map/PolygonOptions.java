// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions extends OverlayOptions {
	private List<LatLng> points;
	private int fillColor = 0xFF000000;
	private Stroke stroke = new Stroke(5, 0xFF000000);

	public PolygonOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	public PolygonOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	public PolygonOptions stroke(Stroke stroke) {
		this.stroke = stroke;
		return this;
	}

	@Override
	Overlay createOverlay() {
		Polygon polygon = new Polygon();
		polygon.points = new ArrayList<>(points);
		polygon.fillColor = fillColor;
		polygon.stroke = stroke;
		return polygon;
	}
}
