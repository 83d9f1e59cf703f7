/*
 * Edits the company details attached to one project. On start it posts the projectId to the query
 * endpoint and fills the form from the reply; the submit button checks the input and posts it to
 * the update endpoint. AppUtils.isHuiGongApp picks one of two field sets at every step: which
 * layout group is visible, which views are filled and read, and which request keys are sent. Both
 * branches must change together when a field is added. The intent extra flag picks what happens
 * after a successful update: 0 closes the screen, any other value (default 1) moves on to
 * DeviceBindActivity. The registered address comes back from ChoiceProviceActivity through
 * onActivityResult.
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
import com.miretor.gomeet.utils.AppUtils;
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

public class CompanyInfoActivity extends BaseActivity {

    private TextView tv_registeredAddress;

    /**
     * The EditTexts from ce_subcontractorName to ce_contractEmail are filled and read only when
     * isHuiGongApp is false. The ones after them, up to ce_companyAddress, are used only when it
     * is true.
     */
    private EditText ce_subcontractorName;
    private EditText ce_organizationCode;
    private EditText ce_registeredCapital;
    private EditText ce_corporateRepresentative;
    private EditText ce_contractNameOld;
    private EditText ce_contractEmail;
    private EditText ce_companyName;
    private EditText ce_socialCreditCode;
    private EditText ce_corporationName;
    private EditText ce_corporationIdNumber;
    private EditText ce_corporationPhone;
    private EditText ce_labourManagerName;
    private EditText ce_labourManagerIdNumber;
    private EditText ce_labourManagerPhone;
    private EditText ce_contractName;
    private EditText ce_contractPhone;
    private EditText ce_companyAddress;
    private TextView tv_submit;
    /**
     * The user never types this code. It is set from the query reply or from the area code the
     * address picker returns, and it is sent only in the isHuiGongApp update.
     */
    private String registeredAddressCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_companyinfo);

        // initView must run before initData, because initData sets the text of tv_submit. loadData
        // runs last because its callbacks write into views that initView has looked up.
        buildTitlebar();
        initView();
        initData();

        loadData();
    }

    /**
     * Defaults to 1 and is replaced by the intent extra in initData. The update callback reads it
     * to choose between closing and moving on.
     */
    private int flag = 1;
    private String projectId;
    private List<String> joinCityList = new ArrayList<>();

    private void initData() {
        flag = getIntent().getIntExtra("flag", 1);
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");

        // When the user's guide step is exactly 4, the title-bar return button is hidden.
        // INVISIBLE keeps its space in the layout.
        if (User.getInstance().getGuideStep() == 4) {
            findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        }

        // flag 0 gets the first label and any other value gets the second. This matches the two
        // outcomes in the update callback.
        tv_submit.setText(flag == 0 ? "保存" : "跳过/下一步");

        // Shows exactly one of the two field groups. loadData and UpdateData use the same check,
        // so the fields they touch are always the visible ones.
        if (AppUtils.isHuiGongApp(this)) {
            findViewById(R.id.lin_all).setVisibility(View.GONE);
            findViewById(R.id.lin_huigong).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lin_all).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_huigong).setVisibility(View.GONE);
        }
    }

    private void initView() {
        ce_subcontractorName = (EditText) findViewById(R.id.ce_subcontractorName);
        ce_organizationCode = (EditText) findViewById(R.id.ce_organizationCode);
        ce_registeredCapital = (EditText) findViewById(R.id.ce_registeredCapital);
        ce_corporateRepresentative = (EditText) findViewById(R.id.ce_corporateRepresentative);
        ce_contractNameOld = (EditText) findViewById(R.id.ce_contractNameOld);
        ce_contractEmail = (EditText) findViewById(R.id.ce_contractEmail);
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

    private void buildTitlebar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("施工单位");
        // The submit view is made visible here, but its label waits for initData, because flag is
        // not known yet.
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the saved details for projectId on a background thread and copies them into
     * whichever field group is showing. Submit stays unclickable while the request runs, so an
     * update cannot be sent from a form that is still empty.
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
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    String httpUrl = "project/subcontractor/queryProjectExpand/v1";
                    // Returns the raw reply body. On ClientProtocolException or IOException this
                    // falls through to return null, and onPostExecute turns null into the
                    // network-error toast.
                    return WebUtil.doPost(httpUrl, map);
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

                // The dialog is dismissed and submit is re-enabled before any parsing. This way
                // they are restored even when parsing throws or the early return below is taken.
                mDialog.dismiss();
                tv_submit.setClickable(true);

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        // entry is read before respCode is checked because the error message for
                        // any code other than 1 is also inside entry (respMsg). A reply without
                        // entry throws JSONException, which is only printed, and the form is left
                        // as it was.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // 没有工程信息
                            if (entry.isNull("result")) {
                                return;
                            }
                            JSONObject result1 = entry.getJSONObject("result");
                            // Both branches read the same reply keys for shared data into
                            // different views. For example, companyName goes into ce_companyName
                            // in this branch and into ce_subcontractorName in the other.
                            if (AppUtils.isHuiGongApp(mContext)) {
                                ce_companyName.setText(JsonUtils.getJsonValue(result1, "companyName", null));
                                ce_socialCreditCode.setText(JsonUtils.getJsonValue(result1, "socialCreditCode", null));
                                ce_corporationName.setText(JsonUtils.getJsonValue(result1, "corporationName", null));
                                ce_corporationIdNumber.setText(JsonUtils.getJsonValue(result1, "corporationIdNumber", null));
                                ce_corporationPhone.setText(JsonUtils.getJsonValue(result1, "corporationPhone", null));
                                tv_registeredAddress.setText(JsonUtils.getJsonValue(result1, "registeredAddress", null));
                                // Kept in a field rather than a view, so an address the user does
                                // not touch still sends its code back in UpdateData.
                                registeredAddressCode =  JsonUtils.getJsonValue(result1, "registeredAddressCode", null);
                                ce_labourManagerName.setText(JsonUtils.getJsonValue(result1, "labourManagerName", null));
                                ce_labourManagerIdNumber.setText(JsonUtils.getJsonValue(result1, "labourManagerIdNumber", null));
                                ce_labourManagerPhone.setText(JsonUtils.getJsonValue(result1, "labourManagerPhone", null));
                                // The reply key contactsName fills ce_contractName, and UpdateData
                                // sends the value back under the same key.
                                ce_contractName.setText(JsonUtils.getJsonValue(result1, "contactsName", null));
                                ce_contractPhone.setText(JsonUtils.getJsonValue(result1, "contactPhone", null));
                                ce_companyAddress.setText(JsonUtils.getJsonValue(result1, "companyAddress", null));
                            } else {
                                // The other branch fills only six fields. registerMoney and email
                                // appear only here, and the labour-manager, phone and address keys
                                // are ignored.
                                ce_subcontractorName.setText(JsonUtils.getJsonValue(result1, "companyName", null));
                                ce_organizationCode.setText(JsonUtils.getJsonValue(result1, "socialCreditCode", null));
                                ce_registeredCapital.setText(JsonUtils.getJsonValue(result1, "registerMoney", null));
                                ce_corporateRepresentative.setText(JsonUtils.getJsonValue(result1, "corporationName", null));
                                ce_contractNameOld.setText(JsonUtils.getJsonValue(result1, "contactsName", null));
                                ce_contractEmail.setText(JsonUtils.getJsonValue(result1, "email", null));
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

    /**
     * Checks the input, then posts the visible form to the update endpoint. The two ID numbers are
     * checked only in isHuiGongApp mode. An empty ID passes, but a non-empty one must pass
     * IdcardValidator.isValidatedAllIdcard; otherwise a toast is shown and no request is made.
     */
    private void UpdateData() {

        if (AppUtils.isHuiGongApp(this)) {
            // Example: a blank corporation ID skips the check, while a non-empty value that fails
            // the validator returns here before any dialog or request.
            if (!TextUtils.isEmpty(ce_corporationIdNumber.getText().toString().trim()) && !IdcardValidator.isValidatedAllIdcard(ce_corporationIdNumber.getText().toString().trim())) {
                showToastMsgShort("法定代表人身份证号格式不合格");
                return;
            }
            if (!TextUtils.isEmpty(ce_labourManagerIdNumber.getText().toString().trim()) && !IdcardValidator.isValidatedAllIdcard(ce_labourManagerIdNumber.getText().toString().trim())) {
                showToastMsgShort("劳资负责人身份证号格式不合格");
                return;
            }
        }

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            // These task fields are filled in onPreExecute on the UI thread and read in
            // doInBackground, so the views are never touched off the main thread. Only one set is
            // filled per run; the set for the other branch stays null and is never sent.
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

            private String registerMoney;
            private String contactsName;
            private String email;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                tv_submit.setClickable(false);

                // The same isHuiGongApp check is repeated in doInBackground. The values captured
                // here must match the keys put into the map there.
                if (AppUtils.isHuiGongApp(mContext)) {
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
                } else {
                    companyName = ce_subcontractorName.getText().toString().trim();
                    socialCreditCode = ce_organizationCode.getText().toString().trim();
                    registerMoney = ce_registeredCapital.getText().toString().trim();
                    corporationName = ce_corporateRepresentative.getText().toString().trim();
                    contactsName = ce_contractNameOld.getText().toString().trim();
                    email = ce_contractEmail.getText().toString().trim();
                }
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> map = new HashMap<String, String>();
                    if (AppUtils.isHuiGongApp(mContext)) {
                        map.put("projectId", projectId);
                        map.put("companyName", companyName);
                        map.put("socialCreditCode", socialCreditCode);
                        map.put("corporationName", corporationName);
                        map.put("corporationIdNumber", corporationIdNumber);
                        map.put("corporationPhone", corporationPhone);
                        map.put("registeredAddress", registeredAddress);
                        // Read from the activity field when the request is sent. It comes from the
                        // last query reply or the last address pick, not from any view.
                        map.put("registeredAddressCode", registeredAddressCode);
                        map.put("labourManagerName", labourManagerName);
                        map.put("labourManagerIdNumber", labourManagerIdNumber);
                        map.put("labourManagerPhone", labourManagerPhone);
                        // contractName is sent under contactsName and contractPhone under
                        // contactPhone. These are the same keys loadData reads, so a saved value
                        // comes back into the same view.
                        map.put("contactsName", contractName);
                        map.put("contactPhone", contractPhone);
                        map.put("companyAddress", companyAddress);
                    } else {
                        // In this branch companyName and socialCreditCode hold the text of
                        // ce_subcontractorName and ce_organizationCode, sent under the same keys
                        // as the other branch.
                        map.put("projectId", projectId);
                        map.put("companyName", companyName);
                        map.put("socialCreditCode", socialCreditCode);
                        map.put("registerMoney", registerMoney);
                        map.put("corporationName", corporationName);
                        map.put("contactsName", contactsName);
                        map.put("email", email);
                    }
                    String httpUrl = "project/subcontractor/updateProjectExpand/v1";
                    return WebUtil.doPost(httpUrl, map);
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
                        // On success, flag 0 just closes this screen. Otherwise DeviceBindActivity
                        // is opened with the same projectId and this screen is finished, so going
                        // back skips it.
                        if (respCode == 1) {
                            if (flag == 0) {
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, DeviceBindActivity.class);
                                intent.putExtra("projectId", projectId);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed here shows the same toast as a failed
                        // request, so the user sees that the save did not complete.
                        e.printStackTrace();
                        showToastMsgShort("网络异常，请检查网络");
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the picker reporting RESULT_CODE_OK and tied to request code 3
        // changes the address. Any other result leaves both the text and registeredAddressCode
        // unchanged.
        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK) {
            if (requestCode == 3) {
                // The shown text joins the province, city and area names with no separator. Only
                // areaCode is kept as the code that gets sent.
                tv_registeredAddress.setText(data.getStringExtra("proviceName") + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
                registeredAddressCode = data.getStringExtra("areaCode");
            }
        }
    }

    /**
     * Dispatches clicks by view id. Any id not listed falls to default and does nothing.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.lin_govhelp:
                Intent intent1 = new Intent(this, SZGuideHelpActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_registeredAddress:
                Intent intent = new Intent(this, ChoiceProviceActivity.class);
                // isNeedArea is set to true here; onActivityResult reads areaName and areaCode
                // from the returned intent.
                intent.putExtra("isNeedArea", true);
                // Request code 3 must match the check in onActivityResult, or the picked address
                // is ignored.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_submit:
                // Submit always goes through UpdateData, even when its label reads as skip. The
                // next screen opens only after the server accepts the update.
                UpdateData();
                break;
            default:
                break;
        }
    }
}
