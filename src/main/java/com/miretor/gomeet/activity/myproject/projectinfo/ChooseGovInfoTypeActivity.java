/*
 * Lets a user review a project's government-integration setup for one joined city code supplied by
 * the launching intent. onCreate reads the intent extras, then sets up the title bar's delete
 * action, then wires the row click handlers and visibility rules, which depend on those extras
 * already being read. Each row opens another screen carrying projectId and related extras.
 * onResume refetches self-examination flags that drive warning markers and, for code "01", checks
 * function type "17" to reveal one more row. Confirming delete posts removal of the joined city
 * and finishes the screen on success.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.CommonInfoCheckDetailActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.GovUpLoadRecordListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.GovUpLoadRecordListSecondActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.NewWorkerGuangZhouActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.PersonInfoCheckActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityChooseGovInfoTypeBinding;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政府对接类型选择
 */
public class ChooseGovInfoTypeActivity extends BaseActivity {
    /**
     * Sent with every request in this class and passed to every child screen opened from here.
     */
    String projectId;
    /**
     * Only the value "1" unlocks the rows beyond key entry; initView calls equals on it, so the
     * extra must be present or initView throws a NullPointerException.
     */
    private String isAllowModify;
    /**
     * The single city code this screen works on: it picks the upload-record target, gates the
     * upload-record and data-processing rows, and is sent with the statistics query. It is
     * compared with equals and used in a String switch, so it must not be null.
     */
    private String joinCity;
    /**
     * Stays 0 when the extra is absent; only 1 shows the upload-type row.
     */
    private int automatic = 0;
    private ActivityChooseGovInfoTypeBinding binding;
    /*
     * 是加入的这个城市
     */
    final List<String> joinCityList = new ArrayList<>();
    /**
     * Forwarded only to the personnel check, participating-unit check and upload-type screens.
     */
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseGovInfoTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initData must run before initView, because the visibility rules read isAllowModify,
        // joinCity and automatic.
        initData();
        initTitle();
        initView();
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        isAllowModify = getIntent().getStringExtra("isAllowModify");
        joinCity = getIntent().getStringExtra("joinCity");
        // Holds just this one code, or null if the extra was missing; the list is passed to child
        // screens and reused as the deleteCity list when deleting.
        joinCityList.add(joinCity);
        automatic = getIntent().getIntExtra("automatic", 0);
    }

    public void initView() {
        /*
         * 政府对接密钥填写
         */
        binding.govInfo.setOnClickListener(v -> {
            // Logs an analytics event before opening the key-entry screen.
            MobclickAgent.onEvent(ChooseGovInfoTypeActivity.this, "tvbtn_govbind", "政府对接密钥填写");
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, GovInfoActivity.class);
            // The cast holds because joinCityList is created as an ArrayList.
            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
            intent.putExtra("flag", 0);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        });
        /*
         * 项目基本信息填写排查
         */
        binding.projectInfo.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, CommonInfoCheckDetailActivity.class);
            // The same detail screen serves three checks, told apart by the type string and the
            // jsonText file name: "0" here for project info, "2" for participating units, "3" for
            // teams.
            intent.putExtra("type", "0");
            intent.putExtra("projectId", projectId);
            intent.putExtra("cityCode", joinCity);
            intent.putExtra("title", "项目信息排查");
            intent.putExtra("jsonText", "ProjectInfoProperities.json");
            startActivity(intent);
        });
        /*
         * 实名制基本信息填写排查
         */
        binding.personInfo.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, PersonInfoCheckActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("cityCode", joinCity);
            startActivity(intent);
        });
        /*
         * 参建单位基本信息填写排查
         */
        binding.buildInfo.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, CommonInfoCheckDetailActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("cityCode", joinCity);
            intent.putExtra("title", "参建单位信息排查");
            intent.putExtra("jsonText", "InsertBuild.json");
            startActivity(intent);
        });
        /*
         * 班组信息排查
         */
        binding.teamInfo.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, CommonInfoCheckDetailActivity.class);
            intent.putExtra("type", "3");
            intent.putExtra("projectId", projectId);
            intent.putExtra("cityCode", joinCity);
            intent.putExtra("title", "班组信息排查");
            intent.putExtra("jsonText", "GovTeam.json");
            startActivity(intent);
        });
        /*
         * 上传记录
         */
        binding.uploadRecord.setOnClickListener(v -> {
            Intent intent = null;
            // Only codes "01", "02" and "05" have a record screen; "01" and "05" share the second
            // list screen and pass their code as type, while any other code leaves intent null, so
            // the tap does nothing.
            switch (joinCity) {
                case "01":
                    intent = new Intent(ChooseGovInfoTypeActivity.this, GovUpLoadRecordListSecondActivity.class);
                    intent.putExtra("type", "01");
                    break;
                case "02":
                    intent = new Intent(ChooseGovInfoTypeActivity.this, GovUpLoadRecordListActivity.class);
                    break;
                case "05":
                    intent = new Intent(ChooseGovInfoTypeActivity.this, GovUpLoadRecordListSecondActivity.class);
                    intent.putExtra("type", "05");
                    break;
            }
            if (intent == null) {
                return;
            }
            // Shared extras are added after the switch so each case only sets what differs.
            intent.putExtra("projectId", projectId);
            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
            startActivity(intent);
        });
        /*
         * 数据处理
         */
        binding.dealDataLin.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, DealDataTypeChoiceActivity.class);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        });
        /*
         * 上传类型列表
         */
        binding.workerUpload.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, GovUploadTypeListActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("joinCity", joinCity);
            startActivity(intent);
        });
        // This row starts hidden and is revealed only by loadGZ, after the function-type check
        // succeeds.
        binding.guangZhouManager.setOnClickListener(v -> {
            Intent intent = new Intent(ChooseGovInfoTypeActivity.this, NewWorkerGuangZhouActivity.class);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        });
        // Every row is first set to its default, key entry shown and the rest hidden, so the
        // blocks below only need to turn rows on.
        binding.govInfo.setVisibility(View.VISIBLE);
        binding.projectInfo.setVisibility(View.GONE);
        binding.personInfo.setVisibility(View.GONE);
        binding.buildInfo.setVisibility(View.GONE);
        binding.teamInfo.setVisibility(View.GONE);
        binding.uploadRecord.setVisibility(View.GONE);
        binding.dealDataLin.setVisibility(View.GONE);
        binding.workerUpload.setVisibility(View.GONE);
        binding.guangZhouManager.setVisibility(View.GONE);
        // Unless modification is allowed, only key entry stays visible; the Guangzhou row is
        // handled separately by loadGZ and does not depend on this flag.
        if (isAllowModify.equals("1")) {
            binding.projectInfo.setVisibility(View.VISIBLE);
            binding.personInfo.setVisibility(View.VISIBLE);
            binding.buildInfo.setVisibility(View.VISIBLE);
            binding.teamInfo.setVisibility(View.VISIBLE);
            // For example joinCity "02" with automatic 1 shows the four check rows, upload records
            // and upload types, but not data processing, which needs "44".
            if (joinCity.equals("01") || joinCity.equals("02") || joinCity.equals("05")) {
                binding.uploadRecord.setVisibility(View.VISIBLE);
            }
            if (joinCity.equals("44")) {
                binding.dealDataLin.setVisibility(View.VISIBLE);
            }
            if (automatic == 1) { //自动化
                binding.workerUpload.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, so the markers are
        // refetched every time; for "01" two requests start, each with its own loading dialog.
        if(joinCity.equals("01")) { //广州要额外查询对接模块是否开启
            loadGZ();
        }
        loadData();
    }
    /**
     * 获取对接的统计数据
     */
    public void loadData() {
        // onPreExecute shows a dialog on the main thread, doInBackground performs the blocking
        // POST, and onPostExecute dismisses the dialog and updates the views back on the main
        // thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ChooseGovInfoTypeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String json = "";
                Map<String, Object> maps = new HashMap<>();
                maps.put("projectId", projectId);
                maps.put("joinCity", joinCity);
                // The JSON body carries projectId and joinCity; a null result is reported below as
                // a network error.
                json = WebOkHttpApi.doPostJson("help/all/queryAllSelfExamination/v2", maps);
                return json;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(s);
                        // Code 1 means success; any other code shows entry.respMsg as a toast.
                        int flag = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        if (flag == 1) {
                            JSONObject result = entry.getJSONObject("result");
                            // Each boolean in entry.result toggles one row's warning marker,
                            // falling back to false; INVISIBLE rather than GONE keeps the marker's
                            // space in the layout.
                            binding.govInfoWarning.setVisibility(JsonUtils.getBooleanValue(result, "secretKey", false) ? View.VISIBLE : View.INVISIBLE);
                            binding.projectInfoWarning.setVisibility(JsonUtils.getBooleanValue(result, "projectInfo", false) ? View.VISIBLE : View.INVISIBLE);
                            binding.personInfoWarning.setVisibility(JsonUtils.getBooleanValue(result, "personnelInfo", false) ? View.VISIBLE : View.INVISIBLE);
                            binding.buildInfoWarning.setVisibility(JsonUtils.getBooleanValue(result, "participatingUnits", false) ? View.VISIBLE : View.INVISIBLE);
                            binding.teamInfoWarning.setVisibility(JsonUtils.getBooleanValue(result, "teamInfo", false) ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
    /***
     * 查询广州对接模块是否开启
     */
    public void loadGZ() {
        // Only called from onResume when joinCity is "01".
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(ChooseGovInfoTypeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                try {
                    String json = "";
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("projectId", projectId);
                    // The server is asked about function type "17" for this project.
                    maps.put("funcType", "17");
                    json = WebOkHttpApi.doPostJson("module/all/queryProjectOpenFuncByType/v1", maps);
                    return json;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null or empty result shows nothing, and the Guangzhou row keeps its current
                // visibility.
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int flag = JsonUtils.getRespCode(json, ChooseGovInfoTypeActivity.this);
                        JSONObject entry = json.getJSONObject("entry");
                        // respMsg is read before the flag check, so a response without it lands in
                        // the catch block even when the flag is 1, and the row stays hidden.
                        String respMsg = entry.getString("respMsg");
                        if (flag == 1) {
                            // The row is only ever made visible here; nothing in this class hides
                            // it again after a later failed check.
                            binding.guangZhouManager.setVisibility(View.VISIBLE);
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
    public void initTitle() {
        binding.title.tvTitle.setText("政府对接");
        binding.title.tvSubmit.setText("删除");
        // The delete action first asks for confirmation; only the 确定 button runs the request,
        // while 取消 is given a null listener.
        binding.title.tvSubmit.setOnClickListener(v -> showCustomAlertDialog("删除平台后，数据将不会上报到该平台，是否确认删除？", "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除当前对接城市
                new AsyncTask<Void, String, String>() {

                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("请稍等");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        try {
                            // The form POST carries projectId plus a json field: a Gson-serialized
                            // map with joinCityList under deleteCity and an empty addCity list, so
                            // for code "02" it holds deleteCity ["02"] and addCity [].
                            String url = "project/subcontractor/modifiyJoinCity/v1";
                            Map<String, String> maps = new HashMap<>();
                            Map<String, List<String>> map = new HashMap<>();
                            maps.put("projectId", projectId);
                            // The field's list is put into the map directly rather than copied.
                            List<String> deleteCity = joinCityList;
                            map.put("deleteCity", deleteCity);
                            map.put("addCity", new ArrayList<String>());
                            Gson gson = new Gson();
                            maps.put("json", gson.toJson(map));
                            String result = WebUtil.doPost(url, maps);
                            return result;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Any exception in the request falls through to null, reported below as a
                        // network error.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        mDialog.dismiss();
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                int flag = getRespCode(json);
                                JSONObject entry = json.getJSONObject("entry");
                                String respMsg = entry.getString("respMsg");
                                if (flag == 1) {
                                    // On code 1 the screen finishes; any other code shows the
                                    // server's respMsg and keeps the screen open.
                                    finish();
                                } else {
                                    showToastMsgShort(respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToastMsgShort("网络异常，请检查网络");
                        }
                    }
                }.execute();
            }
        }, "取消", null));
    }
}
