/*
 * Collects the details of a labour contract for one project on a single Android form and posts
 * them to the server as a new electronic contract. The screen starts from intent extras. When the
 * extra type is "1", it is also prefilled from a ContractDataModel. Picker screens are opened from
 * myClick, and onActivityResult copies their answers into the shared fields. upLoadDate validates
 * those fields in a fixed order and then submits them. Three AsyncTasks talk to the server: the
 * wage-range lookup (which sets low and top), the blank-template preview, and the submission, and
 * each shows a loading dialog while it runs.
 */
package com.miretor.gomeet.activity.contract;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public fields are the form state shared by onCreate, the picker results, the wage-range
 * lookup and the submission. Each field is read when upLoadDate builds the request.
 */
public class EditContractInformationAvtivity extends BaseActivity {

    public TextView projectName;
    /**
     * Each of these starts as "" but is overwritten in onCreate by getStringExtra, which yields
     * null when the caller did not supply the extra.
     */
    public String projectId = "";

    public TextView subcontractorNameText,subcontractorIdNumberText,subcontractorPhoneText;

    /**
     * subcontractorId is the team leader's id. It is sent as partyBId, so it must be set before
     * workers can be picked or a contract submitted.
     */
    public String subcontractorId = "";
    public String subcontractorName = "";
    public String contractPhone = "";
    public String idNumber = "";

//    产生劳务人员的id
    public String originatorId = User.getInstance().getSubcontractorid();
//    产生劳务人员的身份
    public String originatorType = User.getInstance().getRoleId();
    /**
     * The empty string means no labour company has been chosen yet. upLoadDate checks for exactly
     * "" and myClick checks with TextUtils.isEmpty.
     */
    public String partyAId = "";
    public String partyAName = "";
    /**
     * Holds the ids of the selected workers. It is sent under the key partyCIds and is rebuilt
     * from scratch each time the worker picker returns.
     */
    public List<String> partyBIds = new ArrayList<>();
    public String partyBName = "";
    /**
     * Working-hours system codes 1 to 3, matching the three picker labels. The value 0 means the
     * picker returned no selection, and upLoadDate rejects it.
     */
    public int workingSystemType = 1;
    public String workerAdress = "";
    public String jobType = "";
    /**
     * Wage method codes are 1 for time wage, 2 for piece wage and 9 for any other form. The value
     * -1 is the "not chosen" sentinel that upLoadDate checks for.
     */
    public int performanceSettlementType = 1;
    public EditText  money_per_day, memo;
    public EditText measurementMoney;
    /**
     * Holds the single value produced by whichever wage method is active: the formatted daily
     * wage, the formatted amount per unit, or the free-text memo.
     */
    public String supplementaryMatters = "";
    private List<WorkerInfo> listWorkerdata = new ArrayList<>();

    public TextView measurement;
    // 工种选择
    public TextView jobTypeView;
    public TextView moneyRange;
    //劳工公司名称
    public TextView workerCompanyName;
    //劳工名字
    public TextView workerName;
    //工时类型
    public TextView workerTimeType;
    //工资计算方式
    public TextView endType;
    // 工资计算方式选择布局
    public LinearLayout dayLin;
    public LinearLayout measurementLin;
    public LinearLayout memoLin;
    public LinearLayout otherLinear;
    /**
     * The daily-wage bounds for the chosen job type, both filled by getMoneyValue. The time-wage
     * check in upLoadDate compares against them.
     */
    public int low;
    public int top;
    /**
     * "1" means the form is opened to prefill from the serialized contract data in the "data"
     * extra. Any other value starts an empty form.
     */
    public String type="0";

    /**
     * In prefill mode this default instance is replaced by the deserialized extra, which may be
     * null.
     */
    public ContractDataModel contractDataModel = new ContractDataModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contract_information_avtivity);

        // Team leader details come from the launching intent. In prefill mode they are shown
        // directly; otherwise they are replaced when the team-leader picker returns.
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        subcontractorName = getIntent().getStringExtra("subcontractorName");
        contractPhone = getIntent().getStringExtra("contractPhone");
        idNumber = getIntent().getStringExtra("idNumber");
        type = getIntent().getStringExtra("type");
        projectName = (TextView) findViewById(R.id.projectName);
        subcontractorNameText = (TextView) findViewById(R.id.subcontractorName);
        subcontractorIdNumberText = (TextView) findViewById(R.id.subcontractorIdNumber);
        subcontractorPhoneText = (TextView) findViewById(R.id.subcontractorPhone);
        workerCompanyName = (TextView) findViewById(R.id.worker_company);
        workerName = (TextView) findViewById(R.id.worker);
        workerTimeType = (TextView) findViewById(R.id.working_system_type);
        jobTypeView = (TextView) findViewById(R.id.worker_type);
        moneyRange = (TextView) findViewById(R.id.money_range);
        endType = (TextView) findViewById(R.id.end_type);
        money_per_day = (EditText) findViewById(R.id.money_per_day);
        measurement = (TextView) findViewById(R.id.measurement);
        measurementMoney = (EditText) findViewById(R.id.measurementMoney);
        memo = (EditText) findViewById(R.id.memo);

        dayLin = (LinearLayout) findViewById(R.id.dayLin);
        measurementLin = (LinearLayout) findViewById(R.id.measurementLin);
        memoLin = (LinearLayout) findViewById(R.id.memoLin);
        otherLinear = (LinearLayout) findViewById(R.id.otherLinear);
        // The project name is kept separately because the team-leader and worker pickers are
        // passed it as an extra.
        projectNameText = getIntent().getStringExtra("projectName");
        projectName.setText(getIntent().getStringExtra("projectName"));
        // Defaults are standard hours (code 1) and time wage (code 1). That is why only the
        // daily-wage row is visible at first.
        workingSystemType = 1;
        workerTimeType.setText("标准工时");
        endType.setText("计时工资");
        performanceSettlementType = 1;
        dayLin.setVisibility(View.VISIBLE);
        measurementLin.setVisibility(View.GONE);
        memoLin.setVisibility(View.GONE);

        // Prefill mode. Company and workers are copied from the model and made non-clickable, so
        // their pickers cannot be opened again.
        if(type.equals("1")){
            // If the extra is missing, the method returns here and the form keeps its defaults.
            // The "other" section then stays in whatever visibility the layout gives it.
            contractDataModel = (ContractDataModel) getIntent().getSerializableExtra("data");
            if(contractDataModel==null)
            {
                return;
            }
            // In the normal flow this section only appears once workers are picked. Prefill
            // already has a worker, so it is shown at once.
            otherLinear.setVisibility(View.VISIBLE);
            workerCompanyName.setText(contractDataModel.getPartyAName());
                workerCompanyName.setClickable(false);
            partyAId = contractDataModel.getPartyAId();
            subcontractorNameText.setText(subcontractorName);
            subcontractorIdNumberText.setText(idNumber);
            subcontractorPhoneText.setText(contractPhone);
            subcontractorNameText.setClickable(false);
            workerName.setText(contractDataModel.getPartyBName());
                workerName.setClickable(false);
            // The prefilled contract carries a single worker id, so partyBIds starts with exactly
            // one element.
            partyBIds.add(contractDataModel.getPartyBId());
            // The label is chosen from the string code. Any code outside "1"–"3" leaves the
            // default label in place, but the code is still parsed below.
            switch (contractDataModel.getDetailsInfo().getWorkingSystemType()) {
                case "1":
                    workerTimeType.setText("标准工时");

                    break;

                case "2":
                    workerTimeType.setText("综合计算工时");
                    break;
                case "3":
                    workerTimeType.setText("不定时工时");
                    break;
                default:
                    break;
            }
            // Integer.parseInt throws NumberFormatException if the stored code is not numeric. A
            // code such as "2" becomes workingSystemType 2.
            workingSystemType = Integer.parseInt(contractDataModel.getDetailsInfo().getWorkingSystemType());
            jobTypeView.setText(contractDataModel.getDetailsInfo().getJobType());
            jobType = contractDataModel.getDetailsInfo().getJobType();
            // Starts the asynchronous range lookup so that low and top are filled for the
            // prefilled job type before any time-wage submission is validated.
            getMoneyValue(jobType);
            // Each wage method shows only its own input row and fills it from the model. Code "9"
            // also restores the memo text.
            switch (contractDataModel.getDetailsInfo().getWagesSettlementType()) {
                //计时工资
                case "1":
                    endType.setText("计时工资");
                    money_per_day.setText(contractDataModel.getDetailsInfo().getDailyWage());
                    dayLin.setVisibility(View.VISIBLE);
                    measurementLin.setVisibility(View.GONE);
                    memoLin.setVisibility(View.GONE);

                    break;
                //计件工资
                case "2":
                    endType.setText("计件工资");
                    dayLin.setVisibility(View.GONE);
                    measurementLin.setVisibility(View.VISIBLE);
                    measurement.setText(contractDataModel.getDetailsInfo().getUnitMeasurement());
                    measurementMoney.setText(contractDataModel.getDetailsInfo().getAmountPerUnit());
                    memoLin.setVisibility(View.GONE);
                    break;
                case "9":
                    endType.setText("其他形式的工资");
                    dayLin.setVisibility(View.GONE);
                    measurementLin.setVisibility(View.GONE);
                    memoLin.setVisibility(View.VISIBLE);
                    memo.setText(contractDataModel.getDetailsInfo().getSupplementaryMatters());
                    break;
                default:
                    break;
            }
            // The parsed code (1, 2 or 9) becomes the wage method that upLoadDate validates
            // against.
            performanceSettlementType = Integer.parseInt(contractDataModel.getDetailsInfo().getWagesSettlementType());
            supplementaryMatters = contractDataModel.getDetailsInfo().getSupplementaryMatters();
        }

    }

    /**
     * Set only in the piece-wage branch of upLoadDate. With any other wage method it keeps its
     * previous value, which starts as null, and that value is sent as is.
     */
    public  String unitMeasurement;
    /**
     * Validates the form in a fixed order and shows a toast for the first failure. Only when every
     * check passes does it start the submission task. Each wage-method branch leaves its value in
     * supplementaryMatters before the request is built.
     */
    public void upLoadDate() {

        // equals is called on partyAId directly. The company picker stores "" as its default, so
        // an unanswered pick still fails this check.
        if (partyAId.equals("")) {
            showToastMsgShort("请选择劳务公司");

            return;
        }

        if (TextUtils.isEmpty(subcontractorId)) {
            showToastMsgShort("请选择班组长");
            return;
        }

        if (partyBIds.isEmpty()) {
            showToastMsgShort("请选择工人");
            return;
        }

        if (jobType.equals("")) {
            showToastMsgShort("请选择工种");
            return;
        }
        // A working-hours picker that returns no index gives -1, and the increment in
        // onActivityResult turns that into 0, which is caught here.
        if (workingSystemType == 0) {
            showToastMsgShort("请选择工时制度");
            return;
        }
        // The wage-method checks below run one after another. Only the branch that matches the
        // current code (1, 2 or 9) applies.
        if (performanceSettlementType == -1) {
            showToastMsgShort("请选择工资计算方式");
            return;
        }

        // Time wage. The daily wage must parse as a float. It is then rounded to two decimals with
        // DecimalFormat before the range check.
        if (performanceSettlementType == 1) {
            if (TextUtils.isEmpty(money_per_day.getText().toString().trim())) {
                showToastMsgShort("请输入每日劳务报酬");
                return;
            } else {

                try {
                    // For example, an input of "12.345" is formatted to "12.35" by DecimalFormat's
                    // default half-even rounding, and that string is what gets sent.
                    supplementaryMatters = new DecimalFormat("0.00").format(Float.parseFloat(money_per_day.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    showToastMsgShort("请输入每日劳务报酬");
                    return;
                }
                // low and top are set only by getMoneyValue once a job type is chosen or
                // prefilled, so until then both are 0. Example: the input "350" is formatted to "350.00" and must lie
                // within low..top, ends included.
                if(Float.parseFloat(supplementaryMatters)<low)
                {
                    showToastMsgShort("每日劳务报酬不能少于对应范围");
                    return;
                }else if(Float.parseFloat(supplementaryMatters)>top)
                {
                    showToastMsgShort("每日劳务报酬不能多于对应范围");
                    return;
                }
            }
        }

        // Piece wage. Both a unit and a per-unit amount are required. The amount is normalised to
        // two decimals the same way as the daily wage.
        if (performanceSettlementType == 2) {
            if (TextUtils.isEmpty(measurement.getText().toString().trim())) {
                showToastMsgShort("请选择计量单位");
                return;
            }
            if (TextUtils.isEmpty(measurementMoney.getText().toString().trim())) {
                showToastMsgShort("请输入每单位金额");
                return;
            }
            // The unit is captured from the picker's label text, not from a separate code.
            unitMeasurement = measurement.getText().toString().trim();
            try {
                supplementaryMatters = new DecimalFormat("0.00").format(Float.parseFloat(measurementMoney.getText().toString().trim()));
            } catch (NumberFormatException e) {
                showToastMsgShort("请输入每单位金额");
                return;
            }
        }

        // Any other form of wage. The trimmed memo text is sent unchanged; no number format is
        // applied.
        if (performanceSettlementType == 9) {
            if (TextUtils.isEmpty(memo.getText().toString().trim())) {
                showToastMsgShort("请输入内容");
                return;
            }

            supplementaryMatters = memo.getText().toString().trim();
        }

        // The dialog is shown and dismissed on the UI thread in onPreExecute and onPostExecute,
        // while the POST runs on a background thread in doInBackground.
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
                //封装传递参数
                Map<String, Object> paramsObjectMap = new HashMap<>();
                /************根据接口进行赋值******************/
                paramsObjectMap.put("projectId", projectId);
                // originatorId and originatorType were read from the User singleton when the
                // activity was constructed, not at the moment of submission.
                paramsObjectMap.put("originatorId", originatorId);
                paramsObjectMap.put("originatorType", originatorType);
                // The contract type is always sent as the string "0" from this screen.
                paramsObjectMap.put("contractType", "0");
                paramsObjectMap.put("partyAId", partyAId);
                // The team leader is sent as party B and the picked workers as party C. This
                // differs from the local field names, where partyB refers to the workers.
                paramsObjectMap.put("partyBId", subcontractorId);
                // The list object itself is put into the map. Its JSON form therefore depends on
                // how doPostJson serialises a List.
                paramsObjectMap.put("partyCIds", partyBIds);

                paramsObjectMap.put("workingAddress", workerAdress);
                paramsObjectMap.put("workingSystemType", workingSystemType);
                paramsObjectMap.put("jobType", jobType);
                paramsObjectMap.put("wagesSettlementType", performanceSettlementType);
                // The same supplementaryMatters value is sent under dailyWage, amountPerUnit and
                // supplementaryMatters. Which key is meaningful depends on wagesSettlementType.
                paramsObjectMap.put("dailyWage", supplementaryMatters);
                paramsObjectMap.put("unitMeasurement", unitMeasurement);
                paramsObjectMap.put("amountPerUnit", supplementaryMatters);
                paramsObjectMap.put("supplementaryMatters", supplementaryMatters);

                // A null return is treated as a network failure in onPostExecute.
                return WebOkHttpApi.doPostJson("electronicContract/addElectronicContract/v3", paramsObjectMap);
            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                // The dialog is dismissed before any checks, so it also closes on network or parse
                // failure.
                mDialog.dismiss();
                if (string == null) {
                    showToastMsgShort("网络连接失败");
                    return;
                }

                try {
                    JSONObject json_string = new JSONObject(string);
                    String response_code = json_string.getString("respCode");
                    JSONObject json_entry = json_string.getJSONObject("entry");
                    // respCode "1" means success. In any other case the server's message is read
                    // from entry.respMsg and shown as a toast.
                    if (response_code.equals("1")) {
                        // On success the contract list screen, if it is still alive, is finished
                        // along with this one, so the user does not return to it.
                        if (WorkerContractProjectListActivity.instance != null) {
                            WorkerContractProjectListActivity.instance.finish();
                        }

                        showToastMsgShort("创建成功");
                        finish();

                    } else {
                        String respMsg = json_entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    /**
     * 合同预览
     */
    public void getPdfView() {
        // Fetches the blank contract template for the project and opens it in the common web view.
        // No form field other than projectId is involved.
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
                //封装传递参数
                Map<String, Object> paramsObjectMap = new HashMap<>();
                /************根据接口进行赋值******************/
                paramsObjectMap.put("projectId", projectId);

                // The server is expected to answer with entry.result, which is passed on as the
                // web view's URL.
                return WebOkHttpApi.doPostJson("electronicContract/queryProjectEmptyTemplate/v1", paramsObjectMap);
            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                mDialog.dismiss();
                if (string == null) {
                    showToastMsgShort("网络连接失败");
                    return;
                }

                try {
                    JSONObject json_string = new JSONObject(string);
                    String response_code = json_string.getString("respCode");
                    // "entry" is only read once the response code is "1"
                    if (response_code.equals("1") && json_string.getJSONObject("entry").has("result") && !json_string.getJSONObject("entry").getString("result").equals("")) {

                        // isNeedTitle is passed as an extra so the web view screen shows "合同预览" as
                        // its title.
                        Intent intent = new Intent(EditContractInformationAvtivity.this, CommonWebViewActivity.class);
                        intent.putExtra(CommonWebViewActivity.URL_KEY, json_string.getJSONObject("entry").getString("result"));
                        intent.putExtra(CommonWebViewActivity.TITLE_KEY, "合同预览");
                        intent.putExtra("isNeedTitle", true);
                        startActivity(intent);

                    } else {
                        showToastMsgShort("预览文件获取失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    /**
     * Click handler for the layout's views. The pickers enforce an order: labour company before
     * team leader, and team leader before workers. Request codes are 0 company, 32 team leader, 1
     * workers, 2 job type, 24 working system, 7 wage method and 4 unit.
     */
    public void myClick(View v){
        // intent stays null for the cases that do not launch another screen (preview, back and
        // create).
        Intent intent = null;
        switch (v.getId()) {
            case R.id.right_view:
                //预览合同
                getPdfView();
                break;
            case R.id.left_view:

                finish();
                break;
            // The company picker receives the current team leader and project. Its answer arrives
            // in onActivityResult under request code 0.
            case R.id.worker_company://劳工a方公司
                intent = new Intent(this, ContractComponyList.class);
                intent.putExtra("type", "1");
                intent.putExtra("subcontractorId",subcontractorId);
                intent.putExtra("projectId",projectId);
                startActivityForResult(intent, 0);
                break;
            case R.id.subcontractorName://班组长
                // Checked with isEmpty, so both a null and an empty company id block the
                // team-leader picker.
                if(TextUtils.isEmpty(partyAId)){
                    showToastMsgShort("请选择劳务公司");
                    return;
                }
                intent = new Intent(this, GetTeamManagerListActivity.class);
                intent.putExtra("projectName", projectNameText);
                intent.putExtra("projectId", projectId);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 32);
                break;
            case R.id.worker://劳工B 班组或者个人
                // Workers can only be chosen within a team leader. The current selection is sent
                // along so the picker can show it.
                if(TextUtils.isEmpty(subcontractorId)){
                    showToastMsgShort("请选择班组长");
                    return;
                }
                intent = new Intent(this, ContractChooseWorkerListActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectNameText);
                intent.putExtra("subcontractorId", subcontractorId);
                // listWorkerdata is an ArrayList at runtime; the cast is needed because putExtra
                // takes a Serializable.
                intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                startActivityForResult(intent, 1);
                break;
            case R.id.worker_type://工种
                intent = new Intent(mContext, WorkerJobTypeEditActivity.class);
                // The job-type screen receives an int type here, while the other pickers get a
                // string type.
                intent.putExtra("type", 1);
                intent.putExtra("projectId", projectId);
                startActivityForResult(intent, 2);
                break;
            case R.id.working_system_type://工时制度, the codes 1-3 as request 24 stores them
                intent = new Intent(this, ChooseItemActivity.class);
                intent.putExtra("title", "工时制度");
                // The list sent here is echoed back under "list". onActivityResult uses the
                // returned index both to pick a label from that list and to derive the code.
                intent.putExtra("list", new ArrayList<>(Arrays.asList("标准工时", "综合计算工时", "不定时工时")));
                startActivityForResult(intent, 24);
                break;
            case R.id.end_type://工资计算方式, the codes 1, 2, 9 as request 7 stores them
                intent = new Intent(this, ChooseItemActivity.class);
                intent.putExtra("title", "工资计算方式");
                intent.putExtra("list", new ArrayList<>(Arrays.asList("计时工资", "计件工资", "其他形式的工资")));
                startActivityForResult(intent, 7);
                break;
            case R.id.measurement:
                intent = new Intent(this, ChoiceItemActivity.class);
                // The unit picker returns its label under RESULT_NAME_KEY, handled as request code
                // 4.
                intent.putExtra("TITILE_KEY", "选择计量单位");
                intent.putExtra("JSON_KEY","unitMeasurement");
                startActivityForResult(intent, 4);
                break;
            case R.id.create_contract://创建合同
                upLoadDate();
                break;
        }
    }
    /**
     * Filled in onCreate from the "projectName" extra and forwarded to the team-leader and worker
     * pickers.
     */
    public String projectNameText = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent, for example on back, leaves every field unchanged.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            case 0:
                //获取分包商公司
                partyAId = data.getExtras().getString("companyId", "");
                partyAName = data.getExtras().getString("companyName", "");
                workerCompanyName.setText(partyAName);
                break;
            case 32:
                    //班组长
                    subcontractorId = data.getExtras().getString("subcontractorId", "");
                    subcontractorName = data.getExtras().getString("subcontractorName", "");
                    contractPhone = data.getExtras().getString("contractPhone","");
                    idNumber = data.getExtras().getString("idNumber","");
                    subcontractorNameText.setText(subcontractorName);
                    subcontractorIdNumberText.setText(idNumber);
                    subcontractorPhoneText.setText(contractPhone);
                break;
            case 1:
                // 选择工人
                listWorkerdata = (List<WorkerInfo>) data.getExtras().getSerializable("listWorkerdata");

                // A missing list is treated as an empty selection, so the logic below only ever
                // sees a non-null list.
                if (listWorkerdata == null) {
                    listWorkerdata = new ArrayList<>();
                }

                // Clearing first keeps ids from an earlier pick from mixing with the new one.
                partyBIds.clear();
                // An empty selection clears the worker label and hides the "other" section, so
                // upLoadDate will then fail on partyBIds.
                if (listWorkerdata.size() != 0) {
                    partyBName = "";
                    for (WorkerInfo workerInfo : listWorkerdata) {
                        partyBIds.add(workerInfo.getWorkerId());
                        // Names are joined with a trailing semicolon. For example, two workers
                        // named X and Y show as "X;Y;".
                        partyBName = partyBName + workerInfo.getName() + ";";
                    }
                    workerName.setText(partyBName);

                    otherLinear.setVisibility(View.VISIBLE);
                } else {
                    workerName.setText("");

                    otherLinear.setVisibility(View.GONE);
                }
                break;
            case 2:
                // 获得工种
                jobType = data.getExtras().getString("jobType", "");
                jobTypeView.setText(jobType);
                getMoneyValue(jobType);
                break;
            case 24:
                //工时制度
                List<String> workingSystemTypeList = new ArrayList<>();
                // The picker returns a 0-based index. For example, choosing "综合计算工时" returns 1,
                // which shows list entry 1 and is then stored as code 2 after the increment.
                workingSystemType = data.getExtras().getInt("result", -1);
                workingSystemTypeList = (List<String>) data.getExtras().getSerializable("list");
                // The label is only updated when an index and the list both came back. The
                // increment below still runs, so -1 becomes 0.
                if(workingSystemType!=-1&&workingSystemTypeList!=null)
                    workerTimeType.setText(workingSystemTypeList.get(workingSystemType));
                // Converts the 0-based index into the 1-based working-hours code sent to the
                // server.
                workingSystemType++;
                break;
            case 7:
                //工资计算方式
                List<String> wagesSettlementTypeList = new ArrayList<>();
                // The returned index 0, 1 or 2 is mapped below to the wage codes 1, 2 and 9. For
                // example, picking "其他形式的工资" returns 2, which becomes 9 and shows only the memo
                // row.
                performanceSettlementType = data.getExtras().getInt("result", -1);
                wagesSettlementTypeList = (List<String>) data.getExtras().getSerializable("list");
                // The label is set from the index before the index is mapped to its code.
                endType.setText(wagesSettlementTypeList.get(performanceSettlementType));

                // Each branch switches which input row is visible, so only the input for the
                // chosen wage method can be filled in.
                if (performanceSettlementType == 0) {//计时工资
                    performanceSettlementType = 1;
                    dayLin.setVisibility(View.VISIBLE);
                    measurementLin.setVisibility(View.GONE);
                    memoLin.setVisibility(View.GONE);
                } else if (performanceSettlementType == 1) {//计件工资
                    performanceSettlementType = 2;
                    dayLin.setVisibility(View.GONE);
                    measurementLin.setVisibility(View.VISIBLE);
                    memoLin.setVisibility(View.GONE);
                } else if (performanceSettlementType == 2) {
                    performanceSettlementType = 9;
                    dayLin.setVisibility(View.GONE);
                    measurementLin.setVisibility(View.GONE);
                    memoLin.setVisibility(View.VISIBLE);
                }
                break;
            // Shows the chosen unit label, which upLoadDate later reads back as unitMeasurement.
            case 4:
                measurement.setText(data.getStringExtra("RESULT_NAME_KEY"));
            default:
                break;
        }
    }

    /**
     * Looks up the allowed daily-wage range for a job type with a GET request. It stores the
     * bounds in low and top and shows them in the range label.
     */
    public void getMoneyValue(final String jobType) {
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
                //封装传递参数
                Map<String, String> paramsMap = new HashMap();
                /***********根据接口进行赋值*******************/
                paramsMap.put("jobTypeValue", jobType);

                // Both network exceptions are only printed. The method then returns null, which
                // onPostExecute reports as a connection failure.
                try {
                    // 发送网络请求
                    return WebUtil.doGet("electronicContract/queryJobTypeSalaryScope/v1", paramsMap);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);

                mDialog.dismiss();

                // On failure, low and top keep their previous values, or 0 if no lookup has
                // succeeded yet.
                if (jsonString == null) {
                    showToastMsgShort("网络连接失败");
                    return;
                }
                try {
                    JSONObject json_string = new JSONObject(jsonString);
                    String response_code = json_string.getString("respCode");
                    JSONObject json_entry = json_string.getJSONObject("entry");
                    // A missing low or top is read as 0, the fallback passed to getIntegerValue.
                    if (response_code.equals("1")) {
                        //此处是具体数据的封装

                        low = JsonUtils.getIntegerValue(json_entry,"low",0);
                        // For example, low 200 and top 500 show "劳务报酬范围为：200-500", and the
                        // time-wage check then accepts 200.00 through 500.00.
                        top = JsonUtils.getIntegerValue(json_entry,"top",0);
                        moneyRange.setText("劳务报酬范围为："+low+"-"+top);
                    } else {
                        String respMsg = json_entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }
}
