// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// A line width and colour for polygons.
package com.baidu.mapapi.map;

public class Stroke {
	final int strokeWidth;
	final int color;

	public Stroke(int width, int color) {
		this.strokeWidth = width;
		this.color = color;
	}
}
