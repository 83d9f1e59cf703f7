/*
 * Edits the validity period of a worker's special-job certificate. onCreate reads the ids,
 * canEdit, jobType and the photo map from the intent. It pre-fills both date labels and the
 * startTime and endTime fields from the map's s and e entries. Tapping a label opens a date picker
 * whose callback overwrites the matching field and label. The right view posts workerId,
 * projectId, jobType, start and end to the modify endpoint and finishes on respCode 1. The pickers
 * and the submit both check canEdit and otherwise show a no-permission toast.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特种作业证件有效期
 */
public class SpecialJobValidityActivity extends BaseActivity {

    /**
     * Holds the activity so the anonymous listeners and tasks can pass it where a Context is
     * needed, since this inside them is the listener.
     */
    public Context context;
    /**
     * Sent unchanged on submit; it stays empty if neither the map nor the picker gave a value, so
     * an untouched date is submitted as an empty string.
     */
    public String startTime = "";
    public String endTime = "";
    public TextView start;
    public TextView end;
    public String workerId = "";
    public String projectId = "";
    public boolean canEdit = false;
    /**
     * Read without the empty-to-"" step used for the ids, so it is null when the extra is absent.
     */
    public String jobType = "";
    public Map<String, String> jobTypePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_job_validity);
        context = this;
        workerId = getIntent().getStringExtra("workerId");
        workerId = TextUtils.isEmpty(workerId) ? "" : workerId;
        projectId = getIntent().getStringExtra("projectId");
        projectId = TextUtils.isEmpty(projectId) ? "" : projectId;
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        jobType = getIntent().getStringExtra("jobType");
        // Unchecked cast; the certificate screen puts a HashMap of String to String under this
        // key.
        jobTypePhoto = (Map<String, String>) getIntent().getSerializableExtra("jobTypePhoto");
        // Swapping null for an empty map lets the get calls below run; with an empty map both
        // labels keep their layout text and both times stay empty.
        jobTypePhoto = jobTypePhoto == null ? new HashMap<String, String>() : jobTypePhoto;
        start = (TextView) findViewById(R.id.special_job_start_time);
        end = (TextView) findViewById(R.id.special_job_end_time);
        // Each date is filled on its own: a map with only s set fills the start label and leaves
        // end blank and endTime empty.
        if (!TextUtils.isEmpty(jobTypePhoto.get("s"))) {
            startTime = jobTypePhoto.get("s");
            start.setText(jobTypePhoto.get("s"));
        }
        if (!TextUtils.isEmpty(jobTypePhoto.get("e"))) {
            endTime = jobTypePhoto.get("e");
            end.setText(jobTypePhoto.get("e"));
        }
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    // The task is started on the UI thread from the click, and its pre- and
                    // post-steps touch the dialog and the activity.
                    new AsyncTask<Void, Void, String>() {
                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(context);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("提交数据");
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            Map<String, Object> requestBody = new HashMap<>();
                            requestBody.put("workerId", workerId);
                            requestBody.put("projectId", projectId);
                            requestBody.put("jobType", jobType);
                            requestBody.put("start", startTime);
                            requestBody.put("end", endTime);
                            // Posts to the same endpoint the photo screen uses; here the body
                            // carries start and end instead of a photo.
                            return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", requestBody);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Closed first so the dialog does not stay open on the parse-error
                            // path.
                            mDialog.dismiss();
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject resultJson = new JSONObject(result);
                                    int respCode = getRespCode(resultJson);
                                    // Unlike the query reply, respMsg here is read directly from
                                    // entry, not from entry.result.
                                    JSONObject resultObj = resultJson.getJSONObject("entry");
                                    if (respCode == 1) {
                                        // When started from the certificate screen, finishing
                                        // returns there and its onResume reloads the saved dates.
                                        finish();
                                    } else {
                                        showToastMsgShort(resultObj.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();
                } else {
                    showToastMsgShort("没有修改权限");
                }
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    DialogUtils.showDatePicker(context, new DialogUtils.DatePickerDialogResultListener() {
                        @Override
                        public void doResult(String selectDate) {
                            // Changes only local state and the label; nothing reaches the server
                            // until the right view is tapped.
                            startTime = selectDate;
                            start.setText(startTime);
                        }
                    });
                } else {
                    showToastMsgShort("没有修改权限");
                }
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    DialogUtils.showDatePicker(context, new DialogUtils.DatePickerDialogResultListener() {
                        @Override
                        public void doResult(String selectDate) {
                            // Same as the start picker, but for endTime and the end label.
                            endTime = selectDate;
                            end.setText(endTime);
                        }
                    });
                } else {
                    showToastMsgShort("没有修改权限");
                }

            }
        });
    }

}
