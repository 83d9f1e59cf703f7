/*
 * Lets the user pick which management workers belong to a leader team and saves that selection. On
 * each resume loadData fetches allocated and unallocated workers for the projectId,
 * subcontractorId and leaderTeamId from the intent, rebuilds list with the allocated ones first
 * and checked, and seeds selectWorker with their ids. The adapter shows either list or searchList,
 * the filtered view built by the SearchView callbacks; row taps, checkbox taps and the select-all
 * box all change the shared NewTeamWorkerData.check flags and the selectWorker id list together.
 * The submit button posts selectWorker as the member list and closes the screen when respCode is
 * 1.
 */
package com.miretor.gomeet.activity.myproject.myworkers;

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
import com.miretor.gomeet.activity.myworker.NewTeamWorkerData;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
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
 * Acts as its own query listener so the search box can swap the adapter between the full and the
 * filtered list.
 */
public class NewTeamChooseManagerActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public NewTeamChooseWorkerAdapter adapter;
    /**
     * Every worker returned by the last loadData; searchList holds these same objects, so a check
     * set while filtering still shows after the filter is cleared.
     */
    public List<NewTeamWorkerData> list = new ArrayList<>();
    /**
     * Rows of list whose workerName contains the current query; cleared and rebuilt on every query
     * change or submit.
     */
    public List<NewTeamWorkerData> searchList = new ArrayList<>();
    public SearchView searchView;
    public CheckBox cb_all;

    public String projectId;
    public String subcontractorId;// 子承包商id
    public String leaderTeamId;
    /**
     * Ids of the checked workers, exactly what submit sends. It has to stay in step with the check
     * flags, so every place that flips a flag also adds or removes the id.
     */
    public List<String> selectWorker = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team_choose_manager);
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        leaderTeamId = getIntent().getStringExtra("leaderTeamId");
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the full list is displayed the toggle acts on it; otherwise it acts
                // only on the rows matching the current search.
                if (adapter.adapterList == list) {
                    if (!cb_all.isChecked()) {
                        for (NewTeamWorkerData data : list) {
                            data.check = false;
                        }
                        // In full-list mode unchecking clears every selection at once.
                        selectWorker.clear();
                    } else {
                        for (NewTeamWorkerData data : list) {
                            data.check = true;
                            // The contains check keeps an id from being added twice when some rows
                            // were already checked.
                            if (!selectWorker.contains(data.workerId)) {
                                selectWorker.add(data.workerId);
                            }
                        }
                    }
                    // Rebinding redraws every checkbox from its new flag.
                    adapter.upData(list);
                } else {
                    // In search mode only the shown rows change, so selections hidden by the
                    // filter survive. Example: A and B are selected and the query shows B and C;
                    // unchecking removes B and C, leaving selectWorker as [A].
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
        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewTeamChooseWorkerAdapter(list);
        recyclerView.setAdapter(adapter);
        searchView =  findViewById(R.id.searchView);
        // The text field inside SearchView has no id in the app's R class, so it is looked up by
        // its platform resource name in order to restyle it.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        // The cast relies on the text field's parent being a LinearLayout; vertical centering,
        // 12sp text and a grey hint are then applied to it.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(linearLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new AsyncTask is built per submit, since an instance can be executed only
                // once.
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(NewTeamChooseManagerActivity.this);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("正在刷新数据");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        try {
                            Map<String, Object> map = new HashMap<>();
                            map.put("leaderTeamId", leaderTeamId);
                            map.put("projectId", projectId);
                            map.put("subcontractorId", subcontractorId);
                            // The whole selectWorker list is sent, so workers already allocated
                            // are included, because loadData seeds them as checked.
                            map.put("leaderTeamMembers", selectWorker);
                            // Both flags are fixed values sent with every submit, independent of
                            // anything on the screen.
                            map.put("clearLeaderTeam", false);
                            map.put("includeSubordinates", true);
                            return WebOkHttpApi.doPostJson("worker/subcontractor/resettingLeaderTeamMembers/v1", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // Dismissed first so every outcome, including unparseable JSON, closes the
                        // dialog.
                        mDialog.dismiss();
                        if (result == null) {
                            Toast.makeText(NewTeamChooseManagerActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jo = new JSONObject(result);
                                int respCode = jo.getInt("respCode");
                                JSONObject entry = jo.getJSONObject("entry");
                                // Only respCode 1 counts as success and closes the screen;
                                // otherwise the server's entry.respMsg is shown and the current
                                // selection stays as it is.
                                if (respCode == 1) {
                                    showToastMsgShort("修改成功");
                                    finish();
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
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes focus away from the search field whenever the screen comes back.
        searchView.clearFocus();
        // Reloading on every resume also drops any ticks not yet submitted, since loadData
        // rebuilds both list and selectWorker from the server.
        loadData();
    }

    /**
     * Fetches the workers for the current project, subcontractor and leader team, then replaces
     * the screen's data with the result.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewTeamChooseManagerActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("projectId", projectId);
                    map.put("subcontractorId", subcontractorId);
                    map.put("leaderTeamId", leaderTeamId);
                    return WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedManagementList/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    Toast.makeText(NewTeamChooseManagerActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = jo.getInt("respCode");
                        JSONObject entry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            // Both are cleared before refilling so repeated resumes never stack
                            // duplicate rows or ids.
                            list.clear();
                            selectWorker.clear();
                            //allocated  -> 已选

                            JSONArray allocated = entry.getJSONArray("allocated");
                            // Allocated workers come first and start checked with their ids in
                            // selectWorker, so submitting without changes resends the current
                            // team.
                            for (int i = 0; i < allocated.length(); i++) {
                                JSONObject ja = allocated.getJSONObject(i);
                                NewTeamWorkerData data = new NewTeamWorkerData();
                                data.workerId = JsonUtils.getJsonValue(ja, "workerId", "");
                                data.workerName = JsonUtils.getJsonValue(ja, "workerName", "");
                                // The adminType code is kept as jobType; the adapter later turns
                                // it into a display name.
                                data.jobType = JsonUtils.getJsonValue(ja, "adminType", "");
                                data.leaderTeam = JsonUtils.getBooleanValue(ja, "leaderTeam", false);
                                data.check = true;
                                selectWorker.add(data.workerId);
                                list.add(data);
                            }

                            JSONArray unallocated = entry.getJSONArray("unallocated");
                            // Unallocated workers follow, unchecked and absent from selectWorker
                            // until the user ticks them.
                            for (int i = 0; i < unallocated.length(); i++) {
                                JSONObject ja = unallocated.getJSONObject(i);
                                NewTeamWorkerData data = new NewTeamWorkerData();
                                data.workerId = JsonUtils.getJsonValue(ja, "workerId", "");
                                data.workerName = JsonUtils.getJsonValue(ja, "workerName", "");
                                data.jobType = JsonUtils.getJsonValue(ja, "adminType", "");
                                data.leaderTeam = JsonUtils.getBooleanValue(ja, "leaderTeam", false);
                                data.check = false;
                                list.add(data);
                            }
                            // Switches the adapter back to the full list, even if a search result
                            // was showing before the reload.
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

    /**
     * Shows whichever list it was last given; clicks on a row or its checkbox flip the item's
     * check flag, update selectWorker and resync the select-all box.
     */
    class NewTeamChooseWorkerAdapter extends RecyclerView.Adapter<NewTeamChooseWorkerAdapter.MyHolder> {
        /**
         * Holds a reference to list or searchList itself, not a copy; the cb_all handler compares
         * it by identity to tell which mode is showing.
         */
        List<NewTeamWorkerData> adapterList;

        NewTeamChooseWorkerAdapter(List<NewTeamWorkerData> list) {
            adapterList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup group, int viewType) {
            View view = LayoutInflater.from(group.getContext()).inflate(R.layout.new_team_info_item, group, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.checkBox.setChecked(adapterList.get(position).check);
            holder.name.setText(adapterList.get(position).workerName);
            // Converts the stored adminType code to its display name with the same dictionary key
            // that EditManagerJobTypeActivity lists.
            holder.type.setText(LocalParseJsonUtils.getInstance().parseCode2Name(adapterList.get(position).jobType,"managementPositionType"));

            // A tap elsewhere on the row does not toggle the CheckBox, so its state is set here by
            // hand along with the data flag.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // A direct checkbox tap has already toggled the box's own checked state, so only the
            // data flag and selectWorker are updated here.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // Runs on each bind so the select-all box follows whichever list is shown after upData
            // or a search.
            setAllChoose();
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            CheckBox checkBox;
            TextView name;
            TextView type;

            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                name=itemView.findViewById(R.id.name);
                type=itemView.findViewById(R.id.type);
            }
        }

        /**
         * Checks the select-all box only when every row of the shown list is checked. Example:
         * three search results with one unchecked leave it unchecked, even if all other workers
         * are selected.
         */
        public void setAllChoose() {
            boolean flag = true;
            for (NewTeamWorkerData data : adapterList) {
                if (!data.check) {
                    flag = false;
                    break;
                }
            }
            cb_all.setChecked(flag);
        }

        public void upData(List<NewTeamWorkerData> updateList) {
            // Swaps the reference and redraws every row; the item objects are shared between list
            // and searchList, so nothing is copied.
            this.adapterList = updateList;
            notifyDataSetChanged();
        }
    }


    /**
     * Case-sensitive substring match on workerName; returning false lets SearchView also carry out
     * its own submit handling.
     */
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

    /**
     * Refilters on every text change with the same substring rule as submit. Example: with workers
     * Alan and Alice, typing "Ali" keeps only Alice. Returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();
        // Clearing the text shows the full list and leaves searchList empty, so the select-all
        // toggle acts on the full list.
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

}
