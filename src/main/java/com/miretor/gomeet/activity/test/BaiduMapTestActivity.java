/*
 * Test screen for drawing a route on a Baidu map by tapping. Each tap on the map adds a draggable
 * marker and records it in ids, in tap order, and in latlngs, with its position. Once two or more
 * markers exist, drawLine replaces the single polyline with one through all of them in that order.
 * Clicking a marker offers a delete button, and dragging one updates its stored position; both
 * then redraw the line or drop it. The map view is driven through the activity's pause, resume and
 * destroy callbacks.
 */
package com.miretor.gomeet.activity.test;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduMapTestActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener ,BaiduMap.OnMapClickListener,BaiduMap.OnMarkerDragListener{
    MapView mMapView;
    BaiduMap baidumap ;
    private Marker marker;
    private Polygon polygon;
    private Polyline mPolyline;


    private InfoWindow mInfoWindow;
    private double latitude;
    private double longitude;
    private int size;
    private boolean polygonContainsPoint;
    List<Marker> markers=new ArrayList<Marker>();

    /**
     * Markers in the order they were added; drawLine and drawPolygon walk this list, so it sets
     * the vertex order.
     */
    private List<Marker> ids = new ArrayList<>();
    /**
     * Last known position of each marker in ids; it is kept in step with ids on add and delete,
     * and updated when a drag ends.
     */
    private Map<Marker, LatLng> latlngs = new HashMap<Marker, LatLng>();
    private Map<String, Polygon> polygonMap = new HashMap<>();
    private List<String>aliasname=new ArrayList<>();
    List<String> areas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baidumap_test);
        mMapView = (MapView) findViewById(R.id.bmapView);
        baidumap = mMapView.getMap();
        // Routes marker clicks, map taps and marker drags to this activity's implementations
        // below.
        baidumap.setOnMarkerClickListener(this);
        baidumap.setOnMapClickListener(this);
        baidumap.setOnMarkerDragListener(this);
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off and the view destroyed before super.onDestroy; mMapView
        // is nulled afterwards, so nothing may use it past this point.
        baidumap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        Button mButton = new Button(getApplicationContext());
        mButton.setBackgroundResource(R.drawable.calendar_month_left);
        mButton.setText("删除");
        mButton.setTextColor(Color.BLACK);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes the marker from the map, ids and latlngs together, so drawLine
                // never looks up a missing position. With fewer than two markers left there is
                // nothing to join, so the line is removed instead of redrawn.
                marker.remove();
                ids.remove(marker);
                latlngs.remove(marker);
                Log.e("aaa","删除后map的size--》"+latlngs.size());
                baidumap.hideInfoWindow();
                if (ids.size()<2){
                    if (mPolyline !=null){
                        mPolyline.remove();
                    }
                }else {
                    drawLine();
                }
            }
        });

        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        LatLng latLng = marker.getPosition();
        mInfoWindow = new InfoWindow(mButton, latLng, -50);
        //显示InfoWindow
        baidumap.showInfoWindow(mInfoWindow);

        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Each tap is shown and logged, then stored as a new marker; the line appears from the
        // second tap on, so taps A, B and C give the path A-B-C.
        Toast.makeText(this, "坐标是：" + latLng.latitude + ",,," + latLng.longitude, Toast.LENGTH_SHORT).show();
        Log.e("aaa", "ditu d zuobiao is -->" + latLng.latitude + ",,," + latLng.longitude);
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        addMarler(latitude, longitude);

        if (ids.size()>=2){
            drawLine();
        }
    }
    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        Log.e("aaa", "id-->" + marker.getExtraInfo());

        double latitude = marker.getPosition().latitude;
        double longitude = marker.getPosition().longitude;

        // Storing the dropped position is what moves the line, since drawLine reads latlngs rather
        // than asking the markers.
        latlngs.remove(marker);
        latlngs.put(marker, new LatLng(latitude, longitude));
        Toast.makeText(this, "拖拽结束，新位置：" + latitude + ", " + longitude, Toast.LENGTH_LONG)
                .show();
        Log.e("aaa",ids.size()+ "---拖拽结束后map 的 " + latlngs.size() );

        if (ids.size()>=2){
            drawLine();
        }

    }

    // 添加标记
    private void addMarler(double latitude, double longitude) {
        // 定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_check_circle_orange_on);

        // 加载图标数据
        OverlayOptions option = new MarkerOptions().position(point)
                .icon(bitmap).draggable(true);
        // 在地图上添加Marker，并显示

        marker = (Marker) baidumap.addOverlay(option);
        // The new marker is remembered in markers, latlngs and ids; its place in ids decides where
        // it falls along the line.
        markers.add(marker);
        marker.getExtraInfo();
        latlngs.put(marker, new LatLng(latitude, longitude));
        ids.add(marker);
    }
    /**
     * 添加线
     */
    private void drawLine() {
        // Only one polyline exists at a time: the old one is removed before the new one is added
        // and stored in mPolyline.
        if (mPolyline !=null){
            mPolyline.remove();
        }

        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < ids.size(); i++) {
            // 按标记添加顺序取坐标
            points.add(latlngs.get(ids.get(i)));
        }
        OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(points);
        mPolyline = (Polyline) baidumap.addOverlay(ooPolyline);
    }

    /**
     * 添加多边形
     *
     */
    private void drawPolygon() {
        // Same scheme as drawLine but for a filled polygon; every marker in ids must still have an
        // entry in latlngs, or toString on the lookup throws.
        if (polygon !=null) {
            polygon.remove();
        }

        List<LatLng> pts = new ArrayList<LatLng>();

        for (int i = 0; i < ids.size(); i++) {
            Marker d = ids.get(i);
            Log.e("aaa","key= "+d+" and value= "+latlngs.get(d).toString());
            pts.add(latlngs.get(d));
        }


        OverlayOptions ooPolygon = new PolygonOptions().points(pts)
                .stroke(new Stroke(5, 0xAA00FF00)).fillColor(0xAAFFFF00);
        polygon = (Polygon) baidumap.addOverlay(ooPolygon);

    }


}
