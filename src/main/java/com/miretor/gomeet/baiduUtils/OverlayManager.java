/*
 * Base for a group of overlays on a BaiduMap. Subclasses supply the overlay options, addToMap
 * turns them into overlays on the map, and removeFromMap takes them all off. zoomToSpan fits the
 * view to the markers among them.
 */
package com.miretor.gomeet.baiduUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类提供一个能够显示和管理多个Overlay的基类
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    BaiduMap mBaiduMap = null;
    private List<OverlayOptions> mOverlayOptionList = null;
    /**
     * Overlays currently on the map, in the order their options were added; only removeFromMap
     * empties it.
     */
    List<Overlay> mOverlayList = null;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
        mOverlayOptionList = new ArrayList<OverlayOptions>();
        mOverlayList = new ArrayList<Overlay>();
    }

    /**
     * 覆写此方法设置要管理的Overlay列表
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public abstract boolean onPolylineClick(Polyline polyline);

    /**
     * 将所有Overlay 添加到地图上
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Clearing the previous set first means a repeated addToMap replaces the overlays instead
        // of doubling them.
        removeFromMap();
        List<OverlayOptions> overlayOptions = getOverlayOptions();
        if (overlayOptions != null) {
            // A null from getOverlayOptions leaves no overlays from this manager on the map.
            mOverlayOptionList.addAll(overlayOptions);
        }
        for (OverlayOptions option : mOverlayOptionList) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * 将所有Overlay 从 地图上消除
     */
    public final void removeFromMap() {
        for (Overlay marker : mOverlayList) {
            marker.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int n = 0;
        for (Overlay overlay : mOverlayList) {
            // Only markers count; polylines and other overlays do not affect the bounds.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                n++;
            }
        }
        // Returns when no marker was included, so the map status is never set from empty bounds.
        if (mBaiduMap == null || n == 0) {
            return;
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
