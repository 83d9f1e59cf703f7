/*
 * Records a good or bad process evaluation of a subcontractor on one project. On start it reads
 * subcontractorId and an optional projectId from the intent and fetches that subcontractor's
 * projects into projectList. Choosing a project sends the project names to ChooseItemActivity, and
 * the index that comes back is mapped to an id through projectList. The good and bad buttons set
 * processEvaluationResults. Submit checks the project, the rating and the text before posting, and
 * closes the screen once the server accepts.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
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

public class ProcessEvaluationActivity extends BaseActivity {

    public String subcontractorId;
    public String projectId;
    /**
     * 0 means not yet rated; the buttons set 1 for good and 2 for bad, and the value is sent as a
     * string.
     */
    public int processEvaluationResults = 0;
    public EditText content;
    public TextView projectName;
    /**
     * Filled by loadData; its order matches the names handed to the picker, so the returned index
     * selects the same project.
     */
    public List<ProjectData> projectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_evaluation);
        ((TextView) findViewById(R.id.center_view)).setText("新增过程评价");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        // A projectId passed in is used as is, so submitting works without choosing from the list.
        projectId = getIntent().getStringExtra("projectId");
        projectName = findViewById(R.id.projectName);
        content = findViewById(R.id.content);
        content.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), 1, getResources().getColor(R.color.textcolor_alpha_60)));
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ProcessEvaluationActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("subcontractorId", subcontractorId);
                    params.put("type", "1");
                    // Exceptions are swallowed and become a null result, which is shown as a
                    // network error.
                    return WebOkHttpApi.doPostJson("teamLibrary/queryProjectList/v1", params);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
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
                        int respCode = JsonUtils.getRespCode(json, ProcessEvaluationActivity.this);
                        JSONObject entry = json.getJSONObject("entry");
                        // On an error code the method returns before clearing, so any previously
                        // loaded projectList is kept.
                        if (respCode != 1) {
                            showToastMsgShort(entry.getString("respMsg"));
                            return;
                        }
                        projectList.clear();
                        // When result comes back null the list simply stays empty and the picker
                        // gets no names.
                        JSONArray result = JsonUtils.getJSONArray(entry, "result");
                        if (result != null) {
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject object = result.getJSONObject(i);
                                ProjectData data = new ProjectData();
                                // Missing fields are given "" as the fallback, so such a project
                                // still appears in the picker as a blank entry.
                                data.projectId = JsonUtils.getJsonValue(object, "projectId", "");
                                data.projectName = JsonUtils.getJsonValue(object, "projectName", "");
                                projectList.add(data);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Shared click handler: the rating buttons only record the choice, and a later tap overrides
     * an earlier one, while submit and chooser start work.
     */
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.btn_good:
                processEvaluationResults = 1;
                break;
            case R.id.btn_bad:
                processEvaluationResults = 2;
                break;
            case R.id.submit:
                upLoadData();
                break;
            case R.id.chooseProject:
                // Only names go to the picker, as a serializable list; the reply comes back in
                // onActivityResult under request code 18.
                List<String> list = new ArrayList<>();
                for (ProjectData projectData : projectList) {
                    list.add(projectData.projectName);
                }
                Intent checkWorkerIntent = new Intent(mContext, ChooseItemActivity.class);
                checkWorkerIntent.putExtra("title", "请选择项目");
                checkWorkerIntent.putExtra("list", (Serializable) list);
                startActivityForResult(checkWorkerIntent, 18);
                break;
        }
    }

    public void upLoadData() {
        // Checks run in order and stop at the first failure with its own message; nothing is
        // posted until a project, a rating and non-blank text are all present.
        if (TextUtils.isEmpty(projectId)) {
            showToastMsgShort("未选择工程");
            return;
        }
        if (processEvaluationResults == 0) {
            showToastMsgShort("未评价");
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            showToastMsgShort("未填写评价内容");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ProcessEvaluationActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("subcontractorId", subcontractorId);
                    params.put("projectId", projectId);
                    params.put("processEvaluationResults", String.valueOf(processEvaluationResults));
                    // The text is trimmed the same way as in the check, so leading and trailing
                    // spaces are never sent.
                    params.put("processEvaluationContent", content.getText().toString().trim());
                    return WebOkHttpApi.doPostJson("processEvaluation/addProcessEvaluation/v1", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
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
                        int respCode = JsonUtils.getRespCode(json, ProcessEvaluationActivity.this);
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode != 1) {
                            showToastMsgShort(entry.getString("respMsg"));
                            return;
                        }
                        showToastMsgShort("新增成功");
                        // The screen closes only after the server confirms; on any error it stays
                        // open with the input kept.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with request code 18 is handled; anything else, including a cancelled
        // picker, leaves the current project as it was.
        switch (resultCode) {
            case 3:
                switch (requestCode) {
                    case 18:
                        if (data.hasExtra("result")) {
                            // The index is read with fallback 0 and used for both the id and the
                            // name, so the stored projectId and the shown name always refer to the
                            // same entry.
                            projectId = projectList.get(data.getIntExtra("result", 0)).projectId;
                            projectName.setText(projectList.get(data.getIntExtra("result", 0)).projectName);
                        }
                        break;
                }
                break;
        }
    }

}
