/*
 * Shows one worker's name and ID number taken from the launching intent, and each time the screen
 * resumes it posts the project id and ID number to a query endpoint and writes the returned result
 * into the record view. The submit button first shows a confirmation dialog. Only its positive
 * button posts the project id and worker id to a second endpoint; on a success code the screen
 * shows a toast and closes. Both requests run in AsyncTasks that show a loading dialog before the
 * call and dismiss it on the UI thread afterwards. The intent fields are read in initView during
 * onCreate, so they are set before onResume starts the first query.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWorkerGuangZhouDetailActivity extends BaseActivity {

    public TextView workerName;
    public TextView idNumber;
    public TextView record;
    /**
     * These three values come from intent extras in initView and are sent unchanged as request
     * parameters, so a missing extra goes into the request map as null.
     */
    public String projectId;
    public String idNumberString;
    public String workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_worker_guang_zhou_detail);
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate repeats the query every time the screen returns to
        // the foreground.
        loadData();
    }

    public void initTitle() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("广州平台未有工人名单");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        projectId = this.getIntent().getStringExtra("projectId");
        idNumberString = this.getIntent().getStringExtra("idNumber");
        workerId = this.getIntent().getStringExtra("workerId");
        workerName = (TextView) findViewById(R.id.workerName);
        workerName.setText(this.getIntent().getStringExtra("workerName"));
        idNumber = (TextView) findViewById(R.id.idNumber);
        idNumber.setText(this.getIntent().getStringExtra("idNumber"));
        record = (TextView) findViewById(R.id.record);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button's listener starts the request; the second button is
                // given no listener.
                showCustomAlertDialog("修改工人状态时请务必确认平台已先录入该工人，若发现工人未按规定先在平台进行录入，直接开启工人考勤上传通道，后期则根据工程失败次数，收回相关权限", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AsyncTask<Void, Void, String>() {
                            private MyLoadingDialog mDialog;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                mDialog = new MyLoadingDialog(mContext);
                                mDialog.setTitle("请稍等");
                                mDialog.setMessage("请稍等");
                                mDialog.show();
                            }

                            @Override
                            protected String doInBackground(Void... params) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("projectId", projectId);
                                map.put("workerId", workerId);
                                // Returns the raw response body; onPostExecute treats a null body
                                // as a network failure.
                                return WebOkHttpApi.doPostJson("platform/guangzhou/deleteWorkerProjectBlack/v1", map);
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                // The dialog is dismissed before any parsing, so it closes on
                                // every outcome, including a JSON error.
                                mDialog.dismiss();
                                if (s == null) {
                                    showToastMsgShort("网络异常，请检查网络");
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int respCode = getRespCode(jsonObject);
                                        // "entry" is read before the code is checked, so a
                                        // response without it throws and is only logged, even when
                                        // respCode is 1.
                                        JSONObject entry = jsonObject.getJSONObject("entry");
                                        if (respCode == 1) {
                                            showToastMsgShort("操作成功");
                                            // Closing on success returns to the previous screen
                                            // instead of leaving this worker's details on display.
                                            finish();
                                        } else {
                                            showToastMsgShort(entry.getString("respMsg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.execute();
                    }
                }, "取消", null);
            }
        });
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("idNumber", idNumberString);
                return WebOkHttpApi.doPostJson("platform/guangzhou/queryGuangzhouBlackNameWorkerUplaodSignTime/v1", map);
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
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // The default of "" means a missing result still shows the suffix text
                            // alone.
                            String jsonValue = JsonUtils.getJsonValue(entry, "result", "");
                            // For example, a result of "3" is shown as "3上传考勤失败".
                            record.setText(jsonValue + "上传考勤失败");
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
}
