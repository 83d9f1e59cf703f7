/*
 * Shows the details of one electronic contract loaded from the server and offers actions that
 * depend on its status. onCreate reads the contract and subcontractor values from the intent,
 * binds the views and saves the sign button's original look. Each onResume calls initData, which
 * posts contractId, parses the result into contractDataModel and fills the views, restyling the
 * sign button by status. myClick routes taps: signing or re-editing depends on the status from the
 * last load, cancelling asks for confirmation first, and the detail row opens a file preview.
 * Every request runs in its own AsyncTask, with a loading dialog shown on the UI thread, the POST
 * made on a background thread, and the reply handled back on the UI thread.
 */
package com.miretor.gomeet.activity.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowContractInformationActivity extends BaseActivity {
    /**
     * These empty defaults are overwritten in onCreate by getStringExtra, which yields null for
     * any extra the intent lacks. contractId is the only one sent in every request; the
     * subcontractor values are used for the button check and forwarded to the edit screen.
     */
    public String subcontractorId = "";
    public String subcontractorName = "";
    public String contractPhone = "";
    public String idNumber = "";
    public String contractId = "";
    public String workerId = "";
    public String projectId = "";
    public TextView projectName, subcontractorNameText, subcontractorIdNumberText, subcontractorPhoneText, mainPerson, contractIdText,
            startTime, contractStatus;
    public LinearLayout contractStatusLin;
    public TextView workerCompanyName, workerName, jobTypeView, endType, moneyPerDay, measurement, measurementMoney, memo, workingAddress, workingSystemType;

    public LinearLayout dayLin, measurementLin, memoLin;
    public TextView leftButton, rightButton;
    public LinearLayout allButton;
    /**
     * Snapshot of the sign button's layout-defined background and text, taken once in onCreate so
     * that initData can put them back before each status switch.
     */
    private Drawable.ConstantState rightButtonBackground;
    private CharSequence rightButtonText;

    /**
     * Starts as an empty model and is replaced by every successful load in initData. myClick reads
     * its status and fields, so each action acts on the data from the most recent load.
     */
    public ContractDataModel contractDataModel = new ContractDataModel();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_contract_information);
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        subcontractorName = getIntent().getStringExtra("subcontractorName");
        contractPhone = getIntent().getStringExtra("contractPhone");
        // idNumber is read from the "subcontractorIdNumber" extra but is forwarded to the edit
        // screen under the key "idNumber".
        idNumber = getIntent().getStringExtra("subcontractorIdNumber");
        contractId = getIntent().getStringExtra("contractId");
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");

        projectName = (TextView) findViewById(R.id.projectName);
        subcontractorNameText = (TextView) findViewById(R.id.subcontractorName);
        subcontractorIdNumberText = (TextView) findViewById(R.id.subcontractorIdNumber);
        subcontractorPhoneText = (TextView) findViewById(R.id.subcontractorPhone);
        mainPerson = (TextView) findViewById(R.id.mainPerson);
        contractIdText = (TextView) findViewById(R.id.conteactId);
        startTime = (TextView) findViewById(R.id.startTime);
        contractStatus = (TextView) findViewById(R.id.contractStatus);
        contractStatusLin = (LinearLayout) findViewById(R.id.contractStatusLin);

        workerCompanyName = (TextView) findViewById(R.id.worker_company);
        workerName = (TextView) findViewById(R.id.worker);
        jobTypeView = (TextView) findViewById(R.id.worker_type);

        endType = (TextView) findViewById(R.id.end_type);
        moneyPerDay = (TextView) findViewById(R.id.money_per_day);
        measurement = (TextView) findViewById(R.id.measurement);
        measurementMoney = (TextView) findViewById(R.id.measurementMoney);
        memo = (TextView) findViewById(R.id.memo);
        workingAddress = (TextView) findViewById(R.id.workingAddress);

        workingSystemType = (TextView) findViewById(R.id.workingSystemType);

        dayLin = (LinearLayout) findViewById(R.id.dayLin);
        measurementLin = (LinearLayout) findViewById(R.id.measurementLin);
        memoLin = (LinearLayout) findViewById(R.id.memoLin);

        leftButton = (TextView) findViewById(R.id.cancel_contract);
        rightButton = (TextView) findViewById(R.id.sign_contract);
        allButton = (LinearLayout) findViewById(R.id.allButton);
        // The ConstantState is kept rather than the Drawable itself, so every restore in initData
        // gets a fresh Drawable from newDrawable(). A null background stays null and is restored
        // as null.
        Drawable background = rightButton.getBackground();
        rightButtonBackground = background == null ? null : background.getConstantState();
        rightButtonText = rightButton.getText();
        // The button row stays visible only when the intent's subcontractorId is non-empty and
        // equals the logged-in user's subcontractor id. For example, a missing extra (null), "" or
        // a different id hides both cancel and sign.
        if (TextUtils.isEmpty(subcontractorId) || !subcontractorId.equals(User.getInstance().getSubcontractorid())) {
            allButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onCreate means the contract is fetched on first display and
        // again each time the user comes back, such as from the signing page, so the status and
        // button state are refreshed.
        initData();
    }

    public void initData() {
        // The dialog is created per task in onPreExecute and dismissed first in onPostExecute, so
        // it closes on every outcome, including a null reply or a parse error.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("contractId", contractId);
                // contractType "0" is sent both here and in getPdfView; the sign and cancel
                // requests send only contractId.
                params.put("contractType", "0");
                return WebOkHttpApi.doPost("electronicContract/queryElectronicContractDetailsInfo/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null reply from WebOkHttpApi is treated as a connection failure, and no views
                // are touched.
                if (s == null) {
                    showToastMsgShort("网络连接失败");
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String respCode = jsonObject.getString("respCode");
                        // entry.result is only read once respCode reports success.
                        if (respCode.equals("1")) {
                            JSONObject info = jsonObject.getJSONObject("entry").getJSONObject("result");
                            Gson gson = new Gson();
                            // Gson maps the entry.result object onto ContractDataModel, and the
                            // new model replaces the previous one wholesale, so a later click in
                            // myClick sees only the fields from this reply.
                            contractDataModel = gson.fromJson(info.toString(), ContractDataModel.class);
                            projectName.setText(contractDataModel.getProjectName());
                            mainPerson.setText(contractDataModel.getOriginatorName());
                            contractIdText.setText(contractDataModel.getContractId());
                            startTime.setText(contractDataModel.getDetailsTimeInfo().getCreateTime());

                            // Restoring the saved background, text and clickable state before the
                            // switch lets each status start from the layout's look. For example,
                            // status "5" only changes the text to "重新发起", and status "0" keeps the
                            // original text.
                            rightButton.setBackgroundDrawable(rightButtonBackground == null ? null : rightButtonBackground.newDrawable());
                            rightButton.setText(rightButtonText);
                            rightButton.setClickable(true);
                            // Status "-1" shows an empty label, while "0", "7", "8" and "9" share
                            // one label. Any other value takes the default branch, which hides the
                            // status row and the whole button row. No path in this class sets
                            // those two views visible again, so they stay hidden for the rest of
                            // the activity's life.
                            switch (contractDataModel.getContractStatus()) {
                                case "-1":
                                    contractStatus.setText("");
                                    break;
                                case "0":
                                    contractStatus.setText("工人未签署");
                                    break;
                                case "1":
                                    contractStatus.setText("公司待签署");
                                    // Greying out and disabling rightButton is reverted at the
                                    // start of each reload. In any case, myClick has no branch for "1",
                                    // "2" or "10", so signing is not possible in these states.
                                    rightButton.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                    rightButton.setText("工人已签署");
                                    rightButton.setClickable(false);
                                    break;
                                case "2":
                                case "10":
                                    contractStatus.setText("班组长未签署");
                                    rightButton.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                    rightButton.setText("工人已签署");
                                    rightButton.setClickable(false);
                                    break;
                                case "5":
                                    contractStatus.setText("公司已驳回");
                                    rightButton.setText("重新发起");
                                    break;
                                case "7":
                                case "8":
                                case "9":
                                    contractStatus.setText("工人未签署");
                                    break;
                                default:
                                    contractStatusLin.setVisibility(View.GONE);
                                    allButton.setVisibility(View.GONE);
                                    break;
                            }

                            workerCompanyName.setText(contractDataModel.getPartyAName());
                            subcontractorNameText.setText(contractDataModel.getPartyBName());
                            subcontractorIdNumberText.setText(contractDataModel.getPartyBIdNumber());
                            subcontractorPhoneText.setText(contractDataModel.getPartyBPhone());
                            workerName.setText(contractDataModel.getPartyCName());
                            // Only working-system types "1", "2" and "3" set the label. Any other
                            // value leaves the text from the layout or from the previous load
                            // unchanged.
                            switch (contractDataModel.getDetailsInfo().getWorkingSystemType()) {
                                case "1":
                                    workingSystemType.setText("标准工时");
                                    break;
                                case "2":
                                    workingSystemType.setText("综合计算工时");
                                    break;
                                case "3":
                                    workingSystemType.setText("不定时工时");
                                    break;
                            }
                            jobTypeView.setText(contractDataModel.getDetailsInfo().getJobType());
                            // moneyPerDay is first filled with the basic daily wage. Settlement
                            // type "1" then overwrites it with getDailyWage(), while types "2" and
                            // "9" keep the basic value but hide dayLin.
                            moneyPerDay.setText(contractDataModel.getDetailsInfo().getBasicDailyWage());
                            // Each known settlement type shows exactly one of dayLin,
                            // measurementLin and memoLin and hides the other two. An unknown type
                            // changes no text and no visibility, so the sections keep their
                            // previous state.
                            switch (contractDataModel.getDetailsInfo().getWagesSettlementType()) {
                                case "1":
                                    endType.setText("计时工资");
                                    moneyPerDay.setText(contractDataModel.getDetailsInfo().getDailyWage());
                                    dayLin.setVisibility(View.VISIBLE);
                                    measurementLin.setVisibility(View.GONE);
                                    memoLin.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    endType.setText("计件工资");
                                    measurement.setText(contractDataModel.getDetailsInfo().getUnitMeasurement());
                                    measurementMoney.setText(contractDataModel.getDetailsInfo().getAmountPerUnit());
                                    dayLin.setVisibility(View.GONE);
                                    measurementLin.setVisibility(View.VISIBLE);
                                    memoLin.setVisibility(View.GONE);
                                    break;
                                case "9":
                                    endType.setText("其他形式的工资");
                                    memo.setText(contractDataModel.getDetailsInfo().getSupplementaryMatters());
                                    dayLin.setVisibility(View.GONE);
                                    measurementLin.setVisibility(View.GONE);
                                    memoLin.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            showToastMsgShort("获取数据失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("获取数据失败");
                    }
                }
            }
        }.execute();
    }

    /**
     * Called only from the confirmation dialog in myClick. On success the activity finishes at
     * once, with no reload. On failure the server's entry.respMsg is shown. A parse error,
     * including a failure reply without entry.respMsg, is only logged, so the user sees no
     * message.
     */
    public void cancelContract() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("contractId", contractId);
                return WebOkHttpApi.doPost("electronicContract/cancelElectronicContract/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络连接失败");
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String respCode = jsonObject.getString("respCode");
                        if (respCode.equals("1")) {
                            showToastMsgShort("合同取消成功");
                            finish();
                        } else {
                            showToastMsgShort("操作失败：" + jsonObject.getJSONObject("entry").getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Fetches the contract file URL and opens it in CommonWebViewActivity with a fixed title and
     * isNeedTitle set to true. The preview opens only when respCode is "1" and entry has a
     * contractFileUrl key whose value is not the empty string. Any other reply shows the failure
     * toast, while a parse error is only logged.
     */
    public void getPdfView() {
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
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("contractId", contractId);
                params.put("contractType", "0");
                return WebOkHttpApi.doPost("electronicContract/queryElectronicContractDataSourceFileUrl/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络连接失败");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String respCode = jsonObject.getString("respCode");
                        if (respCode.equals("1")
                                && jsonObject.getJSONObject("entry").has("contractFileUrl") && !jsonObject.getJSONObject("entry").getString("contractFileUrl").equals("")) {
                            Intent view = new Intent(ShowContractInformationActivity.this, CommonWebViewActivity.class);
                            view.putExtra(CommonWebViewActivity.URL_KEY, jsonObject.getJSONObject("entry").getString("contractFileUrl"));
                            view.putExtra(CommonWebViewActivity.TITLE_KEY, "合同预览");
                            view.putExtra("isNeedTitle", true);
                            startActivity(view);
                        } else {
                            showToastMsgShort("预览文件获取失败！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    /**
     * Dispatches taps by view id: left_view closes the screen, sign_contract acts on the loaded
     * status, cancel_contract confirms and then cancels, and contractDetail opens the preview. Ids
     * not listed are ignored.
     */
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.sign_contract:
                // The status comes from the last initData load. "0", "7", "8" and "9" open the
                // signing page, and "5" opens the edit screen. Every other status, including "1",
                // "2", "10" and "-1", does nothing on tap.
                switch (contractDataModel.getContractStatus()) {
                    case "0":
                    case "7":
                    case "8":
                    case "9":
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
                            protected String doInBackground(Void... voids) {
                                // Unlike the other requests, this one builds an Object-valued map
                                // and sends it through doPostJson instead of doPost.
                                Map<String, Object> params = new HashMap<>();
                                params.put("contractId", contractId);
                                return WebOkHttpApi.doPostJson("electronicContract/querySignPage/v1", params);
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                mDialog.dismiss();
                                if (s == null) {
                                    showToastMsgShort("网络连接失败");
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String respCode = jsonObject.getString("respCode");
                                        // entry is read before respCode is checked, so a reply
                                        // without entry throws and is only logged, whether the
                                        // call succeeded or failed.
                                        JSONObject entry = jsonObject.getJSONObject("entry");
                                        if (respCode.equals("1")) {
                                            String url = JsonUtils.getJsonValue(entry, "url", "");
                                            // An empty url ends the handler silently, with no
                                            // navigation and no toast, even though respCode
                                            // reported success.
                                            if (TextUtils.isEmpty(url)) {
                                                return;
                                            }

                                            // H5Activity receives the signing URL and
                                            // view_file=true. This activity stays open underneath
                                            // it, so onResume reloads the status when the user
                                            // returns.
                                            Intent intent = new Intent(ShowContractInformationActivity.this, H5Activity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("view_file", true);
                                            startActivity(intent);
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
                        break;
                    case "5":
                        // A rejected contract ("5") is reopened for editing with type "1". Project
                        // values come from the loaded model, subcontractor values from this
                        // screen's intent, and the whole model is passed as "data", which requires
                        // ContractDataModel to be Serializable or Parcelable. finish() removes
                        // this screen, so Back from the editor does not return to the stale
                        // details.
                        Intent intent = new Intent(ShowContractInformationActivity.this, EditContractInformationAvtivity.class);
                        intent.putExtra("projectName", contractDataModel.getProjectName());
                        intent.putExtra("projectId", contractDataModel.getProjectId());
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("subcontractorName", subcontractorName);
                        intent.putExtra("contractPhone", contractPhone);
                        intent.putExtra("idNumber", idNumber);
                        intent.putExtra("type", "1");
                        intent.putExtra("data", contractDataModel);
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            case R.id.cancel_contract:
                // Only the "确认" button calls cancelContract. "取消" passes a null listener, so it
                // closes the dialog without sending a request.
                showCustomAlertDialog("确定取消合同？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelContract();
                    }
                }, "取消", null);
                break;
            // Same request parameters as the detail load, but against the file-URL endpoint; the
            // result only opens a preview and does not change contractDataModel.
            case R.id.contractDetail:
                getPdfView();
                break;
        }
    }
}
