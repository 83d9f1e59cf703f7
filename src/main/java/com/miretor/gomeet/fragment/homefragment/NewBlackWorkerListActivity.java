/*
 * Lists every worker of one project grouped by subcontractor, lets the user narrow that list and
 * tick workers, then submits the ticked workers to the blacklist endpoint after a confirmation
 * dialog. loadData fetches the groups into subcontractorDataList, gives that list to the outer
 * adapter and builds one toggle button per subcontractor in the side drawer. The search box and
 * the drawer controls only change searchName, InOrOut and filteredSubcontractId. dealWithData then
 * turns that state into processedList or falls back to the full list. Each group row gets its own
 * inner adapter, whose checkboxes add and remove ids in workerIds; upLoadData sends those ids,
 * resets every filter and reloads.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBlackWorkerListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Replaced in onCreate by the "projectId" intent extra, which is null when the extra is
     * absent. It is sent with both the list request and the blacklist request.
     */
    public String projectId = "";

    /**
     * Shown in the header; taken from the "projectName" intent extra.
     */
    public String projectName = "";

    /**
     * The drawer's confirm and reset buttons, and a successful upload, set sortText and sortImage
     * to orange while a status or subcontractor filter is confirmed, and to grey otherwise.
     */
    public TextView sortText;
    public ImageView sortImage;
    /**
     * workerIn and workerOut form a two-button toggle for the status stage. loadData also copies
     * workerIn's layout params for every subcontractor button.
     */
    public Button workerIn;

    public Button workerOut;

    public SearchView searchView;

    /**
     * Current search term. It is set only on submit and cleared when the box is emptied. An empty
     * value turns the search stage off; otherwise a worker matches when its name contains the term
     * or its id number equals it exactly.
     */
    public String searchName = "";

    public RecyclerView subContractRecyclerView;

    /**
     * Full result of the last successful load. loadData clears and refills this same list object,
     * so the adapter built in onCreate keeps seeing the current data.
     */
    public List<SubcontractorData> subcontractorDataList = new ArrayList<>();

    /**
     * Outer adapter. upData points it at either subcontractorDataList or processedList.
     */
    public NewBlackWorkerSuncontractListAdapter subcontractAdapter;

    public DrawerLayout mDrawerLayout;

    public LinearLayout mDrawerList;

    /**
     * Grid in the drawer; loadData removes all of its views and adds one button per subcontractor.
     */
    public GridLayout contractorArea;

    /**
     * Every button ever created by loadData is added here, so reset and a successful upload can
     * return them all to the unselected background.
     */
    public List<Button> contractorButton = new ArrayList<>();

    public Map<String, String> sortButton = new HashMap<>();

    /**
     * The three values InOrOut can take. The workerIn and workerOut handlers move between them,
     * and dealWithData reads them.
     */
    public final int NOCHOOSE = 0;

    public final int IN = 1;

    public final int OUT = 2;

    //0代表没选择 ，1代表选择在场，2代表选择退场
    public int InOrOut = NOCHOOSE;

    /**
     * filterSubcontractId and filterSubcontractName are parallel lists in response order: index a
     * in both refers to the same group. Each drawer button keeps its index to find its id.
     */
    public List<String> filterSubcontractId = new ArrayList<>();

    public List<String> filterSubcontractName = new ArrayList<>();

    /**
     * Subcontractor ids picked in the drawer. An empty list means the subcontractor stage is off.
     * A button's click handler never adds an id twice, because it checks contains first.
     */
    public List<String> filteredSubcontractId = new ArrayList<>();

    /**
     * Output of dealWithData. It is shown whenever any filter stage is active, even when it ends
     * up empty.
     */
    public List<SubcontractorData> processedList = new ArrayList<>();

    /**
     * Ids of ticked workers across all groups. The list is kept while filters change and rows
     * rebind, so hidden workers stay ticked and are still sent on upload.
     */
    public List<String> workerIds = new ArrayList<>();

    /**
     * Request payload; upLoadData rebuilds it from workerIds on every submit.
     */
    public List<Map<String,String>> workerDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_black_worker_list);
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        TextView name = findViewById(R.id.projectName);
        name.setText(projectName);
        contractorArea = findViewById(R.id.contractorArea);
        workerIn = findViewById(R.id.workerIn);
        workerOut = findViewById(R.id.workerOut);
        sortText = findViewById(R.id.sortText);
        sortImage = findViewById(R.id.sortImage);
        searchView = findViewById(R.id.searchView);
        //SearchView更改字体大小和提示颜色
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        //更改字体居中
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(lp);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        // Routes submit and text-change events to onQueryTextSubmit and onQueryTextChange below.
        searchView.setOnQueryTextListener(NewBlackWorkerListActivity.this);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.right_drawer);
        // Starts with the filter drawer shut.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }

        // The sort button opens the drawer when it is shut and closes it when it is open.
        findViewById(R.id.sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.openDrawer(mDrawerList);
                } else {
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
            }
        });

        // Reset clears the status choice, every subcontractor selection and the highlight, then
        // re-filters. searchName is left alone, so an active search still narrows the list.
        findViewById(R.id.reSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortText.setTextColor(Color.parseColor("#999999"));
                sortImage.setColorFilter(Color.parseColor("#999999"));
                workerIn.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                workerOut.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                InOrOut = NOCHOOSE;
                if (!contractorButton.isEmpty()) {
                    for (Button button : contractorButton) {
                        button.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    }
                }
                filteredSubcontractId.clear();
                mDrawerLayout.closeDrawer(mDrawerList);
                dealWithData();
            }
        });

        // Confirm is the point where drawer selections take effect; both branches re-filter and
        // close the drawer. They differ only in the highlight: grey when neither status nor
        // subcontractor is chosen (a search alone does not count), orange otherwise.
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //两种都不选
                if (InOrOut == NOCHOOSE && filteredSubcontractId.isEmpty()) {
                    sortText.setTextColor(Color.parseColor("#999999"));
                    sortImage.setColorFilter(Color.parseColor("#999999"));
                    dealWithData();
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
                //其余状况
                else {
                    sortText.setTextColor(getResources().getColor(R.color.text_orange));
                    sortImage.setColorFilter(getResources().getColor(R.color.text_orange));
                    dealWithData();
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
            }
        });

        // Tapping In from NOCHOOSE or OUT selects it and unhighlights Out; tapping it again while
        // selected returns to NOCHOOSE. The list is not re-filtered until confirm.
        workerIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InOrOut == NOCHOOSE || InOrOut == OUT) {
                    workerIn.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    workerOut.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    InOrOut = IN;
                } else if (InOrOut == IN) {
                    workerIn.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    InOrOut = NOCHOOSE;
                }
            }
        });

        // Mirror of the In toggle: Out from NOCHOOSE or IN selects Out, and tapping it again
        // clears the choice.
        workerOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InOrOut == NOCHOOSE || InOrOut == IN) {
                    workerIn.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    workerOut.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    InOrOut = OUT;
                } else if (InOrOut == OUT) {
                    workerOut.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    InOrOut = NOCHOOSE;
                }
            }
        });

        // Submits only after the confirmation dialog's positive button. The negative button has a
        // null listener, so it just closes the dialog.
        findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upLoadData();
                    }
                };
                showCustomAlertDialog("是否确认拒用工人？", "确定", clickListener, "取消", null);
            }
        });

        subContractRecyclerView = (RecyclerView) findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        subContractRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on subcontractorDataList itself, so it is empty until loadData's
        // first successful response fills the list.
        subcontractAdapter = new NewBlackWorkerSuncontractListAdapter(this, subcontractorDataList);
        subContractRecyclerView.setAdapter(subcontractAdapter);
        // First fetch; it also builds the drawer's subcontractor buttons.
        loadData();
    }

    /**
     * Builds processedList in three stages, in this order: search, in/out status, then
     * subcontractor. searchFilter turns true once a stage is active, even when it matched nobody.
     * After that, each later stage narrows processedList. While it is still false, a stage starts
     * again from subcontractorDataList.
     */
    public void dealWithData() {
        processedList.clear();
        boolean searchFilter = false;
        // Search stage. It copies each group and gives the copy a fresh workerData list with only
        // the matching workers, so later stages can remove from those lists without touching the
        // loaded data. Example: term "李", group A holds 李四 and 王五, group B holds only 王五;
        // processedList becomes [A copy with 李四], and B is dropped.
        if (!TextUtils.isEmpty(searchName)) {
            searchFilter = true;
            for (SubcontractorData data : subcontractorDataList) {
                SubcontractorData newData = new SubcontractorData();
                newData.subContractorId = data.subContractorId;
                newData.subContractorName = data.subContractorName;
                newData.workerData = new ArrayList<>();
                for (WorkerData workerData : data.workerData) {
                    if (workerData.workerName.contains(searchName) || workerData.idNumber.equals(searchName)) {
                        newData.workerData.add(workerData);
                    }
                }
                if (!newData.workerData.isEmpty()) {
                    processedList.add(newData);
                }
            }
        }
        switch (InOrOut) {
            case NOCHOOSE:
                break;
            case IN:
                // With no search stage, this builds new group copies from the full data and keeps
                // only workers whose status is "01", which the inner list labels 在场.
                if (!searchFilter) {
                    searchFilter = true;
                    for (SubcontractorData data : subcontractorDataList) {
                        SubcontractorData newData = new SubcontractorData();
                        newData.subContractorId = data.subContractorId;
                        newData.subContractorName = data.subContractorName;
                        newData.workerData = new ArrayList<>();
                        for (WorkerData workerData : data.workerData) {
                            if (workerData.workerStatus.equals("01")) {
                                newData.workerData.add(workerData);
                            }
                        }
                        if (!newData.workerData.isEmpty()) {
                            processedList.add(newData);
                        }
                    }
                } else {
                    // After a search, this narrows the search copies in place by removing workers
                    // with status "02". The b-- and a-- step back after each removal so the
                    // element that slid into the freed slot is still checked. Example: [X(01),
                    // Y(02), Z(02)] → remove Y at b=1 and step back, then Z moves to index 1 and
                    // is removed too.
                    for (int a = 0; a < processedList.size(); a++) {
                        SubcontractorData data = processedList.get(a);
                        SubcontractorData newData = new SubcontractorData();
                        newData.subContractorId = data.subContractorId;
                        newData.subContractorName = data.subContractorName;
                        newData.workerData = data.workerData;
                        for (int b = 0; b < newData.workerData.size(); b++) {
                            WorkerData workerData = newData.workerData.get(b);
                            if (workerData.workerStatus.equals("02")) {
                                newData.workerData.remove(workerData);
                                b--;
                            }
                        }
                        if (newData.workerData.isEmpty()) {
                            processedList.remove(data);
                            a--;
                        } else {
                            processedList.get(a).workerData = newData.workerData;
                        }
                    }
                }
                break;
            case OUT:
                // Same as IN with the statuses swapped: fresh copies keep "02" workers, and
                // narrowing removes "01" workers.
                if (!searchFilter) {
                    searchFilter = true;
                    for (SubcontractorData data : subcontractorDataList) {
                        SubcontractorData newData = new SubcontractorData();
                        newData.subContractorId = data.subContractorId;
                        newData.subContractorName = data.subContractorName;
                        newData.workerData = new ArrayList<>();
                        for (WorkerData workerData : data.workerData) {
                            if (workerData.workerStatus.equals("02")) {
                                newData.workerData.add(workerData);
                            }
                        }
                        if (!newData.workerData.isEmpty()) {
                            processedList.add(newData);
                        }
                    }
                } else {
                    for (int a = 0; a < processedList.size(); a++) {
                        SubcontractorData data = processedList.get(a);
                        SubcontractorData newData = new SubcontractorData();
                        newData.subContractorId = data.subContractorId;
                        newData.subContractorName = data.subContractorName;
                        newData.workerData = data.workerData;
                        for (int b = 0; b < newData.workerData.size(); b++) {
                            WorkerData workerData = newData.workerData.get(b);
                            if (workerData.workerStatus.equals("01")) {
                                newData.workerData.remove(workerData);
                                b--;
                            }
                        }
                        if (newData.workerData.isEmpty()) {
                            processedList.remove(data);
                            a--;
                        } else {
                            processedList.get(a).workerData = newData.workerData;
                        }
                    }
                }
                break;
        }
        // Subcontractor stage. With no earlier stage active it adds the original objects from
        // subcontractorDataList, not copies. Otherwise it removes the groups whose id was not
        // picked.
        if (!searchFilter) {
            if (!filteredSubcontractId.isEmpty()) {
                for (SubcontractorData data : subcontractorDataList) {
                    if (filteredSubcontractId.contains(data.subContractorId)) {
                        processedList.add(data);
                        searchFilter = true;
                    }
                }
            }
        } else {
            if (!filteredSubcontractId.isEmpty()) {
                for (int a = 0; a < processedList.size(); a++) {
                    SubcontractorData data = processedList.get(a);
                    if (!filteredSubcontractId.contains(data.subContractorId)) {
                        processedList.remove(data);
                        a--;
                    }
                }
            }
        }
        // With no stage active, the full list is shown directly. Otherwise processedList is shown
        // even when empty; for example, a search that matches nobody shows an empty screen, not
        // the full list.
        if (TextUtils.isEmpty(searchName) && InOrOut == NOCHOOSE && filteredSubcontractId.isEmpty() && !searchFilter) {
            subcontractAdapter.upData(subcontractorDataList);
        } else {
            subcontractAdapter.upData(processedList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the remembered term back into the search box, for example after returning from a
        // worker's detail screen. Passing false does not submit, so no re-filter runs here.
        searchView.setQuery(searchName, false);
    }

    public void upLoadData() {
        // Nothing is sent and no dialog opens when no worker is ticked.
        if (workerIds.isEmpty()) {
            showToastMsgShort("请选择工人");
            return;
        }
        // onPreExecute and onPostExecute run on the UI thread and show and dismiss the loading
        // dialog. doInBackground builds and posts the request off the UI thread.
        new AsyncTask<Void, Void, String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                String url = "groups/worker/insertBlacklistWorker/v1";
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("addPeopleUserId", User.getInstance().getUserId());
                paramMap.put("addPeopleRoleId", User.getInstance().getRoleId());
                paramMap.put("projectId", projectId);
                String companyId;
                // The companyId source depends on role id: "6", "7" and "9" use
                // getSubcontractoridOfChild, while "2" and every other role use
                // getSubcontractorid.
                switch (User.getInstance().getRoleId()) {
                    case "2":
                        companyId = User.getInstance().getSubcontractorid();
                        break;
                    case "6":
                    case "7":
                    case "9":
                        companyId = User.getInstance().getSubcontractoridOfChild();
                        break;
                    default:
                        companyId = User.getInstance().getSubcontractorid();
                        break;
                }
                paramMap.put("companyId", companyId);
                // only the currently selected workers are sent
                workerDetails.clear();
                for (String workerId : workerIds) {
                    Map<String, String> map = new HashMap<>();
                    map.put("workerId", workerId);
                    workerDetails.add(map);
                }
                // Each ticked id becomes its own map. Example: workerIds [w1, w2] gives
                // workerDetails [{workerId: w1}, {workerId: w2}], sent next to the user, role,
                // project and company fields.
                paramMap.put("workerDetails", workerDetails);
                return WebOkHttpApi.doPostJson(url, paramMap);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null reply from doPostJson is reported as a network error.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // entry is read before respCode is checked. A reply without it throws
                        // JSONException, which is only printed, and no message is shown.
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // On code 1 every selection and filter is cleared: ticks, status,
                        // subcontractor choices, highlight and search text. The full list is shown
                        // at once and then reloaded from the server.
                        if (respCode == Integer.parseInt("1")) {
                            workerIds.clear();
                            workerDetails.clear();
                            sortText.setTextColor(Color.parseColor("#999999"));
                            sortImage.setColorFilter(Color.parseColor("#999999"));
                            workerIn.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                            workerOut.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                            InOrOut = NOCHOOSE;
                            if (!contractorButton.isEmpty()) {
                                for (Button button : contractorButton) {
                                    button.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                                }
                            }
                            filteredSubcontractId.clear();
                            subcontractAdapter.upData(subcontractorDataList);
                            mDrawerLayout.closeDrawer(mDrawerList);
                            searchName = "";
                            searchView.setQuery(searchName, false);
                            loadData();
                        } else {
                            // Any other code shows the server's respMsg from entry.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void loadData() {
        // Same thread split as upLoadData: the dialog is shown before the request and dismissed in
        // onPostExecute whatever the outcome.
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
                String url = "groups/worker/queryProjectAndSubContractorAllWorkerList/v1";
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("projectId", projectId);
                return WebOkHttpApi.doPostJson(url, paramMap);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == Integer.parseInt("1")) {
                            // The three lists are cleared in place before parsing. If a
                            // JSONException occurs partway through, they keep only the groups
                            // parsed up to that point, and the drawer buttons are not rebuilt.
                            subcontractorDataList.clear();
                            filterSubcontractId.clear();
                            filterSubcontractName.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            for (int a = 0, size = jsonArray.length(); a < size; a++) {
                                JSONObject object = jsonArray.getJSONObject(a);
                                SubcontractorData data = new SubcontractorData();
                                // The id and name are read twice: once into the group object and
                                // once into the parallel lists that drive the drawer buttons.
                                data.subContractorId = JsonUtils.getJsonValue(object, "subContractorId", "");
                                filterSubcontractId.add(JsonUtils.getJsonValue(object, "subContractorId", ""));
                                data.subContractorName = JsonUtils.getJsonValue(object, "subContractorName", "");
                                filterSubcontractName.add(JsonUtils.getJsonValue(object, "subContractorName", ""));
                                // getJSONArray throws when a group has no "workerDetailsInfos"
                                // array, and that ends the whole parse in the catch below.
                                JSONArray array = object.getJSONArray("workerDetailsInfos");
                                data.workerData = new ArrayList<>();
                                for (int b = 0; b < array.length(); b++) {
                                    JSONObject object2 = array.getJSONObject(b);
                                    WorkerData workerData = new WorkerData();
                                    workerData.workerId = JsonUtils.getJsonValue(object2, "workerId", "");
                                    workerData.workerName = JsonUtils.getJsonValue(object2, "workerName", "");
                                    workerData.idNumber = JsonUtils.getJsonValue(object2, "idNumber", "");
                                    // workerStatus is given "02" as its third argument, where the
                                    // other fields pass "".
                                    workerData.workerStatus = JsonUtils.getJsonValue(object2, "workerStatus", "02");
                                    workerData.differentialNumber = JsonUtils.getJsonValue(object2,"differentialNumber","");
                                    data.workerData.add(workerData);
                                }
                                subcontractorDataList.add(data);
                            }
                            // The full list is shown here. Current search and drawer choices are
                            // not reapplied until the next dealWithData call.
                            subcontractAdapter.upData(subcontractorDataList);

                            // The drawer buttons are rebuilt from scratch for each successful
                            // load, one per group in response order.
                            contractorArea.removeAllViews();
                            sortButton = null;
                            sortButton = new HashMap<>();
                            for (int a = 0; a < filterSubcontractId.size(); a++) {
                                String name = filterSubcontractName.get(a);
                                Button button = new Button(NewBlackWorkerListActivity.this);
                                // Each button copies workerIn's layout params so subcontractor
                                // buttons match its size. The margins are raw pixel values.
                                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(workerIn.getLayoutParams());
                                lp.setMargins(30, 15, 0, 15);
                                button.setLayoutParams(lp);
                                button.setText(name);
                                button.setPadding(0, 0, 0, 0);
                                button.setTextColor(Color.parseColor("#5B5B5B"));
                                // On API 21 and above, removing the state list animator drops the
                                // default Button elevation animation, so the buttons look flat
                                // like workerIn.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                    button.setStateListAnimator(null);
                                }
                                button.setTextSize(12);
                                button.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                                // finalA lets the click handler find this button's id in
                                // filterSubcontractId. A click toggles that id in
                                // filteredSubcontractId and swaps the background. Two groups with
                                // the same id share one entry, so selecting either button selects
                                // the id for both groups.
                                final int finalA = a;
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!filteredSubcontractId.contains(filterSubcontractId.get(finalA))){
                                            filteredSubcontractId.add(filterSubcontractId.get(finalA));
                                            button.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                                        }else{
                                            filteredSubcontractId.remove(filterSubcontractId.get(finalA));
                                            button.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                                        }
                                    }
                                });
                                contractorButton.add(button);
                                contractorArea.addView(button);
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

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query is stored as "". Returning false lets the SearchView perform its default
        // submit action.
        searchName = query == null ? "" : query;
        dealWithData();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only emptying the box re-filters. Typing does not narrow the list until the query is
        // submitted.
        if (TextUtils.isEmpty(newText)) {
            searchName = "";
            dealWithData();
        }
        return true;
    }

    /**
     * Outer list with one row per subcontractor group. adapterList is whichever list upData last
     * received, used by reference.
     */
    class NewBlackWorkerSuncontractListAdapter extends RecyclerView.Adapter<NewBlackWorkerSuncontractListAdapter.MyHolder> {

        Context context;

        List<SubcontractorData> adapterList;

        NewBlackWorkerSuncontractListAdapter(Context context, List<SubcontractorData> adapterList) {
            this.context = context;
            this.adapterList = adapterList;
        }

        /**
         * Swaps the backing list and rebinds every row. The list is not copied, so later in-place
         * changes to it show up on the next rebind.
         */
        void upData(List<SubcontractorData> adapterList) {
            this.adapterList = adapterList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NewBlackWorkerSuncontractListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_black_worker_subcontractor_item, parent, false);
            NewBlackWorkerSuncontractListAdapter.MyHolder myHolder = new NewBlackWorkerSuncontractListAdapter.MyHolder(view);

            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull NewBlackWorkerSuncontractListAdapter.MyHolder holder, final int position) {
            holder.subcontractName.setText(adapterList.get(position).subContractorName);
            // Every bind creates a new layout manager and inner adapter for the nested worker
            // list. The group's subcontractor id is passed so a worker row can include it when
            // opening the detail screen.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recyclerItem.setLayoutManager(layoutManager);
            NewBlackWorkerListAdapter adapter = new NewBlackWorkerListAdapter(context, adapterList.get(position).workerData,adapterList.get(position).subContractorId);
            holder.recyclerItem.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView subcontractName;
            RecyclerView recyclerItem;

            public MyHolder(View view) {
                super(view);
                subcontractName = (TextView) view.findViewById(R.id.suncontractName);
                recyclerItem = (RecyclerView) view.findViewById(R.id.recyclerItem);
            }
        }
    }

    /**
     * Inner list with one row per worker of a single group. Its checkboxes read and write the
     * activity's shared workerIds list.
     */
    class NewBlackWorkerListAdapter extends RecyclerView.Adapter<NewBlackWorkerListAdapter.MyHolder> {

        Context context;

        List<WorkerData> adapterList;

        String subcontractorId;

        NewBlackWorkerListAdapter(Context context, List<WorkerData> adapterList,String subcontractorId) {
            this.context = context;
            this.adapterList = adapterList;
            this.subcontractorId = subcontractorId;
        }

        @NonNull
        @Override
        public NewBlackWorkerListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_black_worker_item, parent, false);
            NewBlackWorkerListAdapter.MyHolder myHolder = new NewBlackWorkerListAdapter.MyHolder(view);

            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull NewBlackWorkerListAdapter.MyHolder holder, final int position) {
            // The tick comes from workerIds on every bind. Holders are reused, so without this a
            // recycled checkbox would keep the previous row's state.
            holder.checkBox.setChecked(workerIds.contains(adapterList.get(position).workerId));
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click toggles the worker's id in workerIds. The contains check stops
                    // duplicates, and a worker id listed under two groups shares one tick.
                    if(workerIds.contains(adapterList.get(position).workerId)){
                        workerIds.remove(adapterList.get(position).workerId);
                    }else{
                        workerIds.add(adapterList.get(position).workerId);
                    }
                }
            });
            holder.workerName.setText(adapterList.get(position).workerName);
            // Status "01" shows 在场 in blue and "02" shows 已退场 in red; other values set no status
            // text or colour in this bind.
            if (adapterList.get(position).workerStatus.equals("01")) {
                holder.workerStatus.setText("在场");
                holder.workerStatus.setTextColor(Color.parseColor("#1B85FC"));
            } else if (adapterList.get(position).workerStatus.equals("02")) {
                holder.workerStatus.setText("已退场");
                holder.workerStatus.setTextColor(Color.parseColor("#FC2130"));
            }
            holder.workerIdNumber.setText(adapterList.get(position).idNumber);
            // The shown label is 差评数 followed by the differentialNumber string from the response.
            holder.workerType.setText("差评数：" + adapterList.get(position).differentialNumber);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row, apart from its checkbox, opens the worker detail screen
                    // with the worker's id and this group's subcontractor id as extras.
                    Intent intent = new Intent(context, NewWorkerDetailWithoutProjectActivity.class);
                    intent.putExtra("workerId",adapterList.get(position).workerId);
                    intent.putExtra("subId",subcontractorId);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;

            CheckBox checkBox;

            TextView workerName;

            TextView workerStatus;

            TextView workerIdNumber;

            TextView workerType;

            public MyHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                workerName = (TextView) view.findViewById(R.id.item_name);
                workerIdNumber = (TextView) view.findViewById(R.id.item_type);
                workerStatus = (TextView) view.findViewById(R.id.item_idnumber);
                workerType = (TextView) view.findViewById(R.id.item_status);
            }
        }
    }

}
