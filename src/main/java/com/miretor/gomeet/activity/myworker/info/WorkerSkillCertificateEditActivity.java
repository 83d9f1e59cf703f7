/*
 * Shows and edits a worker's job skill certificate number. On creation it reads workerId, then a
 * background GET fetches the worker's certificates, fills the input with the number from the first
 * record and keeps that record's certificateId. Tapping submit checks that the trimmed input is
 * not empty, then POSTs the worker id, certificateId and number with modify set to 1, and closes
 * the screen on success. certificateId is the state shared between the load and the submit.
 */
package com.miretor.gomeet.activity.myworker.info;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: WorkerSkillCertificateEditActivity
 * @Description: 岗位技能证书编号
 */
public class WorkerSkillCertificateEditActivity extends BaseActivity {
    private String workerId;

    // 返回属性
    private String certificateId = "";

    private EditText et_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_skill_certificate_edit);
        buildTitleBar();
        initData();
        initView();
        // loadData runs last because its result writes into et_value, which initView looks up.
        loadData();
    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
    }

    public void initView() {
        et_value = (EditText) findViewById(R.id.et_value);
    }

    private void buildTitleBar() {
        TextView centerText = (TextView) findViewById(R.id.center_view);
        centerText.setText("岗位技能证书编号");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    // 获取默认值
    private void loadData() {
        // The loading dialog is shown before the request and dismissed first in onPostExecute, on
        // every path.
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
                Map<String, String> areaMap = new HashMap<String, String>();
                areaMap.put("workerId", workerId);
                try {
                    String path = "worker/subcontractor/queryWorkerCertificate/v1";
                    // Any exception during the GET is logged and turns into null, which
                    // onPostExecute reports as a network problem.
                    String responseText = WebUtil.doGet(path, areaMap);
                    return responseText;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    // For any code other than 1, the respMsg inside entry is shown as a toast. A
                    // response without entry throws JSONException, which is only logged.
                    JSONObject jsonEntry = json.getJSONObject("entry");

                    if (respCode == 1) {

                        // A null or missing result leaves the input empty. When the array holds
                        // several records, only index 0 is used.
                        if (!jsonEntry.isNull("result")) {
                            JSONArray jsonArray = jsonEntry
                                    .getJSONArray("result");
                            if (jsonArray.length() > 0) {
                                JSONObject object = null;
                                object = jsonArray.getJSONObject(0);
                                certificateId = JsonUtils.getJsonValue(object,
                                        "certificateId", null);
                                et_value.setText(JsonUtils.getJsonValue(object,
                                        "certificateNo", null));
                            }
                        }

                    } else {
                        showToastMsgShort(jsonEntry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }

    private void updateData() {
        // Blank or whitespace-only input stops here with a toast and sends no request; for
        // example, "  " trims to an empty string.
        if(TextUtils.isEmpty(et_value.getText().toString().trim())){
            showToastMsgShort("请输入证书编号");
            return;
        }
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
                Map<String, String> areaMap = new HashMap<String, String>();
                areaMap.put("workerId", workerId);
                areaMap.put("certificateId", certificateId);
                areaMap.put("certificateNo", et_value.getText().toString()
                        .trim());
                // modify is always "1" in this request. The number is read from the input again
                // when the task runs and trimmed the same way as in the check above.
                areaMap.put("modify", "1");

                try {
                    String path = "worker/subcontractor/modifyWorkerCertificate/v1";
                    String responseText = WebUtil.doPost(path, areaMap);
                    return responseText;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    JSONObject jsonEntry = json.getJSONObject("entry");

                    if (respCode == 1) {
                        // Success closes the screen without setting a result.
                        finish();
                    } else {
                        showToastMsgShort(jsonEntry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();

    }

    /**
     * Only the submit button is handled; any other view id is ignored.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                updateData();
                break;
            default:
                break;
        }
    }

}
