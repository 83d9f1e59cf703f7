/*
 * Wraps a LocationClient that is configured once in the constructor. After startMonitor, each
 * non-null fix updates baseLocation and is then passed to the callback if one is set.
 */
package com.miretor.gomeet.baiduUtils;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度定位：开始/停止定位，每次定位结果交给回调，并记下最近一次的经纬度
 * */

public class LocationUtil {

    private LocationClient mLocClient;
    /**
     * Stays at (0, 0) until the first fix arrives.
     */
    private LatLng baseLocation = new LatLng(0, 0);
    private BaiduLocationCallBack mBaiduLocationCallBack;

    public interface BaiduLocationCallBack {
        void onLocation(BDLocation location);
    }

    public LocationUtil(Activity activity) {
        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                // A new LatLng is assigned, so a reference returned earlier by getBaseLocation
                // still points at the older fix.
                baseLocation = new LatLng(location.getLatitude(), location.getLongitude());
                // The callback is read on each fix, so it can be set or replaced after the client
                // has started.
                if (mBaiduLocationCallBack != null) {
                    mBaiduLocationCallBack.onLocation(location);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Fixes arrive as bd09ll coordinates, so baseLocation holds bd09ll values too.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 1000 ms while the client is started.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
    }

    public void setmBaiduLocationCallBack(BaiduLocationCallBack callBack) {
        this.mBaiduLocationCallBack = callBack;
    }

    public void startMonitor() {
        mLocClient.start();
    }

    public void stopMonitor() {
        mLocClient.stop();
    }

    public LatLng getBaseLocation() {
        return baseLocation;
    }
}
