/*
 * Shows one worker's profile as four stacked sections of label and value rows (base, project, bank
 * and pictures), and sends taps to edit or view screens. onCreate reads the intent extras and
 * builds the row descriptor lists once. Each onResume then posts to the server, copies the
 * response into the shared worker object and into each descriptor's value by its serviceName, and
 * finally calls buildView, which discards and recreates every row through commonShowView and
 * getValue. Because the rows are rebuilt on every resume, changes made in a launched edit screen
 * appear on return. Most row taps first check isManage and show a no-permission toast when it is
 * false.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.applywageslist.ShowPictureActivity;
import com.miretor.gomeet.activity.myproject.myworkers.EditManagerJobTypeActivity;
import com.miretor.gomeet.activity.myworker.TianSongWorkerMaterialsActivity;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.myworker.info.WokerAdminInfoActivity;
import com.miretor.gomeet.activity.myworker.infoedit.EditInformationActivity;
import com.miretor.gomeet.activity.myworker.infoedit.QinZhuWorkerBankCardEditActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerPhoneEditActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.SignAndUploadFileActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.EditWorkerOtherInfoCustomActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.WorkerOtherInfoActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.ShowWorkerFacePhotoActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页面
 */

public class WorkerInformationActivity extends BaseActivity {
    public TextView moreInfo;
    /**
     * Containers for the four sections. buildView empties each one and refills it from the
     * matching descriptor list, so a list left empty gives an empty section.
     */
    public LinearLayout baseInfoLin;
    public LinearLayout baseInfoProject;
    public LinearLayout bankInfoLin;
    public LinearLayout picInfoLin;
    /**
     * Wrapper of the whole bank section. initView shows it only when a project id is present, and
     * onCreate hides it again unless AppUtils.isQinZhu is true.
     */
    public LinearLayout bank;

    /**
     * Tappable bank entry. It opens one of three bank card screens, chosen by AppUtils.isQinZhu
     * and by whether worker.cardId is set.
     */
    public TextView bankInfo;

    /**
     * Row descriptors for each section, built once by the get...ViewData methods in onCreate. The
     * network callbacks only overwrite their value fields, and buildView renders them in list
     * order.
     */
    public List<CommonViewData> baseInfoViewList = new ArrayList<>();
    public List<CommonViewData> baseInfoProjectViewList = new ArrayList<>();
    public List<CommonViewData> bankInfoViewList = new ArrayList<>();
    public List<CommonViewData> picInfoViewList = new ArrayList<>();

    /**
     * Intent extras. An empty projectId removes project-only rows (work number, anti-fraud,
     * materials), and initData and loadBankData send it to the server as an empty string.
     */
    public String projectId = "";
    public String workerId = "";
    /**
     * Set from entry.dailyWageInfo in initData and passed to the daily wage editor. It stays null
     * until a response carries that object.
     */
    public String dailyWageId;
    /**
     * Extra that controls write access. When it is false, most edit rows and the bank entry only
     * show a no-permission toast. The viewers for photos and materials get it instead as their
     * isMine or canEdit flag.
     */
    public boolean isManage = false;
    /**
     * Shared data object that the tap handlers read for the values they pass to other screens.
     * loadBankData replaces it with a new instance holding bank fields, and initData replaces it
     * unless AppUtils.isQinZhu is true.
     */
    public Worker worker = new Worker();
    /**
     * When true and a project id exists, the job type row opens QueryAllJobTypeActivity instead of
     * WorkerJobTypeEditActivity.
     */
    public boolean isCustomJobType = false;
    /**
     * Defaults to "2" when the extra is missing or empty. Only "1" adds the position row to the
     * project section.
     */
    public String workerType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_information);

        // The extras must be read before the descriptor lists are built, because workerType and
        // projectId decide which rows are added.
        projectId = getIntent().getStringExtra("projectId");
        workerId = getIntent().getStringExtra("workerId");
        isManage = getIntent().getBooleanExtra("isManage", false);
        workerType = getIntent().getStringExtra("workerType");
        if (TextUtils.isEmpty(workerType)) {
            workerType = "2";
        }

        // Views must exist before the lists are built and before onResume starts initData, whose
        // callbacks rebuild the section containers.
        initView();
        // Builds the descriptors only. Their values stay empty until the initData response arrives
        // after onResume.
        getBaseInfoViewData();
        getBaseInfoProjectViewData();
        // The bank list is only populated for AppUtils.isQinZhu with a project. Otherwise the list
        // stays empty and the wrapper is hidden, overriding the visibility initView set from
        // projectId alone.
        if (!TextUtils.isEmpty(projectId) && AppUtils.isQinZhu(this)) {
            getBankInfoViewData();
        } else {
            bank.setVisibility(View.GONE);
        }
        getPicInfoViewData();
    }

    public void initView() {
        ((TextView) findViewById(R.id.center_view)).setText("个人信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        // Further info opens only with a known workerId. The phone passed along is whatever the
        // last response stored in worker.
        moreInfo = (TextView) findViewById(R.id.moreInfo);
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, WorkerOtherInfoActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("phone", worker.getPhone());
                    intent.putExtra("isMineWorker", isManage);
                    startActivity(intent);
                } else {
                    showToastMsgShort("数据获取异常！");
                }
            }
        });

        baseInfoLin = (LinearLayout) findViewById(R.id.baseInfoLin);
        baseInfoProject = (LinearLayout) findViewById(R.id.baseInfoProject);
        bankInfoLin = (LinearLayout) findViewById(R.id.bankInfoLin);
        picInfoLin = (LinearLayout) findViewById(R.id.picInfoLin);

        bank = (LinearLayout) findViewById(R.id.bank);
        bank.setVisibility(TextUtils.isEmpty(projectId) ? View.GONE : View.VISIBLE);

        bankInfo = (TextView) findViewById(R.id.bankInfo);
        // Three outcomes are possible: a no-permission toast, a missing-workerId toast, or one of
        // three bank screens.
        bankInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent();
                    // This branch hands over the bank values that loadBankData stored on worker,
                    // so they reflect the server only once that request has completed.
                    if (AppUtils.isQinZhu(WorkerInformationActivity.this)) {
                        intent.setClass(WorkerInformationActivity.this, QinZhuWorkerBankCardEditActivity.class);
                        intent.putExtra("workerId", workerId);
                        intent.putExtra("ccname", worker.getBankName());
                        intent.putExtra("branchname", worker.branchName);
                        intent.putExtra("ccnum", worker.getBankCardid());
                        intent.putExtra("bankUnNumber", worker.bankUnNumber);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", worker.getSubcontractorId());
                        intent.putExtra("photoUrl", worker.getCertifiedPhoto());
                        startActivity(intent);
                    } else {
                        // Without a card id, the add screen opens with canChoose true. Otherwise
                        // the detail screen opens for the existing card, with isDelete false.
                        if (TextUtils.isEmpty(worker.cardId)) {
                            intent = new Intent(WorkerInformationActivity.this, BankCardInfoAddActivity.class);
                            intent.putExtra("workerId", workerId);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("canChoose", true);
                            startActivity(intent);
                        } else {
                            intent.setClass(WorkerInformationActivity.this, BankCardInformationActivity.class);
                            intent.putExtra("isDelete", false);
                            intent.putExtra("workerId", workerId);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("cardId", worker.cardId);
                            startActivity(intent);
                        }

                    }
                } else {
                    showToastMsgShort("获取数据异常！");
                }

            }
        });
    }

    @Override
    public void onResume() {
        // Runs on first show and on every return from an edit screen, so the requests repeat each
        // time. loadBankData and initData are started independently and do not wait for each
        // other.
        super.onResume();
        if (AppUtils.isQinZhu(this)) {
            // Only AppUtils.isQinZhu fetches bank data. Everywhere else, worker holds only what
            // initData builds.
            loadBankData();
        }
        initData();
    }

    /**
     * Fetches the worker's bank record without a loading dialog. On success it replaces worker
     * with a new Worker holding the bank fields. It fills bankInfoViewList values by serviceName
     * from entry.bankCardInfo, or clears them when that object is absent. It never calls
     * buildView, so the new values become visible only when initData's chain reaches buildView.
     */
    private void loadBankData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求地址
                String url = "module/subcontractor/workerBank/queryWorkerBankInfo/v1";
                // 请求参数
                Map<String, Object> map = new HashMap<String, Object>();

                map.put("workerId", workerId); // 工人id
                // A null or empty projectId is sent as an empty string rather than left out.
                map.put("projectId", TextUtils.isEmpty(projectId) ? "" : projectId);
                // Taken from the worker object held at the moment the background step runs.
                map.put("subcontractorId", worker.getSubcontractorId());

                // 发送请求，并接收响应
                String json = WebOkHttpApi.doPostJson(url, map);
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                // A null body is treated as a network failure and only shows a toast.
                if (json == null) {
                    // 请求异常
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // respCode 1 means success; any other code shows entry.respMsg. A body
                        // without an entry object throws JSONException, which is only logged.
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject resultObject = entry.getJSONObject("result");
                            worker = new Worker();
                            worker.setBankName(JsonUtils.getJsonValue(resultObject, "bankName", null));
                            worker.setBankCardid(JsonUtils.getJsonValue(resultObject, "bankCardId", null));
                            worker.bankUnNumber = JsonUtils.getJsonValue(resultObject, "bankUnNumber", null);
                            // branchName defaults to an empty string while the other bank fields
                            // default to null, so the bank edit screen receives "" for a missing
                            // branch.
                            worker.branchName = JsonUtils.getJsonValue(resultObject, "branchName", "");
                            worker.setCertifiedPhoto(JsonUtils.getJsonValue(resultObject, "certifiedPhoto", null));
                            // Read from entry, not from result. Each bank row reads its own key;
                            // for example, the 收款卡号 row reads cardNo.
                            JSONObject bankCardInfoObject = JsonUtils.getJSONObject(entry, "bankCardInfo");
                            if (bankCardInfoObject != null) {
                                for (CommonViewData commonViewData : bankInfoViewList) {
                                    commonViewData.value = JsonUtils.getJsonValue(bankCardInfoObject,
                                            commonViewData.serviceName, "");
                                }
                            } else {
                                for (CommonViewData commonViewData : bankInfoViewList) {
                                    commonViewData.value = "";
                                }
                            }

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        task.execute();
    }

    /**
     * Loads all worker details while a loading dialog is shown that a touch outside cannot
     * dismiss. It fills the worker object and the base and project descriptor values. It then
     * either chains the materials query for AppUtils.isTianSong or calls buildView directly.
     * buildView is still reached after a null response or a JSONException, so the screen is
     * redrawn with whatever values the descriptors hold.
     */
    public void initData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            // Created in onPreExecute and dismissed first thing in onPostExecute, whatever the
            // response.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerInformationActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求地址
                String url = "worker/all/queryWorkerAllDetailInfo/v2";
                // 请求参数
                Map<String, Object> map = new HashMap<String, Object>();

                // Same empty-string substitution for projectId as in the bank request.
                map.put("workerId", workerId); // 工人id
                map.put("projectId", TextUtils.isEmpty(projectId) ? "" : projectId);

                // 发送请求，并接收响应
                String json = WebOkHttpApi.doPostJson(url, map);
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {
                    // 请求异常
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // A malformed body or a missing entry ends in the catch below, after which
                        // control still reaches the build step.
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // For AppUtils.isQinZhu the existing Worker is kept, so the bank
                            // fields set by loadBankData are not discarded by this step. Elsewhere
                            // a fresh Worker is filled.
                            if (!AppUtils.isQinZhu(WorkerInformationActivity.this)) {
                                worker = new Worker();
                            }
                            // workerInfo is required. If it is absent, the JSONException skips all
                            // the filling below, but buildView still runs.
                            JSONObject workerInfo = entry.getJSONObject("workerInfo");
                            worker.setWorkerId(JsonUtils.getJsonValue(workerInfo, "workerId", ""));
                            worker.setName(JsonUtils.getJsonValue(workerInfo, "name", ""));
                            worker.setSex(JsonUtils.getJsonValue(workerInfo, "sex", ""));
                            worker.setPhone(JsonUtils.getJsonValue(workerInfo, "workerPhone", ""));
                            worker.setIdNumber(JsonUtils.getJsonValue(workerInfo, "idNumber", ""));
                            worker.setAge(JsonUtils.getJsonValue(workerInfo, "age", ""));
                            worker.setWorkerState(JsonUtils.getJsonValue(workerInfo, "workerState", ""));
                            worker.setIsTeamLeader(JsonUtils.getJsonValue(workerInfo, "isTeamLeader", ""));
                            worker.setTeamLeaderId(JsonUtils.getJsonValue(workerInfo, "teamLeaderId", ""));
                            worker.dailyWage = JsonUtils.getJsonValue(workerInfo, "dailyWage", "");
                            worker.jobType = JsonUtils.getJsonValue(workerInfo, "jobtype", "");
                            worker.bloodType = JsonUtils.getJsonValue(workerInfo, "bloodType", "");
                            worker.skill = JsonUtils.getJsonValue(workerInfo, "skill", "");
                            // The government job type code is converted to its display name here.
                            // A missing key passes null to the converter.
                            worker.jobTypeGov = LocalParseJsonUtils.getInstance().parseCode2Name(
                                    JsonUtils.getJsonValue(workerInfo, "jobTypeGov", null),
                                    LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE);
                            worker.hasBuyInsurance = JsonUtils.getJsonValue(workerInfo, "hasBuyInsurance", "");
                            worker.hasBadMedicalHistory = JsonUtils.getJsonValue(workerInfo, "hasBadMedicalHistory", "");
                            worker.isAdmin = JsonUtils.getJsonValue(workerInfo, "isAdmin", "");
                            worker.backupPhoneNumber = JsonUtils.getJsonValue(workerInfo, "backupPhoneNumber", "");
                            worker.carType = JsonUtils.getJsonValue(workerInfo, "carType", "");
                            worker.carNumber = JsonUtils.getJsonValue(workerInfo, "carNumber", "");
                            worker.nfcId = JsonUtils.getJsonValue(workerInfo, "nfcId", "");
                            worker.replace = JsonUtils.getJsonValue(workerInfo, "replace", "");

                            // Fills each base row from workerInfo by its serviceName. Rows with an
                            // empty serviceName are skipped and keep "".
                            for (CommonViewData commonViewData : baseInfoViewList) {
                                if (!TextUtils.isEmpty(commonViewData.serviceName)) {
                                    if (commonViewData.serviceName.equals("dailyWageInfo")) {
                                        // The daily wage changes only when entry.dailyWageInfo is
                                        // present and not null. A wage missing inside that object
                                        // defaults to "0".
                                        if (!entry.isNull("dailyWageInfo")) {
                                            commonViewData.value = JsonUtils.getJsonValue(
                                                    entry.getJSONObject("dailyWageInfo"), "dailyWage", "0");
                                            dailyWageId = JsonUtils.getJsonValue(
                                                    entry.getJSONObject("dailyWageInfo"), "dailyWageId", "");
                                        }
                                    } else {
                                        // An age of "0" is shown as the 保密 placeholder instead of
                                        // a number. Any other age text is kept as it is, and
                                        // getValue passes it through unchanged.
                                        if (commonViewData.serviceName.equals("age")) {
                                            commonViewData.value = JsonUtils.getJsonValue(workerInfo, commonViewData.serviceName, "");
                                            if (commonViewData.value.equals("0")) {
                                                commonViewData.value="保密";
                                            }
                                        } else {
                                            commonViewData.value = JsonUtils.getJsonValue(workerInfo, commonViewData.serviceName, "");
                                        }

                                    }
                                }
                            }
                            // Same filling for the project rows, except that workerNumber is taken
                            // from entry.project instead of workerInfo. getValue translates the
                            // values later; for example, isAdmin "1" becomes 是.
                            for (CommonViewData commonViewData : baseInfoProjectViewList) {
                                if (!TextUtils.isEmpty(commonViewData.serviceName)) {
                                    if (commonViewData.serviceName.equals("dailyWageInfo")) {
                                        if (!entry.isNull("dailyWageInfo")) {
                                            commonViewData.value = JsonUtils.getJsonValue(
                                                    entry.getJSONObject("dailyWageInfo"), "dailyWage", "0");
                                            dailyWageId = JsonUtils.getJsonValue(
                                                    entry.getJSONObject("dailyWageInfo"), "dailyWageId", "");
                                        }
                                    } else if (commonViewData.serviceName.equals("workerNumber")) {
                                        if (!entry.isNull("project")) {
                                            commonViewData.value = JsonUtils.getJsonValue(entry.getJSONObject("project"), commonViewData.serviceName, "");
                                            // Kept on worker so that the work number editor
                                            // receives the current value.
                                            worker.workerNumber = JsonUtils.getJsonValue(entry.getJSONObject("project"), commonViewData.serviceName, "");
                                        }
                                    } else {
                                        commonViewData.value = JsonUtils.getJsonValue(workerInfo, commonViewData.serviceName, "");
                                    }
                                }
                            }

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Only AppUtils.isTianSong needs the material upload status, so buildView waits
                // for the end of that second request. Other builds redraw at once.
                if (AppUtils.isTianSong(WorkerInformationActivity.this)) {
                    // 查询工人是否已上传材料
                    AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            // 请求地址
                            String url = "privatization/tiansong/queryWorkerIsUploadMaterialScience/v1";
                            // 请求参数
                            Map<String, Object> map = new HashMap<>();

                            map.put("workerId", workerId);
                            map.put("projectId", projectId);
                            // Uses the logged-in user's subcontractor id, not one taken from the
                            // worker.
                            map.put("subContractorId", User.getInstance().getSubcontractorid());

                            String json = null;
                            // Any exception from the request is caught here and becomes a null
                            // result, which the callback reports as a network error.
                            try {
                                // 发送请求，并接收响应
                                json = WebOkHttpApi.doPostJson(url, map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return json;
                        }

                        @Override
                        protected void onPostExecute(String json) {
                            super.onPostExecute(json);
                            if (json == null) {
                                // 请求异常
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int respCode = getRespCode(jsonObject);
                                    JSONObject entry = jsonObject.getJSONObject("entry");
                                    if (respCode == 1) {
                                        // Only the two material rows are updated. For example, a
                                        // count of 2 shows 已上传, while 0 or a missing key (default
                                        // "0") shows 未上传.
                                        for (CommonViewData commonViewData : picInfoViewList) {
                                            if (commonViewData.serviceName.equals("isGovMaterialScience") ||
                                                    commonViewData.serviceName.equals("isDeDensityMaterialScience")) {

                                                commonViewData.value = Integer.parseInt(JsonUtils.getJsonValue(entry, commonViewData.serviceName, "0")) > 0 ? "已上传" : "未上传";
                                            }
                                        }
                                    } else {
                                        showToastMsgShort(entry.getString("respMsg"));
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Called after both success and failure of this request, so the page
                            // is drawn in either case.
                            buildView();
                        }


                    };
                    task.execute();
                } else {
                    buildView();
                }
            }
        };
        task.execute();

    }

    /**
     * Rebuilds all four sections from scratch. Each container is emptied first; otherwise every
     * resume would append a second copy of every row. Row order follows list order.
     */
    public void buildView() {
        baseInfoLin.removeAllViews();
        baseInfoProject.removeAllViews();
        bankInfoLin.removeAllViews();
        picInfoLin.removeAllViews();

        for (CommonViewData data : baseInfoViewList) {
            baseInfoLin.addView(commonShowView(this, data));
        }
        for (CommonViewData data : baseInfoProjectViewList) {
            baseInfoProject.addView(commonShowView(this, data));
        }
        for (CommonViewData data : bankInfoViewList) {
            bankInfoLin.addView(commonShowView(this, data));
        }
        for (CommonViewData data : picInfoViewList) {
            picInfoLin.addView(commonShowView(this, data));
        }
    }

    /**
     * Defines the base section rows, clearing the list first so a repeated call does not duplicate
     * rows. Each descriptor pairs a label (name) with a response key (serviceName) used to fill
     * value. It can also have an arrow (hasNext) and a tap handler.
     */
    public void getBaseInfoViewData() {
        baseInfoViewList.clear();
        CommonViewData data;

        data = new CommonViewData();
        data.name = "姓名";
        data.value = "";
        data.serviceName = "name";
        baseInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "性别";
        data.value = "";
        data.serviceName = "sex";
        baseInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "年龄";
        data.value = "";
        data.serviceName = "age";
        baseInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "民族";
        data.value = "";
        data.serviceName = "minor";
        baseInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "籍贯";
        data.value = "";
        data.serviceName = "registryAddress";
        baseInfoViewList.add(data);

        // Editable rows set hasNext, so commonShowView draws the arrow and narrows the value's
        // right margin.
        data = new CommonViewData();
        data.name = "工人血型";
        data.value = "";
        data.serviceName = "bloodType";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                // Blood type is picked in ChoiceItemActivity. Unlike the phone row, this handler
                // does not check workerId before launching.
                Intent intent = new Intent(WorkerInformationActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "工人血型");
                intent.putExtra("workerId", workerId);
                intent.putExtra("CHECKED_VALUE_KEY", worker.bloodType);
                // CHOICE_LISTENER_KEY tells the shared chooser which field it edits. The current
                // value goes along as CHECKED_VALUE_KEY.
                intent.putExtra("CHOICE_LISTENER_KEY", "BloodType");
                startActivity(intent);
            }
        };
        baseInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "电话";
        data.value = "";
        data.serviceName = "workerPhone";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                // workerId must be known before any editor that saves against it is launched;
                // otherwise a data error toast is shown.
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, WorkerPhoneEditActivity.class);
                    intent.putExtra("phone", worker.getPhone());
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        baseInfoViewList.add(data);

        // Empty serviceName means initData skips this row, so it shows only its label and arrow.
        // The number itself is read from worker.backupPhoneNumber at tap time.
        data = new CommonViewData();
        data.name = "备用号码";
        data.value = "";
        data.serviceName = "";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, SparePhoneActivity.class);
                    intent.putExtra("phoneNumber", worker.backupPhoneNumber);
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };

        // Added only for AppUtils.isHuaGong. The descriptor is built regardless and then dropped.
        if (AppUtils.isHuaGong(this)) {
            baseInfoViewList.add(data);
        }

        // Same pattern as the spare number row: no value is displayed, and car type and number are
        // read from worker when the row is tapped.
        data = new CommonViewData();
        data.name = "车辆信息";
        data.value = "";
        data.serviceName = "";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, VehicleInfomationActivity.class);
                    intent.putExtra("carType", worker.carType);
                    intent.putExtra("carNumber", worker.carNumber);
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };

        if (AppUtils.isHuaGong(this)) {
            baseInfoViewList.add(data);
        }

        data = new CommonViewData();
        data.name = "文化程度";
        data.value = "";
        data.serviceName = "education";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, EditWorkerOtherInfoCustomActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("position", 4);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        baseInfoViewList.add(data);

        // Displays workerInfo.nfcId. The editor receives worker.nfcId, taken from the same
        // response.
        data = new CommonViewData();
        data.name = "卡号";
        data.value = "";
        data.serviceName = "nfcId";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, EditWorkerNfcidActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("nfcId", worker.nfcId);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        baseInfoViewList.add(data);
    }

    /**
     * Defines the project section. Which rows appear depends on workerType, projectId and the
     * AppUtils build checks, all read when onCreate runs, so later changes to those fields do not
     * change the rows.
     */
    public void getBaseInfoProjectViewData() {
        baseInfoProjectViewList.clear();
        CommonViewData data;

        data = new CommonViewData();
        data.name = "岗位";
        data.value = "";
        data.serviceName = "adminType";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入修改岗位页面
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, EditManagerJobTypeActivity.class);
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        // The position row appears only for workerType "1". Its code is turned into a name by
        // getValue's adminType case.
        if (workerType.equals("1")) {
            baseInfoProjectViewList.add(data);
        }

        data = new CommonViewData();
        data.name = "工号";
        data.value = "";
        data.serviceName = "workerNumber";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                Intent intent = new Intent(WorkerInformationActivity.this, EditWorkerNumberActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("workerId", workerId);
                intent.putExtra("workerNumber", worker.workerNumber);
                startActivity(intent);
            }
        };
        // A work number belongs to a project, so the row is left out when no projectId was
        // supplied.
        if (!TextUtils.isEmpty(projectId)) {
            baseInfoProjectViewList.add(data);
        }

        data = new CommonViewData();
        data.name = "工种";
        data.value = "";
        data.serviceName = "jobtype";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                // Both editors get the current job type from worker.jobType, which initData fills.
                if (isCustomJobType && !TextUtils.isEmpty(projectId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, QueryAllJobTypeActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("jobType", worker.jobType);
                    intent.putExtra("canEdit", isManage);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WorkerInformationActivity.this, WorkerJobTypeEditActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("jobType", worker.jobType);
                    startActivity(intent);
                }
            }
        };
        baseInfoProjectViewList.add(data);

        // getValue maps "1" to 是, "2" to 否 and any other value to an empty string for this row.
        data = new CommonViewData();
        data.name = "是否管理人员";
        data.value = "";
        data.serviceName = "isAdmin";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                // idNumber and isAdmin come from the last initData response. isAdmin is sent both
                // under its own key and as CHECKED_VALUE_KEY.
                Intent intent = new Intent(WorkerInformationActivity.this,
                        WokerAdminInfoActivity.class);
                intent.putExtra("TITILE_KEY", "是否管理人员");
                intent.putExtra("idNumber", worker.idNumber);
                intent.putExtra("isAdmin", worker.isAdmin);
                intent.putExtra("workerId", workerId);
                intent.putExtra("CHECKED_VALUE_KEY", worker.isAdmin);
                intent.putExtra("CHOICE_LISTENER_KEY", "isAdmin");
                startActivity(intent);
            }
        };
        baseInfoProjectViewList.add(data);

        // getValue shows "0" as 否 and any other value as 是.
        data = new CommonViewData();
        data.name = "是否替工";
        data.value = "";
        data.serviceName = "replace";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                Intent intent = new Intent(WorkerInformationActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "是否替工");
                intent.putExtra("workerId", workerId);
                intent.putExtra("CHECKED_VALUE_KEY", worker.replace);
                intent.putExtra("CHOICE_LISTENER_KEY", "replace");
                startActivity(intent);
            }
        };
        baseInfoProjectViewList.add(data);

        // Skill text is shown without mapping. The chooser gets IS_NEED_ARRAW_RIGHT_KEY true and
        // the raw skill string.
        data = new CommonViewData();
        data.name = "岗位技能信息";
        data.value = "";
        data.serviceName = "skill";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                Intent intent = new Intent(WorkerInformationActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "岗位技能信息");
                intent.putExtra("CHOICE_LISTENER_KEY", "workerSkillInfo");
                intent.putExtra("IS_NEED_ARRAW_RIGHT_KEY", true);
                intent.putExtra("workerId", workerId);
                intent.putExtra("skill", worker.skill);
                startActivity(intent);
            }
        };
        baseInfoProjectViewList.add(data);

        data = new CommonViewData();
        data.name = "是否购买工伤或意外伤害保险";
        data.value = "";
        data.serviceName = "hasBuyInsurance";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                Intent intent = new Intent(WorkerInformationActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "是否购买工伤或意外伤害保险");
                intent.putExtra("workerId", workerId);
                intent.putExtra("CHECKED_VALUE_KEY", worker.hasBuyInsurance);
                intent.putExtra("CHOICE_LISTENER_KEY", "hasBuyInsurance");
                startActivity(intent);
            }
        };
        baseInfoProjectViewList.add(data);

        data = new CommonViewData();
        data.name = "是否有重大病史";
        data.value = "";
        data.serviceName = "hasBadMedicalHistory";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                Intent intent = new Intent(WorkerInformationActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "是否有重大病史");
                intent.putExtra("workerId", workerId);
                intent.putExtra("CHECKED_VALUE_KEY", worker.hasBadMedicalHistory);
                intent.putExtra("CHOICE_LISTENER_KEY", "hasBadMedicalHistory");
                startActivity(intent);
            }
        };
        baseInfoProjectViewList.add(data);

        // The row value comes from entry.dailyWageInfo.dailyWage. The editor receives dailyWageId
        // and worker.dailyWage, with a missing wage sent as "".
        data = new CommonViewData();
        data.name = "日工资";
        data.value = "";
        data.serviceName = "dailyWageInfo";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                Intent intent = new Intent(WorkerInformationActivity.this, EditInformationActivity.class);

                intent.putExtra("dailyWageId", dailyWageId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("subcontractorId", User.getInstance().getSubcontractorid());
                intent.putExtra("workerId", workerId);
                intent.putExtra("dailyWage", TextUtils.isEmpty(worker.dailyWage) ? "" : worker.dailyWage);
                startActivity(intent);
            }
        };

        // Added only for AppUtils.isLvCheng.
        if (AppUtils.isLvCheng(this)) {
            baseInfoProjectViewList.add(data);
        }

        // Has no displayed value. Tapping it queries the worker's anti-fraud agreement for this
        // project and picks a screen from the answer.
        data = new CommonViewData();
        data.name = "反诈安全信息";
        data.value = "";
        data.serviceName = "";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManage) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // 请求地址
                        String url = "agreement/antiFraud/queryWorkerAgreeAntiFraud/v1";
                        // 请求参数
                        Map<String, Object> map = new HashMap<>();
                        map.put("projectId", projectId);
                        map.put("workerId", workerId);
                        // 发送请求，并接收响应
                        String json = WebOkHttpApi.doPostJson(url, map);
                        return json;
                    }

                    @Override
                    protected void onPostExecute(String json) {
                        super.onPostExecute(json);
                        // A null response only shows a toast, and no screen is opened.
                        if (json == null) {
                            // 请求异常
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int respCode = getRespCode(jsonObject);
                                JSONObject entry = jsonObject.getJSONObject("entry");

                                // No result, or a result without agreePhotoPath, opens the
                                // sign-and-upload screen for this one project. A stored photo path
                                // opens the picture viewer instead.
                                if (respCode == 1) {
                                    JSONObject result = JsonUtils.getJSONObject(entry, "result");
                                    if (result == null) {
                                        // The upload screen takes a list of project ids, so the
                                        // current one is wrapped in a one-element list and passed
                                        // as Serializable.
                                        List<String> projectIdList = new ArrayList<String>();
                                        projectIdList.add(projectId);
                                        Intent intent = new Intent(WorkerInformationActivity.this,
                                                SignAndUploadFileActivity.class);
                                        intent.putExtra("workerId", workerId);
                                        intent.putExtra("canFinish", true);
                                        intent.putExtra("idNumber", worker.idNumber);
                                        intent.putExtra("projectIdList",
                                                (Serializable) projectIdList);
                                        startActivity(intent);

                                    } else {
                                        String agreePhotoPath = JsonUtils.getJsonValue(result,
                                                "agreePhotoPath", "");
                                        if (TextUtils.isEmpty(agreePhotoPath)) {
                                            List<String> projectIdList = new ArrayList<String>();
                                            projectIdList.add(projectId);
                                            Intent intent = new Intent(WorkerInformationActivity.this,
                                                    SignAndUploadFileActivity.class);
                                            intent.putExtra("workerId", workerId);
                                            intent.putExtra("canFinish", true);
                                            intent.putExtra("idNumber", worker.idNumber);
                                            intent.putExtra("projectIdList",
                                                    (Serializable) projectIdList);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(WorkerInformationActivity.this,
                                                    ShowPictureActivity.class);
                                            intent.putExtra("picture", "" + agreePhotoPath);
                                            startActivity(intent);
                                        }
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
        };

        // Shown only for AppUtils.isHuaGong with a project, because the query is made per project.
        if (AppUtils.isHuaGong(this) && !TextUtils.isEmpty(projectId)) {
            baseInfoProjectViewList.add(data);
        }
    }

    /**
     * Bank rows have no tap handler or arrow. Their values come from entry.bankCardInfo in
     * loadBankData, each keyed by serviceName.
     */
    public void getBankInfoViewData() {
        bankInfoViewList.clear();
        CommonViewData data;

        data = new CommonViewData();
        data.name = "收款银行";
        data.value = "";
        data.serviceName = "bankName";
        bankInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "开户网点";
        data.value = "";
        data.serviceName = "accOpen";
        bankInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "收款卡号";
        data.value = "";
        data.serviceName = "cardNo";
        bankInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "银行联号";
        data.value = "";
        data.serviceName = "associateBankNumber";
        bankInfoViewList.add(data);
    }

    /**
     * The photo row is always present. The two material rows need AppUtils.isTianSong and a
     * projectId, and they are the only rows that initData's second request updates.
     */
    public void getPicInfoViewData() {
        picInfoViewList.clear();
        CommonViewData data;

        data = new CommonViewData();
        data.name = "身份照片";
        data.value = "";
        data.serviceName = "photoCount";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike most rows, this one opens without an isManage check; isManage is passed
                // on as isMine instead.
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(WorkerInformationActivity.this, ShowWorkerFacePhotoActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("IdNumber", worker.getIdNumber());
                    intent.putExtra("workerName", worker.getName());
                    intent.putExtra("isMine", isManage);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("isAdmin", worker.isAdmin);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };


        picInfoViewList.add(data);

        data = new CommonViewData();
        data.name = "政审材料";
        data.value = "";
        data.serviceName = "isGovMaterialScience";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also opened without a permission check. isManage goes as canEdit, and type "2"
                // separates this material kind from the "3" of the next row.
                Intent intent = new Intent(WorkerInformationActivity.this, TianSongWorkerMaterialsActivity.class);
                intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("subContractorId", User.getInstance().getSubcontractorid());
                intent.putExtra("canEdit", isManage);
                intent.putExtra("title", "政审材料");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        };
        if (AppUtils.isTianSong(this) && !TextUtils.isEmpty(projectId)) {
            picInfoViewList.add(data);
        }

        data = new CommonViewData();
        data.name = "保密材料";
        data.value = "";
        data.serviceName = "isDeDensityMaterialScience";
        data.hasNext = true;
        data.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(WorkerInformationActivity.this, TianSongWorkerMaterialsActivity.class);
                intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("subContractorId", User.getInstance().getSubcontractorid());
                intent.putExtra("canEdit", isManage);
                intent.putExtra("title", "保密材料");
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        };
        if (AppUtils.isTianSong(this) && !TextUtils.isEmpty(projectId)) {
            picInfoViewList.add(data);
        }
    }

    /**
     * Turns a raw response value into display text for a row key. Coded fields are mapped through
     * LocalParseJsonUtils or fixed tables, and any key not listed returns the value unchanged. For
     * example, key sex with "1" gives 男 and any other text gives 女. Key hasBuyInsurance with "2"
     * gives 否, and with "" gives an empty string.
     */
    public String getValue(String key, String keyValue) {
        String value = "";
        switch (key) {
            case "adminType":
                // 岗位
                value = LocalParseJsonUtils.getInstance().parseCode2Name(keyValue, "managementPositionType");
                // Management position codes are converted through the managementPositionType
                // table.
                break;
            case "sex":
                // 性别
                if (keyValue.equals("1")) {
                    value = "男";
                } else {
                    value = "女";
                }
                break;
            case "replace":
                // 是否替工
                if (keyValue.equals("0")) {
                    value = "否";
                } else {
                    value = "是";
                }
                break;
            case "isAdmin":
            case "hasBuyInsurance":
            case "hasBadMedicalHistory":
                // Values other than "1" and "2" leave value as the empty string set at the top.
                switch (keyValue) {
                    case "1":
                        value = "是";
                        break;
                    case "2":
                        value = "否";
                        break;
                }
                break;
            case "jobTypeGov":
                value = LocalParseJsonUtils.getInstance().parseCode2Name(keyValue, LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE);
                break;
            default:
                value = keyValue;
                break;
        }
        return value;
    }

    /**
     * Builds one row: a white vertical container holding a horizontal line (label, right-aligned
     * value, optional arrow) and a 0.5dp divider inset 23dp on both sides. The descriptor's
     * listener is attached to the whole container, so a tap anywhere on the row fires it.
     */
    private LinearLayout commonShowView(Context context, CommonViewData data) {
        LinearLayout linAll = new LinearLayout(context);
        linAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linAll.setBackgroundColor(context.getResources().getColor(R.color.white));
        linAll.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linOne = new LinearLayout(context);
        linOne.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linOne.setGravity(Gravity.CENTER_VERTICAL);
        linOne.setOrientation(LinearLayout.HORIZONTAL);

        TextView name = new TextView(context);
        LinearLayout.LayoutParams param_name = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // needEdit rows get a 10dp star icon before the label and a 12dp left margin instead of
        // 23dp.
        if (data.needEdit) {
            param_name.setMargins(DensityUtil.dip2px(context, 12f), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 10f), DensityUtil.dip2px(context, 10f));
            name.setCompoundDrawables(drawable, null, null, null);
        } else {
            param_name.setMargins(DensityUtil.dip2px(context, 23f), 0, 0, 0);
        }

        name.setLayoutParams(param_name);
        name.setTextColor(context.getResources().getColor(R.color.textcolor));
        name.setTextSize(14f);
        // The label is followed by a full-width colon.
        name.setText(data.name + "：");
        linOne.addView(name);

        TextView value = new TextView(context);
        // Weight 1 lets the value take all the width left between the label and the arrow.
        LinearLayout.LayoutParams param_value = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // Worked spacing: with an arrow, the value ends 10dp before the 8dp-wide arrow, which sits
        // 23dp from the edge. Without one, the value itself ends 23dp from the edge. Either way
        // the rightmost element stops 23dp in, matching the label and divider insets.
        if (data.hasNext) {
            param_value.setMargins(0, DensityUtil.dip2px(context, 15f), DensityUtil.dip2px(context, 10f),
                    DensityUtil.dip2px(context, 15f));
        } else {
            param_value.setMargins(0, DensityUtil.dip2px(context, 15f), DensityUtil.dip2px(context, 23f),
                    DensityUtil.dip2px(context, 15f));
        }
        value.setLayoutParams(param_value);
        value.setGravity(Gravity.RIGHT);
        value.setTextColor(context.getResources().getColor(R.color.textcolor));
        value.setTextSize(14f);
        // Display text goes through getValue, so mapped keys show names rather than raw codes.
        value.setText(getValue(data.serviceName, data.value));
        linOne.addView(value);

        if (data.hasNext) {
            // Uses the activity itself as context here rather than the parameter. buildView, the
            // only caller, passes this activity, so both are the same.
            ImageView next = new ImageView(this);
            LinearLayout.LayoutParams param_next = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(this, 8f), DensityUtil.dip2px(this, 14f));
            param_next.setMargins(0, 0, DensityUtil.dip2px(this, 23f), 0);
            next.setLayoutParams(param_next);
            next.setBackgroundResource(R.drawable.next_step);
            linOne.addView(next);
        }

        linAll.addView(linOne);

        View viewLine = new View(context);
        LinearLayout.LayoutParams param_line = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        param_line.setMargins(DensityUtil.dip2px(context, 23f), 0, DensityUtil.dip2px(context, 23f), 0);
        viewLine.setLayoutParams(param_line);
        viewLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        linAll.addView(viewLine);

        // Rows without a tap handler pass a null listener, so tapping them runs no action.
        linAll.setOnClickListener(data.listener);

        return linAll;
    }
}
