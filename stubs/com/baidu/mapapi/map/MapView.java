// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map service and its tiles can't be had here.
// The map view draws no tiles: a plain ground (a picture of one colour) with the overlays on it, placed by a flat
// projection around the map's centre. A tap reports its point; a marker can be tapped, and dragged where it is draggable.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;

/**
 * Draws one flat colour with the overlays placed by a linear degrees-to-pixels projection, where
 * the Baidu SDK shows Mercator map tiles; markers are drawn as circles, whatever icon they were
 * given.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Surface surface;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surface = new Surface(context);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These do nothing here, so no zoom buttons or scale bar ever show, unlike the Baidu SDK,
	 * where these calls show or hide them.
	 */
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	/**
	 * Empty here; in the Baidu SDK this and onPause resume and pause the map's rendering along
	 * with the activity.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Only clears the overlays and the info window; the Baidu SDK also frees the map's own
	 * resources here.
	 */
	public void onDestroy() {
		map.clear();
	}

	void refresh() {
		surface.invalidate();
		requestLayout();
	}

	void showInfoWindow(InfoWindow window) {
		addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.infoWindow;
		if (window != null && window.view.getParent() == this) {
			PointF p = toScreen(window.position);
			View v = window.view;
			int l = (int) p.x - v.getMeasuredWidth() / 2;
			int t = (int) p.y - v.getMeasuredHeight() + window.yOffset;
			v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
		}
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.zoom) / 360;
	}

	/** The largest zoom that shows the whole box; the zoom given while the view is not yet measured. */
	float zoomToFit(LatLngBounds bounds, float zoom) {
		if (getWidth() == 0 || getHeight() == 0) {
			return zoom;
		}
		double lat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
		double lng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
		double fit = Math.min(getWidth() / lng, getHeight() / lat) * 360 / 256;
		return (float) Math.max(0, Math.min(Math.log(fit) / Math.log(2), map.getMaxZoomLevel()));
	}

	PointF toScreen(LatLng point) {
		double scale = pixelsPerDegree();
		return new PointF((float) (getWidth() / 2f + (point.longitude - map.target.longitude) * scale),
				(float) (getHeight() / 2f - (point.latitude - map.target.latitude) * scale));
	}

	LatLng fromScreen(float x, float y) {
		double scale = pixelsPerDegree();
		return new LatLng(map.target.latitude - (y - getHeight() / 2f) / scale,
				map.target.longitude + (x - getWidth() / 2f) / scale);
	}

	/** Draws the ground and the overlays, and turns touches into map taps and marker drags. */
	private class Surface extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float markerRadius = 8 * getResources().getDisplayMetrics().density;
		private final int touchSlop;
		private Marker pressed;
		private boolean dragging;
		private float downX, downY;

		Surface(Context context) {
			super(context);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
			// the ground, as the map's tiles show it: a picture of one plain colour
			setBackground(new BitmapDrawable(getResources(), Bitmap.createBitmap(new int[]{Color.rgb(0xEE, 0xEA, 0xE0)}, 1, 1, Bitmap.Config.ARGB_8888)));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			for (Overlay overlay : map.overlays) {
				if (overlay instanceof Polygon) {
					Polygon polygon = (Polygon) overlay;
					Path path = path(polygon.points, true);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(polygon.fillColor);
					canvas.drawPath(path, paint);
					if (polygon.stroke != null) {
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(polygon.stroke.strokeWidth);
						paint.setColor(polygon.stroke.color);
						canvas.drawPath(path, paint);
					}
				} else if (overlay instanceof Polyline) {
					Polyline line = (Polyline) overlay;
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(line.width);
					paint.setColor(line.color);
					canvas.drawPath(path(line.points, false), paint);
				}
			}
			paint.setStyle(Paint.Style.FILL);
			for (Overlay overlay : map.overlays) {
				if (overlay instanceof Marker) {
					PointF p = toScreen(((Marker) overlay).position);
					paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
					canvas.drawCircle(p.x, p.y, markerRadius, paint);
				}
			}
			MyLocationData me = map.myLocationData;
			if (map.myLocationEnabled && me != null) {
				PointF p = toScreen(new LatLng(me.latitude, me.longitude));
				paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
				canvas.drawCircle(p.x, p.y, markerRadius * 0.75f, paint);
			}
		}

		private Path path(List<LatLng> points, boolean close) {
			Path path = new Path();
			for (int i = 0; i < points.size(); i++) {
				PointF p = toScreen(points.get(i));
				if (i == 0) {
					path.moveTo(p.x, p.y);
				} else {
					path.lineTo(p.x, p.y);
				}
			}
			if (close) {
				path.close();
			}
			return path;
		}

		private Marker markerAt(float x, float y) {
			for (int i = map.overlays.size() - 1; i >= 0; i--) {
				Overlay overlay = map.overlays.get(i);
				if (overlay instanceof Marker) {
					PointF p = toScreen(((Marker) overlay).position);
					if (Math.hypot(p.x - x, p.y - y) <= markerRadius * 2) {
						return (Marker) overlay;
					}
				}
			}
			return null;
		}

		/**
		 * Only taps and marker drags are read here; the Baidu SDK also pans and zooms the map on
		 * drag and pinch gestures.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX(), y = event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				pressed = markerAt(x, y);
				dragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pressed != null && pressed.draggable && map.markerDragListener != null
						&& (dragging || Math.hypot(x - downX, y - downY) > touchSlop)) {
					if (!dragging) {
						dragging = true;
						map.markerDragListener.onMarkerDragStart(pressed);
					}
					pressed.position = fromScreen(x, y);
					invalidate();
					map.markerDragListener.onMarkerDrag(pressed);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					map.markerDragListener.onMarkerDragEnd(pressed);
				} else if (pressed != null && map.markerClickListener != null) {
					map.markerClickListener.onMarkerClick(pressed);
				} else if (map.mapClickListener != null) {
					map.mapClickListener.onMapClick(fromScreen(x, y));
				}
				pressed = null;
				dragging = false;
				return true;
			}
			return true;
		}
	}
}
