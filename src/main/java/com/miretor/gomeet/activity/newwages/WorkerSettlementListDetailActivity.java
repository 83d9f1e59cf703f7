/*
 * Loads one worker's salary settlement by salaryId and shows it read-only, and when canEdit is
 * true it lets the user switch to an edit mode and post changes back. loadData fills the string
 * fields (needPay, adjustPay, salaryStandards, workingDays, valuationType) and the views. The edit
 * dialogs change those same fields, and submit sends those fields rather than the view texts.
 * valuationType "0" shows the standard × working-days block and "1" shows the pay-only block. A
 * successful save sets result 102 and finishes, which the list screen takes as its cue to close
 * too.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerSettlementListDetailActivity extends BaseActivity {

    //该工资单唯一标识
    public String salaryId;
    /**
     * 项目名称
     */
    public TextView projectName;
    /**
     * 班组名称
     */
    public TextView teamName;
    /**
     * 工人姓名
     */
    public TextView workerNameText;
    /**
     * 工人工种
     */
    public TextView workerType;
    /**
     * 计薪方式
     */
    public TextView payType;
    /**
     * 结算标准
     */
    public TextView settlementStandard;
    /**
     * 工人工作量
     */
    public TextView workerDaily;
    /**
     * 应发工资
     */
    public TextView total;
    /**
     * 应发工资
     */
    public TextView needPayText;
    /**
     * 工资调整金额
     */
    public TextView moneySet;
    /**
     * 实发金额
     */
    public TextView moneyTotal;
    /**
     * 提交
     */
    public TextView submit;
    /**
     * Holds the point-work block (standard, days, total). It is shown only when valuationType is
     * "0".
     */
    public LinearLayout pointPayLin;
    /**
     * Holds the single pay-amount block. It is shown only when valuationType is "1".
     */
    public LinearLayout needPayLin;
    public String workerId;
    public String settlementDateStart;
    public String settlementDateEnd;
    public String idNumber;
    public String workerName;
    public String jobType;
    public String salaryStandards;
    public String workingDays;
    /**
     * needPay and adjustPay are kept as text but are run through Float.parseFloat every time the
     * total is recomputed, so they must always contain numeric text.
     */
    public String needPay;
    public String adjustPay;
    public String confirmStatus;
    /**
     * Stays null until loadData succeeds. The submit handler calls equals on it, so it can run
     * only after a detail has loaded.
     */
    public String valuationType;
    public boolean canEdit = false;
    public TextView right_view;
    public TextView center_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_settlement_list_detail);
        submit = (TextView) findViewById(R.id.submit);
        center_view = (TextView) findViewById(R.id.center_view);
        right_view = (TextView) findViewById(R.id.right_view);
        projectName = (TextView) findViewById(R.id.projectName);
        projectName.setText(getIntent().getStringExtra("projectName"));
        teamName = (TextView) findViewById(R.id.teamName);
        teamName.setText(getIntent().getStringExtra("teamName"));
        workerNameText = (TextView) findViewById(R.id.workerName);
        workerType = (TextView) findViewById(R.id.workerType);
        payType = (TextView) findViewById(R.id.payType);
        settlementStandard = (TextView) findViewById(R.id.settlementStandard);
        workerDaily = (TextView) findViewById(R.id.workerDaily);
        total = (TextView) findViewById(R.id.total);
        needPayText = (TextView) findViewById(R.id.needPay);
        moneySet = (TextView) findViewById(R.id.moneySet);
        moneyTotal = (TextView) findViewById(R.id.moneyTotal);
        pointPayLin = (LinearLayout) findViewById(R.id.pointPayLin);
        needPayLin = (LinearLayout) findViewById(R.id.needPayLin);
        // Both blocks stay hidden until a response picks one, so a failed load shows neither.
        pointPayLin.setVisibility(View.GONE);
        needPayLin.setVisibility(View.GONE);
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        salaryId = getIntent().getStringExtra("salaryId");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title changes to 工资结算单 before validation, so it changes even when the checks
                // below stop the submit.
                center_view.setText("工资结算单");
                // This checks the text shown in moneySet, not the adjustPay field. loadData and
                // the adjustment dialog always write the two together.
                if (TextUtils.isEmpty(moneySet.getText().toString().trim())){
                    showToastMsgShort("请输入工资调整金额");
                    return;
                }
                // For point work, a salary standard must be shown before sending. The pay-only
                // type skips this check.
                if (valuationType.equals("0")){
                    if (TextUtils.isEmpty(settlementStandard.getText().toString().trim())){
                        showToastMsgShort("请输入工资标准");
                        return;
                    }
                }
                // onPreExecute and onPostExecute run on the UI thread and doInBackground runs off
                // it. The dialog and views are therefore touched only in the first and last of
                // these.
                new AsyncTask<Void, Void, String>(){

                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("刷新数据");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // The request body holds salaryId, needPay and adjustPay, plus
                        // salaryStandards for point work only. All values come from the fields the
                        // edit dialogs update.
                        Map<String, Object> kv = new HashMap<>();
                        kv .put("salaryId", salaryId);
                        kv.put("needPay", needPay);
                        if (valuationType.equals("0")){
                            kv.put("salaryStandards", salaryStandards);
                        }
                        kv.put("adjustPay", adjustPay);
                        // A null return is handled in onPostExecute as a network failure.
                        return WebOkHttpApi.doPostJson("settlement/worker/subcontractor/updateWorkerSettlementList/v1", kv);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // The loading dialog is dismissed first, so it closes on every outcome
                        // below.
                        mDialog.dismiss();
                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                int respCode = getRespCode(json);
                                // "entry" is read before respCode is checked. A response without
                                // it therefore ends in the catch, even when respCode is 1.
                                JSONObject entry = json.getJSONObject("entry");
                                if (respCode == 1) {
                                    showToastMsgShort("修改成功");
                                    // Result code 102 is what the list screen's onActivityResult
                                    // looks for before it closes itself.
                                    setResult(102);
                                    finish();
                                } else {
                                    // The server's error text is read from entry.respMsg. If that
                                    // key is missing, getString throws and the catch shows the
                                    // generic error toast.
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToastMsgShort("出现异常");
                            }
                        }
                    }
                }.execute();



            }
        });


        loadData();
    }

    /**
     * Fetches the settlement detail for salaryId and, on success, fills every field and view. It
     * then puts the screen into read-only mode and, if canEdit is set, installs the handler that
     * switches to edit mode.
     */
    public void loadData() {


        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> kv = new HashMap<>();
                kv.put("salaryId", salaryId);
                // Only salaryId is sent. The reply must have entry, and on success entry.result,
                // or the catch shows the generic error toast.
                return WebOkHttpApi.doPostJson("settlement/capitalBudgeting/subcontractor/queryWorkerSettlementListDetail/v1", kv);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject resultJSON = entry.getJSONObject("result");
                            salaryId = JsonUtils.getJsonValue(resultJSON, "salaryId", "");
                            workerId = JsonUtils.getJsonValue(resultJSON, "workerId", "");
                            settlementDateStart = JsonUtils.getJsonValue(resultJSON, "settlementDateStart", "");
                            settlementDateEnd = JsonUtils.getJsonValue(resultJSON, "settlementDateEnd", "");
                            idNumber = JsonUtils.getJsonValue(resultJSON, "idNumber", "");
                            workerName = JsonUtils.getJsonValue(resultJSON, "workerName", "");
                            jobType = JsonUtils.getJsonValue(resultJSON, "jobType", "");
                            // The numeric fields use "0" as the fallback given to JsonUtils, while
                            // the text fields use "". needPay and adjustPay are parsed as floats a
                            // few steps below.
                            salaryStandards = JsonUtils.getJsonValue(resultJSON, "salaryStandards", "0");
                            workingDays = JsonUtils.getJsonValue(resultJSON, "workingDays", "0");
                            needPay = JsonUtils.getJsonValue(resultJSON, "needPay", "0");
                            adjustPay = JsonUtils.getJsonValue(resultJSON, "adjustPay", "0");
                            confirmStatus = JsonUtils.getJsonValue(resultJSON, "confirmStatus", "0");
                            valuationType = JsonUtils.getJsonValue(resultJSON, "valuationType", "0");
                            workerNameText.setText(workerName);
                            workerType.setText(jobType);
                            // Any valuationType other than "0" is labelled 包工. The switch below
                            // handles only "0" and "1", so any other value leaves both blocks
                            // hidden.
                            payType.setText(valuationType.equals("0")?"点工":"包工");
                            switch (valuationType) {
                                case "0":
                                    pointPayLin.setVisibility(View.VISIBLE);
                                    needPayLin.setVisibility(View.GONE);
                                    settlementStandard.setText(salaryStandards);
                                    workerDaily.setText(workingDays);
                                    total.setText(needPay);
                                    break;
                                case "1":
                                    pointPayLin.setVisibility(View.GONE);
                                    needPayLin.setVisibility(View.VISIBLE);
                                    needPayText.setText(needPay);
                                    break;
                            }
                            moneySet.setText(adjustPay);
                            // Adds the two floats before joining them to "". For example, needPay
                            // "1200" and adjustPay "-50" give 1200.0f + -50.0f, shown as "1150.0".
                            moneyTotal.setText(Float.parseFloat(needPay) + Float.parseFloat(adjustPay) + "");
                            // Every successful load starts read-only, whatever canEdit is: the
                            // editable values are grey and not clickable, and submit is hidden.
                            settlementStandard.setClickable(false);
                            needPayText.setClickable(false);
                            moneySet.setClickable(false);
                            submit.setVisibility(View.GONE);
                            settlementStandard.setTextColor(getResources().getColor(R.color.textcolor_alpha_50));
                            needPayText.setTextColor(getResources().getColor(R.color.textcolor_alpha_50));
                            moneySet.setTextColor(getResources().getColor(R.color.textcolor_alpha_50));
                            // The edit-mode switch is installed only here, after a successful
                            // load, so editing always starts from loaded values.
                            if (canEdit){
                                right_view.setVisibility(View.VISIBLE);
                                right_view.setClickable(true);
                                right_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Switching to edit mode renames the title, restores the
                                        // normal text colour, makes the three values clickable and
                                        // shows submit. It then hides right_view so edit mode
                                        // cannot be entered a second time. The dialog listeners
                                        // are attached only at this point.
                                        center_view.setText("修改结算单");
                                        settlementStandard.setTextColor(getResources().getColor(R.color.textcolor));
                                        needPayText.setTextColor(getResources().getColor(R.color.textcolor));
                                        moneySet.setTextColor(getResources().getColor(R.color.textcolor));
                                        settlementStandard.setClickable(true);
                                        needPayText.setClickable(true);
                                        moneySet.setClickable(true);
                                        submit.setVisibility(View.VISIBLE);
                            right_view.setVisibility(View.GONE);
                            // Dialog input is parsed as a whole number. Blank input or a lone
                            // minus sign leaves the value unchanged.
                            moneySet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(WorkerSettlementListDetailActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                                    final EditText etEditPrice = view.findViewById(R.id.et_price);
                                    EditDialog.getDialog(WorkerSettlementListDetailActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                                                int price = Integer.parseInt(etEditPrice.getText().toString().trim());
                                                adjustPay = String.valueOf(price);
                                                moneySet.setText(adjustPay);
                                                // The adjustment changes only adjustPay, and the
                                                // total is recomputed the same way as at load.
                                                moneyTotal.setText(Float.parseFloat(needPay) + Float.parseFloat(adjustPay) + "");
                                            }
                                        }
                                    }).show();
                                }
                            });
                            // needPay can be edited directly here, which applies to the pay-only
                            // block. The new whole number replaces needPay, and the total is
                            // recomputed from it.
                            needPayText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(WorkerSettlementListDetailActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                                    final EditText etEditPrice = view.findViewById(R.id.et_price);
                                    EditDialog.getDialog(WorkerSettlementListDetailActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                                                int price = Integer.parseInt(etEditPrice.getText().toString().trim());
                                                needPay = String.valueOf(price);
                                                needPayText.setText(needPay);
                                                moneyTotal.setText(Float.parseFloat(needPay) + Float.parseFloat(adjustPay) + "");
                                            }
                                        }
                                    }).show();
                                }
                            });
                            // For point work, a new standard sets needPay to standard ×
                            // workingDays. For example, price 300 with workingDays "21.5" gives
                            // 300 * 21.5f = 6450.0, so needPay becomes "6450.0".
                            settlementStandard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(WorkerSettlementListDetailActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                                    final EditText etEditPrice = view.findViewById(R.id.et_price);
                                    EditDialog.getDialog(WorkerSettlementListDetailActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                                                int price = Integer.parseInt(etEditPrice.getText().toString().trim());
                                                salaryStandards = String.valueOf(price);
                                                // The standard is shown as the whole number entered,
                                                // while needPay keeps the float's ".0" form.
                                                settlementStandard.setText(price + "");
                                                needPay = String.valueOf(price*Float.parseFloat(workingDays));
                                                total.setText(needPay);
                                                // The shown total always follows the newly derived
                                                // needPay plus the current adjustPay.
                                                moneyTotal.setText(Float.parseFloat(needPay) + Float.parseFloat(adjustPay) + "");

                                            }
                                        }
                                    }).show();
                                }
                            });
                                    }
                                });
                            }else{
                                // INVISIBLE keeps the view's space in the title bar while it is
                                // hidden and cannot be clicked.
                                right_view.setVisibility(View.INVISIBLE);
                                right_view.setClickable(false);
                            }

                        } else {
                            // Shows the server's error message for a non-success respCode. A
                            // missing respMsg falls through to the catch.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();

    }
}
