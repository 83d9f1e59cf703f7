/*
 * Lets the user outline a polygonal area on a Baidu map and save it to a project, or view and
 * delete an area that already exists. When an "areaId" extra is present the screen is in view
 * mode: it fetches the stored coordinates, draws them, locks the name field and hides the save
 * button. Otherwise map taps add points (up to 30), dragging a marker moves its point, and saving
 * posts the name and the points. The field list is the shared vertex store, and drawPoint rebuilds
 * every overlay from it after each change. A location client feeds the device position to the
 * map's my-location layer.
 */
package com.miretor.gomeet.activity.myproject;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域设置
 */
public class AreaSettingActivity extends BaseActivity {
    public LinearLayout linearLayout;
    public MapView mapView;
    public BaiduMap baiduMap;
    public MyLocationConfiguration.LocationMode mCurrentMode;
    public BitmapDescriptor mCurrentMarker;
    public LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Ordered polygon vertices. Each entry's index is also its marker's zIndex, which is how a
     * dragged marker is matched back to its entry.
     */
    public List<LocationData> list = new ArrayList<>();
    public String projectId;
    public TextView delete;
    public EditText areaName;
    public String areaId;
    public String areaNameString;
    /**
     * Lets the first location report recentre the map once in create mode.
     */
    private boolean isFirstLoc = true;

    /**
     * One vertex. index is set when the point is created and stays the same when a drag replaces
     * the coordinates, so it keeps the link to its marker.
     */
    class LocationData {
        public int index;
        public double latitude;
        public double longitude;

        /**
         * Latitude and longitude stay 0.0 until the caller assigns them, as loadData does.
         */
        public LocationData(int index) {
            this.index = index;
        }

        public LocationData(int index, double latitude, double longitude) {
            this.index = index;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_setting);
        projectId = getIntent().getStringExtra("projectId");
        areaId = getIntent().getStringExtra("areaId");
        areaNameString = getIntent().getStringExtra("areaName");
        initTitle();
        initView();
        initMap();
        if (!TextUtils.isEmpty(areaId)) {
            loadData();
        }
    }

    /**
     * Posts areaId to the coordinate query endpoint, parses the returned points into list, redraws
     * them and pans to the first point. A null response means the request failed and shows a
     * network toast.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            // 等待框框
            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AreaSettingActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("areaId", areaId);
                return WebOkHttpApi.doPostJson("project/signArea/queryAreaCoordinate/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = jsonObject.getInt("respCode");
                        // respMsg is read before respCode is checked. A reply that lacks entry or
                        // respMsg throws JSONException, which is only printed, even when respCode
                        // is 1.
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        String respMsg = entryObject.getString("respMsg");
                        if (respCode == 1) {
                            // result is a JSON array held as a string inside entry, so it is
                            // parsed a second time. An empty string or an empty array leaves list
                            // and the map unchanged.
                            String result = JsonUtils.getJsonValue(entryObject, "result", "");
                            if (!TextUtils.isEmpty(result)) {
                                JSONArray jsonArray = new JSONArray(result);
                                if (jsonArray.length() > 0) {
                                    list.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject arrayObject = jsonArray.getJSONObject(i);
                                        // The loop position becomes the index, so the points are
                                        // numbered 0..n-1 in server order. A missing coordinate
                                        // falls back to 0.0.
                                        LocationData locationData = new LocationData(i);
                                        locationData.latitude = JsonUtils.getDoubleValue(arrayObject, "latitude", 0.0);
                                        locationData.longitude = JsonUtils.getDoubleValue(arrayObject, "longitude", 0.0);
                                        list.add(locationData);
                                    }
                                    drawPoint(list);
                                    // The array length was checked above, so list.get(0) exists
                                    // here.
                                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(list.get(0).latitude, list.get(0).longitude)));
                                }
                            }

                        }else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Validation runs in order: fewer than three points is rejected first, then an empty name.
     * Only after both pass does the request start.
     */
    public void uploadData() {
        // Trimming means a name made only of spaces counts as empty.
        areaNameString = areaName.getText().toString().trim();
        if (list.size() < 3) {
            showToastMsgShort("划定区域至少需要三个坐标点");
            return;
        }
        if (TextUtils.isEmpty(areaNameString)) {
            showToastMsgShort("请输入区域名称");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            // 等待框框
            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AreaSettingActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在处理");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // "areaName":"区域名称",

                // "projectId":"项目ID",

                // "coordinateList":[

                //  {"latitude":纬度,"longitude":经度},

                //  {"latitude":纬度,"longitude":经度},

                //  ....

                // {"latitude":纬度,"longitude":经度}

                // ]
                // }

                Map<String, Object> map = new HashMap<>();
                // The body is {areaName, projectId, coordinateList:[{latitude, longitude}, ...]},
                // with the points in list order, which is tap order.
                map.put("areaName", areaNameString);
                map.put("projectId", projectId);
                List<Map> list1 = new ArrayList<>();
                for (LocationData data : list) {
                    Map<String, Object> latLongMap = new HashMap<>();
                    latLongMap.put("latitude", data.latitude);
                    latLongMap.put("longitude", data.longitude);
                    list1.add(latLongMap);
                }
                map.put("coordinateList", list1);
                return WebOkHttpApi.doPostJson("project/signArea/insertSignArea/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        String respMsg = jsonObject1.getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort("新增成功");
                            // On success the screen closes, so the caller sees the new area when
                            // it resumes.
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * In view mode the name field shows the name passed in and cannot be edited. In create mode it
     * starts empty and editable.
     */
    public void initView() {
        linearLayout = findViewById(R.id.linearLayout);
        linearLayout.setBackground(DrawCorner.drawCorner(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, getResources().getColor(R.color.white)));
        areaName = findViewById(R.id.areaName);
        areaName.setBackground(DrawCorner.drawCorner(100, Color.parseColor("#80E6E6E6")));
        if (!TextUtils.isEmpty(areaId)) {
            areaName.setText(areaNameString);
            areaName.setEnabled(false);
        }else {
            areaName.setEnabled(true);
        }
        delete = findViewById(R.id.delete);
        delete.setBackground(DrawCorner.drawCorner(10, getResources().getColor(R.color.text_orange_new)));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In create mode nothing is stored yet, so this button just discards and closes.
                // In view mode it deletes the area on the server.
                if (TextUtils.isEmpty(areaId)) {
                    finish();
                } else {
                    deleteArea();
                }
            }
        });

    }

    /**
     * Posts areaId to the delete endpoint and closes the screen on respCode 1. Failures are
     * handled the same way as in loadData.
     */
    public void deleteArea() {
        new AsyncTask<Void, Void, String>() {
            // 等待框框
            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AreaSettingActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在处理");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("areaId", areaId);
                return WebOkHttpApi.doPostJson("project/signArea/deleteSignArea/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        String respMsg = jsonObject1.getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort("删除成功");
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Configures the map view, then, in create mode only, registers the tap and drag listeners
     * that edit list. Finally it starts periodic device location updates.
     */
    public void initMap() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mapView = (MapView) findViewById(R.id.mapView);
        /**
         * 隐藏缩放控件
         */
        View zoom = mapView.getChildAt(1);
        // The child is hidden only if it is an ImageView or ZoomControls, so a different layout of
        // MapView children is left alone.
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        //隐藏比例尺
        mapView.showScaleControl(false);
        //隐藏缩放按钮
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The map starts one level below the map's maximum zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMaxZoomLevel() - 1));
        baiduMap.setMyLocationEnabled(true);
        if (TextUtils.isEmpty(areaId)) {
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // New points get index list.size(), so indexes stay contiguous. For example,
                    // the fourth tap gets index 3. A 31st tap is refused with a toast.
                    if (list.size() < 30) {
                        list.add(new LocationData(list.size(), latLng.latitude, latLng.longitude));
                        drawPoint(list);
                    } else {
                        showToastMsgShort("最多30个坐标点");
                    }
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {

                }
            });
            baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(final Marker marker) {

                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    // Finds the entry whose index equals the dragged marker's zIndex and replaces
                    // it with the new position under the same index. The redraw then reshapes the
                    // polygon.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).index == editIndex) {
                            list.set(i, new LocationData(editIndex, marker.getPosition().latitude, marker.getPosition().longitude));
                            break;
                        }
                    }
                    drawPoint(list);
                }

                @Override
                public void onMarkerDragStart(Marker marker) {
                    // drawPoint sets each marker's zIndex to LocationData.index, so this records
                    // which vertex is being dragged.
                    editIndex = marker.getZIndex();
                }
            });
        }

        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_geo_custom);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        // Any exception while creating or starting the location client is only printed. The map
        // still works, just without a device location.
        try {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // Requests Baidu bd09ll coordinates with GPS enabled and a report every 1000 ms.
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index of the vertex being dragged. It is set on drag start and read on drag end.
     */
    public int editIndex;

    /**
     * Clears every overlay, then adds one draggable flat marker per point and, once there are more
     * than two points, the polygon. Callers therefore never update a single marker; each change
     * redraws the whole set.
     */
    public void drawPoint(List<LocationData> list) {
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_mark_p);
        for (LocationData locationData : list) {
            MarkerOptions option = new MarkerOptions()
                    .position(new LatLng(locationData.latitude, locationData.longitude)) //设置marker的位置
                    .icon(bitmap)  //设置marker图标
                    .draggable(true)  //设置手势拖拽
                    .zIndex(locationData.index) //設置標記所在層級
                    .flat(true);  //设置marker平贴地图效果
            baiduMap.addOverlay(option);
        }
        // This checks the field list, not the parameter. Every caller passes that same field.
        if (this.list.size() > 2) {
            drawArea(list);
        }
    }

    /**
     * Builds the polygon from the points in list order, with a translucent fill and a 3dp stroke
     * converted to pixels. Vertex order decides the edges, so points tapped out of sequence give a
     * crossed outline.
     */
    public void drawArea(List<LocationData> list) {
        List<LatLng> latLngs = new ArrayList<>();
        for (LocationData locationData : list) {
            latLngs.add(new LatLng(locationData.latitude, locationData.longitude));
        }
        //构建多边形的属性

        PolygonOptions ooPolygon = new PolygonOptions().points(latLngs)
                .fillColor(Color.parseColor("#1AF6A357"))
                .stroke(new Stroke(DensityUtil.dip2px(this, 3), Color.parseColor("#FE8F2B")));
        baiduMap.addOverlay(ooPolygon);
    }

    @Override
    protected void onResume() {
        // The Baidu MapView must receive the host activity's lifecycle calls; this forwards
        // resume.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Forwards pause to the MapView.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // mapView is set to null after it is destroyed, so a location report arriving late returns
        // early in onReceiveLocation.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * 初始化标题栏
     */
    public void initTitle() {
        ((TextView) (findViewById(R.id.tv_title))).setText("区域设置");
        // Save only acts in create mode, and in view mode it is hidden altogether.
        TextView textView = (TextView) (findViewById(R.id.tv_submit));
        textView.setTextColor(Color.parseColor("#292A36"));
        textView.setText("保存");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(areaId)) {
                    uploadData();
                }
            }
        });
        if (!TextUtils.isEmpty(areaId)) {
            textView.setVisibility(View.GONE);
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Reports can come after onDestroy has set mapView to null, so they are ignored then.
            if (location == null || mapView == null)
                return;
            // Accuracy comes from the fix radius, while direction is fixed at 100 rather than
            // taken from the report.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first report in create mode recentres the map on the device, so the user
            // can pan freely afterwards.
            if (isFirstLoc && TextUtils.isEmpty(areaId)) {
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(u);
            }

        }

    }

}
