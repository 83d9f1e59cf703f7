/*
 * Shows a searchable list of one worker's projects, keeping only entries whose workerStatus is
 * "01" and, for role "6", only projects in the permission list for "20000". onCreate reads the
 * worker and flags from the intent, initView builds the search box and the list, and loadData
 * posts to the server on a background task and refills list, which the adapter shows. The search
 * callbacks point the adapter at either list or searchList and never change list itself. Tapping a
 * row opens WorkerDistributionTeamActivity for that project, and closing the screen may open
 * SignAndUploadFileActivity with projectList from the intent.
 */
package com.miretor.gomeet.activity.myworker.senteinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分工队
 */
public class DistributionTeamProjectListActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    /**
     * Holds whichever list is on screen, list or searchList, by reference and not as a copy.
     */
    public Adapter adapter;
    public String isAdmin;
    public SearchView searchView;
    /**
     * Rows kept after the status and permission filters; loadData clears and refills it, and for
     * role "6" swaps in a new list object.
     */
    public List<Data> list = new ArrayList<>();
    /**
     * Reused buffer for the current query's matches, cleared before each non-empty search.
     */
    public List<Data> searchList = new ArrayList<>();
    public String workerId;
    public boolean needSign = true;//是否需要骗子检测
    /**
     * Replaced in onCreate by the intent's "projectList" extra and passed on unchanged to the
     * signing screen as projectIdList.
     */
    public List<String> projectList = new ArrayList<>();
    public String idNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_team_project_list);
        // Extras are read before initView and loadData because the request in loadData sends
        // workerId.
        this.workerId = getIntent().getStringExtra("workerId");
        this.isAdmin = getIntent().getStringExtra("isAdmin");
        this.needSign = getIntent().getBooleanExtra("needSign", true);
        this.projectList = getIntent().getStringArrayListExtra("projectList");
        this.idNumber = getIntent().getStringExtra("idNumber");
        initView();
        loadData();
    }


    public void initView() {
        searchView = findViewById(R.id.searchView);
        // Looks up the platform id of SearchView's inner text field by resource name so its size,
        // hint colour and gravity can be set; the cast below needs that field to sit in a
        // LinearLayout.
        int searchViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView mSearchText = (TextView) searchView.findViewById(searchViewId);
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) mSearchText.getLayoutParams();
        lP.gravity = Gravity.CENTER_VERTICAL;
        mSearchText.setLayoutParams(lP);
        mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);// 设置字体大小
        mSearchText.setHintTextColor(Color.parseColor("#7B7B7B"));// 设置字体的提示颜色
        searchView.setOnQueryTextListener(this);
        // Clearing focus keeps the keyboard closed when the screen opens.
        searchView.clearFocus();


        recyclerView = findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the same list object that loadData later clears and fills.
        adapter = new Adapter(list);
        recyclerView.setAdapter(adapter);
        // Both the title back button and submit only finish; any signing step starts in onDestroy.
        findViewById(R.id.left_view).setOnClickListener((v) -> {
            finish();
        });
        findViewById(R.id.tv_submit).setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // Every way out of this screen ends here, including back and both buttons, and it then
        // opens the signing screen when needSign holds and AppUtils.isHuaGong passes. Callers pass
        // needSign false to skip it. A rotation destroys the screen without finishing it, and
        // opens nothing.
        if (needSign && isFinishing() && AppUtils.isHuaGong(this)) {

            Intent intent = new Intent(this, SignAndUploadFileActivity.class);
            intent.putExtra("workerId", workerId);
            intent.putExtra("idNumber", idNumber);
            // putExtra has no List overload, so the list is passed as Serializable; the signing
            // screen reads it back with getStringArrayListExtra.
            intent.putExtra("projectIdList", (Serializable) projectList);
            startActivity(intent);
        }
        super.onDestroy();
    }

    private void loadData() {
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
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("workerId", workerId);
                // Role "3" sends the user's own subcontractor id; every other role sends
                // getSubcontractoridOfChild.
                paramsMap.put("subcontractorId",
                        User.getInstance().getRoleId().equals("3") ? User.getInstance().getSubcontractorid() :
                                User.getInstance().getSubcontractoridOfChild());
                try {
                    return WebUtil.doPost("workerExitorentre/workerProject/queryWorkerProjectList", paramsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null is the failure signal that onPostExecute turns into the network toast.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A screen rotated or closed meanwhile has lost its windows; a rotated one loads
                // again.
                if (isDestroyed()) {
                    return;
                }
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        // Read before the code check because both branches use it: success reads
                        // result, failure reads respMsg.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Old rows are cleared only on success, so a failed reply leaves the
                            // previous list on screen.
                            list.clear();
                            if (!entry.isNull("result")) {
                                JSONArray array = entry.getJSONArray("result");
                                int l = array.length();
                                for (int i = 0; i < l; i++) {
                                    JSONObject jsonObject1 = array.getJSONObject(i);
                                    Data data = new Data();
                                    data.projectId = JsonUtils.getJsonValue(jsonObject1, "projectId", null);
                                    data.projectName = JsonUtils.getJsonValue(jsonObject1, "projectName", null);
                                    // A missing workerStatus falls back to "0" and is dropped; for
                                    // statuses "01", "02", "01" two rows are kept.
                                    data.workerStatus = JsonUtils.getJsonValue(jsonObject1, "workerStatus", "0");
                                    if (data.workerStatus.equals("01")) {
                                        list.add(data);
                                    }
                                }
                                // Role "6" keeps only rows whose projectId is in the "20000"
                                // permission list, building a new list and reassigning list to it.
                                if (User.getInstance().getRoleId().equals("6")) {
                                    List<String> list1 = AuthProjectPermission.getPermissionList("20000");
                                    List<Data> tmp = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list1.contains(list.get(i).projectId)) {
                                            tmp.add(list.get(i));
                                        }
                                    }
                                    list = tmp;
                                }
                                // Points the adapter at the filtered list, so any search results
                                // shown before are replaced.
                                adapter.upData(list);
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
    public void onResume() {
        super.onResume();
        //点击主界面首先收起键盘
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Same filter as onQueryTextChange: a case-sensitive substring match on projectName, so
        // "A" matches "Block A" but not "block a".
        searchList.clear();
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            for (Data sendWorkItem : list) {
                if (sendWorkItem.projectName.contains(newText)) {
                    searchList.add(sendWorkItem);
                }
            }
            adapter.upData(searchList);
        }
        // False leaves the SearchView to run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            searchList.clear();
            for (Data projectItem : list) {
                if (projectItem.projectName.contains(newText)) {
                    searchList.add(projectItem);
                }
            }
            adapter.upData(searchList);
        }
        // True marks the text change as handled by this listener.
        return true;
    }

    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {
        /**
         * Points at list or searchList itself, so changes to that list show after the next notify.
         */
        List<Data> adapterList;

        Adapter(List<Data> adapterList) {
            this.adapterList = adapterList;
        }

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.choose_item, viewGroup, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
            myHolder.item_name.setText(adapterList.get(i).projectName);
            // The listener keeps the bind position i and reads adapterList when tapped, passing
            // that row's id and name with this screen's workerId and isAdmin.
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DistributionTeamProjectListActivity.this, WorkerDistributionTeamActivity.class);
                    intent.putExtra("projectId", adapterList.get(i).projectId);
                    intent.putExtra("projectName", adapterList.get(i).projectName);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("isAdmin", isAdmin);
                    startActivity(intent);
                }
            });
        }

        /**
         * Swaps the reference and redraws every row; no diff is computed.
         */
        public void upData(List<Data> upDataList) {
            this.adapterList = upDataList;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView item_name;
            LinearLayout item;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item_name = itemView.findViewById(R.id.item_name);
                item = itemView.findViewById(R.id.item);
            }
        }

    }

    /**
     * One row parsed from the result array; projectId and projectName fall back to null when their
     * keys are missing.
     */
    class Data {
        String projectId;
        String projectName;
        String workerStatus;
    }
}
