/*
 * Shows one mobile patrol record. It reads the record, project and shift ids from the launching
 * intent, then starts two background POST requests. The first request fills the text fields,
 * places the reported location on a Baidu map with gestures turned off, and lists the photos. The
 * second request loads the people on the record into chooseDataList and shows a picker row only
 * when there are two or more. Picking a name opens ChooseItemActivity, and the returned index sets
 * involvedUserId and reruns both requests so the details show that person's execution.
 */
package com.miretor.gomeet.activity.apply.mobilepatrol;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.applywageslist.ShowPictureActivity;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.adapter.ShowImageAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolDetailActivity extends BaseActivity {

    /**
     * Record, project and shift ids come from the launching intent in initData and are sent as
     * request parameters.
     */
    public String recordId;
    public String projectId;
    public String shiftId;
    /**
     * Not read from the intent, so it stays null until a person is picked in onActivityResult;
     * until then the detail request carries no chosen user.
     */
    public String involvedUserId;

    //巡更人信息
    public LinearLayout personInfoLin;
    /**
     * Shows the name of the executor whose details are on screen, set from the detail response and
     * again when a person is picked.
     */
    public TextView selectText;
    //巡更地址
    public TextView patrolPosition;
    //巡更事件
    public TextView patrolEvent;
    //巡更人
    public TextView patrolPerson;
    //巡更时间
    public TextView patrolTime;
    //定位
    public MapView mapView;
    /**
     * Obtained from mapView in initView; loadData clears it and adds the single location marker.
     */
    public BaiduMap baiduMap;
    //巡更区域范围
    public TextView patrolLocation;
    //巡更结果
    public TextView patrolResult;
    //现场情况
    public TextView patrolSituation;
    //现场照片
    public TextView patrolPhoto;
    /**
     * Gets a fresh layout manager and adapter on each detail load that has photos, and a null
     * adapter when there are none.
     */
    public RecyclerView recyclerView;
    //多人点击
    public LinearLayout selectLin;
    /**
     * Filled only by the second request in loadData; its order matches the name list sent to the
     * chooser, so a returned index maps straight back to an entry.
     */
    public List<PersonDataModel> chooseDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData, initTitle and initView run before loadData so the ids are set and every view
        // field is bound before a response is applied to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_detail);

        initData();
        initTitle();
        initView();
        //加载数据
        loadData();
    }

    /**
     * Starts two independent tasks, each with its own loading dialog; they may finish in either
     * order, and each writes only its own views.
     */
    public void loadData(){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PatrolDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("recordId", recordId);
                params.put("involvedUserId", involvedUserId);
                // An empty result string is treated in onPostExecute as a network failure.
                return WebOkHttpApi.doPostJson("smartSite/patrol/queryPlanDetail/v1", params);
            }

            @Override
            protected void onPostExecute(String resultJson) {
                super.onPostExecute(resultJson);
                mDialog.dismiss();
                if (TextUtils.isEmpty(resultJson)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject allJson = new JSONObject(resultJson);
                        // "entry" is read before respCode is checked, because the error message is
                        // also taken from it; if "entry" is missing, JSONException is caught below
                        // and the screen is left unchanged.
                        int respCode = getRespCode(allJson);
                        JSONObject entryObject = allJson.getJSONObject("entry");
                        if (respCode == 1) {
                            final JSONObject resultObject = JsonUtils.getJSONObject(entryObject, "result");
                            String positionName = JsonUtils.getJsonValue(resultObject, "positionName", "");
                            patrolPosition.setText(positionName);
                            String evenetName = JsonUtils.getJsonValue(resultObject, "patrolEvent", "");
                            patrolEvent.setText(evenetName);
                            JSONArray execUserListArray = JsonUtils.getJSONArray(resultObject, "execUserList");
                            // Only the first executor in the list is shown; an empty or absent
                            // list hides the person block instead.
                            if (execUserListArray != null && execUserListArray.length()>0) {
                                JSONObject execUserObject = execUserListArray.getJSONObject(0);
                                String personName = JsonUtils.getJsonValue(execUserObject, "personName", "");
                                patrolPerson.setText(personName);
                                selectText.setText(personName);
                                String actualPatrolTime = JsonUtils.getJsonValue(execUserObject, "actualPatrolTimeStr", "");
                                patrolTime.setText(actualPatrolTime);
                                // A missing value defaults to "2", so only an explicit "1" reads
                                // as inside the patrol area.
                                String patrolScope = JsonUtils.getJsonValue(execUserObject, "patrolScopeResult", "2");
                                patrolLocation.setText(patrolScope.equals("1")?"在巡更区域内":"不在巡更区域内");
                                // Missing coordinates default to 0.0, which places the marker at
                                // latitude 0, longitude 0.
                                Double lat = JsonUtils.getDoubleValue(execUserObject, "patrolLatitude", 0.0);
                                Double lon = JsonUtils.getDoubleValue(execUserObject, "patrolLongitude", 0.0);
                                LatLng latLng = new LatLng(lat, lon);
                                //定义Maker坐标点
                                //构建Marker图标
                                BitmapDescriptor bitmap = BitmapDescriptorFactory
                                        .fromResource(R.drawable.icon_marka);
                                //构建MarkerOption，用于在地图上添加Marker
                                MarkerOptions option = new MarkerOptions()
                                        .position(latLng)
                                        .icon(bitmap);
                                // Centres the map on the reported point at zoom 18; with scroll
                                // and zoom gestures off in initView, the user cannot move away
                                // from it.
                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.target(latLng).zoom(18.0f);
                                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                                //在地图上添加Marker，并显示
                                baiduMap.clear();
                                baiduMap.addOverlay(option);
                                // The default "0" maps to normal; any other value, including an
                                // unknown code, shows abnormal.
                                String result = JsonUtils.getJsonValue(execUserObject, "patrolResult", "0");
                                patrolResult.setText(result.equals("0")?"正常":"异常");
                                String situation = JsonUtils.getJsonValue(execUserObject, "patrolSituation", "");
                                patrolSituation.setText(situation);
                                //巡更照片
                                JSONArray pictureList = JsonUtils.getJSONArray(execUserObject, "pictureList");
                                // Final because the click listener reads it; the adapter position
                                // indexes into this same list.
                                final List<String> pList = new ArrayList<>();
                                if (pictureList != null && pictureList.length()>0) {
                                    for (int i=0; i<pictureList.length(); i++) {
                                        String s = pictureList.getString(i);
                                        pList.add(s);
                                    }
                                    // The count is shown against a fixed 5, e.g. three photos give
                                    // "（3/5）", whatever the array length.
                                    patrolPhoto.setText("巡更照片（"+pList.size()+"/5）");
                                    // Three-column grid.
                                    recyclerView.setLayoutManager(new GridLayoutManager(PatrolDetailActivity.this, 3));
                                    ShowImageAdapter adapter = new ShowImageAdapter(PatrolDetailActivity.this, pList);
                                    adapter.setOnItemClickListener(new ShowImageAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(PatrolDetailActivity.this, ShowPictureActivity.class);
                                            intent.putExtra("picture", ""+pList.get(position));
                                            startActivity(intent);
                                        }
                                    });
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    patrolPhoto.setText("巡更照片（0/5）");
                                    // Detaching the adapter stops the previous person's photos
                                    // from staying visible after a reload.
                                    recyclerView.setAdapter(null);
                                }
                            } else {
                                //隐藏执行人
                                personInfoLin.setVisibility(View.GONE);
                            }
                        } else {
                            // The server's message is shown as is when respCode is not 1.
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

        //列表数据（多人专用）
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PatrolDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("recordId", recordId);
                params.put("shiftId", shiftId);
                return WebOkHttpApi.doPostJson("smartSite/patrol/queryPatrolUser/v1", params);
            }

            @Override
            protected void onPostExecute(String resultJson) {
                super.onPostExecute(resultJson);
                mDialog.dismiss();
                // Cleared before parsing so a rerun after picking a person does not duplicate
                // entries; on any failure the list stays empty.
                chooseDataList.clear();
                if (TextUtils.isEmpty(resultJson)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject allJson = new JSONObject(resultJson);
                        int respCode = getRespCode(allJson);
                        JSONObject entryObject = allJson.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject resultObject = JsonUtils.getJSONObject(entryObject, "result");
                            JSONArray listArray = JsonUtils.getJSONArray(resultObject, "execUserList");
                            if (listArray != null && listArray.length()>0) {
                                // Entries are added in response order, which fixes the index order
                                // used by the chooser.
                                for (int i=0; i<listArray.length(); i++) {
                                    JSONObject itemObject = listArray.getJSONObject(i);
                                    PersonDataModel model = new PersonDataModel();
                                    model.involvedUserId = JsonUtils.getJsonValue(itemObject, "involvedUserId", "");
                                    model.involvedUserName = JsonUtils.getJsonValue(itemObject, "involvedUserName", "");
                                    model.roleId = JsonUtils.getJsonValue(itemObject, "roleId", "");
                                    chooseDataList.add(model);
                                }
                            }
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every outcome, including errors, so the picker row is hidden unless
                // at least two people were loaded.
                if (chooseDataList.size()>1) {
                    selectLin.setVisibility(View.VISIBLE);
                } else {
                    selectLin.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Binds every view and sets up the map. It must run before loadData's results arrive, since
     * onPostExecute writes these fields directly.
     */
    public void initView(){
        selectLin = findViewById(R.id.selectLin);
        selectLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reached only if the row is visible, yet a reload can empty the list, so the
                // empty case is still handled.
                if (chooseDataList.isEmpty()) {
                    showToastMsgShort("没有可选择人员");
                } else {
                    List<String> stringList = new ArrayList<>();
                    for (PersonDataModel model : chooseDataList) {
                        stringList.add(model.involvedUserName);
                    }
                    Intent intent = new Intent(PatrolDetailActivity.this, ChooseItemActivity.class);
                    intent.putExtra("title", "请选择人员");
                    // An ArrayList of names is passed as a Serializable extra; its order mirrors
                    // chooseDataList.
                    intent.putExtra("list", (Serializable) stringList);
                    // Request code 18 is matched in onActivityResult to apply the choice.
                    startActivityForResult(intent, 18);
                }
            }
        });
        personInfoLin = findViewById(R.id.personInfoLin);
        selectText = findViewById(R.id.selectText);
        patrolPosition = findViewById(R.id.patrolPosition);
        patrolEvent = findViewById(R.id.patrolEvent);
        patrolPerson = findViewById(R.id.patrolPerson);
        patrolTime = findViewById(R.id.patrolTime);
        patrolLocation = findViewById(R.id.patrolLocation);
        patrolResult = findViewById(R.id.patrolResult);
        patrolSituation = findViewById(R.id.patrolSituation);
        patrolPhoto = findViewById(R.id.patrolPhoto);
        //定位
        mapView = findViewById(R.id.mapView);
        //去掉自带的缩放按钮
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        //去掉指南针
        uiSettings.setCompassEnabled(false);
        //禁止滑动
        uiSettings.setScrollGesturesEnabled(false);
        //禁止缩放
        uiSettings.setZoomGesturesEnabled(false);
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        recyclerView = findViewById(R.id.recyclerView);

    }

    /**
     * Reads only the three ids; involvedUserId is left for onActivityResult to set.
     */
    public void initData(){
        recordId = getIntent().getStringExtra("recordId");
        projectId = getIntent().getStringExtra("projectId");
        shiftId = getIntent().getStringExtra("shiftId");
    }

    /**
     * Sets the shared title bar text and hides its right-hand view.
     */
    public void initTitle(){
        TextView tvCenter = findViewById(R.id.center_view);
        tvCenter.setText("移动巡更");
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy calls forwarded to it; the view
        // is bound in initView, which onCreate runs first.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 18 with result code 3 and a "result" extra, so the default 0 below
        // is never used.
        if ((resultCode == 3) && (requestCode == 18) && data.hasExtra("result")){
            // The index comes from the name list built from chooseDataList, so it refers to the
            // same entry here once that list is loaded.
            int index = data.getIntExtra("result", 0);
            // An index outside the current list, e.g. after a reload returned fewer people, is
            // ignored and nothing is refetched.
            if (index < 0 || index >= chooseDataList.size()) {
                return;
            }
            // Setting the id before loadData makes the detail request ask for this person's
            // execution.
            involvedUserId = chooseDataList.get(index).involvedUserId;
            selectText.setText(chooseDataList.get(index).involvedUserName);
            //重新获取详情和地图
            loadData();
        }
    }

    //以下是内部类
    class PersonDataModel {
        /**
         * Sent as the involvedUserId parameter once this person is picked.
         */
        public String involvedUserId;
        public String involvedUserName;
        public String roleId;
    }
}
