/*
 * Shows the construction contractors attached to one project in a pull-to-refresh list, and leads
 * either to the detail screen or to the next step of project setup. Every resume and every pull
 * runs loadData. Its background task first posts the projectId to fetch the contractors, then
 * resolves their address codes to readable region names in a second request. Its UI callback then
 * rebuilds list and needEdit and refreshes the adapter. The isEdit, flag, projectId and
 * joinCityList extras read at start decide which controls appear and where the submit button
 * leads.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.NewGovTeamActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建筑业企业列表
 */
public class BulidContractorListActivity extends BaseActivity {
    /**
     * Created once in initAdaper. Row clicks read items from its data, so its indexes must line up
     * with the visible rows.
     */
    private QuickAdapter<MyData> mAdapter;
    /**
     * Rows for the adapter. onPostExecute clears and refills this field on each successful load,
     * and the leave checks treat an empty list as meaning no contractor is saved yet.
     */
    private List<MyData> list = new ArrayList<>();
    private PullToRefreshListView listview;
    private int flag = 1;//0代表编辑，1代表首次创建
    /**
     * Project cities received from the caller and passed on unchanged to NewGovTeamActivity when
     * moving to the next step.
     */
    private List<String> joinCityList = new ArrayList<>();
    /**
     * Defaults to true when the caller sends no "isEdit" extra. False hides the footer's add entry
     * and turns off the required-field check on leaving.
     */
    private boolean isEdit = true;
    /**
     * Names of required fields from the server's "required" array. It is replaced only when that
     * array is present, so a response without it keeps the previous contents. It is passed to the
     * detail screen both when adding a contractor and when opening a row.
     */
    public List<String> needEdit = new ArrayList<String>();
    private String projectId;
    /**
     * Maps an address code to its province, city and name text. It is filled in the background
     * task and read in onPostExecute. It is never cleared, so names from earlier refreshes stay,
     * and a repeated code overwrites its entry.
     */
    private Map<String, String> codeCityNameMap = new HashMap<String, String>();
    /**
     * Bound in buildTitleBar; initData sets its label from flag.
     */
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_buildcontractor_list);
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        // The order matters: buildTitleBar binds tv_submit and initView creates listview before
        // initData uses both, and before setisLerner attaches listeners to listview.
        buildTitleBar();
        initView();
        initData();
        setisLerner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen comes back
        // into view, for example after adding or editing a contractor on the detail screen.
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key goes through this check. Example: isEdit is true, needEdit is ["corpName"] and
        // list is empty, so a toast is shown and false is returned instead of the default
        // handling.
        if ((isEdit && !needEdit.isEmpty()) && list.isEmpty()) {
            showToastMsgShort("参建信息必填信息未完成，请完成并保存");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setisLerner() {
        // Only pulling down from the top triggers a refresh; there is no pull-up paging.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its own header row at position 0, so the data
                // index is position - 1. An index past the end of the data means the footer row
                // was tapped, and that tap is ignored here.
                if (position - 1 >= mAdapter.getData().size()) {
                    return;
                }
                MyData temp = mAdapter.getData().get(position - 1);
                Intent intent = new Intent(mContext, NewBuildInformationActivity.class);
                intent.putExtra("isEdit", isEdit);
                intent.putExtra("projectId", projectId);
                intent.putExtra("contractorId", temp.contractorId);
                // The needEdit list and MyData are both Serializable, so they travel as Intent
                // extras. The detail screen gets the row's full record together with the
                // required-field names.
                intent.putExtra("needEdit", (Serializable) needEdit);
                intent.putExtra("itemData", (Serializable) temp);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // flag 0 means editing an existing project. Any other value, including the default 1, is
        // the creation flow, where the submit button reads skip/next.
        flag = getIntent().getIntExtra("flag", 1);
        projectId = getIntent().getStringExtra("projectId");
        // Not read by this screen, only forwarded when moving to the next step.
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        tv_submit.setText(flag == 0 ? "完成" : "跳过/下一步");
        // Must run after initView, because it sets the adapter on listview.
        initAdaper();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("参建单位信息");
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same check as in onKeyDown and on the finish button: when it fails, a toast is
                // shown and the screen stays open instead of finishing.
                if ((isEdit && !needEdit.isEmpty()) && list.isEmpty()) {
                    showToastMsgShort("参建信息必填信息未完成，请完成并保存");
                    return;
                }
                finish();
            }
        });
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_contractor_foorer, listview, false);
        // In read-only mode only the add entry is hidden; the footer row itself stays.
        if (!isEdit) {
            footerView.findViewById(R.id.tv_add).setVisibility(View.GONE);
        }
        // List-item layout params give the footer full width and content height once it is added
        // below the rows.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp);
        // Added to the inner ListView after the data rows, which is why item clicks skip indexes
        // past the data.
        listview.getRefreshableView().addFooterView(footerView);
    }

    private void initAdaper() {
        // The adapter is built on this fresh list. Later loads clear and refill this same field
        // and then call notifyDataSetChanged, rather than building a new adapter.
        list = new ArrayList<MyData>();
        // Keeps a single adapter if initAdaper runs again.
        if (null == mAdapter) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_buildcontractor, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Each row shows the type name from the local code table, followed by four
                    // labelled text fields.
                    helper.setText(R.id.tv_corpTypeName, item.corpTypeName)
                            .setText(R.id.tv_corpName, "企业名称：" + item.corpName)
                            .setText(R.id.tv_corpCode, "社会统一信用代码：" + item.corpCode)
                            .setText(R.id.tv_addressName, "企业注册地：" + item.addressName)
                            .setText(R.id.tv_registeredTime, "注册时间：" + item.registeredTime);
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    private void loadData() {
        // Each call starts a new task. Its dialog cannot be dismissed by touching outside while
        // the task runs.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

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
                // Address codes from the first phase, in response order; duplicates are kept.
                List<String> codes = new ArrayList<String>();
                String resultStr = null;
                try {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("projectId", projectId);
                    // First phase: post the projectId and keep the raw response. That string is
                    // also the task's result, which onPostExecute parses again.
                    resultStr = WebUtil.doPost("platform/subcontractor/queryContractorList/v1", data);
                    if (resultStr != null) {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        // The value is unused here; a missing field throws JSONException, which
                        // stops the scan while resultStr still holds the response.
                        jsonObject.getInt("respCode");
                        JSONObject entryJsonObject = jsonObject.getJSONObject("entry");
                        JSONArray entryJsonArray = entryJsonObject.getJSONArray("result");
                        int len = entryJsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject temp = entryJsonArray.getJSONObject(i);
                            String mCode = JsonUtils.getJsonValue(temp, "addressCode", null);
                            // Contractors with no address code are skipped, so they get no region
                            // name later.
                            if (!TextUtils.isEmpty(mCode))
                                codes.add(mCode);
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
                    // The second phase runs only if at least one code was collected.
                    if (codes.size() > 0) {
                        Map<String, String> data2 = new HashMap<String, String>();
                        Gson gson = new Gson();
                        // The codes are sent as one URL-encoded JSON array. For example,
                        // ["110101","310104"] becomes %5B%22110101%22%2C%22310104%22%5D.
                        String list2json = gson.toJson(codes);
                        data2.put("codes", URLEncoder.encode(list2json, "UTF-8"));
                        String cityResultStr = WebUtil.doGet("common/all/queryCityCodeDetail/v1", data2);
                        if (cityResultStr != null) {
                            JSONObject jsonObject2 = new JSONObject(cityResultStr);
                            int respCode = jsonObject2.getInt("respCode");
                            JSONObject entryJsonObject = jsonObject2.getJSONObject("entry");
                            // Names are stored only when respCode is 1 and the result array is not
                            // null.
                            if (respCode == 1 && !entryJsonObject.isNull("result")) {
                                JSONArray entryJsonArray = entryJsonObject.getJSONArray("result");
                                if (entryJsonArray.length() > 0) {
                                    int len = entryJsonArray.length();
                                    for (int i = 0; i < len; i++) {
                                        JSONObject temp = entryJsonArray.getJSONObject(i);
                                        String mCode = JsonUtils.getJsonValue(temp, "code", null);
                                        // Province, city and name are joined with no separator.
                                        // For example, 江苏省 + 南京市 + 玄武区 gives 江苏省南京市玄武区.
                                        String name = JsonUtils.getJsonValue(temp, "provinceName", null)
                                                + JsonUtils.getJsonValue(temp, "cityName", null)
                                                + JsonUtils.getJsonValue(temp, "name", null);
                                        codeCityNameMap.put(mCode, name);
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
                return resultStr;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any branch, so the dialog closes on every outcome.
                mDialog.dismiss();
                // null means the first phase got no response at all.
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entryJsonObject = jsonObject.getJSONObject("entry");
                        // respCode 1 means success. Any other value shows the server's respMsg and
                        // leaves the current rows untouched.
                        if (respCode == 1) {
                            list.clear();
                            JSONArray entryJsonArray = entryJsonObject.getJSONArray("result");
                            JSONArray requiredFields = JsonUtils.getJSONArray(entryJsonObject, "required");
                            // When the array is absent, needEdit keeps its previous values.
                            if (requiredFields != null) {
                                needEdit.clear();
                                for (int i = 0; i < requiredFields.length(); i++) {
                                    needEdit.add(requiredFields.getString(i));
                                }
                            }
                            int len = entryJsonArray.length();
                            for (int i = 0; i < len; i++) {
                                MyData myData = new MyData();
                                JSONObject temp = entryJsonArray.getJSONObject(i);
                                myData.contractorId = JsonUtils.getJsonValue(temp,
                                        "contractorId", null);
                                myData.corpType = JsonUtils.getJsonValue(temp,
                                        "corpType", null);
                                // The type name comes from the local code table, not from the
                                // response.
                                myData.corpTypeName = LocalParseJsonUtils.getInstance().parseCode2Name(myData.corpType, LocalParseJsonUtils.PROJECT_CORPTYPE_TYPE);
                                myData.corpName = JsonUtils.getJsonValue(temp,
                                        "corpName", null);
                                myData.corpCode = JsonUtils.getJsonValue(temp,
                                        "corpCode", null);
                                myData.addressCode = JsonUtils.getJsonValue(
                                        temp, "addressCode", null);
                                // Taken from the cache filled in the second phase; a code that was
                                // not resolved yields null.
                                myData.addressName = codeCityNameMap.get(myData.addressCode);
                                myData.registeredTime = JsonUtils.getJsonValue(
                                        temp, "registeredTime", null);
                                myData.address = JsonUtils.getJsonValue(temp,
                                        "address", null);
                                myData.pmName = JsonUtils.getJsonValue(temp,
                                        "pmName", null);
                                myData.registerAddress = JsonUtils.getJsonValue(
                                        temp, "registerAddress", null);
                                myData.postalCode = JsonUtils.getJsonValue(
                                        temp, "postalCode", null);
                                myData.corporateRepresentative = JsonUtils
                                        .getJsonValue(temp,
                                                "corporateRepresentative", null);
                                myData.corporateRepresentativeIdNumber = JsonUtils
                                        .getJsonValue(temp,
                                                "corporateRepresentativeIdNumber",
                                                null);
                                myData.corporateRepresentativePhone = JsonUtils
                                        .getJsonValue(temp,
                                                "corporateRepresentativePhone",
                                                null);
                                myData.labourManagerName = JsonUtils
                                        .getJsonValue(temp, "labourManagerName",
                                                null);
                                myData.labourManagerIdNumber = JsonUtils
                                        .getJsonValue(temp,
                                                "labourManagerIdNumber", null);
                                myData.labourManagerPhone = JsonUtils
                                        .getJsonValue(temp, "labourManagerPhone",
                                                null);
                                myData.contractName = JsonUtils.getJsonValue(
                                        temp, "contractName", null);
                                myData.contractPhone = JsonUtils.getJsonValue(
                                        temp, "contractPhone", null);

                                myData.officeAddress = JsonUtils.getJsonValue(
                                        temp, "officeAddress", null);
                                myData.pmIdcardNumber = JsonUtils.getJsonValue(
                                        temp, "pmIdcardNumber", null);
                                myData.registeredCapital = JsonUtils.getJsonValue(
                                        temp, "registeredCapital", null);
                                myData.paidInCapital = JsonUtils.getJsonValue(
                                        temp, "paidInCapital", null);
                                myData.officePhone = JsonUtils.getJsonValue(
                                        temp, "officePhone", null);
                                myData.pmPhone = JsonUtils.getJsonValue(
                                        temp, "pmPhone", null);
                                myData.enterpriseMail = JsonUtils.getJsonValue(
                                        temp, "enterpriseMail", null);
                                myData.cashDeposit = JsonUtils.getJsonValue(
                                        temp, "cashDeposit", null);
                                myData.registerType = JsonUtils.getJsonValue(temp, "registerType", null);
                                myData.registerTypeName = JsonUtils.getJsonValue(temp, "registerTypeName", null);
                                list.add(myData);
                            }
                            // A single notify after all rows are added redraws the list once.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed. Rows added before the error stay in
                        // list.
                        e.printStackTrace();
                    }
                }
                // Reached on every outcome, so the pull-to-refresh indicator always stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Handles clicks by view id for the return button, the submit button and the footer's add
     * entry.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // This path finishes directly, without the required-field check.
                finish();
                break;
            case R.id.tv_submit:
                // In edit mode, submit closes the screen after the check. In the creation flow it
                // opens the government team step and finishes this screen, so going back from
                // there does not return here.
                if (flag == 0) {
                    if (isEdit && !needEdit.isEmpty() && list.isEmpty()) {
                        showToastMsgShort("参建信息必填信息未完成，请完成并保存");
                        return;
                    }
                    finish();//编辑情况下，不做跳转流程直接关闭
                } else {
                    Intent intent = new Intent(mContext, NewGovTeamActivity.class);
                    // The cast matches the ArrayList that getStringArrayListExtra returns.
                    intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_add:
                // Opens the detail screen without contractorId or itemData, that is, for a new
                // contractor. onResume reloads the list on return.
                Intent intent = new Intent(mContext, NewBuildInformationActivity.class);
                intent.putExtra("needEdit", (Serializable) needEdit);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
