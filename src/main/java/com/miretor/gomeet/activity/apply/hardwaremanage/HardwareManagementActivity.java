/*
 * Builds an input form from a list of HardwareData entries passed in the launching Intent, lets
 * the user fill it in, and posts the values to a URL. onCreate reads the extras first. If isAdd is
 * true it draws the form straight away; otherwise it posts deviceId to getDataUrl, merges the
 * returned "result" object into the entries, and only then draws. Each entry's viewType picks a
 * drawing method, and every row writes the user's input straight back into its entry in list, so
 * list is the shared state that upLoadData later validates and serializes. Map rows combine a
 * Baidu MapView with a LocationClient, and choice rows get their answers back in onActivityResult
 * through returnPosition and refreshUI.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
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
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.group.application.MultipleChoiceActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.utils.DateUtil;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HardwareManagementActivity extends BaseActivity {
    /**
     * Holds the map from the most recent drawMapView call. The lifecycle methods forward to it,
     * and onDestroy sets it to null so that MyLocationListenner stops handling fixes.
     */
    public MapView mMapView;
    public BaiduMap mBaiduMap;
    /**
     * Started in drawMapView. It is stopped when the user taps the map or in onDestroy.
     */
    public LocationClient mLocClient;
    /**
     * All five values come from Intent extras in initData. deviceId is the only parameter of the
     * load request.
     */
    public String getDataUrl, upLoadUrl, title, deviceId, projectId;
    /**
     * The form entries. Their order sets the row order, and row listeners write input back into
     * them by index.
     */
    public List<HardwareData> list;
    /**
     * true draws the passed entries as they are; false first loads current values from getDataUrl.
     * It defaults to true when the extra is absent.
     */
    public boolean isAdd = true;
    public LinearLayout viewLinear;
    /**
     * Maps a service name to the TextView showing that entry, so callbacks that only know an index
     * can update the row. Map rows register under latiService and longService, and choice rows
     * register under serviceName; a repeated key replaces the earlier view.
     */
    public Map<String, TextView> refreshUI = new HashMap<>();
    /**
     * Index of the choice entry whose picker activity was opened last. onActivityResult writes the
     * returned answer into this entry.
     */
    public int returnPosition;

    /**
     * initData must run before initTitle and initView, because they read title and list. In edit
     * mode the form is drawn later, from loadData's onPostExecute.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_management);
        initData();
        initTitle();
        if (isAdd)
            initView();
        else {
            loadData();
        }
    }

    /**
     * Clears viewLinear first, so a second call (after loadData) replaces the rows instead of
     * appending. EMPTY entries get no row but stay in list, so they still take part in validation
     * and upload.
     */
    public void initView() {
        viewLinear = (LinearLayout) findViewById(R.id.viewLinear);
        viewLinear.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).viewType != HardwareData.EMPTY) {
                LinearLayout view = drawView(i);
                // drawView returns null for view types it does not handle, and those are skipped.
                if (view != null)
                    viewLinear.addView(view);
            }
        }
        // Attached on every call; each call replaces the previous listener on the same button.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadData();
            }
        });
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText(title);
        // Hidden with INVISIBLE rather than GONE, so it still takes up its space in the title bar.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initData() {
        title = getIntent().getStringExtra("title");
        projectId = getIntent().getStringExtra("projectId");
        deviceId = getIntent().getStringExtra("deviceId");
        getDataUrl = getIntent().getStringExtra("getDataUrl");
        upLoadUrl = getIntent().getStringExtra("upLoadUrl");
        // Unchecked cast: the extra must hold a List of HardwareData, or a later access will fail.
        list = (List<HardwareData>) getIntent().getSerializableExtra("list");
        isAdd = getIntent().getBooleanExtra("isAdd", true);


    }

    /**
     * Runs in three steps: the dialog is shown on the UI thread, the POST runs in the background,
     * and parsing and redrawing happen back on the UI thread.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", deviceId);
                // A null result is treated as a network failure in onPostExecute.
                return WebOkHttpApi.doPost(getDataUrl, params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before any branch, so the dialog closes on success, failure and parse
                // errors alike.
                mDialog.dismiss();
                if (s == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // "entry" is read before the code is checked. A response without it ends
                        // in the catch block, which shows a toast.
                        int code = getRespCode(jsonObject);
                        JSONObject object = jsonObject.getJSONObject("entry");
                        // Only code 1 counts as success. Any other code shows the server's respMsg
                        // and leaves the form undrawn.
                        if (code == 1) {
                            JSONObject resultObject = JsonUtils.getJSONObject(object, "result");
                            // When there is no "result" object, the entries keep the values they
                            // were passed with, but the form is still drawn below.
                            if (resultObject != null) {
                                for (int j = 0; j < list.size(); j++) {
                                    // An entry is filled when the result contains its serviceName
                                    // key. An entry with an empty serviceName is always passed to
                                    // setValue, whatever keys are present.
                                    if (resultObject.has(list.get(j).serviceName) || TextUtils.isEmpty(list.get(j).serviceName))
                                        HardwareData.setValue(list.get(j), resultObject);
                                }
                            }
                            // Drawing happens only after the merge, so the rows start out showing
                            // the loaded values.
                            initView();
                        } else {
                            showToastMsgShort(object.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Stops at the first required entry whose value is empty and shows that entry's name; nothing
     * is sent in that case.
     */
    public void upLoadData() {
        for (HardwareData data : list) {
            if (!data.canEmpty && TextUtils.isEmpty(data.value)) {
                showToastMsgShort(data.name + "不能为空");
                return;
            }
        }
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<String, Object>();
                for (int i = 0; i < list.size(); i++) {
                    // getValue returns the map to use next, so the result is reassigned and each
                    // entry adds its fields to the same growing map.
                    params = HardwareData.getValue(list.get(i), params);
                }
                // The collected map is sent with doPostJson, and its string result goes to
                // onPostExecute.
                return WebOkHttpApi.doPostJson(upLoadUrl, params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject object = jsonObject.getJSONObject("entry");
                        // On success the activity finishes, so onDestroy then stops location and
                        // releases the map.
                        if (code == 1) {
                            showToastMsgShort("操作成功");
                            finish();
                        } else {
                            showToastMsgShort(object.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Dispatches on viewType. SINGLECHOICE, MULTIPLECHOICES and DATEVIEW share drawTextView, which
     * checks the type again to choose its display and click behaviour. Any other type returns
     * null.
     */
    public LinearLayout drawView(int position) {
        if (list.get(position).viewType == HardwareData.EDITTEXT) {
            return drawEditView(position);
        } else if (list.get(position).viewType == HardwareData.RADIOBUTTON) {
            return drawRadioButton(position);
        } else if (list.get(position).viewType == HardwareData.SINGLECHOICE || list.get(position).viewType == HardwareData.MULTIPLECHOICES || list.get(position).viewType == HardwareData.DATEVIEW) {
            return drawTextView(position);
        } else if (list.get(position).viewType == HardwareData.MAPVIEW) {
            return drawMapView(position);
        } else if (list.get(position).viewType == HardwareData.INTERVAL) {
            return drawIntervalView(position);
        }
        return null;
    }

    /**
     * Builds one row with a label and two equal-width fields whose text is kept in the entry's
     * minValue and maxValue.
     */
    public LinearLayout drawIntervalView(final int position) {
        final HardwareData data = list.get(position);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Required entries get a 10dp star drawable before the label and a 12dp left margin.
        // Optional ones get no star and a 23dp margin, so the star plus margin (22dp) and the
        // plain margin take about the same room.
        if (!data.canEmpty) {
            layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, 0, 0);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_xing);
            // setCompoundDrawables draws a drawable using its own bounds, so without setBounds the
            // star would not show.
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
            textView.setCompoundDrawables(drawable, null, null, null);
        } else
            layoutParams.setMargins(DensityUtil.dip2px(this, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        textView.setText(data.name + "：");
        linearLayout.addView(textView);

        EditText leftText = new EditText(this);
        // Width MATCH_PARENT with weight 1 on both fields makes them split the space left
        // after the label equally. The height is fixed at 20dp.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 20), 1);
        layoutParams1.setMargins(0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
        leftText.setLayoutParams(layoutParams1);
        leftText.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        leftText.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.gray_text)));
        leftText.setTextColor(getResources().getColor(R.color.textcolor));
        leftText.setInputType(data.inputType);
        leftText.setTextSize(14);
        if (!TextUtils.isEmpty(data.leftHint))
            leftText.setHint(data.leftHint);
        // Filled before the watcher is attached, so this initial text is not written back.
        if (!TextUtils.isEmpty(data.minValue))
            leftText.setText(data.minValue);
        // A length of 0 means no limit. Otherwise LengthFilter caps the text; with length 8, a
        // ninth character is refused. setFilters replaces any filters the field already had.
        if (data.length != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(data.length)};
            leftText.setFilters(filters);
        }
        leftText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is stored in minValue at once, so upLoadData sees the latest text
                // without reading the view.
                list.get(position).minValue = editable.toString();
            }
        });
        linearLayout.addView(leftText);


        EditText rightText = new EditText(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 20), 1);
        // The right field ends 23dp from the edge, matching the other rows; the left field keeps a
        // 15dp gap before it.
        layoutParams2.setMargins(0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 15));
        rightText.setLayoutParams(layoutParams2);
        rightText.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        rightText.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.gray_text)));
        rightText.setTextColor(getResources().getColor(R.color.textcolor));
        rightText.setInputType(data.inputType);
        rightText.setTextSize(14);
        if (!TextUtils.isEmpty(data.rightHint))
            rightText.setHint(data.rightHint);
        if (!TextUtils.isEmpty(data.maxValue))
            rightText.setText(data.maxValue);
        if (data.length != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(data.length)};
            rightText.setFilters(filters);
        }
        rightText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the left field but stores into maxValue.
                list.get(position).maxValue = editable.toString();
            }
        });
        linearLayout.addView(rightText);

        return linearLayout;

    }

    /**
     * Builds a row of two read-only fields, latitude and longitude separated by "--", with a 180dp
     * map below it. GPS fixes fill the fields until the user taps a point on the map.
     */
    public LinearLayout drawMapView(final int position) {
        final HardwareData data = list.get(position);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        LinearLayout linearLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.rightMargin = DensityUtil.dip2px(this, 23);
        linearLayout2.setLayoutParams(layoutParams5);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!data.canEmpty) {
            layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, 0, 0);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
            textView.setCompoundDrawables(drawable, null, null, null);
        } else
            layoutParams.setMargins(DensityUtil.dip2px(this, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        textView.setText(data.name + "：");
        linearLayout2.addView(textView);

        final EditText leftText = new EditText(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 20), 1);
        layoutParams1.setMargins(0, DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15));
        leftText.setLayoutParams(layoutParams1);
        leftText.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        leftText.setGravity(Gravity.CENTER);
        leftText.setTextColor(getResources().getColor(R.color.textcolor));
        leftText.setInputType(data.inputType);
        leftText.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.gray_text)));
        leftText.setTextSize(14);
        if (!TextUtils.isEmpty(data.leftHint))
            leftText.setHint(data.leftHint);
        if (!TextUtils.isEmpty(data.latitude))
            leftText.setText(data.latitude);
        // Disabled, so only map taps and location fixes change these fields, and no watcher is
        // needed.
        leftText.setEnabled(false);
        linearLayout2.addView(leftText);


        TextView textView1 = new TextView(this);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15), 0);
        textView1.setLayoutParams(layoutParams3);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(getResources().getColor(R.color.textcolor));
        textView1.setTextSize(14);
        textView1.setText("--");
        linearLayout2.addView(textView1);

        final EditText rightText = new EditText(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 20), 1);
        layoutParams2.setMargins(0, DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15));
        rightText.setLayoutParams(layoutParams2);
        rightText.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        rightText.setGravity(Gravity.CENTER);
        rightText.setTextColor(getResources().getColor(R.color.textcolor));
        rightText.setInputType(data.inputType);
        rightText.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.gray_text)));
        rightText.setTextSize(14);
        if (!TextUtils.isEmpty(data.rightHint))
            rightText.setHint(data.rightHint);
        if (!TextUtils.isEmpty(data.longitude))
            rightText.setText(data.longitude);
        rightText.setEnabled(false);
        linearLayout2.addView(rightText);

        linearLayout.addView(linearLayout2);
        // Registered so that MyLocationListenner, which only knows the index, can find the two
        // fields. This happens before the location client is started below.
        refreshUI.put(data.latiService, leftText);
        refreshUI.put(data.longService, rightText);


        // Every call makes a new MapView and replaces mMapView and mBaiduMap, so lifecycle calls
        // reach only the last map drawn.
        mMapView = new MapView(this);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 180));
        layoutParams4.setMargins(DensityUtil.dip2px(this, 23), 0, DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 15));
        mMapView.setLayoutParams(layoutParams4);

        //获取地图控制引用
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);//不显示缩放按钮
        // Starts one level below the map's maximum zoom, so the first view is close in.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMaxZoomLevel() - 1));
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置定位图层显示方式
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo_custom);
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode draws the location dot with the custom icon; the camera movement comes from
        // the listener's animateMapStatus.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mode, true, mCurrentMarker));

        View childAt = mMapView.getChildAt(0);
        // The layout must contain a ScrollView with this id, or the cast fails.
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        childAt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // While a finger is down or moving on the map,
                // the enclosing ScrollView is told not to intercept, so a drag pans the map
                // instead of scrolling the form. Lifting the finger hands scrolling back.
                // Returning false lets the map still handle every event.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        });
        //  地图单击监听
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The coordinates are cut to at most 10 characters, not rounded. For example,
                // "116.40387397" becomes "116.403873" and "39.91511981" becomes "39.9151198". A
                // minus sign counts toward the 10.
                String latitude = String.valueOf(latLng.latitude);
                String longitude = String.valueOf(latLng.longitude);
                if (!TextUtils.isEmpty(latitude) && latitude.length() > 10)
                    latitude = latitude.substring(0, 10);
                if (!TextUtils.isEmpty(longitude) && longitude.length() > 10)
                    longitude = longitude.substring(0, 10);
                // Written to both the entry and the fields. The fields have no watcher, so nothing
                // else keeps them in step.
                list.get(position).latitude = latitude;
                list.get(position).longitude = longitude;
                leftText.setText(latitude);
                rightText.setText(longitude);
                // Clearing first removes the earlier marker, so at most one pin from a tap is
                // shown.
                mBaiduMap.clear();
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_p)));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.setMapStatus(mapStatusUpdate);
                if (mLocClient != null)
                    mLocClient.stop();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                String latitude = String.valueOf(mapPoi.getPosition().latitude);
                String longitude = String.valueOf(mapPoi.getPosition().longitude);
                if (!TextUtils.isEmpty(latitude) && latitude.length() > 10)
                    latitude = latitude.substring(0, 10);
                if (!TextUtils.isEmpty(longitude) && longitude.length() > 10)
                    longitude = longitude.substring(0, 10);
                list.get(position).latitude = latitude;
                list.get(position).longitude = longitude;
                leftText.setText(latitude);
                rightText.setText(longitude);
                mBaiduMap.clear();
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(new MarkerOptions().position(mapPoi.getPosition())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_p)));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mapPoi.getPosition());
                mBaiduMap.setMapStatus(mapStatusUpdate);
                if (mLocClient != null)
                    mLocClient.stop();
            }
        });

        //定位初始化
        try {
            mLocClient = new LocationClient(this);
            // The listener is given this entry's index, so its fixes update this entry and the
            // fields registered in refreshUI.
            MyLocationListenner myListener = new MyLocationListenner(position);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // bd09ll is the Baidu latitude and longitude system, matching what the map returns on
            // taps.
            option.setCoorType("bd09ll");
            // With a 1000 ms span the listener fires about once a second, and each fix overwrites
            // latitude and longitude of this entry. Picking a point on the map stops the client,
            // so the picked point stays.
            option.setScanSpan(1000);// 每秒刷新一次
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
            linearLayout.addView(mMapView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linearLayout;
    }


    /**
     * The Baidu MapView needs the activity's lifecycle calls forwarded. mMapView is null when no
     * map row was drawn.
     */
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    /**
     * The client is stopped first so no fix arrives after the map is destroyed. mMapView is then
     * set to null, which makes any late listener call return early.
     */
    protected void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        //关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Index of the map entry in list that this listener updates.
         */
        int position;

        MyLocationListenner(int i) {
            position = i;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || mMapView == null) {
                // Skips empty fixes and fixes that arrive after onDestroy has released the map.
                return;
            }
            // Accuracy comes from the fix radius; the direction is fixed at 100 degrees.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            // Same 10-character cut as the tap handlers, so typed-in and located values have the
            // same form.
            if (!TextUtils.isEmpty(latitude) && latitude.length() > 10)
                latitude = latitude.substring(0, 10);
            if (!TextUtils.isEmpty(longitude) && longitude.length() > 10)
                longitude = longitude.substring(0, 10);
            list.get(position).latitude = latitude;
            list.get(position).longitude = longitude;
            // The lookup relies on drawMapView having registered latiService and longService for
            // this entry.
            refreshUI.get(list.get(position).latiService).setText(list.get(position).latitude);
            refreshUI.get(list.get(position).longService).setText(list.get(position).longitude);
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
            // Animates the camera to every fix, about once a second, until the client is stopped.
            mBaiduMap.animateMapStatus(msu);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * Builds a label and a tappable text showing the entry's current choice. A tap opens
     * ChooseItemActivity (request 18), MultipleChoiceActivity (request 20) or a date picker,
     * depending on viewType.
     */
    public LinearLayout drawTextView(final int position) {
        final HardwareData hardwareData = list.get(position);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!hardwareData.canEmpty) {
            layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, 0, 0);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
            textView.setCompoundDrawables(drawable, null, null, null);
        } else
            layoutParams.setMargins(DensityUtil.dip2px(this, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        textView.setText(hardwareData.name + "：");
        linearLayout.addView(textView);


        final TextView textView1 = new TextView(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 20), 1);
        layoutParams1.setMargins(0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 15));
        textView1.setLayoutParams(layoutParams1);
        textView1.setTextColor(getResources().getColor(R.color.textcolor));
        textView1.setTextSize(14);
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        if (!TextUtils.isEmpty(hardwareData.hint))
            textView1.setHint(hardwareData.hint);
        if (!TextUtils.isEmpty(hardwareData.value)) {
            // Shows the name of the choice whose value equals the stored value. With choices
            // ("A","1") and ("B","2") and value "2", it shows "B". If nothing matches, the hint
            // stays.
            if (hardwareData.viewType == HardwareData.SINGLECHOICE) {
                for (ChooseData chooseData : hardwareData.chooseList) {
                    if (chooseData.value.equals(hardwareData.value)) {
                        textView1.setText(chooseData.name);
                        break;
                    }
                }

            }
            // Date entries show the stored string as it is. Multiple-choice entries show nothing
            // from value.
            if (hardwareData.viewType == HardwareData.DATEVIEW)
                textView1.setText(hardwareData.value);
        }
        // A non-empty valueList replaces any text with "已选择", whatever the type.
        if (hardwareData.valueList != null && !hardwareData.valueList.isEmpty())
            textView1.setText("已选择");
        // Keyed by serviceName, so onActivityResult can update this row.
        refreshUI.put(hardwareData.serviceName, textView1);
        linearLayout.addView(textView1);
        // The whole row is clickable, not only the value text.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hardwareData.viewType == HardwareData.SINGLECHOICE) {
                    // Saved before the picker opens, so the result is written to this entry. Only
                    // one picker result can be pending at a time.
                    returnPosition = position;
                    List<String> list = new ArrayList<String>();
                    for (ChooseData chooseData : hardwareData.chooseList) {
                        list.add(chooseData.name);
                    }
                    Intent intent = new Intent(mContext, ChooseItemActivity.class);
                    intent.putExtra("title", "选择" + hardwareData.name);
                    // Only names are sent. The picker returns an index into this list, whose order
                    // matches chooseList, so the index maps straight back.
                    intent.putExtra("list", (Serializable) list);
                    startActivityForResult(intent, 18);
                }
                if (hardwareData.viewType == HardwareData.MULTIPLECHOICES) {
                    returnPosition = position;
                    List<String> list = new ArrayList<String>();
                    List<String> returnList = new ArrayList<String>();
                    for (ChooseData chooseData : hardwareData.chooseList) {
                        list.add(chooseData.name);
                        // The outer list is named in full because the local list shadows it. The
                        // stored values are turned into names to preselect them, which requires
                        // valueList to be non-null here.
                        if (HardwareManagementActivity.this.list.get(position).valueList.contains(chooseData.value))
                            returnList.add(chooseData.name);
                    }
                    Intent intent = new Intent(HardwareManagementActivity.this, MultipleChoiceActivity.class);
                    intent.putExtra("title", "选择" + hardwareData.name);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("needId", false);
                    intent.putExtra("returnList", (Serializable) returnList);
                    startActivityForResult(intent, 20);
                }
                if (hardwareData.viewType == HardwareData.DATEVIEW) {
                    // The picker opens on today's date. The chosen string is shown and stored as
                    // the value.
                    TimePickerUtil.showYearMonthDay(HardwareManagementActivity.this, DateUtil.getToday(), new TimePickerUtil.DatePickerDialogResultListener() {
                        @Override
                        public void doResult(String year) {
                            textView1.setText(year);
                            HardwareManagementActivity.this.list.get(position).value = year;
                        }
                    });
                }
            }
        });
        return linearLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single-choice result (result code 3) carries an index into chooseList; if the extra
        // holds no int, the index defaults to 0. An index of 1 picks the second choice: its value
        // is stored and its name is shown.
        if (resultCode == 3 && requestCode == 18 && data.hasExtra("result")) {
            String name = list.get(returnPosition).chooseList.get(data.getIntExtra("result", 0)).name;
            String value = list.get(returnPosition).chooseList.get(data.getIntExtra("result", 0)).value;
            list.get(returnPosition).value = value;
            refreshUI.get(list.get(returnPosition).serviceName).setText(name);
        }
        // A multiple-choice result returns the chosen names. They are turned back into values in
        // chooseList order, and valueList is replaced by this new list rather than appended to.
        if (resultCode == 102 && requestCode == 20) {
            List<String> returnList = data.getStringArrayListExtra("list");
            list.get(returnPosition).valueList = new ArrayList<String>();
            for (ChooseData chooseData : list.get(returnPosition).chooseList) {
                // Matching is by name, so two choices with the same name are selected together.
                if (returnList.contains(chooseData.name)) {
                    list.get(returnPosition).valueList.add(chooseData.value);
                }
            }
            // An empty selection puts the hint text back into the row.
            if (!list.get(returnPosition).valueList.isEmpty())
                refreshUI.get(list.get(returnPosition).serviceName).setText("已选择");
            else
                refreshUI.get(list.get(returnPosition).serviceName).setText(list.get(returnPosition).hint);
        }
    }

    /**
     * Builds one RadioButton per choice. RadioGroup keeps at most one checked, and a click stores
     * that choice's value.
     */
    public LinearLayout drawRadioButton(final int position) {
        final HardwareData data = list.get(position);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!data.canEmpty) {
            layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, 0, 0);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
            textView.setCompoundDrawables(drawable, null, null, null);
        } else
            layoutParams.setMargins(DensityUtil.dip2px(this, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        textView.setText(data.name + "：");
        linearLayout.addView(textView);


        RadioGroup radioGroup = new RadioGroup(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
        radioGroup.setLayoutParams(layoutParams1);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (final ChooseData chooseData : data.chooseList) {
            RadioButton radioButton = new RadioButton(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.leftMargin = DensityUtil.dip2px(this, 15);
            radioButton.setLayoutParams(layoutParams2);
            radioButton.setText(chooseData.name);
            radioButton.setTextColor(getResources().getColor(R.color.black_bg));
            radioButton.setButtonDrawable(R.drawable.check_circle_orange);
            // Only a click writes the value. The programmatic check below does not call this
            // listener, which is fine because that value is already stored.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.get(position).value = chooseData.value;
                }
            });
            radioGroup.addView(radioButton);
            // Checked after addView, because RadioGroup gives a child without an id a generated
            // one when it is added. Before that, getId would not identify the button.
            if (!TextUtils.isEmpty(data.value) && data.value.equals(chooseData.value))
                radioGroup.check(radioButton.getId());
        }
        linearLayout.addView(radioGroup);
        return linearLayout;
    }

    /**
     * Builds a label and a single text field bound to the entry's value.
     */
    public LinearLayout drawEditView(final int position) {
        final HardwareData data = list.get(position);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!data.canEmpty) {
            layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, 0, 0);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
            textView.setCompoundDrawables(drawable, null, null, null);
        } else
            layoutParams.setMargins(DensityUtil.dip2px(this, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        textView.setText(data.name + "：");
        linearLayout.addView(textView);


        EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 20), 1);
        layoutParams1.setMargins(0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 15));
        editText.setLayoutParams(layoutParams1);
        editText.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.gray_text)));
        editText.setTextColor(getResources().getColor(R.color.textcolor));
        editText.setInputType(data.inputType);
        editText.setTextSize(14);
        editText.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
        if (!TextUtils.isEmpty(data.hint))
            editText.setHint(data.hint);
        // Set before the watcher is attached, so the initial text is not written back.
        if (!TextUtils.isEmpty(data.value))
            editText.setText(data.value);
        if (data.length != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(data.length)};
            editText.setFilters(filters);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit replaces value, which upLoadData checks for required entries and then
                // serializes.
                list.get(position).value = editable.toString();
            }
        });
        linearLayout.addView(editText);
        return linearLayout;
    }

}
