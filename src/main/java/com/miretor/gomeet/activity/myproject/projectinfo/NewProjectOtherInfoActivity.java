/*
 * Builds an editable, data-driven form of extra project fields and saves it to one or more
 * servers. onCreate picks a list of field labels according to which AppUtils variant check is
 * true. It matches each label against the bundled ProjectInfoProperities.json to get a row config,
 * and seeds dataMap with an empty value under each config's serviceName. loadData fetches stored
 * values and the list of required fields, then builds the rows with initView and fills them with
 * initData. Widgets, pickers, activity results and network callbacks all read and write the shared
 * dataMap. upLoadData posts that map and then finishes or moves on, while refresh updates the
 * attachment-status rows on every resume.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.GetJsonUtil;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.myproject.ChooseIndustryActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.BulidContractorListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.CreateListView;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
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
 * 功能：编辑项目信息
 */
public class NewProjectOtherInfoActivity extends BaseActivity {
    /**
     * Container that initView appends one generated row to per config; nothing here removes rows,
     * so initView runs once per onCreate.
     */
    public LinearLayout informationLin;
    /**
     * Field labels compared with each config's "properityKey"; their order decides row order. It
     * is replaced by a fixed-size Arrays.asList list in onCreate.
     */
    public List<String> viewKeys = new ArrayList<>();
    /**
     * Row configs in viewKeys order; a label with no matching entry in the asset is simply
     * skipped, so it gets no row and no dataMap key.
     */
    public List<JSONObject> viewListJson = new ArrayList<>();
    /**
     * serviceName to input box. CreateListView.viewManager fills this map in initView; getData and
     * initData read it.
     */
    public Map<String, EditText> editMap = new HashMap<>();
    /**
     * serviceName to display label for picker, date and upload rows; pickers and refresh write
     * their visible text here.
     */
    public Map<String, TextView> textMap = new HashMap<>();
    /**
     * serviceName to radio group for chooseType "1" rows; initData checks the button whose text
     * matches the stored code.
     */
    public Map<String, RadioGroup> radioMap = new HashMap<>();
    /**
     * The form state, keyed by serviceName and holding string values. Keys are seeded with "" in
     * onCreate. The loops that copy server results only touch keys already present, and upLoadData
     * posts every entry, including keys such as the attachment flags that refresh adds.
     */
    public Map<String, String> dataMap = new HashMap<>();
    /**
     * Keys copied from the other-table query in the isIWorker build only; in every other build it
     * stays empty, so that copy loop does nothing.
     */
    public List<String> iDataServiceName = new ArrayList<>();
    /**
     * Edit mode; it decides whether rows are editable, whether required fields are enforced on
     * leaving, and whether the submit button shows.
     */
    private boolean isEdit = true;
    /**
     * serviceNames the server marks as required, taken from the "required" array of the main
     * query; until that query returns it is empty and nothing is enforced.
     */
    public List<String> needEdit = new ArrayList<>();
    /**
     * serviceName of the row whose click opened a picker. onActivityResult and the day dialog
     * write their result into this row, so it assumes one pending picker at a time.
     */
    public String returnServiceName;
    private TextView tv_submit;
    /**
     * Kept as a field so the item-click callback can dismiss the dialog it belongs to.
     */
    public ListViewDialog listDialog;
    /**
     * Project all queries and uploads are made for; it comes from the "projectId" extra.
     */
    public String projectId;
    /**
     * Flow mode from the launching intent, default 1. The value 0 means finish after a successful
     * save; any other value opens the contractor list next.
     */
    private int flag = 1;
    /**
     * Passed through unchanged to the next screen; it is null when the extra is absent.
     */
    private List<String> joinCityList = new ArrayList<>();
    /**
     * Region code to a "province + city + area" name, filled by the background lookup in loadData;
     * initData uses it to show chooseType "6" rows.
     */
    public Map<String, String> codeCityNameMap = new HashMap<>();
    /**
     * Set only in the isHuiGongApp build, from the "govDepartmentAddress" field of the main query;
     * it is included in the region lookup when non-empty.
     */
    private String govDepartmentAddressCode;
    /**
     * Region code from the main query's "areaCode" field, resolved to a display name in the same
     * lookup.
     */
    private String areaCode; //项目所在地


    /**
     * Runs setup in a fixed order. The title bar comes first, then the label list and intent
     * extras, then the row configs. loadData comes last, because it builds views from viewListJson
     * and fills values into dataMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_project_other_info);
        // buildTitleBar sets the submit text to "保存", but the flag-based text set further down
        // replaces it, so that later text is what shows.
        buildTitleBar();

        // The variant checks are tried in this order and the first one that is true decides the
        // field set; the final else covers any build that none of them matches.
        if (AppUtils.isHuiGongApp(this)) {
            viewKeys = Arrays.asList("建筑面积", "建筑单位", "监理单位", "勘察单位",
                    "施工单位", "设计单位", "项目信息标段编号", "项目计划开工日期", "项目计划竣工日期",
                    "项目计划总工期", "项目信息签约合同价", "项目信息项目合同签订日期",
                    "所属行政主管部门", "所属行政主管部门地址", "是否参加工伤保险",
                    "项目保障金额", "保障金有效期", "保障金类别", "保障金附件", "项目分类",
                    "项目类型", "项目状态", "项目所在地", "项目施工许可证", "发薪日期",
                    "工资代发银行", "开户行名称", "银行卡号", "工伤参保编号", "维权告示牌",
                    "工伤保险凭证", "工程进度人工费用累计结算日期", "工程进度人工费用累计结算周期",
                    "工程进度人工费用累计结算金额", "是否政府投资项目", "施工合同");
        } else if (AppUtils.isAIGongDi(this)) {
            viewKeys = Arrays.asList("建筑面积", "建筑单位", "监理单位", "勘察单位",
                    "施工单位", "设计单位", "项目信息标段编号", "项目计划开工日期", "项目计划竣工日期", "开工日期", "竣工日期",
                    "项目计划总工期", "项目信息签约合同价", "项目信息项目合同签订日期",
                    "所属行政主管部门", "所属行政主管部门地址", "项目主管部门", "是否参加工伤保险",
                    "项目保障金额", "保障金有效期", "保障金类别", "保障金附件", "项目分类",
                    "项目类型", "项目状态", "项目所在地", "项目施工许可证", "施工许可证发证日期",
                    "施工许可证有效期限","发薪日期",
                    "工资代发银行", "开户行名称", "银行卡号", "工伤参保编号",
                    "工程进度人工费用累计结算日期", "工程进度人工费用累计结算周期",
                    "工程进度人工费用累计结算金额", "是否政府投资项目", "标段名称",
                    "标段合同编号", "工程用款账户户名", "工程用款账户账号",
                    "工程用款账户开户行代码", "工资保证金账户户名", "工资保证金账号",
                    "工资保证金开户行", "现金形式保证金金额", "差异化少缴免缴金额",
                    "工资保证金约定退还时间", "工资保证金实际退还时间", "立项文号",
                    "合同编号", "担保单位", "担保金额", "担保开始日期", "担保结束日期", "维权告示牌",
                    "工伤保险凭证","施工合同","工程款支付担保文件");
        } else if (AppUtils.isIWorker(this)) {
            viewKeys = Arrays.asList("业态", "结构形式",
                    "建筑面积", "建筑高度", "地下室深度", "幕墙面积", "幕墙型式",
                    "项目分类", "项目类型", "项目所在地", "开工日期", "竣工日期",
                    "项目状态", "项目施工许可证", "项目简介", "施工用地规划许可证",
                    "工程规划许可证", "项目总长度", "联系人姓名", "联系人办公电话",
                    "立项文号", "立项级别", "建设规模", "建设性质", "工程用途",
                    "国籍或地区", "工资代发银行", "开户行名称", "银行卡号");
            // Server field names the isIWorker build reads from the other-table query; they are
            // listed apart from the asset so that only these keys are copied from that response.
            iDataServiceName = Arrays.asList("buildFormat", "wallStructure",
                    "buildHeight", "basementDepth", "curtainWallArea",
                    "curtainWallType");
        } else if (AppUtils.isJiGongApp(this)) {
            viewKeys = Arrays.asList("建筑面积", "项目分类", "项目类型", "项目所在地",
                    "开工日期", "竣工日期", "项目状态", "项目施工许可证", "项目简介",
                    "施工用地规划许可证", "工程规划许可证", "项目总长度", "联系人姓名",
                    "联系人办公电话", "立项文号", "立项级别", "建设规模", "建设性质",
                    "工程用途", "国籍或地区", "工资代发银行", "开户行名称", "银行卡号",
                    "工伤参保编号", "维权告示牌");
        } else {
            viewKeys = Arrays.asList("建筑面积", "项目分类", "项目类型", "项目所在地",
                    "开工日期", "竣工日期", "项目状态", "项目施工许可证", "项目简介",
                    "施工用地规划许可证", "工程规划许可证", "项目总长度", "联系人姓名",
                    "联系人办公电话", "立项文号", "立项级别", "建设规模", "建设性质",
                    "工程用途", "国籍或地区", "工资代发银行", "开户行名称", "银行卡号",
                    "工伤参保编号");
        }

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // Missing extras fall back to edit mode and flag 1, so a plain launch behaves as an
        // editable step that continues to the contractor list after saving.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        flag = getIntent().getIntExtra("flag", 1);
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");

        // At guide step 4 the return button is hidden, so the user cannot leave this screen
        // through it.
        if (User.getInstance().getGuideStep() == 4) {
            findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        }

        // flag 0 labels the button "完成" (done) and finishes after saving; any other flag labels it
        // "跳过/下一步" (skip/next) and continues to the contractor list.
        tv_submit.setText(flag == 0 ? "完成" : "跳过/下一步");

        informationLin = (LinearLayout) findViewById(R.id.informationLin);
        // The outer loop over viewKeys keeps the label order. The inner loop takes the first asset
        // entry whose properityKey equals the label and breaks, so duplicate entries after it are
        // ignored. For example, the label "建筑面积" adds its entry to viewListJson and puts that
        // entry's serviceName into dataMap with "".
        JSONArray array = GetJsonUtil.getJSONArray(this, "ProjectInfoProperities.json");
        for (String key : viewKeys) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    String keyName = JsonUtils.getJsonValue(object, "properityKey", "");
                    if (key.equals(keyName)) {
                        viewListJson.add(object);
                        String serviceName = JsonUtils.getJsonValue(object, "serviceName", "");
                        // The empty seed matters. It makes the key visible to the keySet-driven
                        // merges in loadData and to the required-field checks, and it is the value
                        // posted if the user leaves the field blank.
                        dataMap.put(serviceName, "");
                        break;

                    }
                } catch (JSONException e) {
                    // A malformed entry is logged and skipped, and matching goes on with the next
                    // entry.
                    e.printStackTrace();
                }
            }
        }

        // Views are not built here; loadData builds and fills them when its main query returns.
        loadData();
    }

    /**
     * When editing, any key press is refused while a required field is empty, and a toast is
     * shown. The check uses dataMap as it stands; text typed into input boxes reaches dataMap only
     * through getData.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEdit) {
            for (String key : dataMap.keySet()) {
                if (needEdit.contains(key)) {
                    if (TextUtils.isEmpty(dataMap.get(key))) {
                        showToastMsgShort("本页必填信息未完成，请完成并保存");
                        return false;
                    }
                }
            }
        }

        // Outside edit mode, or with all required values present, the key is handled by the normal
        // activity behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        for (String key : editMap.keySet()) {
            editMap.get(key).setText(dataMap.get(key));
        }

        // For each radio row, its config is found by serviceName, and only chooseType "1" configs
        // are mapped from stored code to visible text.
        for (String key : radioMap.keySet()) {
            for (JSONObject jsonObject : viewListJson) {
                if (JsonUtils.getJsonValue(jsonObject, "serviceName", "").equals(key)) {
                    if (jsonObject.has("chooseType")) {
                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("1")) {
                            JSONArray array = JsonUtils.getJSONArray(jsonObject, "chooseOptions");
                            String viewSelectName = "";
                            // Finds the dictValue whose dictCode equals the stored value; if none
                            // matches, viewSelectName stays "" and the loop below unchecks every
                            // button.
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject object = array.getJSONObject(i);
                                    String itemCode = JsonUtils.getJsonValue(object, "dictCode", "");
                                    if (dataMap.get(key).equals(itemCode)) {
                                        viewSelectName = JsonUtils.getJsonValue(object, "dictValue", "");
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            RadioGroup radioGroup = radioMap.get(key);
                            int count = radioGroup.getChildCount();
                            // Sets every button explicitly, checked or not, so exactly the
                            // matching button ends up selected. For example, a stored code c with
                            // option {dictCode:c, dictValue:"是"} checks the button labelled "是".
                            for (int i = 0; i < count; i++) {
                                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                                if (radioButton.getText().toString().trim().equals(viewSelectName)) {
                                    radioButton.setChecked(true);
                                } else {
                                    radioButton.setChecked(false);
                                }
                            }
                        }
                    }
                }
            }

        }

        for (String key : textMap.keySet()) {
            // The three attachment keys show upload state rather than a value; their dataMap
            // entries are written by refresh.
            switch (key) {
                case "isUploadSafeguardingRights":
                case "insurancePicture":
                case "projectMoneyFile":
                    String text = dataMap.get(key);
                    // Only the string "0" shows "未上传" (not uploaded); any other value, including
                    // "", shows "已上传" (uploaded).
                    if (text.equals("0")) {
                        textMap.get(key).setText("未上传");
                    } else {
                        textMap.get(key).setText("已上传");
                    }
                    break;
                default:
                    for (JSONObject jsonObject : viewListJson) {
                        if (JsonUtils.getJsonValue(jsonObject, "serviceName", "").equals(key)) {
                            if (jsonObject.has("chooseType")) {
                                // chooseType "4" stores a code, and LocalParseJsonUtils turns it
                                // into a name using the config's configType. The nationNum field
                                // uses the overload that also takes this activity as context.
                                if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("4")) {
                                    if (JsonUtils.getJsonValue(jsonObject, "serviceName", "").equals("nationNum")) {
                                        String itemName = LocalParseJsonUtils
                                                .getInstance().parseCode2Name(this, dataMap.get(key),
                                                        JsonUtils.getJsonValue(jsonObject, "configType", ""));
                                        textMap.get(key).setText(itemName);
                                    } else {
                                        String itemName = LocalParseJsonUtils.getInstance().parseCode2Name(
                                                dataMap.get(key), JsonUtils.getJsonValue(jsonObject, "configType", ""));
                                        textMap.get(key).setText(itemName);
                                    }
                                } else if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("6")) {
                                    // chooseType "6" stores a region code. The name comes from
                                    // codeCityNameMap, which holds only the codes looked up in
                                    // loadData, so a code outside it yields null.
                                    String name = codeCityNameMap.get(dataMap.get(key));
                                    textMap.get(key).setText(name);
                                } else {
                                    // Rows with any other chooseType, or with none, display the
                                    // stored string unchanged.
                                    textMap.get(key).setText(dataMap.get(key));
                                }
                            } else {
                                textMap.get(key).setText(dataMap.get(key));
                            }
                        }
                    }


            }

        }

    }

    /**
     * 获取当前输入信息
     */
    public void getData() {
        for (String key : editMap.keySet()) {
            String text = editMap.get(key).getText().toString().trim();
            dataMap.put(key, TextUtils.isEmpty(text) ? "" : editMap.get(key).getText().toString().trim());
        }
    }

    /**
     * Running refresh on every resume updates the attachment rows after the user comes back from
     * an upload screen; those screens are started with startActivity, not for a result.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 查询各附件的上传状态并刷新显示
     */
    public void refresh() {
        if (AppUtils.isJiGongApp(this) || AppUtils.isHuiGongApp(this) || AppUtils.isAIGongDi(this)) {
            // Tasks started with execute() share AsyncTask's default serial executor. On the first
            // resume they therefore queue behind the loadData tasks started in onCreate, and their
            // results are delivered after initView has registered the labels.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("projectId", projectId);
                    paramMap.put("funcType", "0");
                    String result = WebOkHttpApi.doPost(
                            "module/project/queryProjectIsUploadPhotoByFuncType/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The value is reset to "0" before parsing, so a network failure, an error
                    // code or a parse error all leave the row counted as not uploaded.
                    dataMap.put("isUploadSafeguardingRights", "0");
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(
                                    result);
                            int respCode = jsonObject
                                    .getInt("respCode");
                            JSONObject entry = jsonObject
                                    .getJSONObject("entry");

                            if (respCode == 1) {
                                // The upload flag is read from the entry's
                                // "isUploadSafeguardingRights" field, with "0" when absent; the
                                // label follows the same "0" rule as initData.
                                dataMap.put("isUploadSafeguardingRights", JsonUtils.getJsonValue(entry, "isUploadSafeguardingRights", "0"));
                                String text = dataMap.get("isUploadSafeguardingRights");
                                if (text.equals("0")) {
                                    textMap.get("isUploadSafeguardingRights").setText("未上传");
                                } else {
                                    textMap.get("isUploadSafeguardingRights").setText("已上传");
                                }
                            } else if (respCode != 1) {
                                // On an error code the message comes from entry.respMsg; if that
                                // field or entry is missing, the JSONException is caught and only
                                // logged.
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }.execute();
        }

        // Insurance proof and contract status, requested only by the two builds whose field lists
        // contain those rows.
        if (AppUtils.isHuiGongApp(this) || AppUtils.isAIGongDi(this)) {

            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, String> paramMap = new HashMap<String, String>();
                    paramMap.put("projectId", projectId);
                    paramMap.put("funcType", "1");
                    String result = WebOkHttpApi.doPost("module/project/queryProjectIsUploadPhotoByFuncType/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    dataMap.put("insurancePicture", "0");
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // This task also reads the "isUploadSafeguardingRights" field of
                                // the entry, but stores it under insurancePicture.
                                dataMap.put("insurancePicture", JsonUtils.getJsonValue(entry, "isUploadSafeguardingRights", "0"));
                                String text = dataMap.get("insurancePicture");
                                if (text.equals("0")) {
                                    textMap.get("insurancePicture").setText("未上传");
                                } else {
                                    textMap.get("insurancePicture").setText("已上传");
                                }
                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }
            }.execute();

            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("projectId", projectId);
                    paramMap.put("funcType", "3");
                    String result = WebOkHttpApi.doPost("module/project/queryProjectIsUploadPhotoByFuncType/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Contract status defaults to "0", the same way as the other attachment rows.
                    dataMap.put("projectContract", "0");
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // The contract flag is likewise taken from the entry's
                                // "isUploadSafeguardingRights" field.
                                dataMap.put("projectContract", JsonUtils.getJsonValue(entry, "isUploadSafeguardingRights", "0"));
                                String text = dataMap.get("projectContract");
                                if (text.equals("0")) {
                                    textMap.get("projectContract").setText("未上传");
                                } else {
                                    textMap.get("projectContract").setText("已上传");
                                }
                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }
            }.execute();

        }

        // Only the isAIGongDi build lists the payment guarantee file row, so only it asks for
        // funcType "4".
        if (AppUtils.isAIGongDi(this)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, String> paramMap = new HashMap<String, String>();
                    paramMap.put("projectId", projectId);
                    paramMap.put("funcType", "4");
                    String result = WebOkHttpApi.doPost("module/project/queryProjectIsUploadPhotoByFuncType/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    dataMap.put("projectMoneyFile", "0");
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // The flag is stored under projectMoneyFile, which initData and
                                // this callback both show as uploaded or not.
                                dataMap.put("projectMoneyFile", JsonUtils.getJsonValue(entry, "isUploadSafeguardingRights", "0"));
                                String text = dataMap.get("projectMoneyFile");
                                if (text.equals("0")) {
                                    textMap.get("projectMoneyFile").setText("未上传");
                                } else {
                                    textMap.get("projectMoneyFile").setText("已上传");
                                }
                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }
            }.execute();

        }


    }


    /**
     * 加载数据
     */
    public void loadData() {

        if (AppUtils.isIWorker(this)) {
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {

                    // The JSON-body requests through WebOkHttpApi take an Object map; projectId is
                    // the only parameter.
                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);

                    String result = WebOkHttpApi.doPostJson(
                            "project/subcontractor/queryProjectOtherInfoFromOtherTable/v1",
                            paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject
                                    .getJSONObject("entry");
                            if (respCode == 1) {
                                // A successful reply with a null result leaves dataMap unchanged.
                                if (entry.isNull("result")) {
                                    return;
                                }
                                JSONObject res = entry
                                        .getJSONObject("result");
                                // Copies only the iDataServiceName keys, storing "" for any the
                                // response lacks. Those keys are added to dataMap even if no row
                                // uses them, so they are also posted on save.
                                for (String key : iDataServiceName) {

                                    dataMap.put(
                                            key,
                                            JsonUtils.getJsonValue(res, key,
                                                    ""));
                                }
                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();

        }


        /**
         * 获取建工爱工第三方的冗余信息
         */
        if (AppUtils.isAIGongDi(this)) {
            // The isAIGongDi build merges two sources, the other-table query and the deposit
            // query, before the main query runs.
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);

                    String result = WebOkHttpApi.doPostJson(
                            "project/subcontractor/queryProjectOtherInfoFromOtherTable/v1",
                            paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject
                                    .getJSONObject("entry");
                            if (respCode == 1) {
                                if (entry.isNull("result")) {
                                    return;
                                }
                                JSONObject res = entry
                                        .getJSONObject("result");
                                // Merges only keys already in dataMap whose result value is
                                // non-null, so unknown server fields are ignored and absent ones
                                // keep their current value.
                                for (String key : dataMap.keySet()) {
                                    if (!res.isNull(key)) {
                                        dataMap.put(
                                                key,
                                                JsonUtils.getJsonValue(res, key,
                                                        ""));
                                    }

                                }

                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);

                    // Deposit details are merged with the same rule, one key at a time over
                    // dataMap's keys.
                    String result = WebOkHttpApi.doPostJson(
                            "project/deposit/queryProjectDeposit/v1",
                            paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject
                                    .getJSONObject("entry");
                            if (respCode == 1) {
                                if (entry.isNull("result")) {
                                    return;
                                }
                                JSONObject res = entry
                                        .getJSONObject("result");
                                for (String key : dataMap.keySet()) {
                                    if (!res.isNull(key)) {
                                        dataMap.put(
                                                key,
                                                JsonUtils.getJsonValue(res, key,
                                                        ""));
                                    }

                                }

                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();
        }


        /**
         * 获取汇工第三方的冗余信息
         */
        if (AppUtils.isHuiGongApp(this)) {
            // The isHuiGongApp build merges only the deposit query before the main query.
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);

                    String result = WebOkHttpApi.doPostJson(
                            "project/deposit/queryProjectDeposit/v1",
                            paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                if (entry.isNull("result")) {
                                    return;
                                }
                                JSONObject res = entry
                                        .getJSONObject("result");
                                // The same keySet merge as above: non-null values overwrite,
                                // everything else is left alone.
                                for (String key : dataMap.keySet()) {
                                    if (!res.isNull(key)) {
                                        dataMap.put(
                                                key,
                                                JsonUtils.getJsonValue(res, key,
                                                        ""));
                                    }
                                }
                            } else {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();

        }


        // The main query. In the background it fetches the stored values and then resolves region
        // codes to names. On the UI thread it records required fields, merges values, and builds
        // and fills the form.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;


            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The loading dialog blocks touches outside it, and the submit button is disabled
                // until onPostExecute. That stops a save before needEdit and the rows exist.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;

                try {

                    Map<String, String> paramMap = new HashMap<>();

                    paramMap.put("projectId", projectId);

                    // This request goes through WebUtil, whose checked exceptions are caught
                    // below. Any of them leaves result null, which onPostExecute reports as a
                    // network error.
                    result = WebUtil.doPost("project/subcontractor/queryProjectOtherInfo/v1",
                            paramMap);
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // A successful reply with no result returns at once, which also skips
                            // the region lookup, so no codes are collected.
                            if (entry.isNull("result")) {
                                return result;
                            }
                            JSONObject res = entry.getJSONObject("result");

                            // The isHuiGongApp build also keeps the government department address
                            // code; both builds keep areaCode. The null default leaves a field
                            // unset when it is absent.
                            if (AppUtils.isHuiGongApp(mContext)) {
                                govDepartmentAddressCode = JsonUtils.getJsonValue(res, "govDepartmentAddress", null);
                                areaCode = JsonUtils.getJsonValue(res, "areaCode", null);
                            } else {
                                areaCode = JsonUtils.getJsonValue(res, "areaCode", null);
                            }
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {

                    // Collects up to two non-empty codes; with none, no lookup request is sent and
                    // codeCityNameMap stays empty.
                    List<String> codes = new ArrayList<>();
                    if (!TextUtils.isEmpty(govDepartmentAddressCode)) {
                        codes.add(govDepartmentAddressCode);
                    }

                    if (!TextUtils.isEmpty(areaCode)) {
                        codes.add(areaCode);

                    }
                    if (codes.size() > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        Gson gson = new Gson();
                        // The list is sent as a URL-encoded JSON array under "codes"; for example,
                        // two codes c1 and c2 become ["c1","c2"] before encoding.
                        String json = gson.toJson(codes);
                        String codesParam = URLEncoder.encode(json, "UTF-8");
                        paramMap.put("codes", codesParam);
                        String cityResult = WebUtil.doGet("common/all/queryCityCodeDetail/v1", paramMap);
                        if (cityResult != null) {
                            JSONObject jsonObject = new JSONObject(cityResult);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1 && !entry.isNull("result")) {
                                JSONArray res = entry.getJSONArray("result");
                                if (res.length() > 0) {
                                    for (int i = 0, length = res.length(); i < length; i++) {
                                        JSONObject object = res.getJSONObject(i);
                                        String code = JsonUtils.getJsonValue(object, "code", null);
                                        String provinceName = JsonUtils.getJsonValue(object, "provinceName", null);
                                        String cityName = JsonUtils.getJsonValue(object, "cityName", null);
                                        String areaName = JsonUtils.getJsonValue(object, "name", null);
                                        // The three name parts are joined without separators. A
                                        // part missing from the reply is null, and string
                                        // concatenation turns it into the text "null".
                                        String usedName = provinceName + cityName + areaName;
                                        // Written on the background thread; AsyncTask makes these
                                        // writes visible to onPostExecute, where initData reads
                                        // the map.
                                        codeCityNameMap.put(code, usedName);

                                    }

                                }
                            }
                        }
                    }
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Returns the first response whatever happened in the lookup, so a failed lookup
                // only leaves region names unresolved.
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // The dialog is closed and the button enabled before parsing, so a failed load
                // still leaves the screen usable.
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
                            // A null result becomes an empty object, so the merge loop below
                            // copies nothing and the seeded or variant values stay.
                            JSONObject res = entry.isNull("result") ? new JSONObject() : entry.getJSONObject("result");

                            // Appends the server's required serviceNames. loadData runs once per
                            // onCreate, so the list is filled once.
                            JSONArray reArray = JsonUtils.getJSONArray(entry, "required");
                            if (reArray != null) {
                                for (int i = 0; i < reArray.length(); i++) {
                                    needEdit.add(reArray.getString(i));
                                }

                            }
                            // Same merge rule as the variant queries; because this callback runs
                            // last, its non-null values win.
                            for (String key : dataMap.keySet()) {
                                if (!res.isNull(key)) {
                                    dataMap.put(
                                            key,
                                            JsonUtils.getJsonValue(res, key,
                                                    ""));
                                }

                            }

                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs on success and on failure alike. initView must come before initData,
                // because initView fills editMap, textMap and radioMap, and initData writes into
                // the widgets held there.
                initView();
                initData();
            }

        }.execute();
    }


    /**
     * 上传标段信息
     */
    private void upLoadData() {
        getData();
        // A required key counts as missing when its value is empty or null; the first one found
        // stops the save.
        for (String key : dataMap.keySet()) {
            if (needEdit.contains(key)) {
                if (TextUtils.isEmpty(dataMap.get(key))) {
                    showToastMsgShort("本页必填信息未完成，请完成后保存");
                    return;
                }
            }
        }

        /**
         * 上传工人服务端标段信息
         */
        if (AppUtils.isIWorker(this)) {
            // Every upload sends projectId plus the whole dataMap, so each endpoint receives all
            // form fields, including ones it may not use.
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
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);
                    paramMap.putAll(dataMap);
                    String result = WebOkHttpApi.doPostJson(
                            "project/subcontractor/modifyProjectOtherInfo/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            // A failed variant upload only shows its message; it does not stop the
                            // own-server upload started below.
                            if (respCode != 1) {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();
        }


        /**
         * 上传建工爱工第三方的标段信息
         */
        if (AppUtils.isAIGongDi(this)) {

            // The isAIGongDi build makes three posts: section details, the bank account used by
            // the project, and deposit data, each with its own loading dialog.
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
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);
                    paramMap.putAll(dataMap);
                    String result = WebOkHttpApi.doPostJson(
                            "project/projectDetail/modifyProjectSection/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode != 1) {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();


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
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);
                    paramMap.putAll(dataMap);
                    String result = WebOkHttpApi.doPostJson(
                            "project/projectDetail/modifyProjectUseBank/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode != 1) {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();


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
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);
                    paramMap.putAll(dataMap);
                    String result = WebOkHttpApi.doPostJson(
                            "project/deposit/modifyProjectDeposit/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode != 1) {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();

        }


        /**
         * 上传汇工第三方标段信息
         */

        if (AppUtils.isHuiGongApp(this)) {
            // The isHuiGongApp build posts only the deposit data besides the own-server upload.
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
                protected String doInBackground(Void... params) {

                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("projectId", projectId);
                    paramMap.putAll(dataMap);
                    String result = WebOkHttpApi.doPostJson(
                            "project/deposit/modifyProjectDeposit/v1", paramMap);
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode != 1) {
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();
        }

        /**
         * 上传自己服务端的标段信息
         */
        new AsyncTask<Void, Void, String>() {
            // This upload always runs and is queued last on the serial executor. Its result alone
            // decides whether the screen finishes.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {

                    Map<String, String> paramMap = new HashMap<String, String>();
                    Map<String, Object> dataParams = new HashMap<String, Object>();
                    dataParams.put("projectId", projectId);
                    dataParams.putAll(dataMap);
                    // Unlike the JSON-body posts, this sends a form post with one field, "params",
                    // holding the map serialized by Gson as a JSON object string.
                    Gson gson = new Gson();
                    paramMap.put("params", gson.toJson(dataParams));

                    String result = WebUtil.doPost("project/subcontractor/updateProjectOhterInfo/v1", paramMap);
                    return result;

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
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // flag 0 ends the flow here. Any other flag opens the contractor list
                            // with the same flag, city list and project, then closes this screen
                            // so going back does not return to it.
                            if (flag == 0) {
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, BulidContractorListActivity.class);
                                intent.putExtra("flag", flag);
                                // getStringArrayListExtra returned an ArrayList (or null) in
                                // onCreate, so the cast holds.
                                intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                                intent.putExtra("projectId", projectId);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }


    /**
     * 界面展示
     */
    public void initView() {
        for (final JSONObject jsonObject : viewListJson) {
            informationLin.addView(CreateListView.viewManager(this, jsonObject, isEdit, needEdit, editMap, textMap, radioMap, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The chooseType tests are separate ifs; a config carries one value, so at
                    // most one branch runs per click.
                    if (jsonObject.has("chooseType")) {
                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("1")) {
                            // For radio rows v is the clicked button. Its text is matched to an
                            // option's dictValue, and that option's dictCode is stored. For
                            // example, clicking the button for an option {dictCode:c,
                            // dictValue:"否"} stores c.
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            RadioButton radioButton = (RadioButton) v;
                            String viewSelectName = radioButton.getText().toString().trim();
                            JSONArray array = JsonUtils.getJSONArray(jsonObject, "chooseOptions");

                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject object = array.getJSONObject(i);
                                    String itemSelectName = JsonUtils.getJsonValue(object, "dictValue", "");
                                    if (viewSelectName.equals(itemSelectName)) {
                                        String selectCode = JsonUtils.getJsonValue(object, "dictCode", "");
                                        dataMap.put(returnServiceName, selectCode);
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("2")) {
                            // Lists the options' dictValue strings for ChooseIndustryActivity with
                            // request code 18. The reply stores the chosen text itself, not a
                            // code. A config with no options only shows a toast.
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            Intent intent = new Intent(NewProjectOtherInfoActivity.this,
                                    ChooseIndustryActivity.class);
                            List<String> itemSelectArray = new ArrayList<>();
                            JSONArray array = JsonUtils.getJSONArray(jsonObject, "chooseOptions");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        itemSelectArray.add(JsonUtils.getJsonValue(object, "dictValue", ""));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                intent.putExtra("list", (Serializable) itemSelectArray);
                                intent.putExtra("type", "1");
                                intent.putExtra("title", "请选择" + JsonUtils.getJsonValue(jsonObject, "name", ""));
                                intent.putExtra("name", JsonUtils.getJsonValue(jsonObject, "name", ""));
                                startActivityForResult(intent, 18);
                            } else {
                                showToastMsgShort("无可选项");
                            }

                        }

                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("4")) {
                            // Sends the title, configType and current code so ChoiceItemActivity
                            // can show the list and pre-select the current code. Request 22 stores
                            // the returned code and shows its name.
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            Intent intent = new Intent(NewProjectOtherInfoActivity.this,
                                    ChoiceItemActivity.class);
                            intent.putExtra("TITILE_KEY", JsonUtils.getJsonValue(jsonObject, "name", ""));
                            intent.putExtra("JSON_KEY", JsonUtils.getJsonValue(jsonObject, "configType", ""));
                            intent.putExtra("CHECKED_VALUE_KEY", dataMap.get(returnServiceName));
                            startActivityForResult(intent, 22);
                        }

                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("6")) {
                            // Opens the region picker down to area level with request 24; the
                            // reply stores the area code and shows the joined names.
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            Intent intent = new Intent(NewProjectOtherInfoActivity.this,
                                    ChoiceProviceActivity.class);
                            intent.putExtra("isNeedArea", true);
                            startActivityForResult(intent, 24);
                        }

                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("7")) {
                            //这里写时间的天数的选择
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
                            // Offers days "1" to "30" in a dialog about 300dp tall. The pick is
                            // written straight to the label and to dataMap, so no activity result
                            // is involved.
                            final String[] stringArray = new String[30];
                            for (int i = 0; i < stringArray.length; i++) {
                                stringArray[i] = String.valueOf(i + 1);
                            }
                            listDialog = ListViewDialog.getDialog(NewProjectOtherInfoActivity.this, "请选择每月发薪日期", stringArray, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    textMap.get(returnServiceName).setText(stringArray[position]);
                                    dataMap.put(returnServiceName, stringArray[position]);
                                    listDialog.dismiss();
                                }
                            }, PopUtils.dip2px(NewProjectOtherInfoActivity.this, 300.0F));

                            listDialog.show();
                        }
                        if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("8")) {
                            // Opens an upload screen for the row's serviceName. The "type" extras
                            // 0, 1, 3 and 4 match the funcTypes refresh asks about.
                            // cashDepositFile uses its own screen without a type. All are started
                            // without a result, and status is refreshed in onResume.
                            returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");

                            if (returnServiceName.equals("isUploadSafeguardingRights")) {
                                Intent intent = new Intent(NewProjectOtherInfoActivity.this, ProjectOtherInfoUploadPicActivity.class);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("canEdit", isEdit);
                                intent.putExtra("type", "0");
                                startActivity(intent);
                            }

                            if (returnServiceName.equals("insurancePicture")) {
                                Intent intent = new Intent(NewProjectOtherInfoActivity.this, ProjectOtherInfoUploadPicActivity.class);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("canEdit", isEdit);
                                intent.putExtra("type", "1");
                                startActivity(intent);
                            }


                            if (returnServiceName.equals("cashDepositFile")) {
                                Intent intent = new Intent(NewProjectOtherInfoActivity.this, ProjectOtherInfoUploadCashDepositPicActivity.class);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("canEdit", isEdit);
                                startActivity(intent);
                            }
                            if (returnServiceName.equals("projectContract")) {
                                Intent intent = new Intent(NewProjectOtherInfoActivity.this, ProjectOtherInfoUploadPicActivity.class);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("canEdit", isEdit);
                                intent.putExtra("type", "3");
                                startActivity(intent);
                            }

                            if (returnServiceName.equals("projectMoneyFile")) {
                                Intent intent = new Intent(NewProjectOtherInfoActivity.this, ProjectOtherInfoUploadPicActivity.class);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("canEdit", isEdit);
                                intent.putExtra("type", "4");
                                startActivity(intent);
                            }
                        }
                    } else if (jsonObject.has("dateType")) {
                        // The date callback takes the serviceName from the captured config instead
                        // of returnServiceName, and stores the picker's string as shown.
                        DialogUtils.showDatePicker(NewProjectOtherInfoActivity.this, new DialogUtils.DatePickerDialogResultListener() {
                            @Override
                            public void doResult(String msg) {
                                dataMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), msg);
                                textMap.get(JsonUtils.getJsonValue(jsonObject, "serviceName", "")).setText(msg);

                            }
                        });
                    }
                }

            }));
            // Makes the container focusable in touch mode; repeating this for every row has the
            // same effect as setting it once.
            informationLin.setFocusable(true);
            informationLin.setFocusableInTouchMode(true);
        }

    }


    /**
     * Handles the three pickers by request code, each with its own result code. Each writes into
     * the row named by returnServiceName, which was set when the picker was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The industry list answers with result code 52. Its "data" text is used both as the label
        // and as the stored value.
        if (resultCode == 52 && requestCode == 18) {
            textMap.get(returnServiceName).setText(data.getStringExtra("data"));
            dataMap.put(returnServiceName, data.getStringExtra("data"));
        }

        // The choice list returns the code to store and the name to show separately.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 22) {
            textMap.get(returnServiceName).setText(data.getStringExtra("RESULT_NAME_KEY"));
            dataMap.put(returnServiceName, data.getStringExtra("RESULT_CODE_KEY"));
        }

        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 24) {
            textMap.get(returnServiceName).setText(
                    data.getStringExtra("proviceName")
                            + data.getStringExtra("cityName")
                            + data.getStringExtra("areaName"));
            // The label shows the joined names, but the area code is stored. A later initData can
            // show a name for it only if loadData looked that code up.
            dataMap.put(returnServiceName, data.getStringExtra("areaCode"));
        }

    }

    /**
     * Sets the title and submit button. It reads isEdit itself because onCreate calls it before
     * the extras are read. In read-only mode the submit button is hidden and no return handler is
     * attached here.
     */
    public void buildTitleBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("项目信息");

        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setVisibility(View.VISIBLE);
        submit.setText("保存");

        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (isEdit == false) {
            findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
        } else {
            // In edit mode the return button runs the same required-field check as onKeyDown and
            // finishes only when every required value is present; the values are read from dataMap
            // without calling getData.
            findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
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

        // The submit listener is set in both modes, but it can only be tapped in edit mode, where
        // the button stays visible.
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                upLoadData();
            }
        });
    }
}
