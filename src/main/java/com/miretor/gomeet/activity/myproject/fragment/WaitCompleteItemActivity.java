/*
 * Shows which onboarding items one worker still lacks on one project, and opens the matching form
 * for each. initData copies the project and worker identifiers from the launching Intent. initView
 * wires four buttons, and each one starts a different screen with a subset of those identifiers,
 * read at click time. Every onResume posts the identifiers to a server check in the background and
 * shows or hides each button from the returned flags, so coming back from a form refreshes which
 * items are listed.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.activity.myworker.appcontract.AddAppWorkerContractActivity;
import com.miretor.gomeet.activity.myworker.healthreport.AddHealthReportActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.notice.train.CompanyTrainListActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityWaitCompleteItemBinding;
import com.miretor.gomeet.domain.User;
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

public class WaitCompleteItemActivity extends BaseActivity {
    public ActivityWaitCompleteItemBinding binding;
    /**
     * Set once in initData; getStringExtra leaves a field null when its extra is absent, and that
     * null is passed on as is in the request map and in the launched Intents.
     */
    private String projectId, projectName, workerId, workerName, idNumber;
    /**
     * Sent as the type extra to the training list; nothing in this class changes it.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWaitCompleteItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initData();
        initView();
    }

    public void initTitle() {
        binding.title.rightView.setVisibility(View.INVISIBLE);
        binding.title.centerView.setText("未入场原因");
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        workerId = getIntent().getStringExtra("workerId");
        workerName = getIntent().getStringExtra("workerName");
        idNumber = getIntent().getStringExtra("idNumber");
    }

    public void initView() {
        binding.withoutTrain.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CompanyTrainListActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("idNumber", idNumber);
            startActivity(intent);
        });
        binding.withoutInfo.setOnClickListener(v -> {
            // The info form takes a list of projects; here it always holds just this activity's
            // one project.
            List<String> projectList = new ArrayList<>();
            projectList.add(projectId);
            Intent intent = new Intent(mContext, AddWorkerWorkerInfoActivity.class);
            intent.putExtra("workerId", workerId);
            intent.putExtra("workerName", workerName);
            // The cast selects the Serializable overload of putExtra, which an ArrayList
            // satisfies.
            intent.putExtra("projectList", (Serializable) projectList);
            intent.putExtra("needSign", false);
            intent.putExtra("enterTempWorker", true);
            startActivity(intent);
        });
        binding.withoutHealth.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddHealthReportActivity.class);
            intent.putExtra("workerId", workerId);
            intent.putExtra("idNumber", idNumber);
            mContext.startActivity(intent);
        });
        binding.withoutContract.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddAppWorkerContractActivity.class);
            intent.putExtra("workerId", workerId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            // The subcontractor id comes from the shared User singleton, not from the launching
            // Intent.
            intent.putExtra("subcontractorId", User.getInstance().getSubcontractorid());
            intent.putExtra("workerName", workerName);
            startActivity(intent);
        });
    }

    /**
     * Runs the show-condition check as an AsyncTask: onPreExecute shows a modal dialog that
     * outside taps cannot close, doInBackground posts the four identifiers off the UI thread, and
     * onPostExecute applies the reply on the UI thread.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String url = "workerInterceptor/checkWorkerInterceptShowCondition/v1";
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("workerId", workerId);
                params.put("idNumber", idNumber);
                params.put("subcontractorId", User.getInstance().getSubcontractorid());
                // The raw response body is returned as is; a null return is treated in
                // onPostExecute as a network failure.
                String json = WebOkHttpApi.doPostJson(url, params);
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                // Dismissed before any check, so the dialog closes on every path, including null
                // or unparsable replies.
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    // getInt and getJSONObject throw JSONException when a key is missing or has
                    // the wrong type; the catch below only logs it, so the buttons keep their
                    // previous visibility.
                    int respCode = obj.getInt("respCode");
                    JSONObject jsonData = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        // Each flag drives one button: true shows it, while false or a missing key
                        // (false is the fallback passed) sets GONE so it takes no space. Example:
                        // entry {contract: true, train: false} shows the contract button and hides
                        // the training button.
                        boolean contract = JsonUtils.getBooleanValue(jsonData, "contract", false);
                        binding.withoutContract.setVisibility(contract ? View.VISIBLE : View.GONE);
                        boolean train = JsonUtils.getBooleanValue(jsonData, "train", false);
                        binding.withoutTrain.setVisibility(train ? View.VISIBLE : View.GONE);
                        boolean health = JsonUtils.getBooleanValue(jsonData, "health", false);
                        binding.withoutHealth.setVisibility(health ? View.VISIBLE : View.GONE);
                        boolean baseWorker = JsonUtils.getBooleanValue(jsonData, "baseWorker", false);
                        binding.withoutInfo.setVisibility(baseWorker ? View.VISIBLE : View.GONE);
                    } else {
                        showToastMsgShort(jsonData.getString("respMsg"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        // onResume runs on first display and again whenever the user returns from one of the
        // launched forms, so each return re-runs the check.
        super.onResume();
        loadData();
    }
}
