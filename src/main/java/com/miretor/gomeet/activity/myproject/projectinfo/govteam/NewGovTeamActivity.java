/*
 * Shows and edits one team record for a project and subcontractor, then saves it and moves on in a
 * setup flow. onCreate picks an ordered list of field labels for the app variant and matches them
 * against entries of the GovTeam.json asset. Each matched entry becomes a field, and its
 * serviceName becomes a key in dataMap. loadData queries the server, fills needEdit and dataMap,
 * and only then builds the views (initView) and copies values into them (initData). dataMap is the
 * shared state: server values, typed text and picker results all end up there, and upLoadData
 * checks it before posting it back. buildTitleBar must run before loadData, because the loader
 * reads projectId, subcontractorId and tv_submit, which it sets.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govteam;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.GetJsonUtil;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.projectinfo.CompanyInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.CreateListView;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班组信息
 */
public class NewGovTeamActivity extends BaseActivity {
    /**
     * Taken from the "subcontractorId" extra; when that extra is empty it falls back to the
     * logged-in User's subcontractor id.
     */
    public String subcontractorId;
    public LinearLayout informationLin;

    /**
     * Labels compared with each asset entry's properityKey; their order is the order the fields
     * appear on screen.
     */
    public List<String> viewKeys = new ArrayList<>();
    /**
     * One asset entry per label that found a match, in viewKeys order; a label with no matching
     * entry is silently left out.
     */
    public List<JSONObject> viewListJson = new ArrayList<JSONObject>();

    /**
     * editMap and textMap are keyed by serviceName and handed to CreateListView.viewManager in
     * initView; initData, getData and onActivityResult read them back.
     */
    public Map<String, EditText> editMap = new HashMap<String, EditText>();
    public Map<String, TextView> textMap = new HashMap<String, TextView>();
    /**
     * Its key set is fixed in onCreate, one key per matched field. Later loops only overwrite
     * values, so a server field without a matching asset entry is never stored or sent.
     */
    public Map<String, String> dataMap = new HashMap<String, String>();
    public List<String> iDataServiceName = new ArrayList<String>();
    private String projectId;
    /**
     * serviceName of the field whose picker was last opened; onActivityResult writes the picked
     * value under this key.
     */
    public String returnServiceName;
    public TextView tv_submit;
    /**
     * Replaced from the server result with a null default, so it becomes null rather than "" when
     * the result lacks teamId.
     */
    public String teamId = "";
    /**
     * Read from the intent with default 1. When it is 0 the button reads "完成" and a save finishes
     * the screen. Any other value gives "跳过/下一步": a save, or a fully blank form, goes to the next
     * screen instead.
     */
    public int flag = 1;
    private String corpCode = "";
    /**
     * Replaced by the intent extra in buildTitleBar; containing "02" sends startNextActivity to
     * CompanyInfoActivity.
     */
    public List<String> joinCityList = new ArrayList<String>();
    /**
     * serviceNames the server marks as required; appended from the response's "required" array on
     * each load.
     */
    public List<String> needEdit = new ArrayList<String>();
    /**
     * Static, so it is shared by every instance; when true the back key skips the required-field
     * check.
     */
    public static boolean canFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gov_team);
        buildTitleBar();
        // The iWorker variant gets 8 labels without team name or job type; the other variant gets
        // 9.
        if (AppUtils.isIWorker(this)) {
            viewKeys = Arrays.asList(new String[]{"公司名称", "承包负责人", "负责人姓名", "责任人联系电话", "负责人身份证号",
                    "紧急联系人", "紧急联系电话", "备注"});
        } else {
            viewKeys = Arrays.asList(new String[]{"公司名称", "班组名称", "班组工种", "负责人姓名", "责任人联系电话",
                    "负责人身份证号", "紧急联系人", "紧急联系电话", "备注"});
        }
        informationLin = (LinearLayout) findViewById(R.id.informationLin);
        JSONArray array = GetJsonUtil.getJSONArray(this, "GovTeam.json");
        for (String key : viewKeys) {
            // The break keeps only the first asset entry whose properityKey equals the label.
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    if (key.equals(JsonUtils.getJsonValue(jsonObject, "properityKey", ""))) {
                        viewListJson.add(jsonObject);
                        // Seeds the key with "" so that required checks and uploads see every
                        // configured field, even before any data arrives.
                        dataMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), "");
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        loadData();
    }


    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key other than back, or any key while canFinish is set, is handled normally without
        // the required check.
        if (canFinish || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // While any field listed in needEdit is empty, the back key event is returned as false and
        // not passed on.
        for (String key : dataMap.keySet()) {
            if (needEdit.contains(key) && TextUtils.isEmpty(dataMap.get(key))) {
                showToastMsgShort("本页必填信息未完成，请完成并保存");
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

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
                // Submit stays unclickable until onPostExecute, so the user cannot save before the
                // server values have been merged.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    map.put("subcontractorId", subcontractorId);
                    // An IO failure is caught and falls through to null, which onPostExecute
                    // reports as a network error.
                    return WebUtil.doPost("platform/subcontractor/queryGovTeam/v2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        // entry is read before respCode is checked, because on failure the error
                        // text comes from entry.respMsg.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // The three photo buttons appear only when entry.isUpload is "1" and
                            // the app is not the iWorker variant.
                            if (JsonUtils.getJsonValue(entry, "isUpload", "0").equals("1") && !AppUtils.isIWorker(NewGovTeamActivity.this)) {
                                findViewById(R.id.tv_teamruchang).setVisibility(View.VISIBLE);
                                findViewById(R.id.tv_teamsayle).setVisibility(View.VISIBLE);
                                findViewById(R.id.tv_teamtuichang).setVisibility(View.VISIBLE);
                            }
                            JSONArray jsonNeedEdit = JsonUtils.getJSONArray(entry, "required");
                            if (jsonNeedEdit != null) {
                                for (int i = 0; i < jsonNeedEdit.length(); i++) {
                                    needEdit.add(jsonNeedEdit.getString(i));
                                }
                            }
                            // A JSON null or missing result leaves every dataMap value at "", so
                            // the form shows empty.
                            if (!entry.isNull("result")) {
                                JSONObject resultJson = entry.getJSONObject("result");
                                teamId = JsonUtils.getJsonValue(resultJson, "teamId", null);
                                corpCode = JsonUtils.getJsonValue(resultJson, "corpCode", null);
                                for (String key : dataMap.keySet()) {
                                    // Only keys already in dataMap are filled; a field missing
                                    // from the result is set to "".
                                    dataMap.put(key, JsonUtils.getJsonValue(resultJson, key, ""));
                                }
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after failures too, so the form is always built, with empty values if
                // nothing loaded.
                initView();
                initData();
            }
        }.execute();
    }

    // 读取输入框中的信息
    public void getData() {
        // Only free-text fields are read back and trimmed; picker fields keep the values set by
        // loadData or onActivityResult.
        for (String key : editMap.keySet()) {
            dataMap.put(key, TextUtils.isEmpty(editMap.get(key).getText().toString().trim()) ? "" : editMap.get(key).getText().toString().trim());
        }
    }

    private void upLoadData() {
        getData();
        // isBlank turns true as soon as any value is non-empty. With flag 1 and every field empty,
        // the screen skips straight to the next step without posting.
        if (flag == 1) {
            boolean isBlank = false;
            for (String key : dataMap.keySet()) {
                if (!TextUtils.isEmpty(dataMap.get(key))) {
                    isBlank = true;
                    break;
                }
            }
            // 未填写任何信息时直接跳到下一步
            if (!isBlank) {
                startNextActivity();
                return;
            }
        }
        // Any required field left empty blocks the upload, flag 1 or not, unless the form was
        // fully blank above.
        for (String key : dataMap.keySet()) {
            if (needEdit.contains(key) && TextUtils.isEmpty(dataMap.get(key))) {
                showToastMsgShort("本页必填信息未完成，请完成后保存");
                return ;
            }
        }
        for (JSONObject jsonObject : viewListJson) {
            String properityKey = JsonUtils.getJsonValue(jsonObject, "properityKey", "");
            String serviceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
            // Only fields whose label contains "身份证号" and whose value is non-empty are checked
            // with IdcardValidator; the first invalid one stops the upload.
            if (!TextUtils.isEmpty(properityKey) && !TextUtils.isEmpty(serviceName) && dataMap.containsKey(serviceName) && properityKey.contains("身份证号") && !TextUtils.isEmpty(dataMap.get(serviceName)) && !IdcardValidator.isValidatedAllIdcard(dataMap.get(serviceName))) {
                showToastMsgShort(properityKey + "格式不合格");
                return;
            }
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    Map<String, String> data = new HashMap<>();
                    data.put("projectId", projectId);
                    data.put("subcontractorId", subcontractorId);
                    data.put("teamId", teamId);
                    data.put("corpCode", corpCode);
                    // Field values go in last, so a serviceName equal to one of the four id keys
                    // would replace that id.
                    data.putAll(dataMap);
                    // The whole map is sent as one JSON string in a single "param" form field,
                    // unlike the query's plain fields.
                    map.put("param", new Gson().toJson(data));
                    return WebUtil.doPost("platform/subcontractor/alterGovTeam/v2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // flag 0 means this screen was opened on its own, so it just closes;
                            // otherwise the flow continues.
                            if (flag == 0) {
                                finish();
                            } else {
                                startNextActivity();
                            }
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

    public void initView() {
        for (JSONObject jsonObject : viewListJson) {
            // The listener only acts for entries whose chooseType is "7". corpName opens the team
            // chooser with request code 18. teamJobtype opens the job-type editor with request
            // code 20, asking for codes.
            View view = CreateListView.viewManager(this, jsonObject, true, needEdit, editMap, textMap, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jsonObject.has("chooseType") && JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("7")) {
                        if (JsonUtils.getJsonValue(jsonObject, "serviceName", "").equals("corpName")) {
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            Intent intent = new Intent(NewGovTeamActivity.this, ChoiceGovTeamActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("subcontractorId", subcontractorId);
                            startActivityForResult(intent, 18);
                        }
                        if (JsonUtils.getJsonValue(jsonObject, "serviceName", "").equals("teamJobtype")) {
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            Intent intent = new Intent(NewGovTeamActivity.this, WorkerJobTypeEditActivity.class);
                            intent.putExtra("isNeedCode", true);
                            startActivityForResult(intent, 20);
                        }

                    }
                }
            });
            // Views are appended, so calling initView a second time would add a second set of
            // fields.
            informationLin.addView(view);
            informationLin.setFocusable(true);
            informationLin.setFocusableInTouchMode(true);
        }
    }

    public void initData() {
        for (String key : editMap.keySet()) {
            editMap.get(key).setText(dataMap.get(key));
        }
        for (String key : textMap.keySet()) {
            // teamJobtype is stored as a code in dataMap, so it is shown through parseJobCode2Name
            // instead of as raw text.
            if (key.equals("teamJobtype")) {
                textMap.get(key).setText(LocalParseJsonUtils.getInstance().parseJobCode2Name(dataMap.get(key)));
                continue;
            }
            textMap.get(key).setText(dataMap.get(key));
        }
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                upLoadData();
                break;
            // All three buttons open UploadPhotoActivity with the same ids and SOURCE_KEY; only
            // the funcType extra differs.
            case R.id.tv_teamruchang:
                Intent intent1 = new Intent(this, UploadPhotoActivity.class);
                intent1.putExtra("projectId", projectId);
                intent1.putExtra("subcontractorId", subcontractorId);
                intent1.putExtra("funcType", "10002");
                intent1.putExtra("SOURCE_KEY", "GovTeam");
                startActivity(intent1);
                break;
            case R.id.tv_teamsayle:
                Intent intent2 = new Intent(this, UploadPhotoActivity.class);
                intent2.putExtra("projectId", projectId);
                intent2.putExtra("subcontractorId", subcontractorId);
                intent2.putExtra("funcType", "10003");
                intent2.putExtra("SOURCE_KEY", "GovTeam");
                startActivity(intent2);
                break;
            case R.id.tv_teamtuichang:
                Intent intent3 = new Intent(this, UploadPhotoActivity.class);
                intent3.putExtra("projectId", projectId);
                intent3.putExtra("subcontractorId", subcontractorId);
                intent3.putExtra("funcType", "10004");
                intent3.putExtra("SOURCE_KEY", "GovTeam");
                startActivity(intent3);
                break;
        }
    }

    private void startNextActivity() {
        Intent intent;
        // For example, joinCityList ["01","02"] leads to CompanyInfoActivity, which receives the
        // list. Without "02", and outside the HuiGong app, the next screen is DeviceBindActivity.
        if (joinCityList.contains("02") || AppUtils.isHuiGongApp(this)) {
            intent = new Intent(mContext, CompanyInfoActivity.class);
            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
        } else {
            intent = new Intent(mContext, DeviceBindActivity.class);
        }
        // flag and projectId are passed on so the next screen continues in the same mode. finish
        // then removes this screen from the back stack.
        intent.putExtra("flag", flag);
        intent.putExtra("projectId", projectId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The company chooser answers with result code 3; its corpCode is kept apart from the
        // displayed name and sent in the upload.
        if (resultCode == 3) {
            if (requestCode == 18) {
                textMap.get(returnServiceName).setText(data.getStringExtra("corpName"));
                dataMap.put(returnServiceName, data.getStringExtra("corpName"));
                corpCode = data.getStringExtra("corpCode");
            }
        }
        // The job-type editor answers with result code 2: dictValue is shown, while dictCode is
        // stored, matching the code-to-name display in initData.
        if (resultCode == 2) {
            if (requestCode == 20) {
                textMap.get(returnServiceName).setText(data.getStringExtra("dictValue"));
                dataMap.put(returnServiceName, data.getStringExtra("dictCode"));
            }
        }
    }

    /**
     * 头部设置
     */
    public void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (AppUtils.isIWorker(this)) {
            tv_title.setText("承包信息");
        } else {
            tv_title.setText("班组信息");
        }
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar return button applies the same required-field check as the back
                // key, but it ignores canFinish.
                for (String key : dataMap.keySet()) {
                    if (needEdit.contains(key) && TextUtils.isEmpty(dataMap.get(key))) {
                        showToastMsgShort("本页必填信息未完成，请完成并保存");
                        return;
                    }
                }
                finish();
            }
        });
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        flag = getIntent().getIntExtra("flag", 1);
        projectId = getIntent().getStringExtra("projectId");
        // A missing or empty extra falls back to the subcontractor id stored on the User
        // singleton.
        subcontractorId = TextUtils.isEmpty(getIntent().getStringExtra("subcontractorId")) ? User.getInstance().getSubcontractorid() : getIntent().getStringExtra("subcontractorId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        // The label is set here, after flag is read, because it depends on the mode.
        tv_submit.setText(flag == 0 ? "完成" : "跳过/下一步");
    }
}
