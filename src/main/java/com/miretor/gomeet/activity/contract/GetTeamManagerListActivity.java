/*
 * Shows the team managers of one project, taken from the intent, as a vertical list that is
 * reloaded each time the screen resumes. loadData runs an AsyncTask that shows a loading dialog
 * and posts to one of two endpoints, chosen by type. It then parses entry.result into
 * TeamManagerData rows. Those rows refill the same list instance the adapter was built with, and
 * the adapter is then told to refresh.
 */
package com.miretor.gomeet.activity.contract;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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
 * 作用：获取各团队管理员列表（电子合同查看）
 */

public class GetTeamManagerListActivity extends BaseActivity {
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for an absent
     * extra. The intent must carry "type", because doInBackground calls type.equals on it.
     */
    public String projectId = "";

    public String type = "";
    /**
     * This instance is shared with the adapter and is refilled in place rather than replaced.
     */
    public List<TeamManagerData> list = new ArrayList<>();
    public TeamManagerListAdapter adapter;
    public RecyclerView recyclerView;
    public String subProjectId = "";
    public String projectName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_team_manager_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTeamManagerListActivity.this.finish();
            }
        });
        projectId = getIntent().getStringExtra("projectId");
        type = getIntent().getStringExtra("type");
        subProjectId = getIntent().getStringExtra("subProjectId");
        projectName = getIntent().getStringExtra("projectName");
        recyclerView = (RecyclerView) findViewById(R.id.manager_list_recyclerView);
        // The adapter gets the live list plus the project fields it needs for its own actions. The
        // list starts empty, and no rows show until the first load finishes.
        adapter = new TeamManagerListAdapter(GetTeamManagerListActivity.this, list, projectId, type, projectName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(GetTeamManagerListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  // 设置为垂直
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate re-queries every time the user returns from another
        // screen, so the rows stay current.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            // The dialog is created and shown on the UI thread before the request and dismissed in
            // onPostExecute, so it covers exactly the request's lifetime.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(GetTeamManagerListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Type "1" posts a JSON body to the subcontractor endpoint. Every other type posts
                // string form fields to the electronic contract endpoint.
                if (type.equals("1")) {
                    Map<String, Object> options = new HashMap<>();
                    options.put("subProjectStatus", "01");//子项目状态默认传01
                    options.put("projectId", projectId);
                    options.put("under", "1");
                    return WebOkHttpApi.doPostJson("subproject/subcontractor/querySubcontractorSuperiorLevel/v1", options);
                } else {
                    Map<String, String> options = new HashMap<>();
                    options.put("userId", User.getInstance().getSubcontractorid());
                    options.put("roleId", User.getInstance().getRoleId());
                    // Sent for every non-"1" type. Only types 2 to 5 add the contract filters
                    // below.
                    options.put("projectId", projectId);
                    // 按类型设置合同状态和合同类型
                    if (type.equals("4")) {
                        options.put("contractStatus", "-2");
                        options.put("contractType", "1");
                    } else if (type.equals("5")) {
                        options.put("contractStatus", "-3");
                        options.put("contractType", "1");
                    } else if (type.equals("2")) {
                        options.put("contractStatus", "-4");
                        options.put("contractType", "0");
                    } else if (type.equals("3")) {
                        options.put("contractStatus", "-3");
                        options.put("contractType", "0");
                    }
                    return WebOkHttpApi.doPost("electronicContract/queryElectronicContractAllSubContractorList/v1", options);
                }
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                mDialog.dismiss();
                // A null body is treated as a network failure, and the current rows are left as
                // they are.
                if (jsonString == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject sonObject = new JSONObject(jsonString);
                        int respCode = getRespCode(sonObject);
                        // Read before the code check because both branches use it. A missing entry
                        // throws and is reported with a message.
                        JSONObject entry = sonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing before refilling keeps repeated resumes from appending
                            // duplicate rows.
                            list.clear();
                            JSONArray result = entry.getJSONArray("result");
                            int length = result.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = result.getJSONObject(i);
                                TeamManagerData data = new TeamManagerData();
                                // The two endpoints name fields differently. Type "1" returns
                                // subcontractorId and contractName, while the contract endpoint
                                // returns subContractorId and subContractorName.
                                data.subContractorId = JsonUtils.getJsonValue(jsonObject, type.equals("1") ? "subcontractorId" : "subContractorId", "");
                                data.subContractorName = JsonUtils.getJsonValue(jsonObject, type.equals("1") ? "contractName" : "subContractorName", "");
                                data.idNumber = JsonUtils.getJsonValue(jsonObject, "idNumber", "");
                                data.contractPhone = JsonUtils.getJsonValue(jsonObject, "contractPhone", "");
                                // Absent fields become "", except vailStatus, which falls back to
                                // "01".
                                data.vailStatus = JsonUtils.getJsonValue(jsonObject, "vailStatus", "01");
                                list.add(data);
                            }
                            adapter.upData(list);
                        } else {
                            // On a non-1 code the message is read from inside entry, not from the
                            // top level.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // This catches a malformed body and a missing entry or result. In those
                        // cases the list keeps its previous contents.
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
}
