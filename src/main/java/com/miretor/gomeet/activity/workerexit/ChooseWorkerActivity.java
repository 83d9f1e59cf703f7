/*
 * Runs a worker-exit wizard in which this same activity is launched up to three times, with the
 * "type" extra choosing the step. Step "1" picks teams and workers. Step "2" runs only when
 * isXiaMen and keeps the carried-over workers that have an uploaded settlement. Step "3" confirms
 * the final set and posts it as an exit. Each step reloads the subcontractor's team/worker tree
 * from the server on every resume and marks rows checked from the id lists it received; the group,
 * child and select-all checkboxes all edit selectedWorker and selectedTeam, which are handed to
 * the next step as extras. A successful exit returns result 21, and each earlier step finishes on
 * seeing it, closing the whole chain.
 */
package com.miretor.gomeet.activity.workerexit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All step state lives in public fields. The expandable list shows one group per team and one
 * child per worker, and teamList and childList are kept index-aligned, so group i's children are
 * childList.get(i).
 */
public class ChooseWorkerActivity extends BaseActivity {

    /**
     * These are filled from the launching intent in buildTitleBar, so the defaults here are
     * overwritten before use; type selects the step as "1", "2" or "3".
     */
    public String projectId = "", subcontractorName = "", subcontractorId = "", type = "1";
    /**
     * Team rows as parsed by loadWorkerData, each team's detailList holding its worker rows; the
     * list is cleared and refilled in place on each successful reload.
     */
    public List<WorkerDataModel> teamList = new ArrayList<>();
    /**
     * Per-team worker lists in the same order as teamList, appended in the loop at the end of
     * loadWorkerData; the adapter reads children by group index from here.
     */
    public List<List<WorkerDataModel>> childList = new ArrayList<>();
    public ExpandableListView recyclerView;
    public CheckBox cb_all;
    public TeamLeaderListAdapter adapter;
    public TextView nextStap;
    /**
     * Worker ids currently chosen: the list passed forward between steps and the one posted in
     * step 3. Every add in this class is guarded by a contains check, so an id appears at most
     * once.
     */
    public List<String> selectedWorker = new ArrayList<>();
    /**
     * Team names counted as fully selected; steps 1 and 2 use it to pre-check teams on reload, and
     * loadWorkerData recomputes it from selectedWorker after each load.
     */
    public List<String> selectedTeam = new ArrayList<>();
    /**
     * Worker ids chosen in the previous step; steps 2 and 3 list only workers found here, and in
     * step 1 it stays empty.
     */
    public List<String> preSelectedWorker = new ArrayList<>();
    /**
     * Step-2 worker ids already seen with an uploaded settlement.
     */
    private List<String> uploadedWorker = new ArrayList<>();
    public boolean isXiaMen = false;
    public final int choiedNum = 20;
    public EditText mNameSearch;

    /**
     * buildTitleBar must run first because it looks up nextStap, which gets its click listener
     * below; no data is loaded here, since onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_worker);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buildTitleBar();
        recyclerView = findViewById(R.id.worker_list_recyclerview);
        recyclerView.setGroupIndicator(null);//去掉默认带的箭头
        // This first adapter shares teamList and childList, both empty until loadWorkerData fills
        // them and installs a fresh adapter.
        adapter = new TeamLeaderListAdapter(teamList, childList);
        recyclerView.setAdapter(adapter);
        nextStap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever the step, the button only warns and stops when no worker is chosen.
                if (selectedWorker.isEmpty()) {
                    showToastMsgShort("未选择工人");
                    return;
                }
                // Step 1 opens this activity again for the next step, forwarding the ids and the
                // current selection; the next step is 2 only when isXiaMen is set, otherwise it
                // jumps straight to 3.
                if (type.equals("1")) {
                    Intent intent = new Intent(ChooseWorkerActivity.this, ChooseWorkerActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("subcontractorId", subcontractorId);
                    intent.putExtra("isXiaMen", isXiaMen);
                    intent.putExtra("subcontractorName", subcontractorName);
                    intent.putExtra("selectedWorker", (Serializable) selectedWorker);
                    intent.putExtra("selectedTeam", (Serializable) selectedTeam);
                    // The next step's preSelectedWorker is this step's current selection, so that
                    // step will list only the workers chosen here.
                    intent.putExtra("preSelectedWorker", (Serializable) selectedWorker);
                    if (isXiaMen) {
                        intent.putExtra("type", "2");
                    } else {
                        intent.putExtra("type", "3");
                    }
                    // On return only the result code is checked in onActivityResult; the request
                    // code 21 itself is never compared.
                    startActivityForResult(intent, 21);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(ChooseWorkerActivity.this, ChooseWorkerActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("subcontractorId", subcontractorId);
                    intent.putExtra("isXiaMen", isXiaMen);
                    intent.putExtra("subcontractorName", subcontractorName);
                    intent.putExtra("selectedWorker", (Serializable) selectedWorker);
                    intent.putExtra("selectedTeam", (Serializable) selectedTeam);
                    intent.putExtra("preSelectedWorker", (Serializable) selectedWorker);
                    intent.putExtra("type", "3");
                    startActivityForResult(intent, 21);
                } else if (type.equals("3")) {
                    showCustomAlertDialog("工人一经退场无法恢复，须重新扫描添加工人，是否确认执行此操作？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            workerBatchAssigned();
                        }
                    }, "取消", null);
                }
            }
        });
        setliserner();
    }

    /**
     * Copies the wizard parameters from the intent, looks up the title, button, select-all and
     * search views, and sets the title and button text per step. Only steps 2 and 3 take
     * selections from the intent; step 1 starts with the empty lists declared above.
     */
    public void buildTitleBar() {
        projectId = getIntent().getStringExtra("projectId");
        subcontractorName = getIntent().getStringExtra("subcontractorName");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        isXiaMen = getIntent().getBooleanExtra("isXiaMen", false);
        type = getIntent().getStringExtra("type");
        TextView text = (TextView) this.findViewById(R.id.center_view);
        nextStap = (TextView) this.findViewById(R.id.btn_submit);
        cb_all = (CheckBox) this.findViewById(R.id.cb_all);
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);

        if (type.equals("1")) {
            text.setText(subcontractorName + "班组");
            nextStap.setText("下一步");
        } else if (type.equals("2")) {
            text.setText("厦门政府平台材料确认");
            nextStap.setText("下一步");
            // These replace the initial empty lists with the lists passed in by the previous step,
            // so every later handler edits these.
            selectedWorker = getIntent().getStringArrayListExtra("selectedWorker");
            selectedTeam = getIntent().getStringArrayListExtra("selectedTeam");
            preSelectedWorker = getIntent().getStringArrayListExtra("preSelectedWorker");
        } else if (type.equals("3")) {
            text.setText("记工单确认");
            nextStap.setText("退场");
            selectedWorker = getIntent().getStringArrayListExtra("selectedWorker");
            selectedTeam = getIntent().getStringArrayListExtra("selectedTeam");
            preSelectedWorker = getIntent().getStringArrayListExtra("preSelectedWorker");
        }
        // The right-hand title bar view is hidden on every step.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Reloading on every resume, not only on creation, means that returning from the upload screen
     * or from a later step shows fresh upload and workload states.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWorkerData();
    }


    /**
     * Wires the select-all checkbox and the search box; it uses cb_all and mNameSearch, so it must
     * run after buildTitleBar has looked them up.
     */
    private void setliserner() {
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = cb_all.isChecked();
                // While a search is active, select-all acts only on the filtered teams, even when
                // none match; otherwise it acts on teamList.
                if (!TextUtils.isEmpty(mNameSearch.getText())) {
                    // Unchecking clears every shown team and all of its workers from both
                    // selection lists, with no upload-status test.
                    if (!isCheck) {
                        int teamListSize = filterDateList.size();
                        for (int m = 0; m < teamListSize; m++) {
                            filterDateList.get(m).isCheck = false;
                            selectedTeam.remove(filterDateList.get(m).name);
                            // While searching, the filtered groups are copies of teams but hold
                            // the very same worker objects, so worker flags changed here also show
                            // on the unfiltered list, while the team flag changes only on the
                            // copy.
                            for (WorkerDataModel workerBean : filterDateList.get(m).detailList) {
                                workerBean.isCheck = false;
                                selectedWorker.remove(workerBean.workerId);
                            }
                        }
                    } else {
                        if (filterDateList != null) {
                            int teamListSize = filterDateList.size();
                            for (int i = 0; i < teamListSize; i++) {
                                // Teams already checked are skipped, so their names are not added
                                // to selectedTeam a second time by this handler.
                                if (!filterDateList.get(i).isCheck) {
                                    // In step 2 the team is marked checked, but only its workers
                                    // with uploadStatus "1" are selected; workers without an
                                    // uploaded settlement stay unchecked and out of
                                    // selectedWorker.
                                    if (type.equals("2")) {
                                        filterDateList.get(i).isCheck = true;
                                        selectedTeam.add(filterDateList.get(i).name);
                                        for (WorkerDataModel workerBean : filterDateList.get(i).detailList) {
                                            if (workerBean.uploadStatus.equals("1")) {
                                                workerBean.isCheck = true;
                                                if (!selectedWorker.contains(workerBean.workerId)) {
                                                    selectedWorker.add(workerBean.workerId);
                                                }
                                            }
                                        }
                                    } else {
                                        filterDateList.get(i).isCheck = true;
                                        selectedTeam.add(filterDateList.get(i).name);
                                        for (WorkerDataModel workerBean : filterDateList.get(i).detailList) {
                                            workerBean.isCheck = true;
                                            if (!selectedWorker.contains(workerBean.workerId)) {
                                                selectedWorker.add(workerBean.workerId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the current adapter is refreshed; during the redraw getGroupView calls
                    // setAllChoose, which resets cb_all from the groups' flags.
                    adapter.notifyDataSetChanged();
                } else {
                    // With no search text the same rules apply to the full teamList.
                    if (!isCheck) {
                        int teamListSize = teamList.size();
                        for (int m = 0; m < teamListSize; m++) {
                            teamList.get(m).isCheck = false;
                            selectedTeam.remove(teamList.get(m).name);
                            for (WorkerDataModel workerBean : teamList.get(m).detailList) {
                                workerBean.isCheck = false;
                                selectedWorker.remove(workerBean.workerId);
                            }
                        }
                    } else {
                        if (teamList != null) {
                            int teamListSize = teamList.size();
                            for (int i = 0; i < teamListSize; i++) {
                                if (!teamList.get(i).isCheck) {
                                    if (type.equals("2")) {
                                        teamList.get(i).isCheck = true;
                                        selectedTeam.add(teamList.get(i).name);
                                        for (WorkerDataModel workerBean : teamList.get(i).detailList) {
                                            if (workerBean.uploadStatus.equals("1")) {
                                                workerBean.isCheck = true;
                                                if (!selectedWorker.contains(workerBean.workerId)) {
                                                    selectedWorker.add(workerBean.workerId);
                                                }
                                            }
                                        }
                                    } else {
                                        teamList.get(i).isCheck = true;
                                        selectedTeam.add(teamList.get(i).name);
                                        for (WorkerDataModel workerBean : teamList.get(i).detailList) {
                                            workerBean.isCheck = true;
                                            if (!selectedWorker.contains(workerBean.workerId)) {
                                                selectedWorker.add(workerBean.workerId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 搜索
        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke, including when the text is erased, and an
                // empty query restores the full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    // 过滤后的班组列表
    private List<WorkerDataModel> filterDateList = new ArrayList<>();

    /**
     * Builds filterDateList, the groups shown while searching, and installs a new adapter over it.
     * An empty query reuses teamList itself. Otherwise each team keeps only the workers whose name
     * contains the query (case-sensitive String.contains), in a new group copied from the team,
     * and teams with no match are left out. E.g. the query "张" against a team of 张三, 李四, 张五 gives
     * one group holding 张三 and 张五.
     */
    protected void filterData(String tempStr) {
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(tempStr)) {
            filterDateList = teamList;
        } else {
            for (int i = 0; i < teamList.size(); i++) {
                WorkerDataModel dataModel = teamList.get(i);
                // A team with a null or empty worker list can never match and is skipped.
                if (!(dataModel.detailList == null || dataModel.detailList.size() == 0)) {
                    String workerId = dataModel.workerId;
                    for (WorkerDataModel childStr : dataModel.detailList) {
                        if (childStr.name.contains(tempStr)) {
                            boolean isMatch = true;
                            // Matches are grouped by the team's workerId: an existing filtered
                            // group with the same workerId receives the worker, so teams sharing a
                            // workerId end up merged into one group.
                            for (WorkerDataModel matchDataModel : filterDateList) {
                                if (workerId.equals(matchDataModel.workerId)) {
                                    matchDataModel.detailList.add(childStr);
                                    isMatch = false;
                                    break;
                                }
                            }
                            // On the team's first match its fields are copied into a new group
                            // whose detailList starts with this worker, leaving the original
                            // team's list untouched.
                            if (isMatch) {
                                WorkerDataModel tempDataModel = new WorkerDataModel();
                                tempDataModel.isCheck = dataModel.isCheck;
                                tempDataModel.headImage = dataModel.headImage;
                                tempDataModel.name = dataModel.name;
                                tempDataModel.teamLeaderFlag = dataModel.teamLeaderFlag;
                                tempDataModel.uploadStatus = dataModel.uploadStatus;
                                tempDataModel.workerId = dataModel.workerId;
                                tempDataModel.workloadStatus = dataModel.workloadStatus;
                                tempDataModel.detailList = new ArrayList<>();
                                tempDataModel.detailList.add(childStr);
                                filterDateList.add(tempDataModel);
                            }
                        }
                    }
                }
            }


        }
        // Child lists are taken from the filtered groups in order, keeping groups and children
        // index-aligned for the adapter.
        List<List<WorkerDataModel>> list = new ArrayList<>();

        for (WorkerDataModel listBean : filterDateList) {
            List<WorkerDataModel> bean = listBean.detailList;
            list.add(bean);
        }

        // Replacing the adapter field means later notifyDataSetChanged and setAllChoose calls act
        // on the filtered groups until the next reload or filter.
        adapter = new TeamLeaderListAdapter(filterDateList, list);

        recyclerView.setAdapter(adapter);
    }


    /**
     * Posts the exit of every worker in selectedWorker for this project and subcontractor behind a
     * loading dialog. On status 1 it returns result 21 and finishes, which makes the earlier steps
     * finish too; otherwise it shows the server's respMsg.
     */
    public void workerBatchAssigned() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }


            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("workerStatus", "02");
                dataMap.put("projectId", projectId);
                dataMap.put("workerIdList", selectedWorker);
                dataMap.put("subcontractorId", subcontractorId);

                String backStr = null;
                try {
                    // Any exception from the request is printed and becomes a null result, which
                    // onPostExecute reports as a network error.
                    backStr = WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/workerBatchAssignedProject/v2", dataMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return backStr;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before the response is inspected, so it closes on every
                // outcome.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络，查不到项目经理");
                } else {
                    try {
                        JSONObject jObjet = new JSONObject(s);
                        int statusCode = getRespCode(jObjet);
                        // entry is read before the status is checked, so a reply without it throws
                        // JSONException. That exception is only printed, so no message is shown
                        // and the activity stays open.
                        JSONObject jentryObject = jObjet.getJSONObject("entry");
                        if (statusCode == 1) {
                            // Result 21 is the value the earlier steps' onActivityResult waits
                            // for.
                            setResult(21);
                            finish();
                        } else {
                            String respMsg = jentryObject.getString("respMsg");
                            showToastMsgShort("" + respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Any result code 21 from a later step, whatever the request code, is passed on and closes
     * this step too, so one successful exit closes every step of the wizard. Other results, such
     * as backing out of a later step, leave this step open with its selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 21) {
            setResult(21);
            finish();
        }
    }

    // 获取班组工人列表
    public void loadWorkerData() {
        // Fetches the teams and their workers for the project and subcontractor, rebuilds teamList
        // and childList for the current step, recomputes team check states from selectedWorker and
        // installs a new adapter. On a failed request or a non-1 status only a toast is shown and
        // the previous lists stay.
        new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... voids) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("projectId", projectId);
                dataMap.put("subcontractorId", subcontractorId);

                String backStr = null;
                try {
                    backStr = WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/queryEnterWorkerWithAttachmentGroupTeam/v2", dataMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return backStr;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jObjet = new JSONObject(s);
                        int statusCode = getRespCode(jObjet);
                        JSONObject jentryObject = jObjet.getJSONObject("entry");
                        if (statusCode == 1) {
                            // Both lists are cleared in place because the adapter built in
                            // onCreate holds these same list objects.
                            teamList.clear();
                            childList.clear();
                            JSONArray jsonArray = jentryObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                WorkerDataModel item = new WorkerDataModel();
                                // Step 1 lists every team and worker, pre-checked from the
                                // selections that survive from before this reload.
                                if (type.equals("1")) {//按照班组
                                    item.name = JsonUtils.getJsonValue(object, "name", "");
                                    item.workerId = JsonUtils.getJsonValue(object, "workerId", "");
                                    item.headImage = JsonUtils.getJsonValue(object, "headImage", "");
                                    item.uploadStatus = JsonUtils.getJsonValue(object, "uploadStatus", "0");
                                    item.workloadStatus = JsonUtils.getJsonValue(object, "workloadStatus", "0");
                                    item.teamLeaderFlag = JsonUtils.getJsonValue(object, "teamLeaderFlag", "0");

                                    // This flag is provisional, because the loop after parsing
                                    // overwrites every team's isCheck.
                                    if (selectedTeam.contains(item.name)) {
                                        item.isCheck = true;
                                    }
                                    // getJSONArray throws JSONException when a team has no
                                    // detailList, which ends the parse in the catch below.
                                    JSONArray jsonArrayTemp = object.getJSONArray("detailList");
                                    List<WorkerDataModel> innerList = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayTemp.length(); k++) {
                                        JSONObject detailObject = jsonArrayTemp.getJSONObject(k);
                                        WorkerDataModel workerItem = new WorkerDataModel();
                                        workerItem.name = JsonUtils.getJsonValue(detailObject, "name", "");
                                        workerItem.workerId = JsonUtils.getJsonValue(detailObject, "workerId", "");
                                        workerItem.headImage = JsonUtils.getJsonValue(detailObject, "headImage", "");
                                        workerItem.uploadStatus = JsonUtils.getJsonValue(detailObject, "uploadStatus", "0");
                                        workerItem.workloadStatus = JsonUtils.getJsonValue(detailObject, "workloadStatus", "0");
                                        workerItem.teamLeaderFlag = JsonUtils.getJsonValue(detailObject, "teamLeaderFlag", "0");

                                        // Pre-checking from selectedWorker keeps step 1's choices
                                        // when it resumes after the user backs out of a later
                                        // step.
                                        if (selectedWorker.contains(JsonUtils.getJsonValue(detailObject, "workerId", ""))) {
                                            workerItem.isCheck = true;
                                        }
                                        innerList.add(workerItem);
                                    }
                                    item.detailList = innerList;
                                    teamList.add(item);
                                } else if (type.equals("2")) {//厦门
                                    item.name = JsonUtils.getJsonValue(object, "name", "");
                                    item.workerId = JsonUtils.getJsonValue(object, "workerId", "");
                                    item.headImage = JsonUtils.getJsonValue(object, "headImage", "");
                                    item.uploadStatus = JsonUtils.getJsonValue(object, "uploadStatus", "0");
                                    item.workloadStatus = JsonUtils.getJsonValue(object, "workloadStatus", "0");
                                    item.teamLeaderFlag = JsonUtils.getJsonValue(object, "teamLeaderFlag", "0");

                                    // In step 2 a team is pre-checked only if it was selected and
                                    // the team row itself reports uploadStatus "1"; this flag too
                                    // is overwritten by the loop below.
                                    if (selectedTeam.contains(item.name) && JsonUtils.getJsonValue(object, "uploadStatus", "0").equals("1")) {
                                        item.isCheck = true;
                                    }
                                    JSONArray jsonArrayTemp = object.getJSONArray("detailList");
                                    List<WorkerDataModel> innerList = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayTemp.length(); k++) {
                                        JSONObject detailObject = jsonArrayTemp.getJSONObject(k);
                                        WorkerDataModel workerItem = new WorkerDataModel();
                                        workerItem.name = JsonUtils.getJsonValue(detailObject, "name", "");
                                        workerItem.workerId = JsonUtils.getJsonValue(detailObject, "workerId", "");
                                        workerItem.headImage = JsonUtils.getJsonValue(detailObject, "headImage", "");
                                        workerItem.uploadStatus = JsonUtils.getJsonValue(detailObject, "uploadStatus", "0");
                                        workerItem.workloadStatus = JsonUtils.getJsonValue(detailObject, "workloadStatus", "0");
                                        workerItem.teamLeaderFlag = JsonUtils.getJsonValue(detailObject, "teamLeaderFlag", "0");
                                        // Step 2 lists only workers carried over from step 1. A
                                        // carried worker without an uploaded settlement ("1") is
                                        // shown unchecked and dropped from selectedWorker, so it
                                        // is not passed on to step 3; one with it (uploaded on the
                                        // way, too) is added to selectedWorker the first time it is
                                        // seen uploaded, and is shown checked while it stays there.
                                        if (preSelectedWorker.contains(JsonUtils.getJsonValue(detailObject, "workerId", ""))) {
                                            if (workerItem.uploadStatus.equals("1")) {
                                                // E.g. with carried workers {a, b} and only a
                                                // uploaded, a is recorded and kept and b is dropped.
                                                // After b's upload and a resume, b is recorded and
                                                // added back, while a stays unchecked if the user
                                                // unchecked it in the meantime.
                                                if (!uploadedWorker.contains(workerItem.workerId)) {
                                                    uploadedWorker.add(workerItem.workerId);
                                                    if (!selectedWorker.contains(workerItem.workerId)) {
                                                        selectedWorker.add(workerItem.workerId);
                                                    }
                                                }
                                                workerItem.isCheck = selectedWorker.contains(workerItem.workerId);
                                            } else {
                                                workerItem.isCheck = false;
                                                selectedWorker.remove(workerItem.workerId);
                                            }
                                            innerList.add(workerItem);
                                        } else {
                                            // Removing workers that were not carried over keeps
                                            // selectedWorker limited to listed workers, so nothing
                                            // hidden is passed to step 3.
                                            selectedWorker.remove(workerItem.workerId);
                                        }

                                    }
                                    item.detailList = innerList;
                                    // A team left with no carried-over worker is not shown in step
                                    // 2.
                                    if (!item.detailList.isEmpty()) {
                                        teamList.add(item);
                                    }
                                } else if (type.equals("3")) {//记工单确认
                                    item.name = JsonUtils.getJsonValue(object, "name", "");
                                    item.workerId = JsonUtils.getJsonValue(object, "workerId", "");
                                    item.headImage = JsonUtils.getJsonValue(object, "headImage", "");
                                    item.uploadStatus = JsonUtils.getJsonValue(object, "uploadStatus", "0");
                                    item.workloadStatus = JsonUtils.getJsonValue(object, "workloadStatus", "0");
                                    item.teamLeaderFlag = JsonUtils.getJsonValue(object, "teamLeaderFlag", "0");

                                    // Step 3 pre-checks teams selected earlier, though the final
                                    // flag is again set by the loop below.
                                    if (selectedTeam.contains(item.name)) {
                                        item.isCheck = true;
                                    } else {
                                        selectedTeam.remove(item.name);
                                    }
                                    JSONArray jsonArrayTemp = object.getJSONArray("detailList");
                                    List<WorkerDataModel> innerList = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayTemp.length(); k++) {
                                        JSONObject detailObject = jsonArrayTemp.getJSONObject(k);
                                        // Workers outside preSelectedWorker are skipped without
                                        // touching selectedWorker.
                                        if (preSelectedWorker.contains(JsonUtils.getJsonValue(detailObject, "workerId", ""))) {
                                            WorkerDataModel workerItem = new WorkerDataModel();
                                            workerItem.name = JsonUtils.getJsonValue(detailObject, "name", "");
                                            workerItem.workerId = JsonUtils.getJsonValue(detailObject, "workerId", "");
                                            workerItem.headImage = JsonUtils.getJsonValue(detailObject, "headImage", "");
                                            workerItem.uploadStatus = JsonUtils.getJsonValue(detailObject, "uploadStatus", "0");
                                            workerItem.workloadStatus = JsonUtils.getJsonValue(detailObject, "workloadStatus", "0");
                                            workerItem.teamLeaderFlag = JsonUtils.getJsonValue(detailObject, "teamLeaderFlag", "0");

                                            // A carried worker is listed only while it is still in
                                            // selectedWorker, so a worker unchecked in step 3
                                            // disappears on the next reload.
                                            if (selectedWorker.contains(JsonUtils.getJsonValue(detailObject, "workerId", ""))) {
                                                workerItem.isCheck = true;
                                                innerList.add(workerItem);
                                            } else {
                                                selectedWorker.remove(JsonUtils.getJsonValue(detailObject, "workerId", ""));
                                            }
                                        }
                                    }
                                    item.detailList = innerList;
                                    if (!item.detailList.isEmpty()) {
                                        teamList.add(item);
                                    }
                                }
                            }

                            // 班组下工人全部选中时班组才算选中
                            for (WorkerDataModel listBean : teamList) {
                                List<WorkerDataModel> detailList = listBean.detailList;
                                boolean hasSelect = true;
                                for (WorkerDataModel detailBean : detailList) {
                                    if (!selectedWorker.contains(detailBean.workerId)) {
                                        hasSelect = false;
                                        break;
                                    }
                                }
                                if (hasSelect) {
                                    selectedTeam.add(listBean.name);
                                } else {
                                    selectedTeam.remove(listBean.name);
                                }
                                // An empty team passes the all-selected test and its name is added
                                // to selectedTeam, but this line keeps its checkbox unchecked.
                                listBean.isCheck = hasSelect && !(listBean.detailList == null || listBean.detailList.isEmpty());
                                // Adding each team's children in this same loop keeps childList
                                // aligned with teamList index by index.
                                childList.add(listBean.detailList);
                            }
                            // A new adapter is installed rather than notifying the old one, which
                            // also discards any filtered adapter.
                            adapter = new TeamLeaderListAdapter(teamList, childList);
                            recyclerView.setAdapter(adapter);
                            // An active search is reapplied so the fresh data stays filtered, and
                            // filterData installs its own adapter over the one just set.
                            if (!TextUtils.isEmpty(mNameSearch.getText())) {
                                filterData(mNameSearch.getText().toString());
                            }
                        } else {
                            // On any other status the previous lists are kept and the server's
                            // message is shown.
                            String respMsg = jentryObject.getString("respMsg");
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
     * Cached views of a worker row, stored as the row's tag so that recycled rows skip the
     * lookups.
     */
    private class ViewHolderItem {
        CheckBox checkBox;
        ImageView imageView;
        TextView workerName;
        TextView status;
        TextView tv_leader;
    }

    /**
     * Cached views of a team row, stored as the row's tag in the same way.
     */
    private class ViewHolderGroup {
        LinearLayout id;
        CheckBox checkBox;
        TextView workerName;
        ImageView show_worker;
    }

    /**
     * Feeds the expandable list from team rows and an index-aligned list of worker lists; its
     * click handlers write selection changes straight into the activity's selectedWorker,
     * selectedTeam and cb_all.
     */
    class TeamLeaderListAdapter extends BaseExpandableListAdapter {
        private List<WorkerDataModel> adapterList = new ArrayList<>();
        private List<List<WorkerDataModel>> workerData = new ArrayList<>();

        /**
         * The adapter keeps the caller's lists, not copies, so changes the activity makes to them
         * show after a notify.
         */
        public TeamLeaderListAdapter(List<WorkerDataModel> list, List<List<WorkerDataModel>> workerData) {
            this.adapterList = list;
            this.workerData = workerData;
        }

        @Override
        public int getGroupCount() {
            return adapterList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // This relies on workerData having an entry for every group position.
            return workerData.get(groupPosition).size();
        }

        @Override
        public WorkerDataModel getGroup(int groupPosition) {
            return adapterList.get(groupPosition);
        }

        @Override
        public WorkerDataModel getChild(int groupPosition, int childPosition) {
            return workerData.get(groupPosition).get(childPosition);
        }

        /**
         * Ids are plain positions and hasStableIds reports false, so the list does not rely on
         * them across data changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Binds a team row: its name, expand arrow, checkbox state and click handler. Every bind
         * also refreshes cb_all through setAllChoose.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.team_leader_check_list, parent, false);
                holder = new ViewHolderGroup();
                holder.id = convertView.findViewById(R.id.id);
                holder.checkBox = convertView.findViewById(R.id.checkBox);
                holder.workerName = convertView.findViewById(R.id.workerName);
                holder.show_worker = convertView.findViewById(R.id.show_worker);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            final WorkerDataModel detailBean = getGroup(groupPosition);
            final ViewHolderGroup viewHolderGroup = holder;

            // A team with an empty name is shown under the label "直属".
            if (!TextUtils.isEmpty(detailBean.name)) {
                holder.workerName.setText(detailBean.name);
            } else {
                holder.workerName.setText("直属");
            }

            holder.show_worker.setBackgroundResource(isExpanded ? R.drawable.downarrow : R.drawable.ori_right_arr_one);

            // In step 2 only a team reporting uploadStatus "1" gets the normal checkbox; others
            // get the can_not_do drawable and are made unclickable.
            if (type.equals("2")) {
                if (detailBean.uploadStatus.equals("1")) {
                    holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.check_circle_orange));
                    holder.checkBox.setChecked(detailBean.isCheck);
                } else {
                    holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.can_not_do));
                    holder.checkBox.setClickable(false);
                }
            } else {
                holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.check_circle_orange));
                holder.checkBox.setChecked(detailBean.isCheck);
            }

            // A new listener is attached on each bind so that it captures this row's team, since
            // the row view may be recycled for another team.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The checkbox has already toggled when onClick runs, so its new state decides
                    // the action. Checked selects the team and its workers (in step 2 only those
                    // with uploadStatus "1"); unchecked deselects the team and all its workers.
                    if (viewHolderGroup.checkBox.isChecked()) {
                        detailBean.isCheck = true;
                        selectedTeam.add(detailBean.name);
                        for (WorkerDataModel detailDetailBean : detailBean.detailList) {

                            if (!type.equals("2")) {
                                detailDetailBean.isCheck = true;
                                if (!selectedWorker.contains(detailDetailBean.workerId)) {
                                    selectedWorker.add(detailDetailBean.workerId);
                                }
                            } else if (detailDetailBean.uploadStatus.equals("1")) {
                                detailDetailBean.isCheck = true;
                                if (!selectedWorker.contains(detailDetailBean.workerId)) {
                                    selectedWorker.add(detailDetailBean.workerId);
                                }
                            }
                        }
                    } else {
                        detailBean.isCheck = false;
                        selectedTeam.remove(detailBean.name);
                        for (WorkerDataModel detailDetailBean : detailBean.detailList) {
                            detailDetailBean.isCheck = false;
                            selectedWorker.remove(detailDetailBean.workerId);
                        }
                    }
                    // The notify redraws the worker rows with their new flags, and setAllChoose
                    // updates cb_all at once.
                    adapter.notifyDataSetChanged();
                    setAllChoose();
                }
            });
            // A recycled row may still carry setClickable(false) from an earlier team, so
            // clickability is reset here from the same rule used above.
            holder.checkBox.setClickable(!type.equals("2") || detailBean.uploadStatus.equals("1"));
            setAllChoose();
            return convertView;
        }

        /**
         * cb_all is checked only when every group in this adapter is checked; with no groups the
         * loop never clears the flag, so cb_all ends up checked.
         */
        public void setAllChoose() {
            boolean isAlive_check = true;
            for (WorkerDataModel bean : adapterList) {
                if (!bean.isCheck) {
                    isAlive_check = false;
                    break;
                }
            }
            cb_all.setChecked(isAlive_check);
        }


        /**
         * Binds a worker row: its name, leader tag, photo, checkbox and, in steps 2 and 3, its
         * status line.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderItem holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.common_check_list_with_photo, parent, false);
                holder = new ViewHolderItem();
                holder.checkBox = convertView.findViewById(R.id.checkBox);
                holder.imageView = convertView.findViewById(R.id.imageView);
                holder.workerName = convertView.findViewById(R.id.workerName);
                holder.status = convertView.findViewById(R.id.status);
                holder.tv_leader = convertView.findViewById(R.id.tv_leader);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderItem) convertView.getTag();
            }
            final WorkerDataModel dataModel = getChild(groupPosition, childPosition);
            final ViewHolderItem itemHolder = holder;
            holder.workerName.setText(dataModel.name);
            // The leader tag shows only for teamLeaderFlag "1", and setting GONE otherwise clears
            // it from recycled rows.
            holder.tv_leader.setVisibility(dataModel.teamLeaderFlag.equals("1") ? View.VISIBLE : View.GONE);
            // Glide loads the head image from the string built here and falls back to the
            // no_worker_picture drawable on error.
            Glide.with(getApplication()).
                    load("" + dataModel.headImage)
                    .error(R.drawable.no_worker_picture)
                    .into(holder.imageView);

            // This follows the same rule as for teams: in step 2 a worker without uploadStatus "1"
            // gets the can_not_do drawable and is made unclickable.
            if (type.equals("2")) {
                if (dataModel.uploadStatus.equals("1")) {
                    holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.check_circle_orange));
                    holder.checkBox.setChecked(dataModel.isCheck);
                } else {
                    holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.can_not_do));
                    holder.checkBox.setClickable(false);
                }
            } else {
                holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.check_circle_orange));
                holder.checkBox.setChecked(dataModel.isCheck);
            }
            // The handler toggles on membership in selectedWorker rather than on the checkbox
            // state, so the list decides whether a click selects or deselects.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!selectedWorker.contains(dataModel.workerId)) {
                        if (type.equals("2")) {
                            // In step 2 a worker without an uploaded settlement cannot be
                            // selected, so its checkbox is forced back to unchecked.
                            if (dataModel.uploadStatus.equals("1")) {
                                dataModel.isCheck = true;
                                selectedWorker.add(dataModel.workerId);
                            } else {
                                itemHolder.checkBox.setChecked(false);
                            }
                        } else {
                            dataModel.isCheck = true;
                            selectedWorker.add(dataModel.workerId);
                        }
                        // After a selection, the team is marked selected only if every worker in
                        // this group is now in selectedWorker; in a filtered group that means
                        // every worker that matched the search.
                        boolean isAllSelect = true;
                        List<WorkerDataModel> childList = getGroup(groupPosition).detailList;
                        for (WorkerDataModel childDataModel : childList) {
                            if (!selectedWorker.contains(childDataModel.workerId)) {
                                isAllSelect = false;
                                break;
                            }
                        }
                        if (isAllSelect) {
                            selectedTeam.add(getGroup(groupPosition).name);
                        } else {
                            selectedTeam.remove(getGroup(groupPosition).name);
                        }
                        // The flag is set on this adapter's group, which while searching is the
                        // filtered copy rather than the team in teamList.
                        getGroup(groupPosition).isCheck = isAllSelect;
                    } else {
                        // Deselecting any worker also deselects its team.
                        dataModel.isCheck = false;
                        getGroup(groupPosition).isCheck = false;
                        selectedTeam.remove(getGroup(groupPosition).name);
                        selectedWorker.remove(dataModel.workerId);
                    }
                    // The redraw rebinds the groups, and that rebind refreshes cb_all through
                    // setAllChoose.
                    adapter.notifyDataSetChanged();
                }
            });
            // In step 2 uploaded workers show as uploaded, while the rest show a red prompt that
            // can open the upload screen.
            if (type.equals("2")) {
                if (dataModel.uploadStatus.equals("1")) {
                    holder.status.setTextColor(Color.parseColor("#474747"));
                    holder.status.setText("已上传");

                } else {
                    holder.status.setTextColor(Color.parseColor("#F11919"));
                    holder.status.setText("未上传人员工资结算书");
                    holder.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Upload opens only for a worker whose page subcontractorId matches
                            // the logged-in user's and whose uploadStatus is "0". With the same
                            // status but another subcontractor a toast is shown, and any other
                            // status value does nothing.
                            if (subcontractorId.equals(User.getInstance().getSubcontractorid()) && dataModel.uploadStatus.equals("0")) {
                                Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                                intent.putExtra("workerId", dataModel.workerId);
                                intent.putExtra("funcType", "10006");
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("SOURCE_KEY", "workerInFile");
                                // The upload screen is started without waiting for a result,
                                // because onResume reloads the tree on return and step 2 then
                                // picks up the new upload.
                                startActivity(intent);
                            } else if (!subcontractorId.equals(User.getInstance().getSubcontractorid()) && dataModel.uploadStatus.equals("0")) {
                                showToastMsgShort("非直属工人，不可编辑");
                            }
                        }
                    });
                }

            } else if (type.equals("3")) {
                // Step 3 warns about workers whose workloadStatus is not "1" and clears the text
                // otherwise, which also resets recycled rows; step 1 never sets the status text.
                if (!dataModel.workloadStatus.equals("1")) {
                    holder.status.setTextColor(Color.parseColor("#474747"));
                    holder.status.setText("存在未填写的记工单");
                } else {
                    holder.status.setText("");
                }
            }
            return convertView;
        }

        /**
         * Every worker row reports itself selectable, while the actual selection is handled by the
         * checkbox listeners.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


}
