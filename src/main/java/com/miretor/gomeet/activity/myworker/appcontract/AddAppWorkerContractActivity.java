/*
 * Builds a form for adding a contract for one worker, or for viewing an existing one and moving on
 * to its photos. initData reads the worker, contract, subcontractor and project ids from the
 * launching Intent. Without a contractId, the user fills the fields and picks coded values through
 * pickers whose results arrive in onActivityResult. Submitting validates the form, posts it as
 * JSON and opens UploadPhotoActivity with the new contract id. With a contractId, the fields are
 * locked, the contract detail and its photo list are loaded by two background tasks, and submit
 * opens the upload screen directly.
 */
package com.miretor.gomeet.activity.myworker.appcontract;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAppWorkerContractActivity extends BaseActivity {
    private TextView tv_project;
    private TextView tv_submit;
    private TextView tv_plantEndTime;
    private EditText ce_contractRemarks;
    private TextView tv_plantStartTime;
    private EditText et_contract;
    private TextView tv_contractUnit;
    private TextView tv_contractPeriodType;
    private EditText ce_jobSalaryCriterion;
    private TextView tv_jobSalaryType;
    private EditText et_unitPrice;
    /**
     * Code of the chosen measuring unit, set only by the picker result for request code 2; it
     * stays an empty string if nothing is picked, and AddData sends it without checking it.
     */
    private String unit = "";
    /**
     * Comes from the launching Intent or from the project picker result (request code 4); AddData
     * refuses to submit while it is empty.
     */
    private String projectId;
    private String subcontractorId;
    private String projectName;
    private String workerId;
    /**
     * Set only from the Intent in initData; a non-empty value switches the screen into its
     * read-only mode and makes submit skip AddData.
     */
    private String contractId;
    private GridView gv_gridview;
    /**
     * Image URLs backing the grid adapter; loadPhotos refills this same instance, and the click
     * listener hands it to ImagesShowActivity.
     */
    private List<String> list;
    private QuickAdapter<String> mAdapater;
    /**
     * Contract period code from the picker for request code 3; AddData checks this code, not the
     * label text, when deciding whether a type was chosen.
     */
    private String contractPeriodType = "";
    /**
     * Filled either by the picker for request code 5 or by queryData from the server response.
     */
    private String jobSalaryType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_worker_app_contract);
        buildTitleBar();
        // initView, setListener and initData must run before the check below. initData is what
        // sets contractId, and buildTitleBar is what assigns tv_submit, which the edit branch
        // relabels.
        initView();
        setListener();
        initData();

        if (!TextUtils.isEmpty(contractId)) {
            tv_submit.setText("编辑图片");
            // Disabled views do not react to taps, so the locked rows no longer open pickers or
            // date dialogs.
            findViewById(R.id.lin_project).setEnabled(false);
            findViewById(R.id.lin_contractPeriodType).setEnabled(false);
            findViewById(R.id.lin_plantStartTime).setEnabled(false);
            findViewById(R.id.lin_plantEndTime).setEnabled(false);
            findViewById(R.id.lin_contractUnit).setEnabled(false);
            et_contract.setEnabled(false);
            et_unitPrice.setEnabled(false);
            ce_contractRemarks.setEnabled(false);
            ce_jobSalaryCriterion.setEnabled(false);
            // Clears the compound drawables on the locked text rows so they no longer show their
            // picker indicators.
            tv_project.setCompoundDrawables(null, null, null, null);
            tv_contractPeriodType.setCompoundDrawables(null, null, null, null);
            tv_plantStartTime.setCompoundDrawables(null, null, null, null);
            tv_plantEndTime.setCompoundDrawables(null, null, null, null);
            tv_contractUnit.setCompoundDrawables(null, null, null, null);

            // The two requests run as independent AsyncTasks, each with its own loading dialog,
            // and either may finish first. They write to disjoint views and fields.
            queryData();
            loadPhotos();
        }
    }

    /**
     * 事件监听
     */
    private void setListener() {
        gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens the full-size viewer at the tapped index with the whole URL list, so the
                // viewer can page through every photo.
                Intent intent = new Intent(mContext, ImagesShowActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageUrlStrArray",
                        (ArrayList<String>) list);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化所有View
     */
    private void initView() {
        tv_project = (TextView) findViewById(R.id.tv_project);
        tv_plantStartTime = (TextView) findViewById(R.id.tv_plantStartTime);
        tv_plantEndTime = (TextView) findViewById(R.id.tv_plantEndTime);
        tv_contractUnit = (TextView) findViewById(R.id.tv_contractUnit);
        tv_contractPeriodType = (TextView) findViewById(R.id.tv_contractPeriodType);
        et_contract = (EditText) findViewById(R.id.et_contract);
        et_unitPrice = (EditText) findViewById(R.id.et_unitPrice);
        ce_jobSalaryCriterion = (EditText) findViewById(R.id.ce_jobSalaryCriterion);
        ce_contractRemarks = (EditText) findViewById(R.id.ce_contractRemarks);
        gv_gridview = (GridView) findViewById(R.id.gv_gridview);
        tv_jobSalaryType = (TextView) findViewById(R.id.tv_jobSalaryType);

        // When AppUtils.isHuangPu returns true, the huangpuHide group is hidden and the salary
        // field gets a different label. AddData also makes that field mandatory only in this case.
        if (AppUtils.isHuangPu(this)) {
            findViewById(R.id.huangpuHide).setVisibility(View.GONE);
            TextView jobSalaryCriterionName = (TextView) findViewById(R.id.jobSalaryCriterionName);
            jobSalaryCriterionName.setText("日工资：");
        } else {
            findViewById(R.id.huangpuHide).setVisibility(View.VISIBLE);
            TextView jobSalaryCriterionName = (TextView) findViewById(R.id.jobSalaryCriterionName);
            jobSalaryCriterionName.setText("工种工资核定标准：");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing extras come back as null. Every later check uses TextUtils.isEmpty, which treats
        // null and "" alike.
        workerId = getIntent().getStringExtra("workerId");
        contractId = getIntent().getStringExtra("contractId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");

        projectId = getIntent().getStringExtra("projectId");
        // The project name is shown only when a project id came with it. Otherwise the label keeps
        // its layout text until the project picker returns.
        if (!TextUtils.isEmpty(projectId)) {
            projectName = getIntent().getStringExtra("projectName");
            tv_project.setText(projectName);
        }

        TextView tv_workerName = (TextView) findViewById(R.id.tv_workerName);
        tv_workerName.setText(getIntent().getStringExtra("workerName"));
        // Runs last so that list and the adapter exist before onCreate can call loadPhotos.
        initAdapter();
    }

    /**
     * 标题
     */
    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("工人合同");

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setText("下一步");
    }

    private void initAdapter() {
        // A fresh list is created on each call, but the adapter is built only once, bound to the
        // list that exists at that time.
        list = new ArrayList<String>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<String>(this,
                    R.layout.item_healthreport_detail_gridview, list) {

                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    ImageView imageView = helper
                            .retrieveView(R.id.popularity_imageView);
                    // Each grid cell loads its image from the URL string through ImageUtils.
                    ImageUtils.setViewImage(mContext, item, imageView);
                }
            };
        }
        gv_gridview.setAdapter(mAdapater);
    }

    /**
     * 合同详情
     */
    private void queryData() {
        // Posts the contractId to the detail endpoint and copies the returned fields into the
        // form. The loading dialog is created in onPreExecute and dismissed in onPostExecute, both
        // on the UI thread.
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
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("contractId", contractId);
                    String URL = "module/all/queryWorkerContractDetail/v1";
                    return WebUtil.doPost(URL, param);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null result marks a network or protocol failure; onPostExecute turns it into
                // the network-error toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed first, so every later branch, including the silent return and parse
                // errors, leaves no dialog on screen.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        // entry is read before respCode is checked, so a response without entry
                        // ends in the JSONException catch, which shows an error message.
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            // A success response with a null result leaves the form as it is and
                            // shows no message.
                            if (entry.isNull("result")) {
                                return;
                            }

                            JSONObject objectData = entry
                                    .getJSONObject("result");
                            // Only jobSalaryType is kept in a field. The period-type and unit
                            // codes are only turned into display names, which is enough because
                            // submit never calls AddData in this mode.
                            jobSalaryType = JsonUtils.getJsonValue(objectData, "jobSalaryType", null);
                            tv_project.setText(JsonUtils.getJsonValue(objectData, "projectName", null));
                            et_contract.setText(JsonUtils.getJsonValue(objectData, "contractNumber", null));
                            tv_plantStartTime.setText(JsonUtils.getJsonValue(objectData, "plantStartTime", null));
                            tv_plantEndTime.setText(JsonUtils.getJsonValue(objectData, "plantEndTime", null));
                            et_unitPrice.setText(JsonUtils.getJsonValue(objectData, "unitPrice", null));
                            ce_contractRemarks.setText(JsonUtils.getJsonValue(objectData, "contractRemarks", null));
                            ce_jobSalaryCriterion.setText(JsonUtils.getJsonValue(objectData, "jobSalaryCriterion", null));

                            // parseCode2Name looks up the display name for a code in the local
                            // table selected by the constant passed with it.
                            tv_contractPeriodType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                    JsonUtils.getJsonValue(objectData,"contractPeriodType",null),LocalParseJsonUtils.CONTRACT_PERIOD_TYPE));
                            tv_contractUnit.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                    JsonUtils.getJsonValue(objectData,"unit",null),LocalParseJsonUtils.CONTRACT_UNIT_TYPE));
                            tv_jobSalaryType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(jobSalaryType,
                                    LocalParseJsonUtils.JOBSALARY_TYPE));
                        } else {
                            // On a non-success code, the message shown is the respMsg inside
                            // entry, not one at the top level.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 添加工人合同
     */
    private void AddData() {
        // The checks run in a fixed order, and the first failure shows its toast and returns. For
        // example, with no project and an empty contract number, only the project message appears.
        if (TextUtils.isEmpty(projectId)) {
            showToastMsgShort("请选择工程");
            return;
        }

        if (TextUtils.isEmpty(et_contract.getText().toString())) {
            showToastMsgShort("请填写合同编号");
            return;
        }

        if (TextUtils.isEmpty(contractPeriodType)) {
            showToastMsgShort("请选择合同类型");
            return;
        }

        // The date rows hold the picker's string as their text, so an empty label means no date
        // was picked.
        if (TextUtils.isEmpty(tv_plantStartTime.getText().toString())) {
            showToastMsgShort("请选择生效日期");
            return;
        }

        if (TextUtils.isEmpty(tv_plantEndTime.getText().toString())) {
            showToastMsgShort("请选择失效日期");
            return;
        }

        // The salary field is mandatory only when AppUtils.isHuangPu returns true; otherwise it
        // may be sent empty.
        if (AppUtils.isHuangPu(this) && TextUtils.isEmpty(ce_jobSalaryCriterion.getText().toString())) {
            showToastMsgShort("请输入日工资");
            return;

        }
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
                try {
                    Map<String, String> param = new HashMap<>();
                    // Unlike the detail and photo queries, which send contractId as a plain form
                    // value, the contract is serialized by Gson into one JSON string and sent as
                    // the single "param" value.
                    Map<String, Object> paramOne = new HashMap<>();
                    paramOne.put("projectId", projectId);
                    paramOne.put("subcontractorId", subcontractorId);
                    paramOne.put("workerId", workerId);
                    paramOne.put("contractNumber", et_contract.getText().toString().trim());
                    // Dates are sent exactly as the picker wrote them into the text views.
                    paramOne.put("plantStartTime", tv_plantStartTime.getText().toString().trim());
                    paramOne.put("plantEndTime", tv_plantEndTime.getText().toString().trim());
                    paramOne.put("jobSalaryType", jobSalaryType);
                    paramOne.put("contractPeriodType", contractPeriodType);
                    paramOne.put("unit", unit);
                    paramOne.put("unitPrice", et_unitPrice.getText().toString().trim());
                    paramOne.put("jobSalaryCriterion", ce_jobSalaryCriterion.getText().toString().trim());
                    paramOne.put("contractRemarks", ce_contractRemarks.getText().toString().trim());
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(paramOne);
                    param.put("param", jsonStr);
                    String URL = "module/all/insertWorkerContract/v2";
                    return WebUtil.doPost(URL, param);
                } catch (
                        ClientProtocolException e
                        )

                {
                    e.printStackTrace();
                } catch (
                        IOException e
                        )

                {
                    e.printStackTrace();
                }

                // Reached only after a caught exception; onPostExecute reads null as a network
                // failure.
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
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            // This local shadows the contractId field and holds the id the server
                            // assigned to the new contract.
                            String contractId = JsonUtils.getJsonValue(entry, "contractId", null);
                            Intent intentObj = new Intent(mContext, UploadPhotoActivity.class);
                            intentObj.putExtra("contractId", contractId);
                            // These extras match those sent from the edit path in myclick, so
                            // UploadPhotoActivity is started the same way for new and existing
                            // contracts.
                            intentObj.putExtra("funcType", "10001");
                            intentObj.putExtra("SOURCE_KEY", "AppWorkerContract");
                            startActivity(intentObj);
                            // Closing the form means pressing back from the upload screen does not
                            // return to a contract that has already been submitted.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        }.

                execute();

    }

    /**
     * Fetches the photo list for contractId and replaces the grid contents with the returned
     * attachment paths. Only onCreate calls it here, and only when a contractId is present.
     */
    public void loadPhotos() {
        new AsyncTask<Void, String, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("contractId", contractId);
                    String URL = "module/contract/subcontractor/queryWorkerContractPhotoList/v1";
                    return WebUtil.doPost(URL, param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null result is ignored without a toast, unlike the other two requests.
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // The response code is read through getRespCode rather than json.getInt as
                        // in the other requests.
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        // respMsg is read before the success check and may be absent, so it is
                        // read as optional.
                        String respMsg = entry.optString("respMsg");
                        if (respCode == 1) {
                            JSONArray array = entry.getJSONArray("result");
                            // Clearing first makes the grid show exactly the server's list, with
                            // no duplicates from an earlier load.
                            list.clear();
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject object = array.getJSONObject(i);
                                UploadPhotoData data = new UploadPhotoData();
                                // String concatenation turns a missing attachPath into the text
                                // "null" instead of a null list element.
                                list.add(""
                                        + JsonUtils.getJsonValue(object, "attachPath", null));
                            }
                            // The adapter was built on this same list instance, so notifying it is
                            // enough to redraw the grid.
                            mAdapater.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged; the grid keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void myclick(View view) {
        // Handles taps by view id. The request codes 2, 3, 4 and 5 used here must match the checks
        // in onActivityResult.
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.lin_contractPeriodType:
                Intent intent1 = new Intent(AddAppWorkerContractActivity.this,
                        ChoiceItemActivity.class);
                intent1.putExtra("TITILE_KEY", "合同类型");
                intent1.putExtra("JSON_KEY",
                        LocalParseJsonUtils.CONTRACT_PERIOD_TYPE);
                // The current code is passed along so the picker can mark the existing choice.
                intent1.putExtra("CHECKED_VALUE_KEY", contractPeriodType);
                startActivityForResult(intent1, 3);
                break;
            case R.id.lin_contractUnit:
                Intent intent = new Intent(AddAppWorkerContractActivity.this,
                        ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "计量单位");
                intent.putExtra("JSON_KEY",
                        LocalParseJsonUtils.CONTRACT_UNIT_TYPE);
                intent.putExtra("CHECKED_VALUE_KEY", unit);
                startActivityForResult(intent, 2);
                break;
            case R.id.lin_jobSalaryType:
                Intent intentJobSalaryType = new Intent(AddAppWorkerContractActivity.this,
                        ChoiceItemActivity.class);
                intentJobSalaryType.putExtra("TITILE_KEY", "工种工资核定方式");
                intentJobSalaryType.putExtra("JSON_KEY",
                        LocalParseJsonUtils.JOBSALARY_TYPE);
                // Unlike the other two pickers, no current value is passed here, so no previous
                // choice is marked.
                startActivityForResult(intentJobSalaryType, 5);
                break;
            case R.id.lin_plantEndTime:
                // The picked date string goes straight into the label, and AddData later sends
                // that label text as the date.
                DialogUtils
                        .showDatePicker(
                                this,
                                new DialogUtils.DatePickerDialogResultListener() {
                                    @Override
                                    public void doResult(String value) {
                                        tv_plantEndTime.setText(value);
                                    }
                                });
                break;
            case R.id.lin_plantStartTime:
                DialogUtils
                        .showDatePicker(
                                this,
                                new DialogUtils.DatePickerDialogResultListener() {
                                    @Override
                                    public void doResult(String value) {
                                        tv_plantStartTime.setText(value);
                                    }
                                });
                break;
            case R.id.tv_submit:
                // For an existing contract, submit skips validation and posting and goes straight
                // to photo upload.
                if (!TextUtils.isEmpty(contractId)) {
                    Intent intentUpload = new Intent(mContext, UploadPhotoActivity.class);
                    intentUpload.putExtra("contractId", contractId);
                    intentUpload.putExtra("funcType", "10001");
                    intentUpload.putExtra("SOURCE_KEY", "AppWorkerContract");
                    startActivity(intentUpload);
                    finish();
                } else {
                    AddData();
                }
                break;
            case R.id.lin_project:
                Intent intent2 = new Intent(AddAppWorkerContractActivity.this,
                        ChoiceAppContractProjectActivity.class);
                // The project picker receives the subcontractor and worker ids and is expected to
                // answer with result code 88.
                intent2.putExtra("subcontractorId", subcontractorId);
                intent2.putExtra("workerId", workerId);
                startActivityForResult(intent2, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block needs both the matching request code and the success result code, so a
        // cancelled pick leaves the previous label and code unchanged. Each block sets both the
        // visible name and the stored code.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            tv_contractUnit.setText(data.getStringExtra("RESULT_NAME_KEY"));
            unit = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 3) {
            tv_contractPeriodType.setText(data.getStringExtra("RESULT_NAME_KEY"));
            contractPeriodType = data.getStringExtra("RESULT_CODE_KEY");
        }
        // The project picker signals success with 88 instead of ChoiceItemActivity.RESULT_CODE_OK,
        // and returns its values under different extra keys.
        if (resultCode == 88 && requestCode == 4) {
            tv_project.setText(data.getStringExtra("projectName"));
            projectId = data.getStringExtra("projectId");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 5) {
            tv_jobSalaryType.setText(data.getStringExtra("RESULT_NAME_KEY"));
            jobSalaryType = data.getStringExtra("RESULT_CODE_KEY");
        }
    }
}
