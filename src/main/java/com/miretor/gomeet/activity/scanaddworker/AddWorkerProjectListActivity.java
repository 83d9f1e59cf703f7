/*
 * Shows the projects a worker can be added to, lets the user pick some, and then opens the
 * worker-entry screen for that pick. On every resume, loadData runs two chained requests. The
 * first collects the Zhongzhuang project ids and their contract status into zzProjectList and
 * statusMap. The second fetches the project list, marks each project from those two collections,
 * filters the list by role or NFC permission, and restores the previous pick from the comma-joined
 * list saved on User. The adapter draws each row and edits chooseProject, isZhongZhuang,
 * projectName and eContractStatus as rows are tapped, and checkData recomputes ocrType and the
 * button after each redraw. The next button calls skip, which saves the pick and starts the next
 * activity.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.GetStatusCode;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All of the selection state lives in fields of the activity, so the inner adapter, the request
 * callbacks and skip all read and write the same values.
 */
public class AddWorkerProjectListActivity extends BaseActivity {

    public RecyclerView recyclerView; // 列表
    public AddWorkerProjectAdapter adapter; // 适配器
    /**
     * loadData may point this field at a new filtered list; the adapter only gets the new
     * reference when upData is called.
     */
    public List<ProjectData> list = new ArrayList<>(); //数据

    private int ocrPrecent = 20; // 定义ocr识别率
    private int sensetime = 90; // 定义实名校验识别率

    /**
     * Replaced in initData by the intent's "isAdmin" extra, which is null when the extra is
     * absent, and forwarded unchanged to the next screen.
     */
    public String isAdmin = "2";
    public boolean isNfc = false; // 是否为NFC新增工人功能 true 为NFC新增工人

    public TextView nextStep;

    /**
     * Tells whether the current pick is of the Zhongzhuang kind. It is taken from the first
     * project picked, reset to false by checkData when nothing is picked, and may be cleared by
     * the next button's contract query before skip runs.
     */
    public boolean isZhongZhuang = false;

    /**
     * Set only while a Zhongzhuang project is picked, and passed to the next screen as the
     * "projectName" extra.
     */
    public String projectName;

    /**
     * Ids of the picked projects in the order they were picked. The contract query uses the first
     * entry, skip joins them with commas to save on User, and the whole list is passed as a
     * Serializable extra.
     */
    public List<String> chooseProject = new ArrayList<>();

    /**
     * Filled by the first request in loadData; a project counts as Zhongzhuang only if its id
     * appears here.
     */
    public List<String> zzProjectList = new ArrayList<>();

    /**
     * Maps each Zhongzhuang project id to its openEleContractStatus value, with "0" when the field
     * is missing.
     */
    public Map<String, String> statusMap = new HashMap<>();

    public int ocrType = 0; // 已选项目中开通OCR的数量  0 均未开通  == chooseProject.size() 全部开通  其余为不一致

    /**
     * Contract status of the picked Zhongzhuang project. The next button keeps the Zhongzhuang
     * flag only when this is "1".
     */
    public String eContractStatus = "0";

    /**
     * Holds the most recently created instance until that instance is destroyed.
     */
    public static AddWorkerProjectListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_project_list);

        // Replaced by every new instance, so a static reader sees the newest screen.
        instance = this;

        initData();

        initTitle();

        // initView creates the adapter and nextStep, which the loadData callbacks and checkData
        // use; onResume runs after onCreate, so both exist by then.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not just once, refreshes the list after a return from the next
        // screen and rebuilds the pick from the list saved on User.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comparison keeps a newer instance, created before this one is destroyed, from being
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }

    // 初始化数据
    public void initData() {
        isAdmin = getIntent().getStringExtra("isAdmin");
        // Defaults to false when the extra is absent, which selects the ID-card path in skip.
        isNfc = getIntent().getBooleanExtra("isNfc", false);
    }

    public void loadData() {
        // Emptied before the request so repeated resumes do not keep stale ids; each project's
        // Zhongzhuang flag is derived from these collections in the second request.
        zzProjectList.clear();
        statusMap.clear();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<String, Object>();

                map.put("subcontractorId", User.getInstance().getSubcontractorid());

                // A null reply is treated below as a network error.
                return WebOkHttpApi.doPostJson("electronicContract/zhongzhuang/queryCurrIdBindZZCompanyProject/v1", map);
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A screen closed or rotated meanwhile has lost its windows, so it shows no
                // dialog; a rotated one loads again.
                if (isDestroyed()) {
                    return;
                }
                // Whatever this request returns, the second request below still runs. If this one
                // failed, zzProjectList stays empty and no project is marked Zhongzhuang.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = JsonUtils.getRespCode(jsonResult, AddWorkerProjectListActivity.this);
                        // A missing "entry" throws JSONException, which is caught below, so
                        // nothing is added to the collections.
                        JSONObject entry = jsonResult.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (code == 1) {
                            JSONArray projectArray = JsonUtils.getJSONArray(entry, "projectList");
                            if (projectArray != null && projectArray.length() > 0) {
                                for (int i = 0; i < projectArray.length(); i++) {
                                    JSONObject data = projectArray.getJSONObject(i);
                                    String project = JsonUtils.getJsonValue(data, "projectId", "");
                                    String openStatus = JsonUtils.getJsonValue(data, "openEleContractStatus", "0");
                                    // Entries without a projectId are skipped, so they can never
                                    // match a listed project.
                                    if (!TextUtils.isEmpty(project)) {
                                        zzProjectList.add(project);
                                        statusMap.put(project, openStatus);
                                    }

                                }
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The project list request is nested here so that it starts only after
                // zzProjectList and statusMap are filled, since the lookup for each project
                // depends on them.
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // The loading dialog covers only this second request and is dismissed in
                        // onPostExecute.
                        mDialog = new MyLoadingDialog(AddWorkerProjectListActivity.this);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("正在刷新数据");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("currId", getCurrId());

                        return WebOkHttpApi.doPostJson("project/subcontractor/queryAddWorkerProjectList/v1", map);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        // Returning before dismiss keeps a destroyed screen from touching its
                        // dialog or views.
                        if (isDestroyed()) {
                            return;
                        }
                        mDialog.dismiss();
                        // The pick is emptied even when the reply fails, and is rebuilt below only
                        // on success, from the list saved on User.
                        chooseProject.clear();
                        if (s == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject jsonResult = new JSONObject(s);
                                int code = getRespCode(jsonResult);

                                JSONObject entry = jsonResult.getJSONObject("entry");
                                if (code == 1) {
                                    // The old rows are dropped only on a successful reply; on
                                    // failure the previous list stays on screen.
                                    list.clear();
                                    JSONArray project = JsonUtils.getJSONArray(entry, "result");
                                    if (project != null) {
                                        for (int i = 0; i < project.length(); i++) {
                                            JSONObject data = project.getJSONObject(i);
                                            ProjectData pd = new ProjectData();
                                            pd.projectId = JsonUtils.getJsonValue(data, "projectId", "");
                                            pd.projectName = JsonUtils.getJsonValue(data, "projectName", "");
                                            // Both statuses default to "0"; checkData later parses
                                            // ocrStatus as an integer.
                                            pd.ocrStatus = JsonUtils.getJsonValue(data, "ocrStatus", "0");
                                            pd.verifyStatus = JsonUtils.getJsonValue(data, "verifyStatus", "0");
                                            pd.isZhongZhuang = zzProjectList.contains(pd.projectId);
                                            if (pd.isZhongZhuang) {
                                                // The contract status is copied only for Zhongzhuang
                                                // projects; other rows keep the default "0" and
                                                // never show the contract row.
                                                pd.eContractStatus = statusMap.get(pd.projectId);
                                            }
                                            list.add(pd);
                                        }
                                        // 角色为6时按权限20000过滤项目
                                        if (User.getInstance().getRoleId().equals("6")) {
                                            List<String> xjDataList = AuthProjectPermission.getPermissionList("20000");
                                            List<ProjectData> xjList = new ArrayList<>();
                                            for (int x = 0; x < list.size(); x++) {
                                                if (xjDataList.contains(list.get(x).projectId)) {
                                                    xjList.add(list.get(x));
                                                }
                                            }

                                            // The new list is handed to the adapter at upData
                                            // below; until then the adapter still holds the old
                                            // reference.
                                            list = xjList;
                                        } else if (isNfc) {
                                            List<String> nfcDataList = AuthProjectPermission.getSubPermissionList("11208");
                                            List<ProjectData> nfcList = new ArrayList<>();
                                            for (int i = 0; i < list.size(); i++) {
                                                if (nfcDataList.contains(list.get(i).projectId)) {
                                                    nfcList.add(list.get(i));
                                                }
                                            }

                                            list = nfcList;
                                        }


                                        // Rebuilds the pick from the saved comma-joined ids. The
                                        // kind comes from the first listed project that matches.
                                        // Example: saved "p1,p3" with p1 and p3 both not
                                        // Zhongzhuang gives chooseProject [p1, p3] and
                                        // isZhongZhuang false. If the first match is Zhongzhuang,
                                        // it is added alone and the loop stops.
                                        boolean isFirst = true;
                                        for (ProjectData projectData : list) {
                                            // Matching is exact on whole ids after splitting on
                                            // commas, so a saved "12" does not match a project
                                            // "123".
                                            if (Arrays.asList(User.getInstance().getAddWorkerProjectList().split(",")).contains(projectData.projectId)) {
                                                if (isFirst) {
                                                    isZhongZhuang = projectData.isZhongZhuang;
                                                    isFirst = false;
                                                }
                                                chooseProject.add(projectData.projectId);
                                                if (isZhongZhuang) {
                                                    isZhongZhuang = true;
                                                    projectName = projectData.projectName;
                                                    eContractStatus = projectData.eContractStatus;
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                    // Redrawing binds each visible row, and every bind calls
                                    // checkData, so ocrType and the button reflect the restored
                                    // pick.
                                    adapter.upData(list);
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
        }.execute();
    }

    // 初始化视图
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The adapter starts with the field's current list; loadData later replaces it through
        // upData.
        adapter = new AddWorkerProjectAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        nextStep = findViewById(R.id.nextStep);
        nextStep.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.text_orange)));
        // The button acts only when the picked projects agree on OCR: either none or all have it,
        // the same test checkData uses to grey the button.
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Zhongzhuang selections go through the contract check. Other selections go
                // to skip() when their OCR statuses agree.
                if (isZhongZhuang) {
                    if (chooseProject.isEmpty()) {
                        showToastMsgShort("未选择工程");
                    } else {
                        // While the OCR statuses differ, the tap does nothing; the button text
                        // already shows the mismatch.
                        if (ocrType == 0 || ocrType == chooseProject.size()) {
                            new AsyncTask<Void, Void, String>() {
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected String doInBackground(Void... voids) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    // Only the first picked project is queried; a Zhongzhuang pick
                                    // holds a single project because the adapter replaces rather
                                    // than appends for that kind.
                                    map.put("projectId", chooseProject.get(0));// 项目ID
                                    map.put("funcType", "24");// 功能标识 24-入场电子合同
                                    return WebOkHttpApi.doPostJson("module/all/queryProjectOpenFuncByType/v1", map);
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    // On a network failure the screen stays put and skip is not
                                    // called.
                                    if (s == null) {
                                        showToastMsgShort("网络异常，请检查网络");
                                        return;
                                    } else {
                                        try {
                                            JSONObject jsonResult = new JSONObject(s);
                                            int code = JsonUtils.getRespCode(jsonResult, AddWorkerProjectListActivity.this);
                                            jsonResult.getJSONObject("entry").getString("respMsg");
                                            // A server code of 1 makes the pick go forward as not
                                            // Zhongzhuang. A parse error leaves the flag
                                            // unchanged. Because this writes the shared field,
                                            // later taps also see the new value until loadData
                                            // rebuilds it on resume.
                                            if (code == 1) {
                                                isZhongZhuang = false;
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A pick still marked Zhongzhuang stays so only when its
                                    // contract status is "1". Example: code 0 and status "1"
                                    // forward true; code 0 and status "0" forward false.
                                    if (isZhongZhuang) {
                                        if (!eContractStatus.equals("1")) {
                                            isZhongZhuang = false;
                                        }
                                    }

                                    skip();
                                }
                            }.execute();

                        }

                    }


                } else if (ocrType == 0 || ocrType == chooseProject.size()) {
                    skip();
                }
            }
        });


    }

    /**
     * Picks the next screen from the NFC flag, the list and the pick. Every path starts it with
     * request code 360, which onActivityResult watches.
     */
    public void skip() {
        // 是否为NFC新增工人功能 true 为NFC新增工人
        if (isNfc) {
            // The NFC path always goes to the NFC entry screen, whatever ocrType is.
            Intent intent = new Intent(AddWorkerProjectListActivity.this, AddWorkerNfcInfoActivity.class);
            intent.putExtra("isAdmin", isAdmin);
            intent.putExtra("projectList", (Serializable) chooseProject);
            // The shared flag is true only for a single pick whose id is in zzProjectList.
            GetStatusCode.isZhongZhuang = chooseProject.size() == 1 && zzProjectList.contains(chooseProject.get(0));
            startActivityForResult(intent, 360);
            // The pick is saved only when it has entries; an empty pick leaves the last saved list
            // on User unchanged.
            String status = "";
            if (!chooseProject.isEmpty()) {

                // Joins ids with commas; for example [p1, p2] becomes "p1,p2", which loadData
                // splits again to restore the pick.
                for (int j = 0; j < chooseProject.size(); j++) {
                    if (j == 0) {
                        status = status + chooseProject.get(j);
                    } else {
                        status = status + "," + chooseProject.get(j);
                    }
                }
                User.getInstance().setAddWorkerProjectList(status);
            }
        } else {
            // With no listed projects or nothing picked, the ID-card screen opens with the empty
            // pick and nothing is saved.
            if (list == null || list.isEmpty()) {
                Intent intent = new Intent(AddWorkerProjectListActivity.this, WorkerIdCardInfoActivity.class);
                intent.putExtra("isAdmin", isAdmin);
                intent.putExtra("projectList", (Serializable) chooseProject);
                startActivityForResult(intent, 360);
            } else {
                if (chooseProject.isEmpty()) {
                    Intent intent = new Intent(AddWorkerProjectListActivity.this, WorkerIdCardInfoActivity.class);
                    intent.putExtra("isAdmin", isAdmin);
                    intent.putExtra("projectList", (Serializable) chooseProject);
                    startActivityForResult(intent, 360);
                } else {
                    String status = "";
                    // 保存已选项目
                    for (int j = 0; j < chooseProject.size(); j++) {
                        if (j == 0) {
                            status = status + chooseProject.get(j);
                        } else {
                            status = status + "," + chooseProject.get(j);
                        }
                    }
                    User.getInstance().setAddWorkerProjectList(status);

                    Intent intent;
                    // The button only acts when ocrType is 0 or equals the pick's size, so a
                    // nonzero value here means every picked project has OCR, which opens the scan
                    // screen.
                    if (ocrType == 0) {
                        intent = new Intent(AddWorkerProjectListActivity.this, WorkerIdCardInfoActivity.class);
                    } else {
                        intent = new Intent(AddWorkerProjectListActivity.this, SanHeScanCardFrontActivity.class);
                    }
                    intent.putExtra("isAdmin", isAdmin);
                    intent.putExtra("projectList", (Serializable) chooseProject);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isZhongZhuang", isZhongZhuang);
                    // Set for every choice: several projects are never Zhongzhuang, which is
                    // chosen alone.
                    GetStatusCode.isZhongZhuang = chooseProject.size() == 1 && zzProjectList.contains(chooseProject.get(0));
                    startActivityForResult(intent, 360);

                }
            }


        }
    }

    // 初始化标题
    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("项目");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen as well when the screen started with request code 360 returns result
        // code 102.
        if (requestCode == 360 && resultCode == 102) {
            finish();
        }
    }

    /**
     * An inner class, so binding and taps read and write the activity's selection fields directly.
     */
    class AddWorkerProjectAdapter extends RecyclerView.Adapter<AddWorkerProjectAdapter.MyHolder> {
        public List<ProjectData> dataList; // 数据

        /**
         * Keeps the passed list itself, so changes made through the activity's list field show up
         * until that field is pointed elsewhere.
         */
        AddWorkerProjectAdapter(List<ProjectData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public AddWorkerProjectAdapter.MyHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {

            View viewHolder = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.add_worker_project_item, parent, false);

            return new MyHolder(viewHolder);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            holder.item.setBackground(DrawCorner.drawCorner());

            holder.projectName.setText(dataList.get(position).projectName);
            // Only a status of exactly "1" shows the opened icon, orange text and opened label;
            // any other value shows the grey "not opened" state. Rows 462 and 468 follow the same
            // rule.
            holder.ocrType.setBackgroundResource(dataList.get(position).ocrStatus.equals("1") ? R.drawable.open_orc : R.drawable.un_open_ocr);
            holder.ocrTypeText.setTextColor(dataList.get(position).ocrStatus.equals("1") ? Color.parseColor("#FE9531") : Color.parseColor("#727272"));
            holder.ocrTypeText.setText(dataList.get(position).ocrStatus.equals("1") ? "已开通OCR扫描身份证功能" : "未开通OCR扫描身份证功能");

            holder.realType.setBackgroundResource(dataList.get(position).verifyStatus.equals("1") ? R.drawable.open_person_real : R.drawable.un_open_person_real);
            holder.realTypeText.setTextColor(dataList.get(position).verifyStatus.equals("1") ? Color.parseColor("#FE9531") : Color.parseColor("#727272"));
            holder.realTypeText.setText(dataList.get(position).verifyStatus.equals("1") ? "已开通人员实名校验" : "未开通人员实名校验");

            // The contract row is shown only for Zhongzhuang projects and hidden with GONE
            // otherwise, so it takes no space.
            if (dataList.get(position).isZhongZhuang) {
                holder.contractLin.setVisibility(View.VISIBLE);
                holder.contractType.setBackgroundResource(dataList.get(position).eContractStatus.equals("1") ? R.drawable.open_person_real : R.drawable.un_open_person_real);
                holder.contractTypeContent.setTextColor(dataList.get(position).eContractStatus.equals("1") ? Color.parseColor("#FE9531") : Color.parseColor("#727272"));
                holder.contractTypeContent.setText(dataList.get(position).eContractStatus.equals("1") ? "已开通入场电子合同" : "未开通入场电子合同");
            } else {
                holder.contractLin.setVisibility(View.GONE);
            }

            // The checkbox cannot be clicked and only mirrors chooseProject; taps on the whole row
            // change the pick.
            holder.check.setChecked(chooseProject.contains(dataList.get(position).projectId));
            holder.check.setClickable(false);
            // Running on every bind means each notifyDataSetChanged after a tap recomputes ocrType
            // and the button text.
            checkData();

            // position is captured at bind time; each change calls notifyDataSetChanged, so rows
            // are rebound with fresh positions.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (chooseProject.contains(dataList.get(position).projectId)) {
                        // Removing a Zhongzhuang project clears the whole pick and its name and
                        // contract status; the remove below then has nothing left to remove. A
                        // non-Zhongzhuang removal drops just that id.
                        if (isZhongZhuang) {
                            chooseProject.clear();
                            projectName = "";
                            eContractStatus = "0";
                        }

                        chooseProject.remove(dataList.get(position).projectId);
                        notifyDataSetChanged();
                    } else {
                        // The first pick sets the kind. Later taps on a project of the same kind
                        // are accepted, and a project of the other kind asks before replacing the
                        // pick.
                        if (chooseProject.isEmpty()) {
                            // 什么都没选
                            isZhongZhuang = dataList.get(position).isZhongZhuang;
                            if (isZhongZhuang) {
                                projectName = dataList.get(position).projectName;
                                eContractStatus = dataList.get(position).eContractStatus;
                            }
                            chooseProject.add(dataList.get(position).projectId);
                            notifyDataSetChanged();
                        } else if (isZhongZhuang && dataList.get(position).isZhongZhuang || (!isZhongZhuang && !dataList.get(position).isZhongZhuang)     //中装且中装  非中装且非中装
                        ) {
                            // 中装项目只能单选
                            if (isZhongZhuang) {
                                // Same kind: a Zhongzhuang pick is replaced, keeping it to one
                                // project, while other projects are appended. Example: [A] with
                                // tap on Zhongzhuang B gives [B]; [C] with tap on non-Zhongzhuang
                                // D gives [C, D].
                                chooseProject.clear();
                                projectName = dataList.get(position).projectName;
                                eContractStatus = dataList.get(position).eContractStatus;
                            }
                            chooseProject.add(dataList.get(position).projectId);
                            notifyDataSetChanged();
                        } else {
                            // The pick changes only when the user confirms; confirming replaces
                            // the whole pick with this project and takes its kind.
                            showCustomAlertDialog("该项目与已选择项目入场电子合同开通状态不同，是否清空之前选择，选择当前项目", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {

                                    // 清空列表
                                    chooseProject.clear();
                                    isZhongZhuang = dataList.get(position).isZhongZhuang;
                                    if (isZhongZhuang) {
                                        projectName = dataList.get(position).projectName;
                                        eContractStatus = dataList.get(position).eContractStatus;
                                    }
                                    chooseProject.add(dataList.get(position).projectId);

                                    notifyDataSetChanged();

                                }
                            }, "取消", null);

                        }
                    }

                    // Updates this row's box at once. On the dialog path the pick has not changed
                    // yet, so the box stays as it was until a confirm redraws the list.
                    holder.check.setChecked(chooseProject.contains(dataList.get(position).projectId));
                }
            });
        }

        /**
         * Counts the picked projects that have OCR and recolours the button. Example: A "1" and B
         * "0" give ocrType 1 against size 2, a grey button and the mismatch text. A "1" and C "1"
         * give 2 against 2, the orange button and "下一步".
         */
        public void checkData() {
            if (chooseProject.isEmpty()) {
                isZhongZhuang = false;
            }
            // Reset before summing, because it runs on every bind.
            ocrType = 0;
            for (ProjectData projectData : dataList) {
                if (chooseProject.contains(projectData.projectId)) {
                    // ocrStatus is parsed as an integer, so each value must be numeric; with
                    // values "0" and "1" the sum is the number of picked projects that have OCR.
                    // Only ids present in dataList count.
                    ocrType = ocrType + Integer.parseInt(projectData.ocrStatus);
                }
            }

            // An empty pick gives 0 == 0, so the button shows as usable.
            if (ocrType == 0 || ocrType == chooseProject.size()) {

                nextStep.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.text_orange)));
                nextStep.setText("下一步");


            } else {
                nextStep.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#C9C9C9")));
                nextStep.setText("选择的项目OCR开通情况不一致");
            }

        }

        @Override
        public int getItemCount() {

            // When the list is empty no row is bound, so checkData is called here to reset the
            // kind and the button.
            if (dataList == null || dataList.size() == 0) {
                checkData();
            }
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Swaps in the list loadData built, which may be a new filtered list, and redraws every
         * row.
         */
        public void upData(List<ProjectData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;

            CheckBox check;
            TextView projectName;

            TextView ocrTypeText;
            TextView realTypeText;
            TextView contractTypeContent;
            ImageView ocrType;
            ImageView realType;
            ImageView contractType;
            LinearLayout contractLin;

            /**
             * The item layout's views are looked up once per holder and reused for every row bound
             * to it.
             */
            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                contractLin = (LinearLayout) itemView.findViewById(R.id.contract_lin);
                check = itemView.findViewById(R.id.check);
                projectName = (TextView) itemView.findViewById(R.id.projectName);
                ocrTypeText = (TextView) itemView.findViewById(R.id.ocrTypeText);
                realTypeText = (TextView) itemView.findViewById(R.id.realTypeText);
                contractTypeContent = (TextView) itemView.findViewById(R.id.contract_type_content);
                ocrType = (ImageView) itemView.findViewById(R.id.ocrType);
                realType = (ImageView) itemView.findViewById(R.id.realType);
                contractType = (ImageView) itemView.findViewById(R.id.contract_type);
            }
        }
    }

    /**
     * One row of the list. The strings come from the server with defaults, and the Zhongzhuang
     * fields are filled from zzProjectList and statusMap in loadData.
     */
    class ProjectData {
        public String projectId;
        public String projectName;
        public String ocrStatus;
        public String verifyStatus;
        //是否是中装项目
        public boolean isZhongZhuang = false;
        //电子合同开通情况
        public String eContractStatus = "0";
    }
}
