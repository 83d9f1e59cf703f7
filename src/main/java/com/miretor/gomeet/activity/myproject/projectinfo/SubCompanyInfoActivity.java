/*
 * Shows and edits the contracting company's details for one project. loadData fetches the saved
 * record by projectId and fills the form. The submit button sends the whole form back through
 * UpdateData, which closes the screen when the server answers respCode 1. onCreate must call
 * initView before initData, because initData writes to tv_submit, and initData before loadData,
 * because the request needs projectId. The registered address is not typed: tapping it opens a
 * region picker for a result, and onActivityResult stores both the displayed names and
 * registeredAddressCode, which is posted next to the name on update. myclick dispatches clicks by
 * view id.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.help.govhelp.SZGuideHelpActivity;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发包单位信息
 */
public class SubCompanyInfoActivity extends BaseActivity {

    private TextView tv_submit;
    private EditText ce_companyName;
    private EditText ce_socialCreditCode;
    private EditText ce_corporationName;
    private EditText ce_corporationIdNumber;
    private EditText ce_corporationPhone;
    private TextView tv_registeredAddress;
    /**
     * Region code for the registered address. It is set by loadData or by the picker and posted
     * with the update, so it stays "" if neither has set it.
     */
    private String registeredAddressCode = "";
    private EditText ce_labourManagerName;
    private EditText ce_labourManagerIdNumber;
    private EditText ce_labourManagerPhone;
    private EditText ce_contractName;
    private EditText ce_contractPhone;
    private EditText ce_companyAddress;

    private String projectId;


    private int flag = 1;
    private List<String> joinCityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_subcompanyinfo);
        buildTitlebar();
        initView();
        initData();
        loadData();
    }

    private void initData() {
        flag = getIntent().getIntExtra("flag", 1);
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        // The return button is hidden only while the user's guide step is 4; at other steps it
        // stays visible.
        if (User.getInstance().getGuideStep() == 4) {
            findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        }
        // The label is set here, not in buildTitlebar, so this line needs tv_submit already bound
        // by initView.
        tv_submit.setText("完成");
    }

    private void initView() {
        ce_companyName = (EditText) findViewById(R.id.ce_companyName);
        ce_socialCreditCode = (EditText) findViewById(R.id.ce_socialCreditCode);
        ce_corporationName = (EditText) findViewById(R.id.ce_corporationName);
        ce_corporationIdNumber = (EditText) findViewById(R.id.ce_corporationIdNumber);
        ce_corporationPhone = (EditText) findViewById(R.id.ce_corporationPhone);
        tv_registeredAddress = (TextView) findViewById(R.id.tv_registeredAddress);
        ce_labourManagerName = (EditText) findViewById(R.id.ce_labourManagerName);
        ce_labourManagerIdNumber = (EditText) findViewById(R.id.ce_labourManagerIdNumber);
        ce_labourManagerPhone = (EditText) findViewById(R.id.ce_labourManagerPhone);
        ce_contractName = (EditText) findViewById(R.id.ce_contractName);
        ce_contractPhone = (EditText) findViewById(R.id.ce_contractPhone);
        ce_companyAddress = (EditText) findViewById(R.id.ce_companyAddress);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }


    /**
     * 设置标题栏
     */
    private void buildTitlebar() {
        ((TextView) findViewById(R.id.tv_title)).setText("发包单位");
        // Looks the view up directly, so it does not depend on initView having bound tv_submit
        // yet.
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    private void loadData() {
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
                // Submit stays unclickable until onPostExecute, which makes it clickable again on
                // every outcome, failures included.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("projectId", projectId);
                    // ClientProtocolException and IOException are only logged, and the method then
                    // returns null, which onPostExecute reports as a network problem.
                    return WebUtil.doPost("project/subcontractor/queryProjectExpandAward/v1", param);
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
                        JSONObject jso = new JSONObject(result);
                        int respCode = jso.getInt("respCode");
                        JSONObject entry = jso.getJSONObject("entry");

                        if (respCode == 1) {
                            // isNull is true both when result is absent and when it is JSON null.
                            // Either way the form stays empty and no message is shown.
                            if (entry.isNull("result")) {
                                return;
                            }
                            JSONObject result2 = entry.getJSONObject("result");
                            ce_companyName.setText(JsonUtils.getJsonValue(result2, "companyName", null));
                            ce_socialCreditCode.setText(JsonUtils.getJsonValue(result2, "socialCreditCode", null));
                            ce_corporationName.setText(JsonUtils.getJsonValue(result2, "corporationName", null));
                            ce_corporationIdNumber.setText(JsonUtils.getJsonValue(result2, "corporationIdNumber", null));
                            ce_corporationPhone.setText(JsonUtils.getJsonValue(result2, "corporationPhone", null));
                            tv_registeredAddress.setText(JsonUtils.getJsonValue(result2, "registeredAddress", null));
                            // Kept in a field rather than a view, so UpdateData posts it back
                            // unchanged unless the picker replaces it first.
                            registeredAddressCode = JsonUtils.getJsonValue(result2, "registeredAddressCode", null);
                            ce_labourManagerName.setText(JsonUtils.getJsonValue(result2, "labourManagerName", null));
                            ce_labourManagerIdNumber.setText(JsonUtils.getJsonValue(result2, "labourManagerIdNumber", null));
                            ce_labourManagerPhone.setText(JsonUtils.getJsonValue(result2, "labourManagerPhone", null));
                            // The server keys contactsName and contactPhone map to the ce_contract
                            // fields; UpdateData posts the same keys.
                            ce_contractName.setText(JsonUtils.getJsonValue(result2, "contactsName", null));
                            ce_contractPhone.setText(JsonUtils.getJsonValue(result2, "contactPhone", null));
                            ce_companyAddress.setText(JsonUtils.getJsonValue(result2, "companyAddress", null));
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 更新数据
     */
    private void UpdateData() {
        // Both ID numbers are optional: each is checked only when it is non-blank after trimming.
        // The corporation's ID is checked first, and the first failure shows its toast and stops
        // before any request is made.
        if (!TextUtils.isEmpty(ce_corporationIdNumber.getText().toString().trim())) {
            if (!IdcardValidator.isValidatedAllIdcard(ce_corporationIdNumber.getText().toString().trim())) {
                showToastMsgShort("法定代表人身份证号格式不合格");
                return;
            }
        }
        if (!TextUtils.isEmpty(ce_labourManagerIdNumber.getText().toString().trim())) {
            if (!IdcardValidator.isValidatedAllIdcard(ce_labourManagerIdNumber.getText().toString().trim())) {
                showToastMsgShort("劳资负责人身份证号格式不合格");
                return;
            }
        }

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            private String companyName;
            private String socialCreditCode;
            private String corporationName;
            private String corporationIdNumber;
            private String corporationPhone;
            private String registeredAddress;
            private String labourManagerName;
            private String labourManagerIdNumber;
            private String labourManagerPhone;
            private String contractName;
            private String contractPhone;
            private String companyAddress;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                tv_submit.setClickable(false);
                // The field text is copied here on the main thread, so doInBackground never reads
                // views. registeredAddressCode, by contrast, is read from the activity field
                // during the background step.
                companyName = ce_companyName.getText().toString().trim();
                socialCreditCode = ce_socialCreditCode.getText().toString().trim();
                corporationName = ce_corporationName.getText().toString().trim();
                corporationIdNumber = ce_corporationIdNumber.getText().toString().trim();
                corporationPhone = ce_corporationPhone.getText().toString().trim();
                registeredAddress = tv_registeredAddress.getText().toString().trim();
                labourManagerName = ce_labourManagerName.getText().toString().trim();
                labourManagerIdNumber = ce_labourManagerIdNumber.getText().toString().trim();
                labourManagerPhone = ce_labourManagerPhone.getText().toString().trim();
                contractName = ce_contractName.getText().toString().trim();
                contractPhone = ce_contractPhone.getText().toString().trim();
                companyAddress = ce_companyAddress.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Every key goes into the map even when its value is blank, so a cleared field
                    // is passed to doPost as an empty string rather than left out.
                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("projectId", projectId);
                    params2.put("companyName", companyName);
                    params2.put("socialCreditCode", socialCreditCode);
                    params2.put("corporationName", corporationName);
                    params2.put("corporationIdNumber", corporationIdNumber);
                    params2.put("corporationPhone", corporationPhone);
                    params2.put("registeredAddress", registeredAddress);// 注册地址
                    params2.put("registeredAddressCode", registeredAddressCode);// 注册地区码
                    params2.put("labourManagerName", labourManagerName);
                    params2.put("labourManagerIdNumber", labourManagerIdNumber);
                    params2.put("labourManagerPhone", labourManagerPhone);
                    params2.put("contactsName", contractName);//联系人姓名
                    params2.put("contactPhone", contractPhone);
                    params2.put("companyAddress", companyAddress);
                    return WebUtil.doPost("project/subcontractor/updateProjectExpandAward/v1", params2);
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
                        JSONObject jso = new JSONObject(result);
                        int respCode = jso.getInt("respCode");
                        JSONObject entry = jso.getJSONObject("entry");

                        // Success closes the screen. On failure the form keeps what was typed and
                        // the server's respMsg is shown.
                        if (respCode == 1) {
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 35 with request code 3, the code myclick uses for the address picker,
        // updates the address; other results are ignored. The shown address joins province, city
        // and area names with no separator, so "A", "B" and "C" give "ABC". The code comes from
        // areaCode.
        if (35 == resultCode) {
            switch (requestCode) {
                case 3:
                    tv_registeredAddress.setText(data.getStringExtra("proviceName") + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
                    registeredAddressCode = data.getStringExtra("areaCode");
                    break;
            }
        }
    }

    // ------------------------------监听实现-----------------------------

    public void myclick(View view) {
        // Submit goes through UpdateData so that the ID checks run before any request.
        switch (view.getId()) {
            case R.id.tv_submit:
                UpdateData();
                break;
            case R.id.btn_return:
                // Leaves without saving; any edits in the form are discarded.
                finish();
                break;
            case R.id.lin_govhelp:
                startActivity(new Intent(SubCompanyInfoActivity.this, SZGuideHelpActivity.class));
                break;
            case R.id.tv_registeredAddress:// 企业注册地址
                Intent intent = new Intent(this, ChoiceProviceActivity.class);
                intent.putExtra("isNeedArea", true);// 是否需要地区
                // Request code 3 is the value onActivityResult matches to read the chosen region.
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
    }

}
