/*
 * Lets the user pick a nearby project to sign attendance into, either by scanning a code or by
 * face check, depending on the page type passed in the intent. On create it starts location
 * monitoring. The first location fix posts the coordinates in the background, fills the list from
 * the reply and then stops monitoring. Tapping a row either opens the scanner with the project and
 * current location, or stores the project in lightLiveUtils.paramsData and starts it. The
 * onLightLiveDoNext callback reads those fields back to launch the liveness step, so they must be
 * set before the start call.
 */
package com.miretor.gomeet.activity.attend.homechoiceproject;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.MyItemChooseAdapter;
import com.miretor.gomeet.baiduUtils.LocationUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActCodefaceProjectBinding;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.interfaces.MyAdapterClickListener;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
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

public class CodeFaceProjectActivity extends BaseActivity implements LightLiveUtils.LightLiveListener {

    /*** 页面类型参数key ***/
    public static final String TPYE_KEY = "TPYE_KEY";
    /*** 跳转扫码的一个值 ***/
    public static final int TPYE_CODE_IMAGE = 25;
    /*** 跳转人脸的一个值 ***/
    public static final int TPYE_FACESCAN = 33;
    private ActCodefaceProjectBinding binding;
    private MyItemChooseAdapter adapter;
    private LocationUtil locationUtils;
    /**
     * Backing list for the adapter's click and name callbacks, which index into it by position. It
     * must stay the same list last passed to adapter.setData. onPostExecute may replace it with a
     * filtered copy.
     */
    private List<ProjectInfo> proList = new ArrayList<>();
    /**
     * Stays -1 when the intent lacks TPYE_KEY. Then row clicks do nothing, and a non-temperature
     * query returns null, which shows the network error toast.
     */
    private int pageType = -1;
    /**
     * Normalised to "" in initData when the extra is absent, so doInBackground can call equals on
     * it without a null check.
     */
    private String type = "";

    private LightLiveUtils lightLiveUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActCodefaceProjectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title bar looks up views in the content view, so setContentView must run first.
        // initView runs before initData so the adapter exists before the location callback can
        // reach onPostExecute and call setData.
        buildTitleBar();
        initView();
        initData();
    }

    private void buildTitleBar() {
        TextView titleCenterTv = (TextView) findViewById(R.id.center_view);
        titleCenterTv.setText("选择签到项目");
        View titleRightTv = findViewById(R.id.right_view);
        titleRightTv.setVisibility(View.INVISIBLE);
    }

    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MyItemChooseAdapter(proList, new MyAdapterClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Any page type other than the two constants is ignored, so the tap has no effect.
                switch (pageType) {
                    case TPYE_CODE_IMAGE:
                        startActivityScanShowWorker(proList.get(pos).getProjectId(), proList.get(pos).getProjectCoordinate());
                        break;
                    case TPYE_FACESCAN:
                        // These fields are filled before startActivity because onLightLiveDoNext
                        // later reads them back to build the liveness intent.
                        lightLiveUtils.paramsData.projectId = proList.get(pos).getProjectId();
                        lightLiveUtils.paramsData.projectCoordinate = proList.get(pos).getProjectCoordinate();
                        lightLiveUtils.paramsData.projectName = proList.get(pos).getProjectName();
                        lightLiveUtils.paramsData.nameFlag = proList.get(pos).getNameFlag();
                        lightLiveUtils.startActivity(proList.get(pos).getProjectId());
                        break;
                }
            }

            @Override
            public void onSetName(TextView nameTv, int pos) {
                nameTv.setText(proList.get(pos).getProjectName());
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    public void initData() {
        // Created before location monitoring starts, since row clicks on the face-scan page use
        // it.
        lightLiveUtils = new LightLiveUtils(this, this);
        pageType = getIntent().getIntExtra(TPYE_KEY, -1);
        locationUtils = new LocationUtil(this);
        // The callback is registered before startMonitor so the first fix is not missed.
        setLocation();
        locationUtils.startMonitor();

        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
    }

    private void setLocation() {
        locationUtils.setmBaiduLocationCallBack(location -> {
            // Monitoring stops after the first fix, so the project list is queried once per
            // screen, with that first position.
            queryScopeProject(location.getLongitude(), location.getLatitude());
            locationUtils.stopMonitor();
        });
    }

    private void startActivityScanShowWorker(String projectId, String projectCoordinate) {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCoordinate", projectCoordinate);
        // Uses the location object's stored base position rather than the fix that triggered the
        // query.
        intent.putExtra("latitude", locationUtils.getBaseLocation().latitude);
        intent.putExtra("longitude", locationUtils.getBaseLocation().longitude);
        intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_WORKERATTEND);
        startActivity(intent);
    }

    /**
     * Shows a loading dialog, posts the coordinates off the main thread, then rebuilds proList
     * from the JSON reply on the main thread. A null reply means the request failed or no endpoint
     * matched.
     */
    private void queryScopeProject(final double baiduLongitude, final double baiduLatitude) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CodeFaceProjectActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The temperature sign-in uses one endpoint whatever the page type, and also sends
                // the role and current ids plus signModel.
                if (type.equals("temperature")) {
                    Map<String, Object> mapParams = new HashMap<>();
                    putRoleIdAndCurrIdObject(mapParams);
                    mapParams.put("signModel", "temperature");
                    mapParams.put("baiduLongitude", "" + baiduLongitude);
                    mapParams.put("baiduLatitude", "" + baiduLatitude);
                    // Role "3" sends the user's own subcontractor id; any other role, for example
                    // "6", sends the child subcontractor id.
                    mapParams.put("subcontractorId",
                            User.getInstance().getRoleId().equals("3")
                                    ? User.getInstance().getSubcontractorid()
                                    : User.getInstance().getSubcontractoridOfChild());
                    try {
                        return WebOkHttpApi.doPostJson("subproject/face/queryNearScopeProject/v3", mapParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, Object> kqMap = new HashMap<>();
                    kqMap.put("baiduLongitude", "" + baiduLongitude);
                    kqMap.put("baiduLatitude", "" + baiduLatitude);
                    kqMap.put("subcontractorId",
                            User.getInstance().getRoleId().equals("3")
                                    ? User.getInstance().getSubcontractorid()
                                    : User.getInstance().getSubcontractoridOfChild());
                    // Page type picks the endpoint: code scan queries the subcontract scope list,
                    // face scan the v4 face list. Other values return null.
                    switch (pageType) {
                        case TPYE_CODE_IMAGE:
                            return WebOkHttpApi.doPostJson("subproject/subcontract/project/queryScopeProject/v3", kqMap);
                        case TPYE_FACESCAN:
                            return WebOkHttpApi.doPostJson("subproject/face/queryNearScopeProject/v4", kqMap);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Cleared before the result is checked, so on a null reply or an error code the
                // list holds nothing.
                proList.clear();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(jsonObj, CodeFaceProjectActivity.this);
                        // "entry" is read before the code check because the error branch also
                        // takes respMsg from it. A reply without "entry" throws JSONException,
                        // which is caught below and only printed.
                        JSONObject jsonEntry = jsonObj.getJSONObject("entry");
                        // A response code of 1 marks success. For example, a reply whose
                        // entry.result holds two objects yields two ProjectInfo rows.
                        if (1 == respCode) {
                            JSONArray jsonArray = jsonEntry.getJSONArray("result");
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject item = jsonArray.getJSONObject(index);
                                ProjectInfo info = new ProjectInfo();
                                info.setProjectName(JsonUtils.getJsonValue(item, "projectName", null));
                                info.setProjectId(JsonUtils.getJsonValue(item, "projectId", null));
                                info.setProjectCoordinate(JsonUtils.getJsonValue(item, "projectCoordinate", null));
                                // Missing nameFlag defaults to 0. The value is passed on into the
                                // liveness intent.
                                info.setNameFlag(JsonUtils.getIntegerValue(item, "nameFlag", 0));
                                proList.add(info);
                            }

                            // Role "6" sees only projects whose id is in the permission list for
                            // "20001". For example, results A, B, C with permission list [B] leave
                            // only B.
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> strings = AuthProjectPermission.getPermissionList("20001");
                                List<ProjectInfo> proList2 = new ArrayList<>();
                                for (int i = 0; i < proList.size(); i++) {
                                    if (strings.contains(proList.get(i).getProjectId())) {
                                        proList2.add(proList.get(i));
                                    }
                                }
                                // The field is reassigned, so the adapter must receive the new
                                // list through setData for click positions to match.
                                proList = proList2;
                            }

                            adapter.setData(proList);
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Bundles the chosen project, the whole current project list, the base location, the liveness
     * flag, nameFlag and type into one intent. It then hands that intent to LivenessIntentUtils
     * with request code 102.
     */
    private void startLivenessActivity(String projectId, String projectCoordinate, String projectName, int nameFlag, boolean isNeedLivess) {
        Intent intent = new Intent();
        intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_WORKERATTEND);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectCoordinate", projectCoordinate);
        // The cast compiles because proList is an ArrayList, which implements Serializable, until
        // it is reassigned in onPostExecute.
        intent.putExtra("proList", (Serializable) proList);
        intent.putExtra("baiduLongitude", locationUtils.getBaseLocation().longitude);
        intent.putExtra("baiduLatitude", locationUtils.getBaseLocation().latitude);
        intent.putExtra("isNeedLivess", isNeedLivess);
        intent.putExtra("nameFlag", nameFlag);
        intent.putExtra("type", type);

        LivenessIntentUtils.getNeedLivessIntent(this, isNeedLivess, intent, 102, false);
    }

    @Override
    public void onLightLiveDoNext(boolean isNeedLivess) {
        // Uses the project stored in paramsData by the last face-scan row tap.
        startLivenessActivity(lightLiveUtils.paramsData.projectId, lightLiveUtils.paramsData.projectCoordinate, lightLiveUtils.paramsData.projectName, lightLiveUtils.paramsData.nameFlag, isNeedLivess);
    }

    @Override
    public void onLightLivePreExecute() {

    }

    @Override
    public void onLightLivePostExecute() {

    }

    @Override
    protected void onDestroy() {
        // Stops location updates in case no fix arrived, since only the callback stops them
        // otherwise.
        locationUtils.stopMonitor();
        super.onDestroy();
    }

}
