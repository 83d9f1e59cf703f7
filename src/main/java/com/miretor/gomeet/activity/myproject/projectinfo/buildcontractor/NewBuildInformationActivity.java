/*
 * Shows a form for adding or editing one participating contractor of a project, and posts it to
 * the server. Rows come from the bundled InsertBuild.json, filtered and ordered by a per-app list
 * of labels. Each row's serviceName keys the shared dataMap, which the input boxes, pickers, date
 * dialog and loaded record all feed. Typed text reaches dataMap only in getData at save time,
 * while picker and date rows write to it at once. Required keys from the intent block saving and
 * leaving until filled, and a non-empty contractorId switches on both pre-filling and the update
 * endpoint.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor;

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
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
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

public class NewBuildInformationActivity extends BaseActivity {
    /**
     * Labels matched against each JSON entry's properityKey; their order sets the row order, and a
     * label with no match gets no row.
     */
    public List<String> viewKeys = new ArrayList();
    /**
     * JSON entries for the rows actually shown, in viewKeys order; addData scans them to find the
     * ID-number fields.
     */
    public List<JSONObject> viewListJson = new ArrayList();
    public LinearLayout informationLin;
    /**
     * Input boxes keyed by serviceName, handed to CreateListView.viewManager; getData copies their
     * trimmed text into dataMap.
     */
    public Map<String, EditText> editMap = new HashMap<>();
    /**
     * Display widgets keyed by serviceName for picker and date rows; they show a name while
     * dataMap may hold a code.
     */
    public Map<String, TextView> textMap = new HashMap<>();
    /**
     * Values sent to the server, keyed by serviceName. initView seeds one empty entry per row, so
     * its key set is also the set checked for required fields; registerType is added outside that
     * set.
     */
    public Map<String, String> dataMap = new HashMap<>();
    public String projectId;
    public String contractorId;
    public boolean isEdit = true;
    /**
     * serviceName of the row whose picker was opened last, so onActivityResult knows which widget
     * and entry to update.
     */
    public String returnServiceName;

    public MyData myData;

    //是否为必填项
    public List<String> needEdit = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_build_information);
        // Runs first because it sets isEdit, which initView passes to every row.
        buildTitleBar();

        // The back-button and key checks read this field at click time, so they see the list set
        // here even though their listeners were created earlier.
        needEdit = getIntent().getStringArrayListExtra("needEdit");
        // The branches differ only in which labels appear and in what order; for example, only the
        // last one omits 联系人姓名, 联系人电话 and 办公地址.
        if (AppUtils.isHuiGongApp(this)) {
            viewKeys = Arrays.asList("参建类型",
                    "企业名称",
                    "社会统一信用代码",
                    "企业注册地", "注册时间", "注册资本",
                    "实收资本",
                    "企业营业地址",
                    "企业注册地址",
                    "邮政编码",
                    "法定代表人姓名",
                    "法定代表人身份证号",
                    "法定代表人电话",
                    "劳资负责人姓名",
                    "劳资负责人身份证号",
                    "劳资负责人联系电话",
                    "联系人姓名", "联系人电话",
                    "项目经理姓名", "项目经理电话",
                    "项目经理身份证号", "办公地址");
        } else if (AppUtils.isAIGongDi(this)) {
            viewKeys = Arrays.asList("参建类型",
                    "企业名称",
                    "社会统一信用代码",
                    "企业注册地", "注册时间", "注册资本",
                    "实收资本",
                    "企业营业地址",
                    "办公电话",
                    "项目经理姓名",
                    "项目经理身份证号",
                    "项目经理电话",
                    "企业邮箱",
                    "企业注册地址",
                    "邮政编码",
                    "法定代表人姓名",
                    "法定代表人身份证号",
                    "法定代表人电话",
                    "劳资负责人姓名",
                    "劳资负责人身份证号",
                    "劳资负责人联系电话",
                    "联系人姓名", "联系人电话", "办公地址",
                    "保证金", "企业登记注册类型");
        } else {
            viewKeys = Arrays.asList("参建类型",
                    "企业名称",
                    "社会统一信用代码",
                    "企业注册地", "注册时间", "注册资本",
                    "实收资本",
                    "企业营业地址",
                    "办公电话",
                    "项目经理姓名",
                    "项目经理身份证号",
                    "项目经理电话",
                    "企业邮箱",
                    "法定代表人姓名",
                    "法定代表人身份证号",
                    "法定代表人电话",
                    "劳资负责人姓名",
                    "劳资负责人身份证号",
                    "劳资负责人联系电话",
                    "保证金",
                    "企业登记注册类型");
        }

        // initView reads contractorId from the intent, so the check below must come after it.
        initView();
        if (!TextUtils.isEmpty(contractorId)) {
            loadData();
        }

    }

    /**
     * Pre-fills the form from the MyData record passed as itemData. Input boxes take the value
     * under their own key, while picker rows show the stored name (corpTypeName, addressName) and
     * dataMap keeps the code, so saving again sends the code.
     */
    public void loadData() {
        //解析传过来的数据
        myData = (MyData) getIntent().getSerializableExtra("itemData");

        for (String key : editMap.keySet()) {
            editMap.get(key).setText(myData.getdataMap().get(key));
        }
        for (String key : textMap.keySet()) {
            // Only these four keys get text here; any other text-only row stays blank.
            switch (key) {
                case "corpType":
                    textMap.get(key).setText(myData.getdataMap().get("corpTypeName"));
                    break;
                case "addressCode":
                    textMap.get(key).setText(myData.getdataMap().get("addressName"));
                    break;
                case "registeredTime":
                    textMap.get(key).setText(myData.getdataMap().get("registeredTime"));
                    break;
                case "registerTypeName":
                    textMap.get(key).setText(myData.getdataMap().get("registerTypeName"));
                    break;
            }

        }
        // Only the keys seeded by initView are refreshed, so other fields in the record are not
        // sent on save.
        for (String key : dataMap.keySet()) {
            dataMap.put(key, myData.getdataMap().get(key));
        }
        // registerType has no row of its own, so it is copied explicitly; without this line it
        // would not be sent when the type is left unchanged.
        dataMap.put("registerType", myData.getdataMap().get("registerType"));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In edit mode, any key reaching the activity is refused while a required entry is empty;
        // returning false without calling super skips the default back handling that would close
        // the screen.
        if (isEdit) {
            for (String key : dataMap.keySet()) {
                if (needEdit.contains(key)) {
                    // Typed text reaches dataMap only through getData, so this check sees the
                    // values from the last load or save attempt, not what is in the boxes now.
                    if (TextUtils.isEmpty(dataMap.get(key))) {
                        showToastMsgShort("本页必填信息未完成，请完成并保存");
                        return false;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getData() {
        for (String string : editMap.keySet()) {
            // Blank or whitespace-only input is stored as an empty string, e.g. "  " becomes "".
            dataMap.put(string, TextUtils.isEmpty(editMap.get(string).getText().toString().trim()) ? "" : editMap.get(string).getText().toString().trim());
        }
    }

    /**
     * Validates and submits the form in order: required entries, then ID numbers, then the network
     * call; the first failure shows a toast and stops.
     */
    private void addData() {
        getData();
        for (String key : dataMap.keySet()) {
            if (needEdit.contains(key)) {
                if (TextUtils.isEmpty(dataMap.get(key))) {
                    showToastMsgShort("本页必填信息未完成，请完成后保存");
                    return;
                }
            }
        }
        // An ID number is checked only when the row's label contains 身份证号 and a value was entered,
        // so an empty optional ID field passes.
        for (JSONObject jsonObject : viewListJson) {
            String properityKey = JsonUtils.getJsonValue(jsonObject, "properityKey", "");
            String serviceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");

            if (!TextUtils.isEmpty(properityKey) && !TextUtils.isEmpty(serviceName)) {
                if (dataMap.containsKey(serviceName)) {
                    if (properityKey.contains("身份证号") && !TextUtils.isEmpty(dataMap.get(serviceName))) {
                        if (!IdcardValidator.isValidatedAllIdcard(dataMap.get(serviceName))) {
                            showToastMsgShort(properityKey + "格式不合格");
                            return;
                        }
                    }
                }
            }
        }
        // The request runs off the main thread; onPreExecute and onPostExecute run on it, which is
        // where the dialog is shown and dismissed.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> params1;
                    params1 = new HashMap<>();
                    Map<String, String> paramsArray = new HashMap<>();
                    paramsArray.put("projectId", projectId);
                    if (!TextUtils.isEmpty(contractorId)) {
                        paramsArray.put("contractorId", contractorId);
                    }
                    // dataMap is added last, so an entry there with the same key would replace
                    // projectId or contractorId.
                    paramsArray.putAll(dataMap);
                    // The whole map goes out as one JSON string in the form field param.
                    String param = new Gson().toJson(paramsArray);
                    params1.put("param", param);
                    // A contractorId means an existing record, so it is updated; otherwise a new
                    // one is inserted.
                    if (!TextUtils.isEmpty(contractorId)) {
                        return WebUtil.doPost("platform/subcontractor/updateBuildContractor/v2", params1);
                    } else {
                        return WebUtil.doPost("platform/subcontractor/insertBuildContractor/v2", params1);
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached only after a caught I/O error; null tells onPostExecute to report a
                // network problem.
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
                        JSONObject jsonObject = new JSONObject(s);
                        // respCode 1 means success. If respCode or entry is missing, JSONException
                        // is caught after the dialog is closed, and a message is shown.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // On success the screen closes without setting a result.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("网络异常，请检查网络");
                    }
                }
            }
        }.execute();
    }

    /**
     * Builds one row per matched JSON entry. The inner loop stops at the first entry whose
     * properityKey equals the label, so later duplicates in the file are ignored. A JSONException
     * on one entry skips only that entry.
     */
    public void initView() {
        projectId = getIntent().getStringExtra("projectId");
        contractorId = getIntent().getStringExtra("contractorId");
        informationLin = (LinearLayout) findViewById(R.id.informationLin);
        JSONArray jsonArray = GetJsonUtil.getJSONArray(this, "InsertBuild.json");
        for (String key : viewKeys) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (key.equals(JsonUtils.getJsonValue(jsonObject, "properityKey", ""))) {
                        viewListJson.add(jsonObject);
                        dataMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), "");
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        for (final JSONObject jsonObject : viewListJson) {
            // viewManager gets the maps to register the row's widgets in; the listener handles
            // taps on picker and date rows.
            View layout = CreateListView.viewManager(this, jsonObject, isEdit, needEdit, editMap, textMap, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each case stores the row's serviceName first, because the result arrives
                    // later in onActivityResult with only the request code (2, 3 or 4) to tell the
                    // pickers apart.
                    if (jsonObject.has("chooseType")) {
                        //需要弹出Type
                        String serviceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                        switch (serviceName) {
                            case "corpType":
                                returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                                // 跳转
                                Intent intent = new Intent(NewBuildInformationActivity.this, ChoiceItemActivity.class);
                                intent.putExtra("TITILE_KEY", "选择参建单位类型");
                                intent.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_CORPTYPE_TYPE);
                                startActivityForResult(intent, 2);
                                break;
                            case "addressCode":
                                returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                                Intent inten = new Intent(NewBuildInformationActivity.this, ChoiceProviceActivity.class);
                                inten.putExtra("isNeedArea", true);
                                startActivityForResult(inten, 3);
                                break;
                            case "registerTypeName":
                                returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                                // 跳转
                                Intent intent2 = new Intent(NewBuildInformationActivity.this, ChoiceItemActivity.class);
                                intent2.putExtra("TITILE_KEY", "选择企业登记注册类型");
                                // The option list comes from the row's configType, whereas the
                                // 参建类型 picker uses a fixed constant.
                                intent2.putExtra("JSON_KEY", JsonUtils.getJsonValue(jsonObject, "configType", ""));
                                startActivityForResult(intent2, 4);
                                break;
                        }
                    } else if (jsonObject.has("dateType")) {
                        // The chosen date string is stored in dataMap and shown as-is.
                        DialogUtils.showDatePicker(NewBuildInformationActivity.this, new DialogUtils.DatePickerDialogResultListener() {
                            @Override
                            public void doResult(String datePicker) {
                                dataMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), datePicker);
                                textMap.get(JsonUtils.getJsonValue(jsonObject, "serviceName", "")).setText(datePicker);
                            }
                        });
                    }

                }

            });

            informationLin.addView(layout);
            informationLin.setFocusable(true);
            informationLin.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 (参建类型): the label shows the chosen name and dataMap keeps its code.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            textMap.get(returnServiceName).setText(data.getStringExtra("RESULT_NAME_KEY"));
            dataMap.put(returnServiceName, data.getStringExtra("RESULT_CODE_KEY"));
        }

        // Request 3 (address): the three names are joined with no separator for display, e.g. A, B
        // and C show as ABC, and only the area code is stored.
        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 3) {
            textMap.get(returnServiceName).setText(data.getStringExtra("proviceName") + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
            dataMap.put(returnServiceName, data.getStringExtra("areaCode"));
        }

        // Request 4 stores both the name under the row key and the remark value as registerType,
        // which loadData also restores.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 4) {
            textMap.get(returnServiceName).setText(data.getStringExtra("RESULT_NAME_KEY"));
            dataMap.put("registerType", data.getStringExtra("RESULT_REMARK_KEY"));//这个为registerType
            dataMap.put(returnServiceName, data.getStringExtra("RESULT_NAME_KEY"));
        }
    }

    /**
     * Sets up the title bar and reads isEdit. In read-only mode the save button is hidden but
     * keeps its space, and no listener is set on the back button here.
     */
    public void buildTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("新增参建单位");
        TextView tv = (TextView) findViewById(R.id.tv_submit);
        tv.setVisibility(View.VISIBLE);
        tv.setText("保存");
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (!isEdit) {
            findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Runs the same required check as onKeyDown on the values in dataMap; the
                    // screen closes only when every check passes.
                    for (String key : dataMap.keySet()) {
                        if (needEdit.contains(key)) {
                            if (TextUtils.isEmpty(dataMap.get(key))) {
                                showToastMsgShort("本页必填信息未完成，请完成并保存");
                                return;
                            }
                        }
                    }
                    finish();
                }
            });
        }

        // Set in both modes; in read-only mode the button is invisible, so it cannot be tapped.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addData();
            }
        });
    }


}
