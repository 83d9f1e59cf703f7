/*
 * Summarises the workers on one project who are not yet complete, and leads to the per-team lists.
 * Each onResume calls loadData, which starts two independent background requests: one fills the
 * three count labels, and one rebuilds list with the teams that still have workers in their detail
 * list. The next-step button passes that list to the team list screen. The worker-entry button
 * posts a change request for the project and, on success, calls loadData again. All requests send
 * only projectId, read from the launching Intent.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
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

public class WaitCompleteWorkerActivity extends BaseActivity {
    public LinearLayout nextStep;
    public TextView workerCount, trainCount, informationCount, workerEntry;
    /**
     * Rebuilt by each successful team-list request; it keeps its earlier contents when a request
     * returns null, fails to parse or has a code other than 1.
     */
    public List<SubcontractorData> list = new ArrayList<>();
    public String projectId, projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_complete_worker);
        // Read before onResume, whose loadData posts projectId; a missing extra leaves it null.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void initTitle() {
        TextView center = (TextView) findViewById(R.id.center_view);
        center.setText("待完善工人");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        nextStep = findViewById(R.id.nextStep);
        workerCount = findViewById(R.id.workerCount);
        trainCount = findViewById(R.id.trainCount);
        informationCount = findViewById(R.id.informationCount);
        workerEntry = findViewById(R.id.workerEntry);
        // The background drawable comes from DrawCorner, using 1dp converted to pixels for the
        // screen density and the white colour resource.
        workerEntry.setBackground(DrawCorner.drawCorner(100, 0, DensityUtil.dip2px(this, 1.0F), getResources().getColor(R.color.white)));
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list is empty until a team-list request succeeds with at least one team that has
                // workers, so a tap before then, or when no team qualifies, only shows a message.
                if (list.isEmpty()) {
                    showToastMsgShort("没有工人数据");
                } else {
                    Intent intent = new Intent(WaitCompleteWorkerActivity.this, WaitCompleteSubcontractorListActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    startActivity(intent);
                }
            }
        });
        workerEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the change request for the whole project, with a loading dialog shown
                // while it runs.
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("加载中");
                        mDialog.show();
                        // Disabled while the request runs, so repeated taps cannot post it twice.
                        workerEntry.setClickable(false);
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        String url = "workerInterceptor/insertInterceptorWorkerChangeWorker/v1";
                        Map<String, Object> params = new HashMap<>();
                        params.put("projectId", projectId);
                        String json = WebOkHttpApi.doPostJson(url, params);
                        return json;
                    }

                    @Override
                    protected void onPostExecute(String json) {
                        super.onPostExecute(json);
                        mDialog.dismiss();
                        // Re-enabled before the null check, so the button becomes usable again
                        // whatever the outcome.
                        workerEntry.setClickable(true);
                        if (json == null) {
                            showToastMsgShort("网络异常，请检查网络");
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(json);
                            // The code is read through getRespCode, and only the value 1 counts as
                            // success.
                            int respCode = getRespCode(obj);
                            JSONObject jsonData = obj.getJSONObject("entry");
                            if (respCode == 1) {
                                showToastMsgShort("操作成功");
                                // Re-runs both loadData requests so the counts and the team list
                                // show the state after the change.
                                loadData();
                            } else {
                                showToastMsgShort(jsonData.getString("respMsg"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Starts two AsyncTasks, each with its own loading dialog, so two dialogs can be open at once;
     * the labels and list fill in as each reply arrives.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // First request: the summary counts for the project.
                String url = "workerInterceptor/queryNotJoinProjectReason/v1";
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                String json = WebOkHttpApi.doPostJson(url, params);
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    int respCode = getRespCode(obj);
                    JSONObject jsonData = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        JSONObject result = JsonUtils.getJSONObject(jsonData, "result");
                        // Each label gets the server value, or "0" when that key is missing from
                        // result.
                        workerCount.setText(JsonUtils.getJsonValue(result, "workerCount", "0"));
                        trainCount.setText(JsonUtils.getJsonValue(result, "notTrain", "0"));
                        informationCount.setText(JsonUtils.getJsonValue(result, "infoNotComplete", "0"));
                    } else {
                        showToastMsgShort(jsonData.getString("respMsg"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        }.execute();

        // Second request: the teams with their workers, which fill list for the next-step button.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String url = "workerInterceptor/queryProjectInterWorkerList/v1";
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                String json = WebOkHttpApi.doPostJson(url, params);
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    int respCode = getRespCode(obj);
                    JSONObject jsonData = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        // Cleared before refilling so that repeated onResume calls don't append
                        // the same teams again.
                        list.clear();
                        JSONArray result = JsonUtils.getJSONArray(jsonData, "result");
                        // A missing result array leaves list empty after the clear.
                        if (result != null) {
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject obj1 = result.getJSONObject(i);
                                SubcontractorData data = new SubcontractorData();
                                data.projectId = JsonUtils.getJsonValue(obj1, "projectId", "");
                                data.workerCount = JsonUtils.getJsonValue(obj1, "workerCount", "0");
                                data.contractName = JsonUtils.getJsonValue(obj1, "contractName", "");
                                data.subcontractorId = JsonUtils.getJsonValue(obj1, "subcontractorId", "");
                                // A fresh empty list is created even when detailList is missing,
                                // so the isEmpty check below works. Example: teams with 3 and 0
                                // detail entries leave list with one entry.
                                data.detailList = new ArrayList<>();

                                JSONArray detailList = JsonUtils.getJSONArray(obj1, "detailList");
                                if (detailList != null) {
                                    for (int j = 0; j < detailList.length(); j++) {
                                        JSONObject obj2 = detailList.getJSONObject(j);
                                        WorkerData detailData = new WorkerData();
                                        detailData.workerId = JsonUtils.getJsonValue(obj2, "workerId", "");
                                        detailData.name = JsonUtils.getJsonValue(obj2, "name", "");
                                        detailData.verifyPhoto = JsonUtils.getJsonValue(obj2, "verifyPhoto", "");
                                        detailData.idNumber = JsonUtils.getJsonValue(obj2, "idNumber", "");
                                        data.detailList.add(detailData);
                                    }
                                }

                                // Only teams that still have workers to complete are listed
                                if (!data.detailList.isEmpty()) {
                                    list.add(data);
                                }
                            }
                        }
                    } else {
                        showToastMsgShort(jsonData.getString("respMsg"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        }.execute();
    }
}
