/*
 * Shows a paged list of patrol records for one project and lets the user narrow it through a
 * separate filter screen. The shared list, the page counter and the filter model are the state
 * shared between the paging scroll listener, the filter result handler and loadData. onCreateView
 * fixes the default state filter from pageType, builds the views and adapter in initView, and then
 * starts the first load. Each loadData call posts the filter and page number in the background,
 * appends the parsed rows to the list and redraws the adapter. If a load fails or returns no rows,
 * the page counter is rolled back.
 */
package com.miretor.gomeet.activity.apply.mobilepatrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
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
 * 待巡更
 */
@SuppressLint("ValidFragment")
public class WaitPatrolFragment extends BaseFragment {
    public View rootView;
    public Context context;
    public LinearLayout selectLin;
    public TextView selectText;
    public RecyclerView recyclerView;
    public PatrolListAdapter adapter;
    /**
     * The one list instance shared with the adapter; loadData appends to it and onActivityResult
     * clears it, so the adapter never needs a new list.
     */
    public ArrayList<PatrolListData> list = new ArrayList<>();
    public String pageType = ""; // 页面类型：0：待巡更，1：巡更台账
    public String projectId = "";
    public SelectDataModel selectDataModel = new SelectDataModel();
    /**
     * One-based page sent as currPage. The scroll listener raises it before a load, and loadData
     * lowers it again when the load fails or comes back empty, so the same page is asked for next
     * time.
     */
    public int pageNo = 1;
    public boolean isSlidingUp = false; //判断滑动方向，向上为true，向下为False

    /**
     * projectId and pageType are also written to the saved-state bundle so that a fragment rebuilt
     * from that bundle gets them back.
     */
    public WaitPatrolFragment(String projectId, String pageType) {
        this.projectId = projectId;
        this.pageType = pageType;
    }

    /**
     * Leaves projectId and pageType empty until onCreateView reads them from a saved bundle.
     */
    public WaitPatrolFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            projectId = savedInstanceState.getString("projectId");
            pageType = savedInstanceState.getString("pageType");
        }
        rootView = inflater.inflate(R.layout.fragment_wait_patrol, container, false);
        // The host activity serves as the context for the loading dialog, the intents and the
        // adapter's click handling.
        context = getActivity();
        // pageType "0" starts the state filter at "0"; any other pageType starts it at "10". The
        // filter screen receives this value and may replace it.
        selectDataModel.patrolState = pageType.equals("0") ? "0" : "10"; //巡更状态默认(排除已巡更数据)
        // initView must run before loadData because onPostExecute calls adapter.upData.
        initView();
        loadData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectId", projectId);
        outState.putString("pageType", pageType);
    }

    public void initView() {
        selectLin = rootView.findViewById(R.id.selectLin);
        // Sends the current filter to the filter screen; request code 32 must match the check in
        // onActivityResult, or the chosen filter is never applied.
        selectLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectPatrolDataActivity.class);
                intent.putExtra("pageType", pageType);
                intent.putExtra("projectId", projectId);
                intent.putExtra("selectDataModel", selectDataModel);
                startActivityForResult(intent, 32);
            }
        });
        selectText = rootView.findViewById(R.id.selectText);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new PatrolListAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Loads the next page only when scrolling has stopped, the last item is fully visible and
        // the last movement was toward the end. For example, with 20 rows loaded and row 19 fully
        // shown, pageNo goes from 1 to 2 and loadData runs.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        //上拉到底部时加载下一页
                        if (isSlidingUp) {
                            pageNo++;
                            loadData();
                        }
                    }
                }

            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward its end. The value kept is the one
                // from the latest scroll step.
                isSlidingUp = dy > 0;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 from request 32 applies a new filter; any other result leaves the
        // list and filter as they were.
        if (resultCode == 102 && requestCode == 32) {
            // The page, the rows and the display are reset before the reload, so results for the
            // new filter start at page 1 and are not appended to old rows.
            pageNo = 1;
            list.clear();
            adapter.upData(list);
            // The filter screen's intent must carry both the new model and the summary text shown
            // in selectText.
            selectDataModel = (SelectDataModel) data.getSerializableExtra("selectDataModel");
            selectText.setText(data.getStringExtra("selectResult"));
            loadData();
        }
    }

    /**
     * A loading dialog is shown while the query is posted off the main thread, and the reply is
     * parsed on the main thread. Each call appends one page to the shared list.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Every filter field is sent as it stands in selectDataModel; pageSize is fixed at
                // the string "20".
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("projectId", projectId);
                param.put("selectUser", selectDataModel.selectUser); //人员id
                param.put("positionId", selectDataModel.positionId); //巡更点位id
                param.put("patrolState", selectDataModel.patrolState); //巡更状态 0待巡查 1已巡查 2未巡查
                param.put("patrolResult", selectDataModel.patrolResult); //巡更结果 0正常 1异常
                param.put("patrolDate", selectDataModel.patrolDate); //巡更时间
                param.put("currPage", pageNo); //当前页
                param.put("pageSize", "20"); //每页20数据

                String webUrl = "smartSite/patrol/queryProjectPatrolList/v1";

                // The raw response text is handed to onPostExecute, where an empty result is
                // handled as a network failure.
                return WebOkHttpApi.doPostJson(webUrl, param);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before the result is looked at, so it closes on every
                // path.
                mDialog.dismiss();
                if (TextUtils.isEmpty(result)) {
                    // Undoes the increment made by the scroll listener, so the next scroll to the
                    // bottom asks for the same page again.
                    pageNo--;
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(resultObj,
                                context);
                        // "entry" is read before the response code is checked. If it is missing,
                        // getJSONObject throws and the catch below undoes the increment.
                        JSONObject entryObj = resultObj.getJSONObject("entry");
                        // Rows are parsed only when the response code from JsonUtils is 1. Any
                        // other code shows the server's respMsg and rolls the page back.
                        if (respCode == 1) {
                            JSONArray resultArray = JsonUtils.getJSONArray(
                                    entryObj, "result");
                            // Each element of entry.result becomes one PatrolListData. Missing
                            // text fields default to "", and the state and result fields default
                            // to "0".
                            if (resultArray != null && resultArray.length() > 0) {
                                int length = resultArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject dataObj = resultArray
                                            .getJSONObject(i);
                                    PatrolListData patrolListData = new PatrolListData();
                                    patrolListData.planStartDate = JsonUtils.getJsonValue(dataObj, "planStartDate", "");
                                    patrolListData.planEndDate = JsonUtils.getJsonValue(dataObj, "planEndDate", "");
                                    patrolListData.actualPatrolTime = JsonUtils.getJsonValue(dataObj, "actualPatrolTime", "");
                                    patrolListData.shiftName = JsonUtils.getJsonValue(dataObj, "shiftName", "");
                                    patrolListData.patrolState = JsonUtils.getJsonValue(dataObj, "patrolState", "0");
                                    patrolListData.patrolResult = JsonUtils.getJsonValue(dataObj, "patrolResult", "0");
                                    patrolListData.positionName = JsonUtils.getJsonValue(dataObj, "positionName", "");
                                    patrolListData.recordId = JsonUtils.getJsonValue(dataObj, "recordId", "");
                                    patrolListData.shiftId = JsonUtils.getJsonValue(dataObj, "shiftId", "");

                                    // userData is always set to a list, even with no userList, so
                                    // the name-joining loop in onBindViewHolder can call size()
                                    // safely.
                                    patrolListData.userData = new ArrayList<>();
                                    JSONArray userArray = JsonUtils.getJSONArray(
                                            dataObj, "userList");
                                    if (userArray != null && userArray.length() > 0) {
                                        for (int j = 0; j < userArray.length(); j++) {
                                            JSONObject userObj = userArray.getJSONObject(j);
                                            UserData userData = new UserData();
                                            userData.involvedUserId = JsonUtils.getJsonValue(userObj, "involvedUserId", "");
                                            userData.involvedUserName = JsonUtils.getJsonValue(userObj, "involvedUserName", "");
                                            userData.roleId = JsonUtils.getJsonValue(userObj, "roleId", "");
                                            patrolListData.userData.add(userData);
                                        }
                                    }
                                    list.add(patrolListData);
                                }
                            }
                            // An empty page means there is nothing more to load for now. For
                            // example, if page 3 is empty, pageNo goes back to 2 and the next
                            // bottom scroll asks for 3 again.
                            if (resultArray == null || resultArray.length() == 0) {
                                pageNo--;
                            }
                            // Passes the same list again; the call matters for its
                            // notifyDataSetChanged, which redraws the appended rows.
                            adapter.upData(list);
                        } else {
                            // On a failed response code the message comes from entry.respMsg; if
                            // that key is missing, the JSONException branch below runs instead.
                            showToastMsgShort(entryObj.getString("respMsg"));
                            pageNo--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageNo--;
                        showToastMsgShort("数据异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Holds a reference to the fragment's list, not a copy, so changes made by loadData show after
     * any notify call.
     */
    class PatrolListAdapter extends RecyclerView.Adapter<PatrolListAdapter.MyHolder> {
        public List<PatrolListData> dataList;

        public PatrolListAdapter(List<PatrolListData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void upData(List<PatrolListData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public PatrolListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.patrol_list_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
            // Tapping a row opens the detail screen only when pageType is "1", passing that row's
            // recordId and shiftId with the project.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageType.equals("1")) {
                        Intent intent = new Intent(context, PatrolDetailActivity.class);
                        intent.putExtra("recordId", dataList.get(position).recordId);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("shiftId", dataList.get(position).shiftId);
                        startActivity(intent);
                    }
                }
            });

            holder.positionName.setText(dataList.get(position).positionName);
            holder.shiftName.setText(dataList.get(position).shiftName);
            // Joins the names of all users with commas. For example, users A, B and C give
            // "A,B,C"; no users give "".
            String userName = "";
            for (int i = 0; i < dataList.get(position).userData.size(); i++) {
                if (i == 0) {
                    userName = dataList.get(position).userData.get(i).involvedUserName;
                } else {
                    userName += "," + dataList.get(position).userData.get(i).involvedUserName;
                }
            }

            holder.personName.setText(userName);
            // Shown as "start - end", using the raw strings from the response.
            holder.patrolDate.setText(dataList.get(position).planStartDate + " - " + dataList.get(position).planEndDate);
            // An empty actual time shows "无". Otherwise the last character is dropped, so a
            // 5-character value shows its first 4.
            if (TextUtils.isEmpty(dataList.get(position).actualPatrolTime)) {
                holder.patrolTime.setText("无");
            } else {
                holder.patrolTime.setText(dataList.get(position).actualPatrolTime.substring(0, dataList.get(position).actualPatrolTime.length() - 1));
            }

            // When pageType is "0" the status label is hidden. Any other pageType gets a label
            // built from the row's state and result.
            if (pageType.equals("0")) {
                holder.statusText.setVisibility(View.GONE);
            } else {
                String statusText = "";
                int statusInt = -1;
                String patrolState = dataList.get(position).patrolState; //巡更状态 0待巡查 1已巡查 2未巡查
                // The state string is first mapped to an int, then to label text. Any unknown
                // state maps to -1, which leaves the label empty.
                switch (patrolState) {
                    case "0":  //待巡查
                        statusInt = 0;
                        break;
                    case "1":  //已巡查
                        statusInt = 1;
                        break;
                    case "2":  //未巡查
                        statusInt = 2;
                        break;
                    default:
                        statusInt = -1;
                        break;
                }
                switch (statusInt) {
                    case 0:
                        statusText = "待巡更";
                        break;
                    case 1:
                        // A completed row is labelled from patrolResult; a result other than "0"
                        // or "1" leaves the label empty.
                        if (dataList.get(position).patrolResult.equals("0")) {
                            statusText = "巡更正常";
                        }
                        if (dataList.get(position).patrolResult.equals("1")) {
                            statusText = "巡更异常";
                        }
                        break;
                    case 2:
                        statusText = "超时未巡更";
                        break;
                    default:
                        break;
                }
                holder.statusText.setText(statusText);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        public class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView positionName; // 巡更点位名称
            public TextView shiftName; // 巡更班次
            public TextView personName; // 巡更人员名字
            public TextView patrolDate; // 巡更时间
            public TextView patrolTime; // 巡更时长
            public TextView statusText; // 巡更状态

            public MyHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                positionName = view.findViewById(R.id.positionName);
                shiftName = view.findViewById(R.id.shiftName);
                personName = view.findViewById(R.id.personName);
                patrolDate = view.findViewById(R.id.patrolDate);
                patrolTime = view.findViewById(R.id.patrolTime);
                statusText = view.findViewById(R.id.statusText);
            }
        }
    }

    /**
     * One row parsed from the list response. All fields hold the response strings as they are, and
     * userData holds the people on that record.
     */
    class PatrolListData {
        public String planStartDate;
        public String planEndDate;
        public String actualPatrolTime;
        public String shiftName;
        public String patrolState;
        public String patrolResult;
        public String positionName;
        public String recordId;
        public String shiftId;
        public List<UserData> userData = new ArrayList<>();
    }

    /**
     * One person on a patrol record, read from an element of userList.
     */
    class UserData {
        public String involvedUserId;
        public String involvedUserName;
        public String roleId;
    }
}
