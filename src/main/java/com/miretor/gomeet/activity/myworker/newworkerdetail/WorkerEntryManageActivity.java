/*
 * Shows one worker's projects with an in-project or absent status and lets an editor move the
 * worker into or out of a single project, or release the worker from all projects at once. On
 * start, the worker's projects are loaded into a shared list that a RecyclerView adapter displays.
 * A row's exit button goes through a per-project attachment check, then a workload check, then a
 * confirm dialog and time picker, and then a bind/unbind request that reloads the list; a row's
 * entry button goes straight to the confirm and time picker. The release button goes through an
 * optional declassification check, a whole-worker attachment check, a workload check and a final
 * confirmation, and then closes the screen on success. Each request runs in an AsyncTask whose
 * onPostExecute handles the reply on the main thread. The intent extras are copied into fields
 * that every step reads.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.TianSongWorkerMaterialsActivity;
import com.miretor.gomeet.activity.myworker.WorkerOutFileProjectsActivity;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkForWorkerActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request reads workerId, subcontractorId and the other fields that initView copies from the
 * launching intent, so initView must run before any request starts.
 */
public class WorkerEntryManageActivity extends BaseActivity {

    /**
     * Deserialized from the "workerData" extra; the click handlers read its waitAudit,
     * auditingType, name and team-leader flag.
     */
    public Worker worker;

    public TextView workerName;
    public ImageView workerHeadImg;
    public TextView relieveWorker;
    public LinearLayout inforLin;
    public String isAuditing = "";
    /**
     * Compared only with "1"; any other value, null included, takes the branches for when auditing
     * is off.
     */
    public String isOpenAuditing = "";
    public RecyclerView recyclerView;
    public WorkerEntryManageAdapter adapter;
    /**
     * The adapter is built with this same list object, and loadData clears and refills it in
     * place, so the rows the adapter draws and the rows the click handler indexes are the same
     * data.
     */
    public List<MyData> list = new ArrayList<>();
    /**
     * projectId and projectName come from the intent; the release button's status "1" path uses
     * them as the project the worker leaves.
     */
    public String projectId, workerId, projectName, subcontractorId;
    public String name;
    // Project of the row whose exit certificate upload was started for result.
    private String outProjectId, outProjectName;
    //是否是编辑状态
    public boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_entry_manage);
        // initView must come first: loadData reads workerId and subcontractorId and hands its
        // results to the adapter that initView creates.
        initView();
        loadData();
    }

    public void initView() {
        ((TextView) findViewById(R.id.center_view)).setText("进退场管理");
        findViewById(R.id.right_view).setVisibility(View.GONE);
        workerId = getIntent().getStringExtra("workerId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        name = getIntent().getStringExtra("workerName");
        isAuditing = getIntent().getStringExtra("isAuditing");
        isOpenAuditing = getIntent().getStringExtra("isOpenAuditing");
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        worker = (Worker) getIntent().getSerializableExtra("workerData");
        workerHeadImg = findViewById(R.id.workerHeadImg);
        workerName = findViewById(R.id.workerName);
        relieveWorker = findViewById(R.id.relieveWorker);
        // Pill-shaped background with radius 50, white fill and a 1-width red outline.
        relieveWorker.setBackground(DrawCorner.drawCorner(50, getResources().getColor(R.color.white), 1, Color.parseColor("#F23838")));
        relieveWorker.setOnClickListener(v -> {
            // Checked first, so no request starts while the worker is already waiting in the exit
            // audit: auditing must be on, waitAudit must be "1" and auditingType must be "2".
            if ("1".equals(isOpenAuditing) && "1".equals(worker.waitAudit) && "2".equals(worker.auditingType)) {
                showToastMsgShort("该工人已在退场审核状态中，请及时审核");
            } else if (AppUtils.isTianSong(this)) {
                tianSongFile();
            } else if ("1".equals(isOpenAuditing) && "0".equals(worker.waitAudit)) {
                //开启了人员纳入审核
                queryWorkerOutFile("1");
            } else {
                // Status "2" leads to the all-projects release, which ends in relieveContract.
                queryWorkerOutFile("2");
            }
        });
        relieveWorker.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // The circular avatar is loaded from the "headImage" extra, which no field stores.
        ImageUtils.setViewCircleImage(mContext, getIntent().getStringExtra("headImage"), workerHeadImg);
        workerName.setText(name);
        inforLin = findViewById(R.id.inforLin);
        inforLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter shares the list field, so later refills only need a notify to show.
        adapter = new WorkerEntryManageAdapter(list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts the worker with an empty projectId and funcType "4" to the declassification check, and
     * shows a loading dialog meanwhile. If the reply's isUploadExitDeclassificationFile is "0",
     * the user is offered the materials screen to upload it. Otherwise control continues to
     * queryWorkerOutFile with the same status choice the release button makes.
     */
    public void tianSongFile() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerEntryManageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                params1.put("projectId", "");
                params1.put("subContractorId", User.getInstance().getSubcontractorid());
                params1.put("funcType", "4");
                return WebOkHttpApi.doPostJson("privatization/tiansong/exitDeclassificationDetection/v1", params1);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before the null check, so it closes on network failure
                // too.
                mDialog.dismiss();
                if (result == null) {
                    Toast.makeText(WorkerEntryManageActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(json, WorkerEntryManageActivity.this);
                        // entry and respMsg are read before respCode is checked, so a reply
                        // without them goes to the JSONException catch and no message is shown.
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // Defaults to "0", so a missing key counts as not uploaded and shows
                            // the upload prompt.
                            String isUploadExitDeclassificationFile = JsonUtils.getJsonValue(entry, "isUploadExitDeclassificationFile", "0");
                            if (isUploadExitDeclassificationFile.equals("0")) {
                                // The materials screen is started with startActivity, not for a
                                // result, so after uploading the user taps the release button
                                // again to run this check once more.
                                showCustomAlertDialog("您还未上传退场脱密确认，请先上传退场脱密确认书，上传完毕后完成退场操作", "去上传", (dialog, which) -> {
                                    Intent intent = new Intent(WorkerEntryManageActivity.this, TianSongWorkerMaterialsActivity.class);
                                    intent.putExtra("workerId", workerId);
                                    intent.putExtra("projectId", "");
                                    intent.putExtra("subContractorId", User.getInstance().getSubcontractorid());
                                    intent.putExtra("canEdit", true);
                                    intent.putExtra("title", "脱密材料");
                                    intent.putExtra("type", "4");
                                    startActivity(intent);
                                }, "取消", null);
                            } else {
                                if ("1".equals(isOpenAuditing) && "0".equals(worker.waitAudit)) {
                                    queryWorkerOutFile("1");
                                } else {
                                    queryWorkerOutFile("2");
                                }
                            }
                        } else {
                            Toast.makeText(WorkerEntryManageActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * Whole-worker attachment check: a form POST with only workerId. Client-protocol and IO
     * exceptions are printed and turned into a null result, which shows the network toast. A reply
     * of 1 goes straight to the workload step chosen by status. A reply of 60005 goes there too
     * when result.uploadStatus is "1", and otherwise offers the exit-file screen.
     */
    public void queryWorkerOutFile(String status) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                String result = null;
                try {
                    result = WebUtil.doPost("module/subcontractor/queryWorkerExitProjectAttachment/v2", params1);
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
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // respCode is read straight with getInt here, unlike the requests that go
                        // through getRespCode.
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // A status other than "1" or "2" matches neither branch, so nothing
                            // happens after a successful check.
                            if (status.equals("1")) {
                                // Same prompt, project and target "02" as a row's exit button, so
                                // from here the release button follows the single-project exit
                                // path.
                                queryWorkerCurrDateWirterWorkloadProject("该工人将在此项目退场，是否确认工人退场", projectId, projectName, "02");
                            } else if (status.equals("2")) {
                                queryWorkerCurrDateWirterWorkloadProject();
                            }
                        } else if (respCode == 60005) {
                            JSONObject result1 = entry.getJSONObject("result");
                            // The default is null, so a missing uploadStatus fails the "1"
                            // comparison and shows the upload dialog.
                            String uploadStatus = JsonUtils.getJsonValue(result1, "uploadStatus", null);
                            if ("1".equals(uploadStatus)) {
                                if (status.equals("1")) {
                                    queryWorkerCurrDateWirterWorkloadProject("该工人将在此项目退场，是否确认工人退场", projectId, projectName, "02");
                                } else if (status.equals("2")) {
                                    queryWorkerCurrDateWirterWorkloadProject();
                                }
                            } else {
                                showCustomAlertDialog(respMsg, "去上传", (dialogInterface, i) -> {
                                    // The exit-file screen is started without a result, so the
                                    // release flow does not resume on its own when the user
                                    // returns.
                                    Intent intent = new Intent(mContext, WorkerOutFileProjectsActivity.class);
                                    intent.putExtra("workerId", workerId);
                                    intent.putExtra("workerName", worker.getName());
                                    intent.putExtra("isTeamLeader", worker.getIsTeamLeader());
                                    startActivity(intent);
                                }, "取消", null);
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * Workload check across all of the worker's projects: a GET with only workerId. A reply of 1
     * moves to the final confirmation. A reply of 102010 offers the record-work screen or a forced
     * release, unless AppUtils.isLvCheng is true, in which case the release starts without a
     * prompt. Exceptions are printed and turned into null, which shows the network toast.
     */
    public void queryWorkerCurrDateWirterWorkloadProject() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                String result = null;
                try {
                    result = WebUtil.doGet("workload/worker/queryWorkerCurrDateWirterWorkloadProject", params1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            dialogMemberOrHeader();
                        } else if (respCode == 102010) {
                            if (!AppUtils.isLvCheng(WorkerEntryManageActivity.this)) {
                                // The prompt's text says the worker leaves all of your projects,
                                // which matches relieveContract being the forced choice.
                                showCustomAlertDialog("该工人还有工作没有填写记工单，此操作下，该工人从您的所有工程离开，是否坚持退场？",
                                        "去填记工单", (dialogInterface, i) -> {
                                            Intent i2 = new Intent(WorkerEntryManageActivity.this, RecordWorkForWorkerActivity.class);
                                            i2.putExtra("mWorkId", workerId);
                                            i2.putExtra("isTeamLeader", worker.getIsTeamLeader());
                                            i2.putExtra("workername", worker.getName());
                                            // This marker is the all-projects variant; the
                                            // single-project path passes
                                            // INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT with a
                                            // projectId.
                                            i2.putExtra("from_where_activity", CodeContants.INTENT_WORKER_EXIT_WRITE_BILL);
                                            startActivity(i2);
                                        }, "坚持退场", (dialogInterface, i) -> {
                                            // Dialog buttons call back on the main thread, so
                                            // runOnUiThread runs the MobclickAgent event at once,
                                            // before relieveContract starts.
                                            runOnUiThread(() -> {
                                                MobclickAgent.onEvent(WorkerEntryManageActivity.this, "lin_workerexit", "工人退场");
                                            });
                                            relieveContract();
                                        });
                            } else {
                                relieveContract();
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * Last confirmation before the all-projects release; "取消" passes a null listener, so
     * cancelling only closes the dialog.
     */
    private void dialogMemberOrHeader() {
        showCustomAlertDialog("该工人从您的所有工程离开，是否坚持退场？", "坚持退场", (dialog, which) -> {
            runOnUiThread(() -> {
                MobclickAgent.onEvent(WorkerEntryManageActivity.this, "lin_workerexit", "工人退场");
            });
            dialog.dismiss();
            relieveContract();
        }, "取消", null);
    }

    /**
     * Releases the worker. The subcontractor id comes from the User singleton, not from the intent
     * field that loadData and bindAndunbindProject send. A loading dialog covers the request and
     * is dismissed when any reply, null included, arrives.
     */
    protected void relieveContract() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerEntryManageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                params1.put("subcontractorId", User.getInstance().getSubcontractorid());
                return WebOkHttpApi.doPostJson("worker/relieveContract/v2", params1);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // getRespCode is inherited from BaseActivity, unlike the
                        // JsonUtils.getRespCode that tianSongFile uses.
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            showToastMsgShort("解除成功");
                            // finish() closes the screen instead of reloading the list, so success
                            // ends both flows that lead here.
                            finish();
                        } else if (respCode == 899) {
                            showToastMsgShort("参数异常");
                        } else {
                            // respMsg is read only on this branch, so success and 899 need no
                            // message from entry.
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * Loads the worker's projects by posting workerId with the intent's subcontractorId. On a
     * reply of 1 the list is rebuilt from entry.result, one MyData per element. Any other code
     * leaves the list as it was and shows nothing. It runs once from onCreate and again after
     * every successful bind or unbind.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerEntryManageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                params1.put("subcontractorId", subcontractorId);
                return WebOkHttpApi.doPostJson("workerExitorentre/workerProject/queryWorkerProjectList/v2", params1);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing first keeps repeated calls from doubling the rows.
                            list.clear();
                            JSONArray result2 = entry.getJSONArray("result");
                            for (int i = 0; i < result2.length(); i++) {
                                JSONObject jsonObject1 = result2.getJSONObject(i);
                                MyData myData = new MyData();
                                myData.projectId = JsonUtils.getJsonValue(jsonObject1, "projectId", "");
                                myData.projectName = JsonUtils.getJsonValue(jsonObject1, "projectName", "");
                                // The default "02" means a row without workerStatus shows as
                                // absent and offers entry.
                                myData.workerStatus = JsonUtils.getJsonValue(jsonObject1, "workerStatus", "02");
                                myData.verifyStatus = JsonUtils.getJsonValue(jsonObject1, "verifyStatus", "0");
                                list.add(myData);
                            }
                            // The list passed is the field the adapter already holds, so the
                            // assignment keeps the same object and notifyDataSetChanged redraws
                            // every row.
                            adapter.upData(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * Confirms with message, then opens a date-time picker down to seconds; the chosen time string
     * goes with the project and target status to bindAndunbindProject. Both the entry and exit
     * flows for a row end here.
     */
    public void showDialogAddCancle(String message, final String projectId, String workerStatus) {
        showCustomAlertDialog(message, "确定", (dialog, which) -> {
            TimePickerUtil.showYearMonthDayHourMinutesSecond(WorkerEntryManageActivity.this, time -> {
                bindAndunbindProject(projectId, workerStatus, time);
            });
        }, "取消", null);
    }

    /**
     * Binds each MyData to a card showing the project name, the real-name verification state, a
     * present/absent badge and an enter or exit button.
     */
    class WorkerEntryManageAdapter extends RecyclerView.Adapter<WorkerEntryManageAdapter.MyHolder> {

        /**
         * The empty list is replaced by the constructor at once.
         */
        List<MyData> dataList = new ArrayList<>();

        WorkerEntryManageAdapter(List<MyData> dataList) {
            this.dataList = dataList;
        }

        public void upData(List<MyData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.worker_entry_manage_item, viewGroup, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
            holder.projectName.setText(dataList.get(position).projectName);
            // Only "1" shows the verified text; anything else, including the "0" default, shows
            // the unverified text.
            holder.projectVerifyType.setText(dataList.get(position).verifyStatus.equals("1") ? "项目已开通实名认证" : "项目未开通实名认证");
            // Only workerStatus "01" counts as present (green badge, "在场"); any other value,
            // including the "02" default, is red and "未在场".
            holder.workerStatus.setBackground(DrawCorner.drawCorner(
                    new float[]{(float) 20, (float) 20, 0, 0, (float) 20, (float) 20, 0, 0},
                    Color.parseColor(dataList.get(position).workerStatus.equals("01") ? "#81EF93" : "#FF6D6D")));
            holder.workerStatus.setText(dataList.get(position).workerStatus.equals("01") ? "在场" : "未在场");

            // Present rows get a grey exit button ("从该项目退场"); all others get a blue entry button
            // ("进场").
            holder.editStatus.setBackground(DrawCorner.drawCorner(50, Color.parseColor(dataList.get(position).workerStatus.equals("01") ? "#EFEFEF" : "#4F66F8")));
            holder.editStatus.setTextColor(dataList.get(position).workerStatus.equals("01") ? Color.parseColor("#8D8D8D") : getResources().getColor(R.color.white));
            holder.editStatus.setText(dataList.get(position).workerStatus.equals("01") ? "从该项目退场" : "进场");
            holder.editStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyData myData = list.get(position);
                    String message;
                    // The target status is the opposite of the current one: a row with "01" sends
                    // "02", and a row with "02" or any other value sends "01".
                    if (dataList.get(position).workerStatus.equals("01")) {
                        message = "该工人将在此项目退场，是否确认工人退场";
                    } else {
                        message = "该工人将在此项目进场，是否确认工人进场";
                    }
                    String workerStatus = "";
                    if (dataList.get(position).workerStatus.equals("01")) {
                        workerStatus = "02";
                    } else {
                        workerStatus = "01";
                    }
                    // An exit goes through the attachment and workload checks first, while an
                    // entry goes straight to the confirm dialog and time picker.
                    if (dataList.get(position).workerStatus.equals("01")) {
                        queryWorkerOutFile(dataList.get(position).projectId, message, dataList.get(position).projectName, workerStatus);
                    } else {
                        showDialogAddCancle(message, dataList.get(position).projectId, workerStatus);
                    }
                }
            });
            // Set on every bind, so a recycled holder cannot keep a visibility from another row.
            holder.editStatus.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        }

        @Override
        public int getItemCount() {
            // A null dataList counts as zero rows instead of throwing.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Caches the five child views of one row card so each bind skips the findViewById lookups.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            TextView projectName;
            TextView projectVerifyType;
            TextView workerStatus;
            TextView editStatus;

            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                projectName = (TextView) itemView.findViewById(R.id.projectName);
                projectVerifyType = (TextView) itemView.findViewById(R.id.projectVerifyType);
                workerStatus = (TextView) itemView.findViewById(R.id.workerStatus);
                editStatus = (TextView) itemView.findViewById(R.id.editStatus);
            }
        }

    }

    /**
     * Sends one project in a one-element projectIdList with the chosen time. The target status is
     * mapped to the request's code: "01" becomes "1" and anything else becomes "2". For example,
     * the exit button on a present row passes "02", so the request carries status "2". On success
     * the exit shows an unbind toast and the list is reloaded; on failure respMsg is shown.
     */
    private void bindAndunbindProject(String projectId, String workerStatus, String time) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerEntryManageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                params1.put("subcontractorId", subcontractorId);
                List<String> projectIdList = new ArrayList<>();
                projectIdList.add(projectId);
                params1.put("projectIdList", projectIdList);
                params1.put("time", time);
                params1.put("status", workerStatus.equals("01") ? "1" : "2");
                return WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/updateWorkerAssignedProject/v5", params1);
            }

            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                // Dismissed before the result is checked, so the loading dialog never stays open
                // after a failed request.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        String msg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // Only an exit shows a toast; an entry succeeds quietly and shows only
                            // in the reloaded row.
                            if ("02".equals(workerStatus)) {
                                showToastMsgShort("解绑成功");
                            }
                            // Reloading from the server updates the row's badge and button instead
                            // of changing the row here.
                            loadData();
                        } else {
                            showToastMsgShort(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }


    /**
     * Per-project attachment check, a JSON POST with workerId and projectId. On 1, a positive
     * workerOutCert (default 0) prompts an exit-certificate upload whose result resumes the flow
     * in onActivityResult, and otherwise the flow moves to the workload check. On 60005,
     * uploadStatus "1" proceeds, and any other value opens the upload screen with funcType "10006"
     * and "workerInFile" without a result, so the user must tap the row again.
     */
    public void queryWorkerOutFile(final String projectId, String message, final String projectName, final String workerStatus) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                params1.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("module/subcontractor/queryWorkerExitProjectAttachment/v3", params1);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // workerOutCert is read from entry itself, not from entry.result as
                            // uploadStatus is below.
                            int reviewType = JsonUtils.getIntegerValue(entry, "workerOutCert", 0);
                            if (reviewType > 0) {
                                showCustomAlertDialog(respMsg, "去上传", (dialogInterface, i) -> {
                                    Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                                    intent.putExtra("workerId", workerId);
                                    intent.putExtra("funcType", "5");
                                    intent.putExtra("projectId", projectId);
                                    intent.putExtra("SOURCE_KEY", "workerOutFile");
                                    // Stored in fields because onActivityResult gets only the
                                    // codes and intent, not this task's parameters; a later upload
                                    // started from another row overwrites them.
                                    outProjectId = projectId;
                                    outProjectName = projectName;
                                    // Request code 104 is the only one onActivityResult acts on.
                                    startActivityForResult(intent, 104);
                                }, "取消", null);
                            } else {
                                queryWorkerCurrDateWirterWorkloadProject(message, projectId, projectName, workerStatus);
                            }
                        } else if (respCode == 60005) {
                            JSONObject result1 = entry.getJSONObject("result");
                            String uploadStatus = JsonUtils.getJsonValue(result1, "uploadStatus", null);
                            if ("1".equals(uploadStatus)) {
                                queryWorkerCurrDateWirterWorkloadProject(message, projectId, projectName, workerStatus);
                            } else {
                                showCustomAlertDialog(respMsg, "去上传", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                                        intent.putExtra("workerId", workerId);
                                        intent.putExtra("funcType", "10006");
                                        intent.putExtra("projectId", projectId);
                                        intent.putExtra("SOURCE_KEY", "workerInFile");
                                        startActivity(intent);
                                    }
                                }, "取消", null);
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * Workload check for one project: a GET with workerId and projectId. A reply of 1 goes to the
     * confirm and time picker. A reply of 102010 offers the record-work screen for this project or
     * continuing anyway, unless AppUtils.isLvCheng is true, in which case it continues without a
     * prompt. Other codes show respMsg, and a null result shows the network toast.
     */
    public void queryWorkerCurrDateWirterWorkloadProject(String message, String projectId, String projectName, String workerStatus) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> params1 = new HashMap<>();
                params1.put("workerId", workerId);
                params1.put("projectId", projectId);
                String result = null;
                try {
                    result = WebUtil.doGet("workload/worker/queryWorkerCurrDateWirterWorkloadProject", params1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // The caller's message and target status are passed through unchanged,
                            // so the dialog and the final request match the row that started the
                            // flow.
                            showDialogAddCancle(message, projectId, workerStatus);
                        } else if (respCode == 102010) {
                            if (!AppUtils.isLvCheng(WorkerEntryManageActivity.this)) {
                                showCustomAlertDialog("该工人还有工作没有填写记工单，此操作下，该工人从您的所有工程离开，是否坚持退场？",
                                        "去填记工单", (dialogInterface, i) -> {
                                            Intent i2 = new Intent(WorkerEntryManageActivity.this, RecordWorkForWorkerActivity.class);
                                            i2.putExtra("mWorkId", workerId);
                                            // Uses name from the "workerName" extra, while the
                                            // all-projects variant reads the name from worker.
                                            i2.putExtra("workername", name);
                                            i2.putExtra("projectId", projectId);
                                            i2.putExtra("projectName", projectName);
                                            i2.putExtra("from_where_activity", CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT);
                                            startActivity(i2);
                                        }, "坚持退场", (dialog, which) -> {
                                            // Continuing still needs the confirm dialog and a
                                            // picked time, so nothing changes on the server until
                                            // the time is chosen.
                                            showDialogAddCancle(message, projectId, workerStatus);
                                        });
                            } else {
                                showDialogAddCancle(message, projectId, workerStatus);
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            ;

        }.execute();
    }

    /**
     * One row of the project list; loadData fills all four fields, defaulting workerStatus to "02"
     * and verifyStatus to "0" when they are missing.
     */
    class MyData {
        public String projectId;
        public String projectName;
        public String workerStatus;
        public String verifyStatus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must be 104 for the upload screen's result to count. The exit resumes with
        // the project of the row whose upload was started, and always with status "02".
        if (requestCode == 104 && resultCode == 104) {
            queryWorkerCurrDateWirterWorkloadProject("该工人将在此项目退场，是否确认工人退场", outProjectId, outProjectName, "02");
        }
    }

}
