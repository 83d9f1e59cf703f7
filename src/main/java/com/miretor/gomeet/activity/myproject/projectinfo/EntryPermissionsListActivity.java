/*
 * Shows the gate entry permissions of one device for a project as a checkable list, with a worker
 * tab and a visitor tab that share one RecyclerView and one backing list. Each tab loads its rows
 * by posting projectId, deviceSerialNo and a type of 0 or 1 to the same query endpoint, and
 * inverts each row's check flag as it parses. Row clicks and the select-all box flip those flags
 * in dateList and record the touched workerIds in upDateWorkerId, while search narrows which rows
 * those actions reach. The upload button sends one change entry for each recorded row still in
 * dateList, then clears the pending state and reloads the current tab.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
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

/**
 * Implements the search listener itself, so typing and submitting in searchView drive the
 * filtering below; every handler reads views and adapters that onCreate assigns, so onCreate must
 * run before any of them fire.
 */
public class EntryPermissionsListActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    TextView left_window;
    TextView right_window;
    TextView titleLeft;
    TextView titleRight;
    SearchView searchView;
    RecyclerView recyclerView;
    CheckBox checkAll;
    /**
     * Rows of the tab loaded last; both loaders clear and refill this same list object, so an
     * adapter still holding it sees new rows after a redraw without needing a fresh reference.
     */
    List<MyListData> dateList = new ArrayList<>();
    /**
     * Matches of the last submitted search; it holds the same objects taken from dateList. It is
     * empty when no search is active or nothing matched, and select-all tells those two cases
     * apart through searchName.
     */
    List<MyListData> searchList = new ArrayList<>();

    String projectId;
    String projectName;
    String deviceSerialNo;
    LeftWindowAdapter leftAdapter;

    //工人
    final int workerType = 0;
    //访客
    final int visitorType = 1;
    //当前页的类型
    int pageType = workerType;

    //要上传的id
    List<String> upDateWorkerId = new ArrayList<>();
    RightWindowAdapter rightAdapter;
    //搜索的名字
    public String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_permissions_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView projectNameTV = findViewById(R.id.projectName);
        TextView deviceView = findViewById(R.id.person_number);
        titleLeft = findViewById(R.id.titleLeft);
        titleRight = findViewById(R.id.titleRight);
        searchView = findViewById(R.id.searchView);
        checkAll = findViewById(R.id.checkAll);

        // These three extras are sent with every request; the screen only shows the name and
        // serial number and never edits them.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        deviceSerialNo = getIntent().getStringExtra("deviceSerialNo");

        projectNameTV.setText(projectName);
        deviceView.setText("SN码：" + deviceSerialNo);

        searchView.setOnQueryTextListener(this);
        searchView.setFocusable(false);
        recyclerView = findViewById(R.id.item_recyclerView);
        // Both adapters wrap dateList at first; later calls to upDate point them at dateList or
        // searchList as the search state changes.
        leftAdapter = new LeftWindowAdapter(EntryPermissionsListActivity.this, dateList);
        rightAdapter = new RightWindowAdapter(EntryPermissionsListActivity.this, dateList);

        LinearLayoutManager manager = new LinearLayoutManager(EntryPermissionsListActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The worker tab is shown first, matching the pageType default and the initLeftData call
        // at the end of onCreate.
        recyclerView.setAdapter(leftAdapter);
        findViewById(R.id.upDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until at least one row has been touched; a row toggled and then
                // toggled back stays listed, so it is sent with its current state.
                if (!upDateWorkerId.isEmpty()) {
                    upLoadData();
                }
            }
        });
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already changed state when this listener runs, so an unchecked
                // box here means the user just cleared select-all and every ticked row in scope is
                // unticked.
                if (!checkAll.isChecked()) {
                    // An empty searchList with no submitted query means no search is active, so
                    // the whole dateList is changed; after a submitted search with no matches
                    // searchName is non-empty, the else branch runs over an empty list and the
                    // adapter shows no rows.
                    if (searchList.isEmpty() && searchName.equals("")) {
                        for (MyListData mm : dateList) {
                            if (mm.check.equals("1")) {
                                // Only rows whose flag actually changes are added to the pending
                                // ids, and contains keeps each id listed once.
                                dateList.get(dateList.indexOf(mm)).check = "0";
                                if (!upDateWorkerId.contains(mm.workerId)) {
                                    upDateWorkerId.add(mm.workerId);
                                }
                            }
                        }
                        if (pageType == workerType) {
                            leftAdapter.upDate(dateList);
                        } else if (pageType == visitorType) {
                            rightAdapter.upDate(dateList);
                        }
                    } else {
                        for (MyListData mm : searchList) {
                            if (mm.check.equals("1")) {
                                // The flag is written through both lists so that the visible rows
                                // and the upload source, which reads dateList, agree.
                                dateList.get(dateList.indexOf(mm)).check = "0";
                                searchList.get(searchList.indexOf(mm)).check = "0";
                                if (!upDateWorkerId.contains(mm.workerId)) {
                                    upDateWorkerId.add(mm.workerId);
                                }
                            }
                        }
                        if (pageType == workerType) {
                            leftAdapter.upDate(searchList);
                        } else if (pageType == visitorType) {
                            rightAdapter.upDate(searchList);
                        }
                    }
                    checkAll.setChecked(false);
                } else {
                    // Mirror of the branch above: with the box now checked, every unticked row in
                    // scope is ticked and recorded.
                    if (searchList.isEmpty() && searchName.equals("")) {
                        for (MyListData mm : dateList) {
                            if (mm.check.equals("0")) {
                                dateList.get(dateList.indexOf(mm)).check = "1";
                                if (!upDateWorkerId.contains(mm.workerId)) {
                                    upDateWorkerId.add(mm.workerId);
                                }
                            }
                        }
                        if (pageType == workerType) {
                            leftAdapter.upDate(dateList);
                        } else if (pageType == visitorType) {
                            rightAdapter.upDate(dateList);
                        }
                    } else {
                        for (MyListData mm : searchList) {
                            if (mm.check.equals("0")) {
                                dateList.get(dateList.indexOf(mm)).check = "1";
                                searchList.get(searchList.indexOf(mm)).check = "1";
                                if (!upDateWorkerId.contains(mm.workerId)) {
                                    upDateWorkerId.add(mm.workerId);
                                }
                            }
                        }
                        if (pageType == workerType) {
                            leftAdapter.upDate(searchList);
                        } else if (pageType == visitorType) {
                            rightAdapter.upDate(searchList);
                        }
                    }
                    checkAll.setChecked(true);
                }
            }
        });
        //切换通道管理模块
        left_window = findViewById(R.id.left_window);
        // Switching tab drops every pending change, the search text and the select-all state
        // before reloading, so edits made on the other tab and not yet uploaded are discarded.
        left_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageType = workerType;
                // With submit set to false this only reaches onQueryTextChange, which resets
                // searchName and the select-all box.
                searchView.setQuery("", false);
                checkAll.setChecked(false);
                upDateWorkerId.clear();
                searchList.clear();
                left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                left_window.setTextColor(getResources().getColor(R.color.white));
                right_window.setBackgroundColor(getResources().getColor(R.color.white));
                right_window.setTextColor(getResources().getColor(R.color.black_bg));
                // Column headers follow the worker row fields shown by LeftWindowAdapter; the
                // visitor tab sets its own headers below.
                titleLeft.setText("所属组长");
                titleRight.setText("所属项目经理");
                initLeftData();
            }
        });
        right_window = findViewById(R.id.right_window);
        right_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageType = visitorType;
                searchView.setQuery("", false);
                checkAll.setChecked(false);
                upDateWorkerId.clear();
                searchList.clear();
                left_window.setBackgroundColor(getResources().getColor(R.color.white));
                left_window.setTextColor(getResources().getColor(R.color.black_bg));
                right_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                right_window.setTextColor(getResources().getColor(R.color.white));
                titleLeft.setText("身份证号");
                titleRight.setText("失效时间");
                initRightData();
            }
        });
        initLeftData();
    }

    /**
     * 搜索内容改变时
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing never filters by itself: the matches are dropped on every edit, and only a submit
        // fills them again.
        searchList.clear();
        // Clearing the text ends the search and puts the full dateList back in the adapter of the
        // current tab.
        if (TextUtils.isEmpty(newText)) {
            searchName = "";
            checkAll.setChecked(false);
            if (pageType == workerType) {
                leftAdapter.upDate(dateList);
            } else if (pageType == visitorType) {
                rightAdapter.upDate(dateList);
            }
        } else if (pageType == workerType) {
            leftAdapter.notifyDataSetChanged();
        } else if (pageType == visitorType) {
            rightAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * 搜索完成
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The submitted text becomes the active filter that select-all checks; a null query is
        // treated as no filter.
        searchName = query == null ? "" : query;
        searchList.clear();
        checkAll.setChecked(false);
        if (!searchName.equals("")) {
            for (MyListData me : dateList) {
                // Case-sensitive substring match on name: for example, query 张 keeps 张三 and 李张 but
                // not 王五.
                if (me.name.indexOf(searchName) != -1) {
                    searchList.add(me);
                }
            }
            if (pageType == workerType) {
                leftAdapter.upDate(searchList);
            } else if (pageType == visitorType) {
                rightAdapter.upDate(searchList);
            }
        }
        // Returning false lets the SearchView also run its own default submit action.
        return false;
    }

    /**
     * 加载工人的数据
     */
    private void initLeftData() {
        // AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
        // worker thread, so the dialog, the lists and the adapters are touched only on the main
        // thread while the request runs in the background.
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
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("projectId", projectId);//项目id
                paramMap.put("deviceSerialNo", deviceSerialNo);//设备序列号
                // Type 0 asks for worker rows; initRightData sends 1 for visitors to the same
                // endpoint.
                paramMap.put("type", workerType);//类型
                return WebOkHttpApi.doPostJson("module/subcontractor/queryGatePermissionBySn/v1", paramMap);
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null result is taken as a network failure and leaves the current list and
                // adapter as they were.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // dateList is cleared before parsing, so if parsing fails midway the rows
                        // parsed so far are still shown by the catch block.
                        dateList.clear();
                        JSONObject jsO = new JSONObject(result);
                        // The reply is expected to be an object whose entry object holds a result
                        // array with one object per row.
                        JSONObject dateJSO = jsO.getJSONObject("entry");
                        JSONArray dateARR = dateJSO.getJSONArray("result");
                        for (int i = 0; i < dateARR.length(); i++) {
                            JSONObject jso = dateARR.getJSONObject(i);
                            MyListData data = new MyListData();
                            data.name = JsonUtils.getJsonValue(jso, "name", "");
                            data.workerId = JsonUtils.getJsonValue(jso, "workerId", "");
                            data.contractName = JsonUtils.getJsonValue(jso, "contractName", "");
                            data.leaderName = JsonUtils.getJsonValue(jso, "leaderName", "");
                            String check = JsonUtils.getJsonValue(jso, "check", "0");
                            // The local flag is the inverse of the server's: a server check of 0
                            // is shown ticked (1) and any other value unticked (0); a missing
                            // check defaults to 0 and so shows ticked.
                            data.check = check.equals("0") ? "1" : "0";//和后台获取到的值取反
                            dateList.add(data);
                        }
                        // Rebinding is needed because the visitor tab may have left its adapter on
                        // the RecyclerView.
                        recyclerView.setAdapter(leftAdapter);
                        leftAdapter.upDate(dateList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        recyclerView.setAdapter(leftAdapter);
                        leftAdapter.upDate(dateList);
                        showToastMsgShort("数据异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 加载访客的数据
     */
    private void initRightData() {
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
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("projectId", projectId);//项目id
                paramMap.put("deviceSerialNo", deviceSerialNo);//设备序列号
                paramMap.put("type", visitorType);//类型
                return WebOkHttpApi.doPostJson("module/subcontractor/queryGatePermissionBySn/v1", paramMap);
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        dateList.clear();
                        JSONObject jsO = new JSONObject(result);
                        JSONObject dateJSO = jsO.getJSONObject("entry");
                        JSONArray dateARR = dateJSO.getJSONArray("result");
                        for (int i = 0; i < dateARR.length(); i++) {
                            JSONObject jso = dateARR.getJSONObject(i);
                            MyListData data = new MyListData();
                            data.name = JsonUtils.getJsonValue(jso, "name", "");
                            data.workerId = JsonUtils.getJsonValue(jso, "workerId", "");
                            // Visitor rows carry the id number and validity time in place of the
                            // worker's contract and leader names.
                            data.idNumber = JsonUtils.getJsonValue(jso, "idNumber", "");
                            data.visitorTermOfValidity = JsonUtils.getJsonValue(jso, "visitorTermOfValidity", "");
                            String check = JsonUtils.getJsonValue(jso, "check", "0");
                            // Same inversion as the worker list: server 0 becomes local 1 and
                            // anything else becomes local 0.
                            data.check = check.equals("0") ? "1" : "0";
                            dateList.add(data);
                        }
                        // Rebinding swaps the worker adapter out when coming from the worker tab.
                        recyclerView.setAdapter(rightAdapter);
                        rightAdapter.upDate(dateList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        recyclerView.setAdapter(rightAdapter);
                        rightAdapter.upDate(dateList);
                        showToastMsgShort("数据异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 上传数据
     */
    private void upLoadData() {
        // Sends the pending changes of the current tab; it only starts when upDateWorkerId is
        // non-empty.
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
                Map<String, Object> paramMap = new HashMap<>();
                List<Map> listObj = new ArrayList<>();
                // Only rows still in dateList are sent, so a pending id that is not found there is
                // skipped.
                for (MyListData me : dateList) {
                    if (upDateWorkerId.contains(me.workerId)) {
                        Map<String, Object> pM = new HashMap<>();
                        pM.put("workerId", me.workerId);
                        // pageType tells the server which tab the rows belong to, 0 for workers
                        // and 1 for visitors.
                        pM.put("workerType", pageType);
                        pM.put("projectId", projectId);
                        pM.put("deviceSerialNo", deviceSerialNo);
                        // This undoes the inversion made at load: local 1 sends 0 and local 0
                        // sends 1, so modify uses the same 0 and 1 sense the query endpoint
                        // returned as check.
                        pM.put("modify", me.check.equals("0") ? 1 : 0);
                        listObj.add(pM);
                    }
                }
                // All changes go out in one request as a JSON list of these maps.
                return WebOkHttpApi.doJsonPostList("module/subcontractor/modifyWorkerGatePermission/v1", listObj);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // On failure the pending ids and flags are kept, so pressing upload again resends
                // them.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // After success the pending set, the search text and the matches are reset and
                    // the current tab is reloaded, so the flags shown come from the server again.
                    upDateWorkerId.clear();
                    searchView.setQuery("", false);
                    searchList.clear();
                    if (pageType == workerType) {
                        initLeftData();
                    } else if (pageType == visitorType) {
                        initRightData();
                    }
                }
            }
        }.execute();
    }

    /**
     * 左边权限列表adapter
     */
    class LeftWindowAdapter extends RecyclerView.Adapter<LeftWindowAdapter.MyHolder> {
        Context context;
        List<MyListData> list;

        LeftWindowAdapter(Context context, List<MyListData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_permissions_list_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        /**
         * Columns are name, contractName and leaderName; a flag other than 0 or 1 leaves the
         * recycled CheckBox in whatever state its last row gave it.
         */
        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.leftText.setText(list.get(position).name);
            holder.centerText.setText(list.get(position).contractName);
            holder.rightText.setText(list.get(position).leaderName);
            if (list.get(position).check.equals("1")) {
                holder.checkBox.setChecked(true);
            } else if (list.get(position).check.equals("0")) {
                holder.checkBox.setChecked(false);
            }
            // A click anywhere on the row toggles it, choosing the new value from the CheckBox's
            // shown state rather than from the model flag.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.checkBox.isChecked()) {
                        // The flag is written in dateList and in the adapter's list, which may be
                        // searchList, so the change is kept after the search is cleared.
                        dateList.get(dateList.indexOf(list.get(position))).check = "0";
                        list.get(position).check = "0";
                        if (!upDateWorkerId.contains(list.get(position).workerId)) {
                            upDateWorkerId.add(list.get(position).workerId);
                        }
                        holder.checkBox.setChecked(false);
                    } else {
                        dateList.get(dateList.indexOf(list.get(position))).check = "1";
                        list.get(position).check = "1";
                        if (!upDateWorkerId.contains(list.get(position).workerId)) {
                            upDateWorkerId.add(list.get(position).workerId);
                        }
                        holder.checkBox.setChecked(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Swaps the backing list reference and redraws every row; the list is not copied, so later
         * changes to it show on the next redraw.
         */
        public void upDate(List<MyListData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Looks up the row views once per holder so binding only sets text and check state.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView leftText;
            TextView centerText;
            TextView rightText;
            CheckBox checkBox;
            LinearLayout linearLayout;
            public MyHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkBox);
                linearLayout = itemView.findViewById(R.id.item_linearlayout);
                leftText = itemView.findViewById(R.id.leftText);
                centerText = itemView.findViewById(R.id.centerText);
                rightText = itemView.findViewById(R.id.rightText);
            }
        }
    }

    /**
     * 右边权限列表adapter
     */
    class RightWindowAdapter extends RecyclerView.Adapter<RightWindowAdapter.MyHolder> {
        Context context;
        List<MyListData> list;

        RightWindowAdapter(Context context, List<MyListData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_permissions_list_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        /**
         * Same binding and toggling as the worker adapter, but the middle and right columns show
         * idNumber and visitorTermOfValidity.
         */
        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.leftText.setText(list.get(position).name);
            holder.centerText.setText(list.get(position).idNumber);
            holder.rightText.setText(list.get(position).visitorTermOfValidity);
            if (list.get(position).check.equals("1")) {
                holder.checkBox.setChecked(true);
            } else if (list.get(position).check.equals("0")) {
                holder.checkBox.setChecked(false);
            }
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the shown CheckBox state, records the workerId once and
                    // writes the flag through both dateList and the adapter's list.
                    if (holder.checkBox.isChecked()) {
                        dateList.get(dateList.indexOf(list.get(position))).check = "0";
                        list.get(position).check = "0";
                        if (!upDateWorkerId.contains(list.get(position).workerId)) {
                            upDateWorkerId.add(list.get(position).workerId);
                        }
                        holder.checkBox.setChecked(false);
                    } else {
                        dateList.get(dateList.indexOf(list.get(position))).check = "1";
                        list.get(position).check = "1";
                        if (!upDateWorkerId.contains(list.get(position).workerId)) {
                            upDateWorkerId.add(list.get(position).workerId);
                        }
                        holder.checkBox.setChecked(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        /**
         * Replaces the reference held by this adapter and redraws; onCreate's select-all and
         * search handlers call it with dateList or searchList.
         */
        public void upDate(List<MyListData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Uses the same row layout and view ids as the worker adapter's holder.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView leftText;
            TextView centerText;
            TextView rightText;
            CheckBox checkBox;
            LinearLayout linearLayout;
            public MyHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkBox);
                linearLayout = itemView.findViewById(R.id.item_linearlayout);
                leftText = itemView.findViewById(R.id.leftText);
                centerText = itemView.findViewById(R.id.centerText);
                rightText = itemView.findViewById(R.id.rightText);
            }
        }
    }
}
