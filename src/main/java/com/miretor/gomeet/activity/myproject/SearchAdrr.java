/*
 * Lets the user pick a project address on a Baidu map and returns it to the screen that opened
 * this one. The first location fix, a tap on the map, and a place picked in
 * SearchAdrrByNameActivity (received in onActivityResult) all end in a reverse geocode request.
 * onGetReverseGeoCodeResult then stores the address, coordinates and city code in fields and moves
 * the marker. saveDate sends those fields back, with a result code that depends on whether the
 * caller opened the screen to add or to edit. Lifecycle callbacks are forwarded to the MapView,
 * and onDestroy stops the location client and releases the geocoder and map.
 */
package com.miretor.gomeet.activity.myproject;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;

public class SearchAdrr extends BaseActivity implements
        OnGetGeoCoderResultListener {
    BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    BitmapDescriptor mCurrentMarker;
    /**
     * Last tapped point; only the reverse geocode request made in onMapClick reads it.
     */
    private LatLng currentPt;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    private TextView tv_place;
    // 定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    private int type_addoredit = -1;// 区分人员是添加进来还是编辑进来的,添加1023
                                    // 编辑1024

    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    Button requestLocButton;
    /**
     * Cleared by the first accepted fix, so only that fix recenters the map and asks for an
     * address; later fixes only move the location dot.
     */
    boolean isFirstLoc = true;// 是否首次定位
    MapView mMapView;
    /**
     * Coordinates sent back by saveDate; overwritten by the first location fix and by every
     * successful geocode result.
     */
    private double mlatitude;
    private double mlongitude;
    /**
     * Stays empty until a reverse geocode succeeds; saveDate will not return a result while it is
     * empty.
     */
    private String adrr = "";// 项目地址信息
    /**
     * Passed back unchanged in the edit result so the caller knows which entry was edited.
     */
    private int position = -1;
    /**
     * First taken from the launching intent, then replaced by each accepted location fix; myclick
     * passes it to the search screen to scope suggestions.
     */
    private String city = "";// 所在位置的城市
    private String province = "";// 所在位置的省份
    private int rel;
    /**
     * Reset by every successful reverse geocode; saveDate returns it as the isGuangDongProvince
     * extra.
     */
    private String guangDongCode = "00";// 是否是广东，00非广东,01广州市,02深圳市,03重庆市,04苏州市


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.searchaddr);
        initData();
        initView();
        setListener();
        // initBaiduMap looks up bmapView, so it has to run after setContentView.
        initBaiduMap();

    }


    @Override
    protected void onPause() {
        // MapView needs the activity's pause and resume forwarded to it.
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
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mSearch.destroy();
        mMapView.onDestroy();
        // With the view nulled, MyLocationListenner ignores any fix that still arrives after
        // destruction.
        mMapView = null;
        super.onDestroy();
    }


    private void initData() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent; saveDate then matches neither case and returns
        // nothing.
        type_addoredit = intent.getIntExtra("PROJECT_TYPE_ADDOREDIT_KEY", -1);
        position = intent.getIntExtra("position", -1);

    }

    private void initView() {
        tv_place = (TextView) findViewById(R.id.ce_place);
        Intent intent=getIntent();
        city=intent.getStringExtra("city");

    }

    private void initBaiduMap() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //去掉百度的放大缩小
        mMapView.showZoomControls(false);
        // 地图初始化
        mSearch = GeoCoder.newInstance();
        // Both forward and reverse geocode results come back to this activity's two callbacks.
        mSearch.setOnGetGeoCodeResultListener(this);
        // 设置缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo((mBaiduMap
                .getMaxZoomLevel() - 1)));

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        
        
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public void onMapPoiClick(MapPoi arg0) {
				
			}
			
			@Override
			public void onMapClick(LatLng pt) {
				// A tap only requests the address; the marker, text and coordinates change once
				// onGetReverseGeoCodeResult succeeds.
				currentPt=pt;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(currentPt));
			}
		});
        // 修改为自定义marker
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_geo_custom);
        MyLocationConfiguration config = new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker);
        // The custom icon replaces the default location dot.
        mBaiduMap.setMyLocationConfigeration(config);

        // 定位初始化
        try {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 1000 ms; each fix reaches
            // MyLocationListenner.onReceiveLocation.
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            // Setup failures are only logged; the user can still pick a place by tapping the map
            // or searching.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one myclick uses to open the search screen, and 2 is what it sets
        // when a suggestion is picked; a missing coordinate falls back to 0.
        if (resultCode == 2 && requestCode == 1) {
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(data.getDoubleExtra("latitude", 0),
                            data.getDoubleExtra("longitude", 0))));
        }
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Ignores null fixes, fixes after the map is destroyed, and any fix whose type is not GPS,
         * network or offline.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null
                    || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation))
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Runs on every accepted fix, not only the first, so the search city follows the
            // device.
            city = location.getCity();
            if (isFirstLoc) {
                isFirstLoc = false;
                mlatitude = location.getLatitude();
                mlongitude = location.getLongitude();
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // 逆地理编码得到地址
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Moves the marker and map and updates the coordinates, but leaves adrr, the text view and
     * guangDongCode as they were.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        //位置编码检索结果
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToastMsgShort("抱歉，未能找到结果");
            return;
        } else {
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions()
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_mark_p)));
            mlatitude = result.getLocation().latitude;
            mlongitude = result.getLocation().longitude;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        //反解编码
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToastMsgShort("抱歉，未能找到结果");
            return;
        }else {
            adrr = result.getAddress();
            // This local shadows the field, so the city used for search keeps the value from the
            // location fix.
            String city = result.getAddressDetail().city;
            // Reset first so a code from an earlier city does not carry over: a tap in 深圳市 gives
            // "02", and a later tap in another city gives "00" again.
            guangDongCode="00";
            if(city.equals("广州市")){
            	guangDongCode="01";
            }else if(city.equals("深圳市")){
            	guangDongCode="02";
            }else if(city.equals("重庆市")){
            	guangDongCode="03";
            }else if(city.equals("苏州市")){
            	guangDongCode="04";
            }
            tv_place.setText(result.getAddress());
            // Clearing removes the previous marker, so only the latest chosen point is shown.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions()
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_mark_p)));
            mlatitude = result.getLocation().latitude;
            mlongitude = result.getLocation().longitude;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));
        }
    }

    private void setListener() {
    }

    public void saveDate() {
        // Empty means no reverse geocode has succeeded yet.
        if ("".equals(adrr)) {
            showAlertDialogMessage("亲，地址不合法哦，或定位权限未开，您还可以通过点击地图选择工程地址哦！！！", "知道了", null);
            return;
        }

        switch (type_addoredit) {
        case CodeContants.INTENT_PROJECT_ADRR_ADD:
            Intent intent = new Intent();
            intent.putExtra("adrr", adrr);
            intent.putExtra("latitude", mlatitude);
            intent.putExtra("longitude", mlongitude);
            intent.putExtra("isGuangDongProvince", guangDongCode);
            // Result 4 signals an add; the edit case below uses 5 and also returns position.
            setResult(4, intent);
            this.finish();
            break;
        case CodeContants.INTENT_PROJECT_ADRR_EDIT:
            Intent pro_intent = new Intent();
            pro_intent.putExtra("adrr", adrr);
            pro_intent.putExtra("latitude", mlatitude);
            pro_intent.putExtra("longitude", mlongitude);
            pro_intent.putExtra("position", position);
            pro_intent.putExtra("isGuangDongProvince", guangDongCode);
            setResult(5, pro_intent);
            this.finish();
            break;

		default:
			break;
		}
	}

    public void myclick(View v) {
        switch (v.getId()) {
        case R.id.btn_return:
            finish();
            break;
            // 搜索
        case R.id.tv_search:
            // Both location permissions must be granted before the search screen opens; that
            // screen also checks them itself.
            if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)) {
                Intent intent = new Intent(this,SearchAdrrByNameActivity.class);
                intent.putExtra("city", city);

                this.startActivityForResult(intent, 1);
            } else {
                showToastMsgShort("搜索需打开定位权限");
            }
            break;
        case R.id.tv_submit:
            saveDate();
            break;
        }
    }

}
