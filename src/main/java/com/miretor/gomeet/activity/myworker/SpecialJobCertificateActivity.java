/*
 * Shows a worker's special-job certificate entry for one project and opens its two sub-screens.
 * Each onResume posts workerId and projectId to the query endpoint. A successful reply stores the
 * job type and a map holding the photo URL and the start and end dates. The two click targets open
 * the validity-date screen or the photo screen. Each passes the same ids, the cached job type, the
 * map and the canEdit flag, and both refuse with a toast while jobType is still empty, so they
 * work only after a successful query.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特种作业
 */
public class SpecialJobCertificateActivity extends BaseActivity {

    /**
     * Turned into an empty string when the extra is missing, so the request body built in loadData
     * never carries a null id.
     */
    public String workerId = "";
    public String projectId = "";
    /**
     * Not checked on this screen; it is only forwarded so the child screens can allow or refuse
     * edits.
     */
    public boolean canEdit = false;
    /**
     * Stays empty until a query returns respCode 1, and both click handlers treat empty as "not
     * loaded yet". It is read from the reply with an empty default.
     */
    public String jobType = "";
    /**
     * Null until the first successful query, then rebuilt as a new map on every success with the
     * keys url, s and e, which the two child screens read back.
     */
    public Map<String, String> jobTypePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_job_certificate);
        workerId = getIntent().getStringExtra("workerId");
        workerId = TextUtils.isEmpty(workerId) ? "" : workerId;
        projectId = getIntent().getStringExtra("projectId");
        projectId = TextUtils.isEmpty(projectId) ? "" : projectId;
        canEdit = getIntent().getBooleanExtra("canEdit", false);

        findViewById(R.id.special_job_certificate_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(jobType)) {
                    showToastMsgShort("未查询到工种");
                } else {
                    Intent intent = new Intent(SpecialJobCertificateActivity.this, SpecialJobValidityActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("jobType", jobType);
                    // HashMap implements Serializable, so the cast holds for the map built in
                    // loadData; before any success the extra is simply null.
                    intent.putExtra("jobTypePhoto", (Serializable) jobTypePhoto);
                    intent.putExtra("canEdit", canEdit);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.special_job_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(jobType)) {
                    showToastMsgShort("未查询到工种");
                } else {
                    Intent intent = new Intent(SpecialJobCertificateActivity.this, SpecialWorkerJobImageActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("jobType", jobType);
                    intent.putExtra("jobTypePhoto", (Serializable) jobTypePhoto);
                    intent.putExtra("canEdit", canEdit);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes a child screen saved before finishing back
        // here.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(SpecialJobCertificateActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> requestBody = new HashMap<>();
                requestBody.put("workerId", workerId);
                requestBody.put("projectId", projectId);
                try {
                    // Any exception falls through to the null return, which onPostExecute reports
                    // as a network error toast.
                    return WebOkHttpApi.doPostJson("worker/subcontractor/queryWorkerSpecialJob/v1", requestBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any branch, so the dialog closes even when parsing fails.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int respCode = getRespCode(resultJson);
                        // Fetched before respCode is tested, so a reply without entry.result
                        // throws in both cases and only prints the stack trace. The failure
                        // message is taken from entry.result.respMsg.
                        JSONObject resultObj = resultJson.getJSONObject("entry").getJSONObject("result");
                        if (respCode == 1) {
                            jobType = JsonUtils.getJsonValue(resultObj, "jobType", "");
                            // A fresh map is made on each success, so a map already handed to a
                            // started screen is not changed by a later reload.
                            jobTypePhoto = new HashMap<>();
                            jobTypePhoto.put("url", JsonUtils.getJsonValue(resultObj, "photoUrl", ""));
                            jobTypePhoto.put("s", JsonUtils.getJsonValue(resultObj, "start", ""));
                            jobTypePhoto.put("e", JsonUtils.getJsonValue(resultObj, "end", ""));
                        } else {
                            showToastMsgShort(resultObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

}
