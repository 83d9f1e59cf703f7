/*
 * Lets the user pick workers for a team: it fetches a worker list from the server, shows it with
 * check boxes, filters it by name and hands the picked worker ids back to the caller. The ids in
 * selectWorker are the shared state. They arrive from the intent, row taps and the header box add
 * or remove them, and every reload sets each row's check flag from them. The adapter shows either
 * list or searchList, and onQueryTextChange chooses which one after each load and each keystroke.
 * A reload runs on every onResume, with two chained requests in edit mode whose results are merged
 * into list.
 */
package com.miretor.gomeet.activity.myworker;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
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
 * Also listens to the search field, so typing filters the rows in place and submitting does a name
 * search.
 */
public class NewTeamChooseWorkerActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * All are read from the launching intent in onCreate; type "edit" selects the two-request load
     * in loadData.
     */
    public String projectId, subcontractorId, leaderId, leaderTeamId, type;
    public CheckBox cb_all;
    public RecyclerView recyclerView;
    public NewTeamChooseWorkerAdapter adapter;
    /**
     * list holds every loaded worker except the leader; searchList holds references to the same
     * objects whose names match the query, so a flag set through either list shows in both.
     */
    public List<NewTeamWorkerData> list = new ArrayList<>();
    public List<NewTeamWorkerData> searchList = new ArrayList<>();

    public SearchView searchView;

    /**
     * Ids currently picked; onCreate replaces this empty list with the caller's starting
     * selection, and the submit button returns it.
     */
    public List<String> selectWorker = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team_choose_worker);
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        leaderId = getIntent().getStringExtra("leaderId");
        // A missing or empty extra becomes "", so leaderId is never null afterwards.
        leaderId = TextUtils.isEmpty(leaderId) ? "" : leaderId;
        type = getIntent().getStringExtra("type");
        selectWorker = getIntent().getStringArrayListExtra("leaderTeamMembers");
        leaderTeamId = getIntent().getStringExtra("leaderTeamId");
        cb_all = findViewById(R.id.cb_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no query typed the header box acts on the full list, and otherwise only on
                // the rows being shown, even when the query matches nobody.
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    // Unticking with no query clears every id, including picked ids that no loaded
                    // row shows.
                    if (!cb_all.isChecked()) {
                        for (NewTeamWorkerData data : list) {
                            data.check = false;
                        }
                        selectWorker.clear();
                    } else {
                        // Ticking adds each shown id once, so ids already passed in are not
                        // duplicated.
                        for (NewTeamWorkerData data : list) {
                            data.check = true;
                            if (!selectWorker.contains(data.workerId)) {
                                selectWorker.add(data.workerId);
                            }
                        }
                    }

                    adapter.upData(list);
                } else {
                    // With a query, unticking removes only the matching rows' ids, so picks hidden
                    // by the filter are kept.
                    if (!cb_all.isChecked()) {
                        for (NewTeamWorkerData data : searchList) {
                            data.check = false;
                            selectWorker.remove(data.workerId);
                        }
                    } else {
                        for (NewTeamWorkerData data : searchList) {
                            data.check = true;
                            if (!selectWorker.contains(data.workerId)) {
                                selectWorker.add(data.workerId);
                            }
                        }
                    }
                    adapter.upData(searchList);
                }
            }
        });

        recyclerView = findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on the list object itself, so rows loaded into it show once the
        // adapter is notified.
        adapter = new NewTeamChooseWorkerAdapter(list);
        recyclerView.setAdapter(adapter);
        searchView = findViewById(R.id.searchView);
        // Finds the SearchView's inner text field through its platform resource name so it can be
        // centred vertically, set to 12sp and given a grey hint.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();//取控件textView当前的布局参数
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(linearParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives result code 2 and the ids under "leaderTeamMembers", the
                // same key onCreate reads them from.
                Intent intent = new Intent();
                intent.putExtra("leaderTeamMembers", (Serializable) selectWorker);
                setResult(2, intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing focus keeps the search field from taking focus when the screen comes back.
        searchView.clearFocus();
        // Runs on the first show after onCreate as well as on every return, so the rows are
        // refetched each time.
        loadData();
    }

    /**
     * A null result, meaning the request threw, shows a network toast. A respCode other than 1
     * shows entry.respMsg, and a JSON parse error is only printed. On each success every check
     * flag is rebuilt from selectWorker, and the current query is applied again.
     */
    public void loadData() {
        if (type.equals("edit")) {

            // First edit-mode request; unlike the other calls, it also sends leaderTeamId.
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(NewTeamChooseWorkerActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    // In edit mode the dialog stays open across both requests. It closes when the
                    // first request fails or when the second one finishes.
                    mDialog.show();

                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        Map<String, Object> paramMap = new HashMap<String, Object>();
                        paramMap.put("projectId", projectId);
                        paramMap.put("subcontractorId", subcontractorId);
                        paramMap.put("leaderTeamId", leaderTeamId);
                        paramMap.put("queryType", "1");
                        String loginInfoJsonStr = WebOkHttpApi.doPostJson(
                                "worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2",
                                paramMap);
                        // An exception makes the method return null, which onPostExecute treats as
                        // a network failure.
                        return loginInfoJsonStr;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;

                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        mDialog.dismiss();
                        Toast.makeText(NewTeamChooseWorkerActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();

                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            // entry is read before respCode is tested because respMsg on failure
                            // also comes from entry.
                            JSONObject getEntry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // Only this first batch clears list; the second request appends to
                                // it.
                                list.clear();
                                JSONArray result1 = getEntry.getJSONArray("result");
                                for (int i = 0; i < result1.length(); i++) {
                                    JSONObject worker = result1.getJSONObject(i);
                                    NewTeamWorkerData data = new NewTeamWorkerData();
                                    data.workerId = JsonUtils.getJsonValue(worker, "workerId", "");
                                    data.workerName = JsonUtils.getJsonValue(worker, "workerName", "");
                                    data.jobType = JsonUtils.getJsonValue(worker, "jobType", "");
                                    data.leaderTeam = JsonUtils.getBooleanValue(worker, "leaderTeam", false);
                                    // The flag is set from selectWorker as each row is built, so
                                    // ids the caller passed in start ticked.
                                    data.check = selectWorker.contains(data.workerId);
                                    // The leader is left out of the choices.
                                    if (!data.workerId.equals(leaderId))
                                        list.add(data);
                                }
                                // Shows the first batch straight away, filtered by the current
                                // query, while the second request runs.
                                onQueryTextChange(searchView.getQuery().toString());
                                // The second request starts only after the first one has
                                // succeeded.
                                new AsyncTask<Void, Void, String>() {

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();

                                    }

                                    @Override
                                    protected String doInBackground(Void... params) {
                                        try {
                                            Map<String, Object> paramMap = new HashMap<String, Object>();
                                            paramMap.put("projectId", projectId);
                                            paramMap.put("subcontractorId", subcontractorId);
                                            // Same endpoint as the first request, but leaderTeamId
                                            // is not sent.
                                            paramMap.put("queryType", "1");
                                            String loginInfoJsonStr = WebOkHttpApi.doPostJson(
                                                    "worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2",
                                                    paramMap);
                                            return loginInfoJsonStr;

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;

                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        // Closes the dialog opened by the outer task, whatever the
                                        // outcome.
                                        mDialog.dismiss();
                                        if (result == null) {
                                            Toast.makeText(NewTeamChooseWorkerActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();

                                        } else {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int respCode = jsonObject.getInt("respCode");
                                                JSONObject getEntry = jsonObject.getJSONObject("entry");
                                                if (respCode == 1) {

                                                    // These rows are added after the first batch without
                                                    // clearing list.
                                                    JSONArray result1 = getEntry.getJSONArray("result");
                                                    for (int i = 0; i < result1.length(); i++) {
                                                        JSONObject worker = result1.getJSONObject(i);
                                                        NewTeamWorkerData data = new NewTeamWorkerData();
                                                        data.workerId = JsonUtils.getJsonValue(worker, "workerId", "");
                                                        data.workerName = JsonUtils.getJsonValue(worker, "workerName", "");
                                                        data.jobType = JsonUtils.getJsonValue(worker, "jobType", "");
                                                        data.leaderTeam = JsonUtils.getBooleanValue(worker, "leaderTeam", false);
                                                        data.check = false;
                                                        if (!data.workerId.equals(leaderId))
                                                            list.add(data);
                                                    }
                                                    // Check flags are rebuilt from selectWorker, so ids
                                                    // passed in or picked earlier stay ticked after
                                                    // every reload from onResume. The first batch in
                                                    // edit mode is flagged from selectWorker as well.
                                                    for (NewTeamWorkerData data : list) {
                                                        if (selectWorker.contains(data.workerId)) {
                                                            data.check = true;
                                                        } else {
                                                            data.check = false;
                                                        }
                                                    }
                                                    // Redisplays the merged list through the current
                                                    // filter.
                                                    onQueryTextChange(searchView.getQuery().toString());
                                                } else {
                                                    showToastMsgShort(getEntry.getString("respMsg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }.execute();
                            } else {
                                // No second request follows a failed first one, so the dialog has
                                // to close here.
                                mDialog.dismiss();
                                showToastMsgShort(getEntry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure also skips the second request, so the dialog is
                            // closed here too.
                            mDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        } else {

            // Outside edit mode, one request without leaderTeamId replaces the list.
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(NewTeamChooseWorkerActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();

                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        Map<String, Object> paramMap = new HashMap<String, Object>();
                        paramMap.put("projectId", projectId);
                        paramMap.put("subcontractorId", subcontractorId);
                        paramMap.put("queryType", "1");
                        String loginInfoJsonStr = WebOkHttpApi.doPostJson(
                                "worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2",
                                paramMap);
                        return loginInfoJsonStr;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;

                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Closed before parsing so it goes away on every outcome.
                    mDialog.dismiss();
                    if (result == null) {
                        Toast.makeText(NewTeamChooseWorkerActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();

                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject getEntry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // Each reload replaces the rows instead of adding to them.
                                list.clear();
                                JSONArray result1 = getEntry.getJSONArray("result");
                                for (int i = 0; i < result1.length(); i++) {
                                    JSONObject worker = result1.getJSONObject(i);
                                    NewTeamWorkerData data = new NewTeamWorkerData();
                                    data.workerId = JsonUtils.getJsonValue(worker, "workerId", "");
                                    data.workerName = JsonUtils.getJsonValue(worker, "workerName", "");
                                    data.jobType = JsonUtils.getJsonValue(worker, "jobType", "");
                                    data.leaderTeam = JsonUtils.getBooleanValue(worker, "leaderTeam", false);
                                    data.check = false;
                                    if (!data.workerId.equals(leaderId))
                                        list.add(data);
                                }
                                // Example: if selectWorker holds "7" and "9" and the response has
                                // 7 and 8, row 7 is ticked and row 8 is not. Id 9 stays picked
                                // even though no row shows it.
                                for (NewTeamWorkerData data : list) {
                                    if (selectWorker.contains(data.workerId)) {
                                        data.check = true;
                                    } else {
                                        data.check = false;
                                    }
                                }


                                // Keeps a query typed before the reload applied to the new rows.
                                onQueryTextChange(searchView.getQuery().toString());
                            } else {
                                showToastMsgShort(getEntry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }.execute();
        }


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchList.clear();
        for (NewTeamWorkerData data : list) {
            if (data.workerName.contains(query)) {
                searchList.add(data);
            }
        }
        adapter.upData(searchList);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            for (NewTeamWorkerData data : list) {
                if (data.workerName.contains(newText)) {
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }
        return true;
    }

    /**
     * Draws whichever list upData last gave it. Row and box taps change the shared objects' flags
     * and selectWorker, then refresh the header box.
     */
    class NewTeamChooseWorkerAdapter extends RecyclerView.Adapter<NewTeamChooseWorkerAdapter.MyHolder> {

        List<NewTeamWorkerData> adapterList;

        NewTeamChooseWorkerAdapter(List<NewTeamWorkerData> list) {
            adapterList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.new_team_info_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.checkBox.setChecked(adapterList.get(position).check);
            holder.name.setText(adapterList.get(position).workerName);
            holder.type.setText(adapterList.get(position).jobType);
            // A tap on the row body updates the box on screen itself, along with the flag and
            // selectWorker.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterList.get(position).check) {
                        holder.checkBox.setChecked(false);
                        adapterList.get(position).check = false;
                        selectWorker.remove(adapterList.get(position).workerId);
                    } else {
                        holder.checkBox.setChecked(true);
                        adapterList.get(position).check = true;
                        selectWorker.add(adapterList.get(position).workerId);
                    }
                    setAllChoose();
                }
            });
            // A tap on the box has already toggled it on screen, so only the flag and selectWorker
            // change here.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterList.get(position).check) {
                        adapterList.get(position).check = false;
                        selectWorker.remove(adapterList.get(position).workerId);
                    } else {
                        adapterList.get(position).check = true;
                        selectWorker.add(adapterList.get(position).workerId);
                    }

                    setAllChoose();
                }
            });
            // The header box is re-evaluated on every bind, so it tracks the rows currently shown.
            setAllChoose();
        }

        @Override
        public int getItemCount() {
            return adapterList == null ? 0 : adapterList.size();
        }

        /**
         * Ticks the header only if every row in adapterList is checked, stopping at the first
         * unchecked one. With zero rows, all stays true and the header is ticked.
         */
        public void setAllChoose() {
            boolean all = true;
            for (NewTeamWorkerData data : adapterList) {
                if (!data.check) {
                    all = false;
                    break;
                } else {
                    all = true;
                }
            }
            cb_all.setChecked(all);
        }

        public void upData(List<NewTeamWorkerData> list) {
            // Keeps the reference rather than a copy, so the adapter reads the activity's list or
            // searchList directly.
            adapterList = list;
            this.notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            CheckBox checkBox;
            TextView name, type;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                checkBox = itemView.findViewById(R.id.checkBox);
                name = itemView.findViewById(R.id.name);
                type = itemView.findViewById(R.id.type);
            }
        }
    }

}
