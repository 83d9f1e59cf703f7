/*
 * Builds a labour-contract form for one worker within one project, then creates the contract on
 * the server and opens its signing page. Intent extras supply the project and worker identity.
 * loadData fills in the labour company and the subcontractor's own details, while onResume
 * resolves the worker's certificate id into workerId and then loads job type, phone and bank card
 * in parallel. myClick routes taps to pickers (whose results return through onActivityResult), to
 * the template preview, or to getUrlFlag, which either opens a verification page or hands off to
 * upLoadDate. Every request runs as an AsyncTask with its own loading dialog, and results are
 * written into the shared view and string fields on the main thread.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ContractComponyList;
import com.miretor.gomeet.activity.contract.H5Activity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerPhoneEditActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewBankCardManagementActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in public fields shared by all the request callbacks; a callback whose
 * response is not successful leaves the values already held in them in place.
 */
public class WorkerContractInfoActivity extends BaseActivity {

    /**
     * View references bound in initView; the request callbacks and onActivityResult write into
     * them, so they must be bound before any task completes.
     */
    public TextView projectName,workerCompanyName,subcontractorNameText,subcontractorIdNumberText,subcontractorPhoneText,workerName,jobTypeView,workerPhone,workerBankNumber;
    /**
     * Daily wage input; it is prefilled from the job type but stays editable, and upLoadDate
     * parses it as a float.
     */
    public EditText moneyPerDay;
    /**
     * projectId, projectNameText, idNumber and workerNameText come from the launching Intent.
     * workerId is filled by the certificate lookup in onResume, companyId and companyName by
     * loadData or the company picker, and jobType by the worker detail request or the job-type
     * picker. jobType starts as an empty string rather than null so equals checks on it do not
     * throw before any value arrives.
     */
    public String projectId, projectNameText,workerNameText, jobType = "", companyId, companyName,idNumber,workerId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_contract_info);
        // initData must run before initView, because initView copies projectNameText and
        // workerNameText into their labels; loadData comes last because its callbacks write into
        // the views that initView binds.
        initData();
        initView();
        loadData();
    }

    /**
     * Binds every view field; the project and worker name labels take the Intent values once here
     * and are not refreshed later.
     */
    public void initView(){
        projectName = (TextView) findViewById(R.id.projectName);
        projectName.setText(projectNameText);
        workerCompanyName = (TextView) findViewById(R.id.worker_company);
        subcontractorNameText = (TextView) findViewById(R.id.subcontractorName);
        subcontractorIdNumberText = (TextView) findViewById(R.id.subcontractorIdNumber);
        subcontractorPhoneText = (TextView) findViewById(R.id.subcontractorPhone);
        workerName = (TextView) findViewById(R.id.worker);
        workerName.setText(workerNameText);
        jobTypeView = (TextView) findViewById(R.id.worker_type);
        moneyPerDay = (EditText) findViewById(R.id.money_per_day);
        workerPhone =(TextView) findViewById(R.id.worker_phone);
        workerBankNumber =(TextView) findViewById(R.id.worker_bank_number);
    }

    /**
     * Reads the four Intent extras; any extra that is absent leaves its field null.
     */
    public void initData(){
        projectId = getIntent().getStringExtra("projectId");
        projectNameText = getIntent().getStringExtra("projectName");
        idNumber = getIntent().getStringExtra("idNumber");
        workerNameText = getIntent().getStringExtra("workerName");
    }

    /**
     * Runs on every resume, not only after onCreate, so returning from the phone-edit or bank-card
     * screens (which are started without a result) re-fetches the worker's phone, bank number and
     * job type.
     */
    @Override
    protected void onResume() {
        super.onResume();


        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请求数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求参数
                Map<String, Object> requestValues = new HashMap<>();
                // The worker is looked up by project and ID-card number; the certId returned
                // becomes workerId for every later request that needs the worker.
                requestValues.put("projectId", projectId);
                requestValues.put("certId", idNumber);

                return WebOkHttpApi.doPostJson("worker/idCard/queryWorkerCertId/v1", requestValues);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // The dialog is dismissed before any parsing, so a JSON error cannot leave it on
                // screen.
                mDialog.dismiss();

                // A null body is treated as a connection failure, and none of the follow-up
                // requests are started.
                if (result == null) {
                    showToastMsgShort("网络连接失败");

                } else {
                    try {
                        JSONObject jsonObject =new JSONObject(result);
                        // respCode is read as a string and compared with "1"; Android's org.json
                        // getString also turns a numeric 1 into "1". getJSONObject throws if entry
                        // is missing, which jumps to the catch without any message.
                        String respCodeText=jsonObject.getString("respCode");
                        JSONObject entryJsonObject =jsonObject.getJSONObject("entry");
                        // The worker counts as found only when respCode is "1" and entry holds a
                        // non-empty certId; otherwise the server's respMsg from entry is shown.
                        if(respCodeText.equals("1")&&entryJsonObject.has("certId")&&!entryJsonObject.getString("certId").equals("")){
                            workerId = jsonObject.getJSONObject("entry").getString("certId");


                            // The detail and bank-card requests below are both started here from
                            // the main thread, as AsyncTask requires, and may finish in either
                            // order; they write different views, so neither depends on the other.
                            // Both need workerId, which is why they start only after the lookup
                            // succeeds.
                            new AsyncTask<Void, Void, String>() {

                                private MyLoadingDialog mDialog;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();

                                    mDialog = new MyLoadingDialog(mContext);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("加载中");
                                    mDialog.setCanceledOnTouchOutside(false);
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    // 请求参数
                                    Map<String, Object> requestValues = new HashMap<>();
                                    requestValues.put("workerId", workerId);

                                    return WebOkHttpApi.doPostJson("worker/all/queryWorkerAllDetailInfo/v1", requestValues);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);

                                    mDialog.dismiss();

                                    if (result == null) {
                                        showToastMsgShort("网络异常，请检查网络");

                                    } else {
                                        try {
                                            JSONObject tempObject = new JSONObject(result);
                                            // getRespCode comes from BaseActivity and is compared
                                            // as an int here, unlike the string comparison used in
                                            // the outer callback.
                                            int respCode = getRespCode(tempObject);
                                            JSONObject entry = tempObject.getJSONObject("entry");

                                            if(respCode == 1){
                                                JSONObject workerData = entry.getJSONObject("workerInfo");
                                                //显示内容
                                                jobType = JsonUtils.getJsonValue(workerData, "jobtype", "");
                                                jobTypeView.setText(jobType);
                                                // Maps the job type to a default daily wage: the
                                                // first recognised type gives 180 and the second
                                                // gives 280. Any other value clears the job-type
                                                // label, but the jobType field keeps the server
                                                // value, so upLoadDate's empty check passes for it
                                                // and moneyPerDay keeps whatever it held.
                                                if(jobType.equals("小工")){
                                                    moneyPerDay.setText("180");

                                                }else if(jobType.equals("技工")){
                                                    moneyPerDay.setText("280");
                                                }else{
                                                    jobTypeView.setText("");
                                                }
                                                // The phone shown here is also what getUrlFlag sends
                                                // and what the phone editor receives as its starting
                                                // value.
                                                workerPhone.setText(JsonUtils.getJsonValue(workerData, "workerPhone", ""));

                                            }else{
                                                // On a code other than 1 the message is read from
                                                // entry; a missing respMsg throws and is only
                                                // printed.
                                                showToastMsgShort(entry.getString("respMsg"));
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

                                    mDialog = new MyLoadingDialog(WorkerContractInfoActivity.this);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("刷新中");
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    // 请求参数
                                    Map<String, Object> requestValues = new HashMap<>();
                                    // The bank binding is looked up per project, so both ids are
                                    // sent.
                                    requestValues.put("workerId", workerId);
                                    requestValues.put("projectId", projectId);


                                    return WebOkHttpApi.doPostJson("worker/bank/queryProjectWorkerBindProject/v1", requestValues);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);

                                    mDialog.dismiss();

                                    // Unlike the other callbacks, an empty body is also treated as
                                    // a failure here.
                                    if (result == null || result.equals("")) {
                                        showToastMsgShort("访问服务器失败");

                                    } else {
                                        try {
                                            JSONObject tempObject = new JSONObject(result);
                                            int respCode = getRespCode(tempObject);
                                            JSONObject entry = tempObject.getJSONObject("entry");

                                            if(respCode == 1){
                                                // Only the first bound card is shown; a null or
                                                // empty result array leaves the bank number label
                                                // unchanged.
                                                JSONArray resultJsonArray = JsonUtils.getJSONArray(entry, "result");
                                                if(resultJsonArray != null && resultJsonArray.length() > 0){
                                                    JSONObject banCardJsonObject = resultJsonArray.getJSONObject(0);
                                                    String bankNumber = JsonUtils.getJsonValue(banCardJsonObject, "bandNo", "");
                                                    workerBankNumber.setText(bankNumber);
                                                }

                                            }else{
                                                showToastMsgShort(entry.getString("respMsg"));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // This is the only callback in the worker lookup chain
                                            // whose JSON error also shows a toast.
                                            showToastMsgShort("出现异常");
                                        }

                                    }
                                }

                            }.execute();


                        }else{
                            // Reached when respCode is not "1" or certId is absent or empty.
                            // getString throws if entry has no respMsg, so such a response can end
                            // silently in the catch.
                            String respMsg =entryJsonObject.getString("respMsg");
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
     * Starts two independent GET requests, one for the labour company and one for the
     * subcontractor's own profile; neither sends parameters, and they may finish in either order.
     */
    public void loadData(){

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请求数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Each checked exception from WebUtil.doGet is only printed, leaving result null,
                // so onPostExecute reports a network error.
                String result = null;
                try {
                    result = WebUtil.doGet("subcontractor/mount/myCompanyV1", null);

                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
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

                        JSONObject tempObject = new JSONObject(result);
                        int respCode = getRespCode(tempObject);
                        JSONObject entry = tempObject.getJSONObject("entry");

                        // A code other than 1 leaves companyId as it was, null if nothing else set
                        // it, and upLoadDate's isEmpty check treats that like a missing company.
                        if(respCode==1){
                            // isNull is true for both an absent key and a JSON null, and either
                            // becomes an empty string, so later checks only need
                            // TextUtils.isEmpty.
                            if(!entry.isNull("companyId")) {
                                companyId = entry.getString("companyId");
                            }else{
                                companyId = "";
                            }

                            if(!entry.isNull("companyName")) {
                                companyName = entry.getString("companyName");
                            }else{
                                companyName = "";
                            }
                            workerCompanyName.setText(companyName);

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
                mDialog.setMessage("请求数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    result = WebUtil.doGet("subcontractor/myinfo/querySubcontractorV1", null);

                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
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

                        JSONObject tempObject = new JSONObject(result);
                        int respCode = getRespCode(tempObject);
                        JSONObject entry = tempObject.getJSONObject("entry");

                        if (respCode == 1) {

                            // getJSONObject throws if subcontractorInfo is absent, and the three
                            // labels then stay as they were.
                            JSONObject subcontractorInfo = entry.getJSONObject("subcontractorInfo");

                            // A null fallback is passed here, unlike the empty-string fallbacks
                            // elsewhere; the three labels show the subcontractor's name, ID number
                            // and phone.
                            subcontractorNameText.setText(JsonUtils.getJsonValue(subcontractorInfo, "contractName", null));
                            subcontractorIdNumberText.setText(JsonUtils.getJsonValue(subcontractorInfo, "idNumber", null));
                            subcontractorPhoneText.setText(JsonUtils.getJsonValue(subcontractorInfo, "contractPhone", null));


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }.execute();

    }


    /**
     * Dispatches on the tapped view's id. Pickers started for a result use request codes 0
     * (company) and 2 (job type), matching the cases in onActivityResult. The phone and bank
     * screens are started without a result, and their changes come back through the onResume
     * reload.
     */
    public void myClick(View view) {
        switch (view.getId()){
            case R.id.left_view:
                finish();
                break;
            case R.id.worker_company:
                Intent intent = new Intent(this, ContractComponyList.class);
                // The company picker receives type as the string "1" and the subcontractor id from
                // the User singleton, while the job-type picker below receives type as the int 2;
                // each receiving screen has to read the extra with the matching type.
                intent.putExtra("type","1");
                intent.putExtra("subcontractorId",User.getInstance().getSubcontractorid());
                intent.putExtra("projectId",projectId);
                startActivityForResult(intent,0);
                break;
            case R.id.worker_type:
                Intent intent1 = new Intent(this, ContractJobTypeActivity.class);
                intent1.putExtra("type",2);
                intent1.putExtra("workerId",workerId);
                intent1.putExtra("projectId",projectId);
                intent1.putExtra("jobType",jobType);
                this.startActivityForResult(intent1, 2);
                break;
            case R.id.right_view:
                getPdfView();
                break;
            case R.id.create_contract:
                getUrlFlag();
                break;
            case R.id.worker_phone:
                Intent intentPhone = new Intent(mContext,
                        WorkerPhoneEditActivity.class);
                // Passes the phone currently displayed, trimmed, as the starting value for
                // editing.
                intentPhone.putExtra("phone", workerPhone.getText().toString().trim());
                intentPhone.putExtra("workerId", workerId);
                startActivity(intentPhone);
                break;
            case R.id.worker_bank_number:
                Intent i = new Intent(WorkerContractInfoActivity.this,
                        NewBankCardManagementActivity.class);
                i.putExtra("projectId", projectId);
                i.putExtra("workerId", workerId);
                i.putExtra("canEdit", true);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * First step of creating a contract: asks the server, using the ID number and the displayed
     * phone, whether a verification page must be completed first. A positive urlFlag opens that
     * page in a titled web view, while zero or an absent flag goes straight to upLoadDate. If the
     * result object is missing, or the flag is set but verifyUrl is empty, nothing further
     * happens.
     */
    private void getUrlFlag() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请求数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求参数

                Map<String, Object> requestValues = new HashMap<>();
                requestValues.put("idNumber", idNumber);
                requestValues.put("phone", workerPhone.getText().toString().trim());

                return WebOkHttpApi.doPostJson("electronicContract/writerCheck/v2", requestValues);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络连接失败");

                } else {
                    try {
                        JSONObject jsonObject =new JSONObject(result);
                        String respCodeText=jsonObject.getString("respCode");
                        JSONObject entryJsonObject =jsonObject.getJSONObject("entry");
                        if(respCodeText.equals("1")){
                            JSONObject entry = JsonUtils.getJSONObject(entryJsonObject, "result");

                            if(entry != null){
                                // The fallback of 0 makes an absent flag take the upLoadDate
                                // branch.
                                int urlFlag = JsonUtils.getIntegerValue(entry, "urlFlag", 0);
                                if(urlFlag > 0){
                                    String verifyUrl = JsonUtils.getJsonValue(entry, "verifyUrl", "");
                                    if(!TextUtils.isEmpty(verifyUrl)){
                                        Intent intent = new Intent(WorkerContractInfoActivity.this, CommonWebViewActivity.class);
                                        intent.putExtra(CommonWebViewActivity.URL_KEY, verifyUrl);
                                        intent.putExtra(CommonWebViewActivity.TITLE_KEY, "电子合同");
                                        intent.putExtra("isNeedTitle", true);
                                        startActivity(intent);
                                    }

                                }else{
                                    upLoadDate();
                                }
                            }

                        }else{
                            String respMsg =entryJsonObject.getString("respMsg");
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
     * Handles the two pickers started from myClick. A null data Intent, such as when a picker
     * closes without setting a result, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data ==null){
            return;
        }
        switch (requestCode) {
            case 0:
                // Request 0 replaces both company fields; missing extras become empty strings,
                // which upLoadDate rejects.
                companyId = data.getExtras().getString("companyId", "");
                companyName = data.getExtras().getString("companyName", "");
                workerCompanyName.setText(companyName);
                break;
            case 2:
                // Request 2 sets the job type and prefills the wage as onResume does, 180 or 280
                // for the two recognised types. Any other type keeps the current wage text and,
                // unlike onResume, leaves the label showing that type.
                jobType = data.getExtras().getString("jobType", "");
                jobTypeView.setText(jobType);
                if(jobType.equals("小工")){
                    moneyPerDay.setText("180");
                }else if(jobType.equals("技工")){
                    moneyPerDay.setText("280");
                }
                // The wage field is made non-clickable for every chosen type, recognised or not.
                moneyPerDay.setClickable(false);
                break;
            default:
                break;
        }
    }

    //劳务合同查询工种
    public void getMoneyValue(String jobType) {
        // Sends the job type as a GET query parameter to the salary-scope endpoint. On success the
        // body is not read further; only a code other than "1" produces a toast with the server
        // message.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请求数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求参数
                Map<String, String> requestValues = new HashMap<>();
                requestValues.put("jobTypeValue", jobType);

                String result = null;
                try {
                    result = WebUtil.doGet("electronicContract/queryJobTypeSalaryScope/v1", requestValues);

                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络连接失败");

                } else {
                    try {
                        JSONObject jsonObject =new JSONObject(result);
                        String respCodeText=jsonObject.getString("respCode");
                        JSONObject entryJsonObject =jsonObject.getJSONObject("entry");
                        if(!respCodeText.equals("1")){
                            String respMsg =entryJsonObject.getString("respMsg");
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
     * Validates the form and posts the new contract; each failed check shows a toast and returns
     * before any request is made. On success it chains a second request for the signing page,
     * opens that page in H5Activity, reports result code 102 to the caller and closes this screen.
     */
    public void upLoadDate() {

        // companyId stays null or empty until loadData or the company picker supplies one.
        if (TextUtils.isEmpty(companyId)) {
            showToastMsgShort("劳务公司不能为空");
            return;
        }

        // The field starts as an empty string, so if the worker detail never loaded and no job
        // type was picked, this check fails.
        if (jobType.equals("")) {
            showToastMsgShort("请选择工种");
            return;
        }
        if (TextUtils.isEmpty(moneyPerDay.getText().toString().trim())) {
            showToastMsgShort("请输入每日劳务报酬");
            return;
        }

        // Non-numeric text is caught and reported the same way as an empty field. The float is
        // then formatted with two decimals, so "180" is sent as "180.00" and "280.5" as "280.50".
        float money;
        try {
            money = Float.parseFloat(moneyPerDay.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToastMsgShort("请输入每日劳务报酬");
            return;
        }
        String dayMoney = new DecimalFormat("0.00").format(money);

        if (TextUtils.isEmpty(dayMoney)) {
            showToastMsgShort("请输入每日劳务报酬");
            return;
        }

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交合同信息");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                Map<String, Object> requestValues = new HashMap<>();

                // The subcontractor is both originator and party B, the chosen labour company is
                // party A, and the single worker goes into the partyCIds list. The numeric type
                // fields are fixed values sent as they are, and dailyWage carries the two-decimal
                // string.
                requestValues.put("projectId", projectId);
                requestValues.put("originatorId", User.getInstance().getSubcontractorid());
                requestValues.put("originatorType", User.getInstance().getRoleId());
                requestValues.put("contractType", "0");
                requestValues.put("partyAId", companyId);
                requestValues.put("partyBId", User.getInstance().getSubcontractorid());
                List<String> partyCIds = new ArrayList<String>();
                partyCIds.add(workerId);
                requestValues.put("partyCIds", partyCIds);
                requestValues.put("workingSystemType", 1);
                requestValues.put("timeLimitType", 2);
                requestValues.put("jobType", jobType);
                requestValues.put("wagesSettlementType", 1);
                requestValues.put("dailyWage", dayMoney);


                return WebOkHttpApi.doPostJson("electronicContract/addElectronicContract/v3", requestValues);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络连接失败");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String respCodeText = jsonObject.getString("respCode");
                        JSONObject entryJsonObject = jsonObject.getJSONObject("entry");
                        if (respCodeText.equals("1")) {
                            // contractId is captured by the nested task below; an absent value
                            // falls back to an empty string and is still sent.
                            final String contractId = JsonUtils.getJsonValue(entryJsonObject, "contractId", "");

                            // The signing page can only be requested once the contract exists, so
                            // this request starts from the first callback rather than alongside
                            // it.
                            new AsyncTask<Void, Void, String>() {

                                private MyLoadingDialog mDialog;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();

                                    mDialog = new MyLoadingDialog(mContext);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("正在提交合同信息");
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {

                                    Map<String, Object> requestValues = new HashMap<>();

                                    requestValues.put("contractId", contractId);

                                    return WebOkHttpApi.doPostJson("electronicContract/querySignPage/v1", requestValues);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);

                                    mDialog.dismiss();
                                    if (result == null) {
                                        showToastMsgShort("网络连接失败");
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String respCodeText = jsonObject.getString("respCode");
                                            JSONObject entryJsonObject = jsonObject.getJSONObject("entry");
                                            if (respCodeText.equals("1")) {
                                                //获取h5地址后跳转H5合同界面
                                                String url = JsonUtils.getJsonValue(entryJsonObject, "url", "");
                                                // An empty URL ends the flow here without a message,
                                                // leaving the form open.
                                                if (TextUtils.isEmpty(url))
                                                    return;
                                                Intent intent = new Intent(WorkerContractInfoActivity.this, H5Activity.class);
                                                intent.putExtra("url", url);
                                                intent.putExtra("view_file", true);
                                                startActivity(intent);
                                                // The result code 102 is set before finish so the
                                                // calling screen sees that a contract was created;
                                                // H5Activity is started first so it comes up as this
                                                // screen closes.
                                                setResult(102);
                                                finish();
                                            } else {
                                                String respMsg = entryJsonObject.getString("respMsg");
                                                showToastMsgShort(respMsg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.execute();


                        } else {
                            // A failed creation shows the server's respMsg, and the form stays
                            // open for another attempt.
                            String respMsg = entryJsonObject.getString("respMsg");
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
     * Fetches the project's blank contract template and previews it. On respCode "1" with a
     * non-empty entry.result, that string is opened as a URL in a titled CommonWebViewActivity.
     * Any other parsed response shows a failure toast, while a JSON error is only printed.
     */
    public void getPdfView(){
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请求数据中");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求参数
                Map<String, Object> requestValues = new HashMap<>();
                requestValues.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("electronicContract/queryProjectEmptyTemplate/v1", requestValues);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络连接失败");

                } else {
                    try {
                        JSONObject tempObject =new JSONObject(result);
                        String respCodeText=tempObject.getString("respCode");
                        JSONObject tempObject1 =tempObject.getJSONObject("entry");
                        // result is read through getString, so a non-string value is converted to
                        // its text before the empty check.
                        if(respCodeText.equals("1")&&tempObject1.has("result")&&!tempObject.getJSONObject("entry").getString("result").equals("")){

                            Intent intent = new Intent(WorkerContractInfoActivity.this, CommonWebViewActivity.class);
                            intent.putExtra(CommonWebViewActivity.URL_KEY, tempObject.getJSONObject("entry").getString("result"));
                            intent.putExtra(CommonWebViewActivity.TITLE_KEY, "合同预览");
                            intent.putExtra("isNeedTitle", true);
                            startActivity(intent);
                        }else{
                            showToastMsgShort("预览文件获取失败！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }


}
