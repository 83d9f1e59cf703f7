/*
 * Lets a subcontractor set a worker's job type for a project by tapping one of two labelled
 * buttons. The worker and project ids arrive as intent extras, and the tapped button's trimmed
 * text is posted with them to the modify-job endpoint on a background task while a loading dialog
 * shows. On success the activity returns result code 2 with the chosen job type under "jobType"
 * and closes; otherwise it stays open and shows a message.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityContractJobTypeBinding;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
分包商修改职位，选择工种
 */
public class ContractJobTypeActivity extends BaseActivity {
    private ActivityContractJobTypeBinding binding;
    private String workerId;
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContractJobTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initData must run before the buttons are wired so that both ids are set before any
        // request is built; either may be null if the caller left out the extra.
        initData();
        initTitle();
        initView();
    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView() {
        //小工
        binding.smallWork.setOnClickListener(v -> {
            String jobType = binding.smallWork.getText().toString().trim();
            uploadData(jobType);
        });
        //技工
        binding.technicians.setOnClickListener(v -> {
            String jobType = binding.technicians.getText().toString().trim();
            uploadData(jobType);
        });
    }

    //提交请求
    public void uploadData(String jobType) {
        // The dialog is created in onPreExecute and dismissed in onPostExecute, both on the main
        // thread, so it is closed before the response is handled.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ContractJobTypeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("workerId", workerId);
                params.put("projectId", projectId);
                params.put("jobType", jobType);
                return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null body is treated as a network failure.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }

                try {
                    JSONObject rootObject = new JSONObject(s);
                    int code = getRespCode(rootObject);
                    // The entry object is read before the code is checked, so a reply without it
                    // goes to the catch and shows the generic error even when code is 1.
                    JSONObject entry = rootObject.getJSONObject("entry");
                    if (code == 1) {
                        Intent in = new Intent();
                        in.putExtra("jobType",jobType);
                        // The caller receives result code 2 with the job type; the value sent and
                        // returned is the button label, so changing the label text changes the
                        // stored value.
                        setResult(2,in);
                        finish();
                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                }
            }

        };
        task.execute();

    }

    public void initTitle() {
        binding.title.tvTitle.setText("选择工种");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.title.tvSubmit.setClickable(false);
    }
}
