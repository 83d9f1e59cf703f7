/*
 * Shows one worker's details and a menu of actions for that worker. onCreate reads ids from the
 * launching intent and sets permissions to MANAGENTMENT or BROWSING by matching the worker's
 * subcontractor id against the logged-in user. Each onResume runs loadData, whose background post
 * fills the header views, picks the visible info rows and calls buildView. buildView turns the
 * models from getButtonView and getFuncViewData into a grid and a list, and each model's listener
 * opens another screen using the intent fields and the loaded worker. The static Instance and an
 * EventBus subscription that finishes the screen both last from onCreate to onDestroy.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.WorkerPayBillForHomeActivity;
import com.miretor.gomeet.activity.myproject.myworkers.EditManagerJobTypeActivity;
import com.miretor.gomeet.activity.myworker.SpecialJobCertificateActivity;
import com.miretor.gomeet.activity.myworker.WorkerAttendCalenDarActivity;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.myworker.WorkerSalaryActivityV_1;
import com.miretor.gomeet.activity.myworker.appcontract.WorkerAppContractListActivity;
import com.miretor.gomeet.activity.myworker.healthreport.HealthReportListActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerAuditActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.TrainRecordListActivity;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardOrPunishmentListActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.activity.workcomfirm.AddComfBillActivity;
import com.miretor.gomeet.activity.workcomfirm.WorkerPayBillActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.domain.eventbusbean.WorkerDetailAuditEvent;
import com.miretor.gomeet.fragment.homefragment.WorkerLogcatActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mContext, showToastMsgShort and getRespCode, which every request
 * callback and click handler here calls unqualified.
 */
public class NewWorkerDetailActivity extends BaseActivity {
    /**
     * Permission levels compared against permissions with ==; they are ordinary instance ints, so
     * the checks only depend on the values 0 and 2 differing.
     */
    public int MANAGENTMENT = 0;
    public int BROWSING = 2;
    /**
     * Holds BROWSING's value until onCreate decides; click handlers read it when clicked to refuse
     * edits or to build canEdit, isManage and isMyWorker extras, and getButtonView reads it to
     * choose which grid items exist.
     */
    public int permissions = 2;
    /**
     * Start as empty strings, then onCreate overwrites all six with intent extras; only isAuditing
     * and isOpenAuditing are turned back into "" when the extra is missing or empty, so workerId,
     * projectId, projectName and workerSubcontractorId can be null.
     */
    public String workerId = "", projectId = "", projectName = "", isAuditing = "", isOpenAuditing = "",
            workerSubcontractorId = "";
    /**
     * Points at the live screen from onCreate; onDestroy clears it only when it still refers to
     * the instance being destroyed, so a newer instance created before the older one's onDestroy
     * keeps its reference.
     */
    public static NewWorkerDetailActivity Instance;
    public ImageView workerHeadImg;
    /**
     * Header fields bound in initView and filled by each successful loadData; projectNameText
     * alone is set from the intent rather than from the response.
     */
    public TextView workerName, projectNameText, manageJobType, jobType, teamName, unitName, idNumber, phoneNumber,
            entryTime, exitTime;
    /**
     * Three containers given rounded white backgrounds in initView; gridLin and functionLin are
     * emptied and refilled by every buildView.
     */
    public LinearLayout inforLin, functionLin;
    public GridLayout gridLin;
    /**
     * Null until the first response with code 1; each later successful load swaps in a fresh
     * Worker. Handlers that read its fields check for null first and show a data error toast
     * instead.
     */
    public Worker worker;
    /**
     * Created only when showleadView runs at guide step 19; loadData writes the project count into
     * its view when the step is 20.
     */
    private GuideUtils guideUtils = null;
    /**
     * Taken from the response entry on each successful load, false when the key is absent.
     */
    public boolean isCustomJobType = false;
    /**
     * workerStatus stays null until a response carries auditingBo and is never reset afterwards;
     * it labels the audit grid item and must be non-empty for that item to show. workerType is
     * replaced by the response's isAdmin value, default "2", and "1" selects the short row layout.
     */
    public String workerStatus, workerType = "2";
    /**
     * Shared row list: initView fills it with all nine rows only to hide them, and each loadData
     * clears it and refills it with the rows it then makes visible.
     */
    public List<LinearLayout> linList = new ArrayList<>();
    /**
     * Sent as a request parameter; onCreate turns a missing extra into "" so the request map gets
     * a string here.
     */
    public String joinCity;
    private ScrollView sv_scrollview;

    /**
     * Reads the intent, decides permissions, binds views and may start the guide; it does not load
     * data itself, since onResume, which always follows onCreate, runs loadData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_worker_detail);
        Instance = this;
        // Registered first so onWorkerDetailAuditEvent can finish the screen at any point until
        // onDestroy unregisters it, including while another screen opened from here is on top.
        EventBus.getDefault().register(this);
        workerSubcontractorId = getIntent().getStringExtra("subcontractorId");
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        isAuditing = getIntent().getStringExtra("isAuditing");
        // Normalized to "" because getButtonView calls isAuditing.equals and isOpenAuditing.equals
        // on every build, and only "1" in both lets the audit item appear.
        if (TextUtils.isEmpty(isAuditing)) {
            isAuditing = "";
        }
        isOpenAuditing = getIntent().getStringExtra("isOpenAuditing");
        if (TextUtils.isEmpty(isOpenAuditing)) {
            isOpenAuditing = "";
        }
        joinCity = getIntent().getStringExtra("joinCity");
        if (TextUtils.isEmpty(joinCity)) {
            joinCity = "";
        }
        /**
         * 判断权限
         */
        if (TextUtils.isEmpty(workerSubcontractorId)) {
            // No subcontractor id means the worker cannot be matched to the user, so the screen is
            // read-only.
            permissions = BROWSING;
        } else {
            //区分总包还是子包登录
            if (User.getInstance().getRoleId().equals("6")) {
                // For role id "6" the worker's subcontractor id is matched against the user's
                // child subcontractor id; for every other role, in the else branch, against the
                // user's own subcontractor id. A match gives MANAGENTMENT, anything else BROWSING.
                if (workerSubcontractorId.equals(User.getInstance().getSubcontractoridOfChild())) {
                    permissions = MANAGENTMENT;
                } else {
                    permissions = BROWSING;
                }
            } else {
                if (workerSubcontractorId.equals(User.getInstance().getSubcontractorid())) {
                    permissions = MANAGENTMENT;
                } else {
                    permissions = BROWSING;
                }
            }
        }
        // initView must run before loadData touches the views and before showleadView, whose guide
        // later gets its text from loadData.
        initView();
        showleadView();
    }

    /**
     * Reloads on every return to the foreground, so values changed in a screen opened from here
     * are fetched again and the grid and list are rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (Instance == this) {
            Instance = null;
        }
    }

    /** 退场审核通过后关闭人员详情 */
    @Subscribe
    public void onWorkerDetailAuditEvent(WorkerDetailAuditEvent event) {
        // Finishes on any WorkerDetailAuditEvent without inspecting it; with the default EventBus
        // delivery this runs on the thread that posted the event.
        finish();
    }

    /**
     * Sets the title, hides the right-hand header view and binds the fields; every info row starts
     * hidden, and only loadData decides which ones appear.
     */
    public void initView() {
        ((TextView) findViewById(R.id.center_view)).setText("人员详情");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        inforLin = (LinearLayout) findViewById(R.id.inforLin);
        // DrawCorner builds the rounded background from the radius 20 and the white color
        // resource; the same call is repeated for the grid and function containers.
        inforLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
        gridLin = (GridLayout) findViewById(R.id.gridLin);
        gridLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
        functionLin = (LinearLayout) findViewById(R.id.functionLin);
        functionLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
        workerHeadImg = (ImageView) findViewById(R.id.workerHeadImg);
        workerName = (TextView) findViewById(R.id.workerName);
        projectNameText = (TextView) findViewById(R.id.projectName);
        projectNameText.setText(projectName);
        manageJobType = (TextView) findViewById(R.id.manageJobType);
        jobType = (TextView) findViewById(R.id.jobType);
        teamName = (TextView) findViewById(R.id.teamName);
        unitName = (TextView) findViewById(R.id.unitName);
        idNumber = (TextView) findViewById(R.id.idNumber);
        phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        entryTime = (TextView) findViewById(R.id.entryTime);
        exitTime = (TextView) findViewById(R.id.exitTime);
        linList.add((LinearLayout) findViewById(R.id.projectLin));
        linList.add((LinearLayout) findViewById(R.id.manageJobLin));
        linList.add((LinearLayout) findViewById(R.id.jobTypeLin));
        linList.add((LinearLayout) findViewById(R.id.teamLin));
        linList.add((LinearLayout) findViewById(R.id.unitBuildLin));
        linList.add((LinearLayout) findViewById(R.id.idNumberLin));
        linList.add((LinearLayout) findViewById(R.id.phoneNumberLin));
        linList.add((LinearLayout) findViewById(R.id.entryTimeLin));
        linList.add((LinearLayout) findViewById(R.id.exitTimeLin));
        // Hides all nine rows so no empty row shows before the first response arrives.
        for (LinearLayout lin : linList) {
            lin.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only at guide step 19: scrolls to the bottom, shows the guide layout and moves the step
     * to 20. Pressing the guide's button sets the step to 10001 and closes this screen.
     */
    private void showleadView() {
        if (User.getInstance().getGuideStep() == 19) {
            sv_scrollview = (ScrollView) findViewById(R.id.sv_scrollview);
            // Posted to the view's queue so the scroll runs after the layout pass, when the
            // content height is known; during onCreate nothing has been laid out yet.
            sv_scrollview.post(new Runnable() {

                @Override
                public void run() {
                    sv_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            // The overridden setListener reads the guideUtils field, so it is called only after
            // this assignment has completed.
            guideUtils = new GuideUtils(mContext, R.layout.layout_lead_workerdetail_noproject) {

                @Override
                public void setListener() {
                    guideUtils.getViewGuide().findViewById(R.id.tvbtn_Iknow).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stored before finishing, so on later visits neither
                                    // showleadView, which needs 19, nor loadData, which needs 20,
                                    // treats the screen as a guide step.
                                    User.getInstance().setGuideStep(10001);
                                    NewWorkerDetailActivity.this.finish();
                                }
                            });
                }
            };
            guideUtils.setListener();
            // Set after the guide is built so the first loadData, run from onResume, sees step 20
            // and writes the project count into the guide.
            User.getInstance().setGuideStep(20);
        }
    }

    /**
     * Fetches the worker detail on a background thread behind a modal loading dialog, then on the
     * main thread fills the views and rebuilds both menus. The listeners, row visibility and
     * buildView run after the response branch, so they also run after a network failure, an error
     * code or a JSON error, using whatever state earlier loads left.
     */
    public void loadData() {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWorkerDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                // Touches outside the dialog do not close it, so the user waits for the result.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("workerId", workerId);
                // projectId is coerced to "" while workerId and subcontractorId go in as read from
                // the intent, possibly null; joinCity was already normalized in onCreate.
                map.put("projectId", TextUtils.isEmpty(projectId) ? "" : projectId);
                map.put("subcontractorId", workerSubcontractorId);
                map.put("joinCity", joinCity);
                // onPostExecute treats a null result as a network failure.
                return WebOkHttpApi.doPostJson("worker/all/queryWorkerDetail/v8", map);
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed first so the dialog closes on every path, including the JSON error
                // path.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int code = getRespCode(obj);
                        // Read before the code check because both branches use it: success reads
                        // workerInfo and auditingBo from it, failure shows its respMsg.
                        JSONObject entry = obj.getJSONObject("entry");
                        if (code == 1) {
                            // Replaced only when code is 1; on an error code the previous worker,
                            // or null, stays.
                            worker = new Worker();
                            JSONObject json = entry.getJSONObject("workerInfo");
                            String image = JsonUtils.getJsonValue(json, "headImage", "");
                            // An empty or missing headImage is stored as ""; the concatenation
                            // leaves a non-empty value unchanged.
                            if (!TextUtils.isEmpty(image)) {
                                worker.setHeadImage("" + image);
                            } else {
                                worker.setHeadImage("");
                            }
                            worker.setWorkerId(JsonUtils.getJsonValue(json, "workerId", ""));
                            worker.setName(JsonUtils.getJsonValue(json, "name", ""));
                            worker.setSex(JsonUtils.getJsonValue(json, "sex", ""));
                            worker.setPhone(JsonUtils.getJsonValue(json, "phone", ""));
                            worker.setIdNumber(JsonUtils.getJsonValue(json, "idNumber", ""));
                            worker.setAge(JsonUtils.getJsonValue(json, "age", ""));
                            worker.setBankName(JsonUtils.getJsonValue(json, "bankName", ""));
                            worker.setBankCardid(JsonUtils.getJsonValue(json, "bankCardid", ""));
                            worker.setWorkerState(JsonUtils.getJsonValue(json, "workerState", ""));
                            worker.setIsTeamLeader(JsonUtils.getJsonValue(json, "isTeamLeader", ""));
                            worker.setTeamLeaderId(JsonUtils.getJsonValue(json, "teamLeaderId", ""));
                            worker.bankUnNumber = JsonUtils.getJsonValue(json, "bankUnNumber","");
                            // Falls back to the default team label when the response has no
                            // leaderTeamName.
                            worker.leaderTeamName = JsonUtils.getJsonValue(json, "leaderTeamName", "默认班组");
                            worker.affiliatedUnit = JsonUtils.getJsonValue(json, "affiliatedUnit", "");
                            worker.enterTime = JsonUtils.getJsonValue(json, "enterTime", "");
                            // The response key is outTime, stored as exitTime and shown in the
                            // exit time row.
                            worker.exitTime = JsonUtils.getJsonValue(json, "outTime", "");
                            // isAdmin drives both workerType, which picks the row layout below,
                            // and worker.isAdmin, set from the same key further down with a null
                            // default.
                            workerType = JsonUtils.getJsonValue(json, "isAdmin", "2");
                            worker.adminType = JsonUtils.getJsonValue(json, "adminType", "2");
                            ImageUtils.setViewCircleImage(mContext, worker.headImage, workerHeadImg);
                            workerName.setText(worker.getName());
                            teamName.setText(worker.leaderTeamName);
                            unitName.setText(worker.affiliatedUnit);
                            // Worked example: if the validator accepts "123456789012345678",
                            // substring(4, 15) is "56789012345", so the shown text becomes
                            // "1234***********678".
                            if (!TextUtils.isEmpty(worker.getWorkerId())
                                    && IdcardValidator.isValidatedAllIdcard(worker.getIdNumber())
                                    && worker.getIdNumber().length() == 18) {
                                // Masks only when the worker id is present, the validator returns
                                // true and the number is exactly 18 characters long. Every
                                // occurrence of the 11 characters at indexes 4 to 14 is swapped
                                // for the asterisk run, so the first four and last three
                                // characters stay readable.
                                idNumber.setText(worker.getIdNumber().replace(
                                        worker.getIdNumber().substring(4, 15), "***********"));
                            } else {
                                // Anything that fails a check, such as a 15-character number or an
                                // empty id, is shown exactly as received.
                                idNumber.setText(worker.getIdNumber());
                            }
                            phoneNumber.setText(worker.getPhone());
                            entryTime.setText(worker.enterTime);
                            exitTime.setText(worker.exitTime);
                            worker.jobType = JsonUtils.getJsonValue(json, "jobType", null);
                            // The raw adminType code is turned into a display name by
                            // LocalParseJsonUtils with the managementPositionType category, while
                            // worker.adminType keeps the raw code with default "2".
                            manageJobType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                    JsonUtils.getJsonValue(json, "adminType", null),
                                    "managementPositionType"));
                            // Reads jobType again from the JSON instead of worker.jobType; both
                            // come from the same key with a null default.
                            jobType.setText(JsonUtils.getJsonValue(json, "jobType", null));
                            worker.isAdmin = JsonUtils.getJsonValue(json, "isAdmin", null);
                            // isNull is true for a missing key as well as a JSON null, so
                            // getJSONObject only runs when auditingBo holds a value. Type "2"
                            // gives the exit-audit label; any other type, including the default
                            // "0", gives the entry-audit label.
                            if (!entry.isNull("auditingBo")) {
                                JSONObject jsonAuditing = entry.getJSONObject("auditingBo");
                                // Defaults to "0"; getButtonView shows the audit item only when it
                                // is "1".
                                worker.waitAudit = JsonUtils.getJsonValue(jsonAuditing, "status", "0");
                                worker.auditingType = JsonUtils.getJsonValue(jsonAuditing, "type", "0");
                                workerStatus = "2".equals(worker.auditingType) ? "工人退场审核" : "工人进场审核";
                            }
                            // Only during the guide: writes the response's projectCount, default
                            // "0", into the guide view when that view exists.
                            if (User.getInstance().getGuideStep() == 20) {
                                if (guideUtils != null && guideUtils.getViewGuide() != null) {
                                    ((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_lead_allotproject))
                                            .setText("已分配" + JsonUtils.getJsonValue(entry, "projectCount", "0") + "个项目");
                                }
                            }
                            isCustomJobType = JsonUtils.getBooleanValue(entry, "isCustomJobType", false);
                        } else {
                            // Any code other than 1 shows the server's message and leaves the
                            // views and worker from the previous load.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // JSON errors, such as a missing entry or workerInfo object, are only
                        // logged; execution continues to the listener and menu setup below.
                        e.printStackTrace();
                    }

                }
                // Listeners are set again on every load. This one needs only workerId from the
                // intent, not a loaded worker, and refuses anyone without MANAGENTMENT.
                manageJobType.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(workerId)) {
                            if (permissions != MANAGENTMENT) {
                                showToastMsgShort("对不起,您无权操作此功能");
                                return;
                            }
                            Intent intent = new Intent(NewWorkerDetailActivity.this, EditManagerJobTypeActivity.class);
                            intent.putExtra("workerId", workerId);
                            startActivity(intent);
                        } else {
                            showToastMsgShort("获取数据异常！");
                        }
                    }
                });
                jobType.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Unlike the management job type handler, this one also needs the loaded
                        // worker, because it passes worker.jobType on.
                        if (!TextUtils.isEmpty(workerId) && worker != null) {
                            if (permissions != MANAGENTMENT) {
                                showToastMsgShort("对不起,您无权操作此功能");
                                return;
                            }
                            Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerJobTypeEditActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("workerId", workerId);
                            intent.putExtra("jobType", worker.jobType);
                            startActivity(intent);
                        } else {
                            showToastMsgShort("获取数据异常！");
                        }

                    }
                });
                // Rows added here are made visible; rows left out are not hidden again, so they
                // keep whatever visibility initView or an earlier load gave them.
                linList.clear();
                if (workerType.equals("1")) {//管理人员只显示管理岗位、工种、手机号码和进退场时间
                    linList.add((LinearLayout) findViewById(R.id.manageJobLin));
                    linList.add((LinearLayout) findViewById(R.id.jobTypeLin));
                    linList.add((LinearLayout) findViewById(R.id.phoneNumberLin));
                    linList.add((LinearLayout) findViewById(R.id.entryTimeLin));
                    linList.add((LinearLayout) findViewById(R.id.exitTimeLin));
                } else {
                    // Everyone else sees seven rows, including project, team, unit and id number,
                    // but neither the management job row nor the exit time row.
                    linList.add((LinearLayout) findViewById(R.id.projectLin));
                    linList.add((LinearLayout) findViewById(R.id.jobTypeLin));
                    linList.add((LinearLayout) findViewById(R.id.teamLin));
                    linList.add((LinearLayout) findViewById(R.id.unitBuildLin));
                    linList.add((LinearLayout) findViewById(R.id.idNumberLin));
                    linList.add((LinearLayout) findViewById(R.id.phoneNumberLin));
                    linList.add((LinearLayout) findViewById(R.id.entryTimeLin));
                }
                for (LinearLayout lin : linList) {
                    lin.setVisibility(View.VISIBLE);
                }
                // Rebuilt last because getButtonView reads workerStatus and worker, both updated
                // above.
                buildView();
            }
        };
        task.execute();
    }

    /**
     * Turns the two model lists into views: each grid item is a vertical icon-and-label cell, each
     * function item a row with icon, label, arrow and divider, and each item gets its model's
     * listener. Both containers are emptied first so repeated loads do not stack duplicate items.
     */
    public void buildView() {
        gridLin.removeAllViews();
        functionLin.removeAllViews();
        for (WorkerDetailDataModel dataModel : getButtonView()) {
            LinearLayout gridItem = new LinearLayout(this);
            // Each cell is a quarter of the display width, for example 270 px on a 1080 px wide
            // display; the width is read again for every cell.
            int width = getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
            gridItem.setLayoutParams(new LinearLayout.LayoutParams(width / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridItem.setOrientation(LinearLayout.VERTICAL);
            gridItem.setGravity(Gravity.CENTER);
            // The model's listener is attached as is, so the fields it captures, such as worker
            // and permissions, are read when clicked, not when the grid is built.
            gridItem.setOnClickListener(dataModel.listener);
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 29), DensityUtil.dip2px(this, 29));
            lp.setMargins(0, DensityUtil.dip2px(this, 18), 0, 0);
            image.setLayoutParams(lp);
            image.setBackgroundResource(dataModel.image);
            gridItem.addView(image);
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            l1.setMargins(0, DensityUtil.dip2px(this, 14), 0, 0);
            textView.setLayoutParams(l1);
            textView.setTextColor(getResources().getColor(R.color.textcolor));
            textView.setTextSize(13);
            textView.setText(dataModel.name);
            gridItem.addView(textView);

            gridLin.addView(gridItem);
        }
        for (WorkerDetailDataModel dataModel : getFuncViewData()) {
            LinearLayout funcItem = new LinearLayout(this);
            funcItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            funcItem.setBackgroundColor(getResources().getColor(R.color.white));
            funcItem.setOrientation(LinearLayout.VERTICAL);
            LinearLayout funcChildItem = new LinearLayout(this);
            funcChildItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            funcChildItem.setGravity(Gravity.CENTER_VERTICAL);
            funcChildItem.setOrientation(LinearLayout.HORIZONTAL);
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 22), DensityUtil.dip2px(this, 22));
            lp.setMargins(DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 14), 0, DensityUtil.dip2px(this, 14));
            image.setLayoutParams(lp);
            image.setBackgroundResource(dataModel.image);
            funcChildItem.addView(image);
            TextView tv = new TextView(this);
            // Weight 1 lets the label fill the space between icon and arrow, pushing the arrow to
            // the row's right edge.
            LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            l1.setMargins(DensityUtil.dip2px(this, 14), 0, DensityUtil.dip2px(this, 14), 0);
            tv.setLayoutParams(l1);
            tv.setTextColor(getResources().getColor(R.color.textcolor));
            tv.setTextSize(16);
            tv.setText(dataModel.name);
            funcChildItem.addView(tv);
            ImageView image2 = new ImageView(this);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 14));
            lp2.setMargins(0, 0, DensityUtil.dip2px(this, 23), 0);
            image2.setLayoutParams(lp2);
            image2.setBackgroundResource(R.drawable.next_step);
            funcChildItem.addView(image2);
            funcItem.addView(funcChildItem);
            View divider = new View(this);
            // A half-dp divider inset 23 dp on both sides, matching the icon's left margin.
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5f));
            dlp.setMargins(DensityUtil.dip2px(this, 23), 0, DensityUtil.dip2px(this, 23), 0);
            divider.setLayoutParams(dlp);
            divider.setBackgroundColor(getResources().getColor(R.color.divider));
            funcItem.addView(divider);
            // The whole row, not just the label, handles the click.
            funcItem.setOnClickListener(dataModel.listener);
            functionLin.addView(funcItem);
        }

    }

    /**
     * 查询工人的记工单，有则进入列表，否则新建记工单
     */
    public void queryHasWorkerPayBill() {
        // Sends workerId as a form post through WebUtil. Code 1 with a non-empty result opens
        // WorkerPayBillActivity; code 1 with an empty result, or code 102002, opens
        // AddComfBillActivity; any other code shows respMsg. Both screens receive
        // worker.getName(), so the caller checks that worker is loaded first.
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWorkerDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", workerId);
                try {
                    return WebUtil.doPost("workload/queryUnWorkloadBWorkerIdV1", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int code = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        // Read with getString before the code check, so a response without respMsg
                        // throws, is only logged, and no screen opens even on code 1.
                        String message = entry.getString("respMsg");
                        if (code == 1) {
                            if (entry.getJSONArray("result").length() > 0) {
                                Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerPayBillActivity.class);
                                intent.putExtra("mWorkId", workerId);
                                intent.putExtra("workername", worker.getName());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NewWorkerDetailActivity.this, AddComfBillActivity.class);
                                intent.putExtra("mWorkId", workerId);
                                intent.putExtra("workername", worker.getName());
                                startActivity(intent);
                            }
                        } else if (code == 102002) {
                            Intent intent = new Intent(NewWorkerDetailActivity.this, AddComfBillActivity.class);
                            intent.putExtra("mWorkId", workerId);
                            intent.putExtra("workername", worker.getName());
                            startActivity(intent);
                        } else {
                            showToastMsgShort(message);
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
     * 检查是否跳转签字页面
     */
    public void checkStartWorkerPayBillForHomeActivity() {
        // Same request pattern as queryHasWorkerPayBill but without a loading dialog. Code 1 with
        // a non-empty result opens WorkerPayBillForHomeActivity, an empty result shows the
        // no-payroll toast, and any other code shows respMsg.
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", workerId);
                try {
                    return WebUtil.doPost("payoff/subcontr/detail/payment/unConfirmSalayWorkerUnStatisticsV2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int code = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        String message = entry.getString("respMsg");
                        if (code == 1) {
                            if (entry.getJSONArray("result").length() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(NewWorkerDetailActivity.this, WorkerPayBillForHomeActivity.class);
                                intent.putExtra("mWorkId", workerId);
                                startActivity(intent);
                            } else {
                                showToastMsgShort("暂无工人发放工资单");
                            }
                        } else {
                            showToastMsgShort(message);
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
     * Builds fresh grid models in display order on every call. The audit item needs a non-empty
     * projectId, isAuditing and isOpenAuditing both "1", a non-empty workerStatus and
     * worker.waitAudit "1"; the notify item appears only for BROWSING; entry management always
     * appears; the two signing items need MANAGENTMENT and AppUtils.isLvCheng returning false.
     */
    public List<WorkerDetailDataModel> getButtonView() {
        List<WorkerDetailDataModel> list = new ArrayList<>();
        WorkerDetailDataModel audit = new WorkerDetailDataModel();
        audit.image = R.drawable.worker_entry_audit;
        audit.name = TextUtils.isEmpty(workerStatus) ? "" : workerStatus;
        audit.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerAuditActivity.class);
                intent.putExtra("subcontractorId", workerSubcontractorId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("workerId", workerId);
                intent.putExtra("auditingType", worker.auditingType);
                startActivity(intent);
            }
        };
        if (!TextUtils.isEmpty(projectId) && isAuditing.equals("1") && isOpenAuditing.equals("1")
                && !TextUtils.isEmpty(workerStatus) && worker.waitAudit.equals("1")) {
            list.add(audit);
        }
        WorkerDetailDataModel leader = new WorkerDetailDataModel();
        leader.image = R.drawable.notice_leader;
        leader.name = "通知上级";
        leader.listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is shown for any BROWSING user, but role id "9" is refused when
                // clicked.
                if (User.getInstance().getRoleId().equals("9")) {
                    showToastMsgShort("对不起,您无权操作此功能");
                    return;
                }
                if (!TextUtils.isEmpty(workerId)) {
                    Intent i = new Intent(NewWorkerDetailActivity.this, AddNoticeActivity.class);
                    i.putExtra("workerId", workerId);
                    i.putExtra("isWorker", "1");
                    i.putExtra("isMineWorker", false);
                    startActivity(i);
                } else {
                    Toast.makeText(NewWorkerDetailActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (permissions == BROWSING) {
            list.add(leader);
        }
        WorkerDetailDataModel entryManage = new WorkerDetailDataModel();
        entryManage.image = R.drawable.worker_entry_manage;
        entryManage.name = "进退场管理";
        entryManage.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workerId) && worker != null) {
                    // Passes the whole Worker as workerData alongside its head image, name, job
                    // type, id number and phone as separate extras.
                    Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerEntryManageActivity.class);
                    intent.putExtra("subcontractorRole", true);
                    intent.putExtra("subcontractorId", workerSubcontractorId);
                    intent.putExtra("isAuditing", isAuditing);
                    intent.putExtra("isOpenAuditing", isOpenAuditing);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("workerData", worker);
                    intent.putExtra("headImage", worker.getHeadImage());
                    intent.putExtra("workerName", worker.name);
                    intent.putExtra("jobType", worker.jobType);
                    intent.putExtra("idNumber", worker.idNumber);
                    intent.putExtra("phoneNumber", worker.phone);
                    // Editing in the launched screen is allowed only for MANAGENTMENT.
                    intent.putExtra("canEdit", permissions == MANAGENTMENT ? true : false);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        list.add(entryManage);
        WorkerDetailDataModel writeWorkSign = new WorkerDetailDataModel();
        writeWorkSign.image = R.drawable.write_work_sign;
        writeWorkSign.name = "记工单签字";
        writeWorkSign.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (worker == null) {
                    showToastMsgShort("获取数据异常！");
                    return;
                }
                // Goes through a server check instead of opening a screen directly; worker is
                // checked first because both possible targets receive the worker's name.
                queryHasWorkerPayBill();
            }
        };

        // Shown only for MANAGENTMENT and when AppUtils.isLvCheng returns false; the wage-sheet
        // item below uses the same condition.
        if(!AppUtils.isLvCheng(this)&&permissions == MANAGENTMENT ){
            list.add(writeWorkSign);
        }
        WorkerDetailDataModel resumeListSign = new WorkerDetailDataModel();
        resumeListSign.image = R.drawable.wages_list_sign;
        resumeListSign.name = "工资单签字";
        resumeListSign.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workerId)) {
                    // Needs only workerId; the server response decides whether any screen opens.
                    checkStartWorkerPayBillForHomeActivity();
                } else {
                    Toast.makeText(NewWorkerDetailActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        if(!AppUtils.isLvCheng(this)&&permissions == MANAGENTMENT ){
            list.add(resumeListSign);
        }
        return list;
    }

    /**
     * Builds the function list models in display order: nine are always present, plus project
     * history for role id "8" and evaluation for any role except "9", so the list holds nine, ten
     * or eleven entries.
     */
    public List<WorkerDetailDataModel> getFuncViewData() {
        List<WorkerDetailDataModel> list = new ArrayList<>();
        WorkerDetailDataModel personInfo = new WorkerDetailDataModel();
        personInfo.image = R.drawable.person_info;
        personInfo.name = "个人信息";
        personInfo.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens without checking workerId or worker; workerType is whatever the last load
                // set, "2" if none has succeeded.
                Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerInformationActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("workerId", workerId);
                intent.putExtra("isManage", permissions == MANAGENTMENT ? true : false);
                intent.putExtra("workerType", workerType);
                startActivity(intent);
            }
        };
        list.add(personInfo);
        WorkerDetailDataModel information = new WorkerDetailDataModel();
        information.image = R.drawable.bank_card_management;
        information.name = "银行卡管理";
        information.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens without checks, passing canEdit true for MANAGENTMENT only.
                Intent intent = new Intent(NewWorkerDetailActivity.this, NewBankCardManagementActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("workerId", workerId);
                intent.putExtra("canEdit", permissions == MANAGENTMENT ? true : false);
                startActivity(intent);
            }
        };
        list.add(information);
        WorkerDetailDataModel projectResume = new WorkerDetailDataModel();
        projectResume.image = R.drawable.project_resume;
        projectResume.name = "项目履历";
        projectResume.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerLogcatActivity.class);
                intent.putExtra("workerId", workerId);
                startActivity(intent);
            }
        };
        //仅登录账号roleId为8时显示
        if (User.getInstance().getRoleId().equals("8")) {
            list.add(projectResume);
        }
        WorkerDetailDataModel personCertificate = new WorkerDetailDataModel();
        personCertificate.image = R.drawable.person_certificate;
        personCertificate.name = "人员证书";
        personCertificate.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(NewWorkerDetailActivity.this, SpecialJobCertificateActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("canEdit", permissions == MANAGENTMENT ? true : false);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        list.add(personCertificate);
        WorkerDetailDataModel medicalRecords = new WorkerDetailDataModel();
        medicalRecords.image = R.drawable.medical_records;
        medicalRecords.name = "健康档案";
        medicalRecords.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (worker == null) {
                    showToastMsgShort("获取数据异常！");
                    return;
                }
                Intent intent = new Intent(NewWorkerDetailActivity.this, HealthReportListActivity.class);
                // isMyWorker is simply whether this user has MANAGENTMENT.
                intent.putExtra("isMyWorker", permissions == MANAGENTMENT);
                intent.putExtra("workerId", workerId);
                // Reads worker only after the check above, so it needs loadData to have succeeded
                // at least once.
                intent.putExtra("idNumber", worker.idNumber);
                startActivity(intent);
            }
        };
        list.add(medicalRecords);
        WorkerDetailDataModel attendStatistics = new WorkerDetailDataModel();
        attendStatistics.image = R.drawable.worker_attendance_statistics;
        attendStatistics.name = "考勤统计";
        attendStatistics.listener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(workerId) && worker != null) {
                    // Sends the loaded worker's head image as faceUrlStr along with the name,
                    // subcontractor id and project id.
                    Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerAttendCalenDarActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("name", worker.getName());
                    intent.putExtra("subId", workerSubcontractorId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("faceUrlStr", worker.getHeadImage());
                    startActivity(intent);
                } else {
                    Toast.makeText(NewWorkerDetailActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        list.add(attendStatistics);
        WorkerDetailDataModel conInfo = new WorkerDetailDataModel();
        conInfo.image = R.drawable.contract_info;
        conInfo.name = "劳务合同";
        conInfo.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (worker == null) {
                    showToastMsgShort("获取数据异常！");
                    return;
                }
                Intent intent = new Intent(NewWorkerDetailActivity.this, WorkerAppContractListActivity.class);
                // worker is checked above because worker.name is read here along with the intent
                // fields.
                intent.putExtra("isMyWorker", permissions == MANAGENTMENT);
                intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("workerName", worker.name);
                intent.putExtra("subcontractorId", workerSubcontractorId);
                startActivity(intent);

            }
        };
        list.add(conInfo);
        WorkerDetailDataModel workInfo = new WorkerDetailDataModel();
        workInfo.image = R.drawable.wages_info;
        workInfo.name = "工资信息";
        workInfo.listener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(workerId) && worker != null) {
                    Intent intent = new Intent();
                    intent.setClass(NewWorkerDetailActivity.this, WorkerSalaryActivityV_1.class);
                    intent.putExtra("name", worker.getName());
                    intent.putExtra("subId", workerSubcontractorId);
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        list.add(workInfo);
        WorkerDetailDataModel trainInfo = new WorkerDetailDataModel();
        trainInfo.image = R.drawable.train_info;
        trainInfo.name = "培训信息";
        trainInfo.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workerId)) {
                    // Records a Umeng analytics event before navigating, and only when workerId is
                    // present.
                    MobclickAgent.onEvent(NewWorkerDetailActivity.this, "lin_trainrecord", "培训经历");
                    Intent intent = new Intent(NewWorkerDetailActivity.this, TrainRecordListActivity.class);
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);

                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        list.add(trainInfo);
        WorkerDetailDataModel rewardJudge = new WorkerDetailDataModel();
        rewardJudge.image = R.drawable.person_evaluation;
        rewardJudge.name = "人员评价";
        rewardJudge.listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged before the checks, so the event is recorded even when the screen does not
                // open.
                MobclickAgent.onEvent(NewWorkerDetailActivity.this, "workerdetail_rel_rewardrecord", "奖惩记录");
                if (!TextUtils.isEmpty(workerId) && worker != null) {
                    Intent intent = new Intent(NewWorkerDetailActivity.this, RewardOrPunishmentListActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("workerName", worker.name);
                    // canEdit is always true here, unlike the other items that derive it from
                    // permissions.
                    intent.putExtra("canEdit", true);
                    startActivity(intent);
                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        //登录账号roleId为9时不显示
        if (!User.getInstance().getRoleId().equals("9")) {
            list.add(rewardJudge);
        }

        WorkerDetailDataModel workerEpidemicInfoRegister = new WorkerDetailDataModel();
        workerEpidemicInfoRegister.image = R.drawable.worker_epidemic_info_icon;
        workerEpidemicInfoRegister.name = "个人疫情信息登记";
        workerEpidemicInfoRegister.listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs only workerId; the loaded worker is not read.
                if (!TextUtils.isEmpty(workerId)) {
                    Intent intent = new Intent(NewWorkerDetailActivity.this, PersonalEpidemicInfoActivity.class);
                    intent.putExtra("workerId", workerId);
                    startActivity(intent);

                } else {
                    showToastMsgShort("获取数据异常！");
                }
            }
        };
        list.add(workerEpidemicInfoRegister);
        return list;

    }


}
