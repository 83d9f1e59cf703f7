/*
 * Shows the workers of a project and subcontractor as a single-choice list and returns the chosen
 * worker id as the team leader. onCreate reads the intent extras and wires up the list, the search
 * box and the submit button. onResume calls loadData each time the screen is shown; loadData posts
 * to the server on background tasks and rebuilds the shared list field. The inner adapter and the
 * search callbacks all read and write the same leaderId field and the same NewTeamWorkerData
 * objects, so a choice made while the list is filtered stays marked in the full list. The submit
 * button hands leaderId back to the caller and closes the screen.
 */
package com.miretor.gomeet.activity.myworker;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

//新建班组选择班组长
public class NewTeamChooseTeamLeaderActivity extends BaseActivity implements SearchView.OnQueryTextListener{
    /**
     * Read from the intent in onCreate and sent unchanged with every list request in loadData.
     */
    public String projectId;
    public String subcontractorId;
    /**
     * Only the exact value "edit" selects the two-request path in loadData; any other value takes
     * the single-request path.
     */
    public String type;//页面状态
    /**
     * Sent only with the first of the two edit-mode requests; the second edit-mode request and the
     * new-team request leave it out.
     */
    public String leaderTeamId;//班组ID（编辑状态下的）

    public RecyclerView recyclerView;
    public NewTeamChooseLeaderAdapter adapter;

    public SearchView searchView;

    /**
     * The full list, rebuilt by loadData. The adapter is given this same list object, so its rows
     * are the same objects the search reads.
     */
    public List<NewTeamWorkerData> list = new ArrayList<>();
    /**
     * Reused buffer for search results. It is cleared and refilled on every search and never
     * replaced, so the adapter may keep holding it.
     */
    public List<NewTeamWorkerData> searchList = new ArrayList<>();

    /**
     * Worker id of the current choice, or "" when none is chosen. The adapter's click handlers
     * change it, loadData marks the matching row from it, and the submit button returns it.
     */
    public String leaderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team_choose_team_leader);

        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        leaderId = getIntent().getStringExtra("leaderId");
        // An absent or empty extra becomes "", so the later leaderId.equals(...) calls always have
        // a non-null receiver and match no worker with a non-empty id.
        if (TextUtils.isEmpty(leaderId)){
            leaderId = "";
        }
        type = getIntent().getStringExtra("type");
        leaderTeamId = getIntent().getStringExtra("leaderTeamId");

        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the still-empty list; rows appear only when loadData calls
        // upData.
        adapter = new NewTeamChooseLeaderAdapter(list);
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.searchView);
        // The text field inside SearchView has no id available here, so its id is looked up by
        // name at runtime. The field is then restyled: centred vertically, 12sp text and a grey
        // hint.
        @SuppressLint("ResourceType")
        int searchSrcTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = (TextView) searchView.findViewById(searchSrcTextId);
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        searchEditText.setLayoutParams(buttonParams);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        searchEditText.setHintTextColor(Color.parseColor("#7B7B7B"));
        // The activity itself receives the query events, in onQueryTextSubmit and
        // onQueryTextChange below.
        searchView.setOnQueryTextListener(this);

        View view = findViewById(R.id.btn_submit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // leaderId is returned as it stands, so it is "" when the user cleared the choice
                // or never picked one. The result code is the literal 1, not RESULT_OK (-1), so
                // the caller must test for 1.
                intent.putExtra("leaderId",leaderId);
                setResult(1,intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //改变页面加载时软键盘默认不弹出
        searchView.clearFocus();
        // The list is fetched again on every resume. leaderId is a field and is not reset here, so
        // the choice survives the reload and is marked again in the new rows.
        loadData();
    }

    /**
     * Fetches the candidate workers and shows them. In edit mode two requests run one after the
     * other: the first includes leaderTeamId and its rows replace the list. Only when that reply
     * parses with respCode 1 does the second request, without leaderTeamId, start and append its
     * rows. In any other mode a single request without leaderTeamId replaces the list. When every
     * step succeeds, the row whose workerId equals leaderId is checked last, and the adapter is
     * pointed back at list.
     */
    public void loadData() {
        if (type.equals("edit")){
            //编辑状态下时使用
            new AsyncTask<Void,Void,String>(){
                // One dialog covers both edit-mode requests. It stays open across the chained task
                // and is closed by whichever step ends the chain.
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(NewTeamChooseTeamLeaderActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    try {

                        Map<String,Object> param = new HashMap<>();
                        param.put("projectId",projectId);
                        param.put("subcontractorId",subcontractorId);
                        param.put("leaderTeamId",leaderTeamId);
                        param.put("queryType","1");
                        // A thrown exception makes this method return null, which onPostExecute
                        // treats as a network failure.
                        String json = WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2", param);
                        return json;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The first task closes the dialog only on its failure paths; on success it
                    // leaves the dialog open for the chained request.
                    if (result == null) {
                        mDialog.dismiss();
                        Toast.makeText(NewTeamChooseTeamLeaderActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode"); //1-成功
                            // jsonObject now refers to entry, so the respMsg shown on failure is
                            // read from entry, not from the top level. A reply without entry
                            // throws JSONException here, whatever respCode is.
                            jsonObject = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // Only this first request clears the list; the chained request
                                // appends to it.
                                list.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                JSONObject jb;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jb = jsonArray.getJSONObject(i);
                                    NewTeamWorkerData data = new NewTeamWorkerData();
                                    data.workerId = JsonUtils.getJsonValue(jb,"workerId","");
                                    data.workerName = JsonUtils.getJsonValue(jb,"workerName","");
                                    data.jobType = JsonUtils.getJsonValue(jb,"jobType","");
                                    data.leaderTeam = JsonUtils.getBooleanValue(jb,"leaderTeam",false);
                                    // Each row starts unchecked; the comparison against leaderId
                                    // runs only after both replies are in.
                                    data.check = false;
                                    list.add(data);
                                }
                                // Started from the first task's onPostExecute, so it runs only
                                // after the first reply parsed with respCode 1.
                                new AsyncTask<Void,Void,String>(){

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }
                                    @Override
                                    protected String doInBackground(Void... voids) {
                                        try {

                                            Map<String,Object> param = new HashMap<>();
                                            param.put("projectId",projectId);
                                            param.put("subcontractorId",subcontractorId);
                                            // Same parameters as the new-team request, without
                                            // leaderTeamId.
                                            param.put("queryType","1");
                                            String json = WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2", param);
                                            return json;
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        // The chain ends here, so the shared dialog is closed
                                        // before any result is checked.
                                        mDialog.dismiss();
                                        if (result == null) {
                                            Toast.makeText(NewTeamChooseTeamLeaderActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                                        } else {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int respCode = jsonObject.getInt("respCode"); //1-成功
                                                jsonObject = jsonObject.getJSONObject("entry");
                                                if (respCode == 1) {
                                                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                                                    JSONObject jb;
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        jb = jsonArray.getJSONObject(i);
                                                        NewTeamWorkerData data = new NewTeamWorkerData();
                                                        data.workerId = JsonUtils.getJsonValue(jb,"workerId","");
                                                        data.workerName = JsonUtils.getJsonValue(jb,"workerName","");
                                                        data.jobType = JsonUtils.getJsonValue(jb,"jobType","");
                                                        data.leaderTeam = JsonUtils.getBooleanValue(jb,"leaderTeam",false);
                                                        data.check = false;
                                                        // Rows are appended after those of the first reply
                                                        // with no de-duplication. For example, 3 rows from
                                                        // the first reply and 5 from this one give 8 rows.
                                                        list.add(data);
                                                    }
                                                    // Exactly the rows whose workerId equals leaderId
                                                    // are checked. With leaderId "", no row with a
                                                    // non-empty id is checked.
                                                    for (NewTeamWorkerData data : list){
                                                        if (leaderId.equals(data.workerId)){
                                                            data.check = true;
                                                        }else {
                                                            data.check = false;
                                                        }
                                                    }
                                                    // The adapter may currently be pointing at
                                                    // searchList, so this call points it back at the
                                                    // full list.
                                                    adapter.upData(list);
                                                } else {
                                                    showToastMsgShort(jsonObject.getString("respMsg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }.execute();

                            } else {
                                mDialog.dismiss();
                                showToastMsgShort(jsonObject.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Dismissed here as well, because on this path the chained task never
                            // starts and cannot close the dialog.
                            mDialog.dismiss();
                        }
                    }

                }
            }.execute();
        }else {
            //新建班组
            new AsyncTask<Void,Void,String>(){
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(NewTeamChooseTeamLeaderActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    try {

                        Map<String,Object> param = new HashMap<>();
                        param.put("projectId",projectId);
                        param.put("subcontractorId",subcontractorId);
                        param.put("queryType","1");
                        String json = WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2", param);
                        return json;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // This mode makes only one request, so the dialog closes as soon as that
                    // request returns.
                    mDialog.dismiss();
                    if (result == null) {
                        Toast.makeText(NewTeamChooseTeamLeaderActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode"); //1-成功
                            jsonObject = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                // The list is cleared in place rather than replaced, because the
                                // adapter may still hold this same reference.
                                list.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                JSONObject jb;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jb = jsonArray.getJSONObject(i);
                                    NewTeamWorkerData data = new NewTeamWorkerData();
                                    data.workerId = JsonUtils.getJsonValue(jb,"workerId","");
                                    data.workerName = JsonUtils.getJsonValue(jb,"workerName","");
                                    data.jobType = JsonUtils.getJsonValue(jb,"jobType","");
                                    data.leaderTeam = JsonUtils.getBooleanValue(jb,"leaderTeam",false);
                                    data.check = false;
                                    list.add(data);
                                }
                                // Same marking step as in edit mode: only rows whose workerId
                                // equals leaderId end up checked.
                                for (NewTeamWorkerData data : list){
                                    if (leaderId.equals(data.workerId)){
                                        data.check = true;
                                    }else {
                                        data.check = false;
                                    }
                                }
                                // Also restores the full list if a search filter was showing when
                                // the reply arrived.
                                adapter.upData(list);
                            } else {
                                showToastMsgShort(jsonObject.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();

        }
    }

    /**
     * Binds NewTeamWorkerData rows to a CheckBox, a name and a job type, and keeps to a single
     * choice. A click on a new worker unchecks every row in the current list, checks that row and
     * stores its id in the activity's leaderId. A click on the current leader clears the choice.
     * It holds a reference to the list it is given, not a copy.
     */
    class NewTeamChooseLeaderAdapter extends RecyclerView.Adapter<NewTeamChooseLeaderAdapter.MyHolder>{
        List<NewTeamWorkerData> adapterList;

        NewTeamChooseLeaderAdapter(List<NewTeamWorkerData> d){
            adapterList = d;
        }
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_team_info_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // The box is set from the stored check flag on every bind, so a recycled row never
            // keeps a stale tick.
            holder.checkBox.setChecked(adapterList.get(position).check);
            holder.name.setText(adapterList.get(position).workerName);
            holder.type.setText(adapterList.get(position).jobType);

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: leaderId is "7" and the user taps worker "9". Every flag is
                    // cleared, this row's flag flips from false to true, leaderId becomes "9", and
                    // the full redraw removes the tick from the row of "7".
                    if (!adapterList.get(position).workerId.equals(leaderId)){
                        for (NewTeamWorkerData data : adapterList){
                            data.check = false;
                        }
                        // All flags were just cleared, so this toggle always sets the flag to
                        // true.
                        adapterList.get(position).check=!adapterList.get(position).check;
                        holder.checkBox.setChecked(adapterList.get(position).check);
                        leaderId = adapterList.get(position).workerId;
                        // A full redraw is needed because the previously chosen row, elsewhere in
                        // the list, must lose its tick as well.
                        notifyDataSetChanged();
                    }else {
                        // A row tap does not toggle the CheckBox on its own, so it is unchecked by
                        // hand. The row's check flag and leaderId are cleared.
                        adapterList.get(position).check = false;
                        holder.checkBox.setChecked(false);
                        leaderId = "";
                    }
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the box toggles the box's own checked state before this runs, so,
                    // unlike the row handler, this branch does not set the box.
                    if (!adapterList.get(position).workerId.equals(leaderId)){
                        for (NewTeamWorkerData data : adapterList){
                            data.check = false;
                        }
                        adapterList.get(position).check=!adapterList.get(position).check;
                        leaderId = adapterList.get(position).workerId;
                        notifyDataSetChanged();
                    }else {
                        // The box has already unchecked itself, so only the row's check flag and
                        // the selection id are cleared.
                        adapterList.get(position).check = false;
                        leaderId = "";
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Swaps the backing list by reference. The activity passes either list or searchList, and
         * later changes to that list show on the next notify.
         */
        public void upData(List<NewTeamWorkerData> d){
            this.adapterList = d;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder{
            LinearLayout item;
            CheckBox checkBox;
            TextView name,type;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                name = (TextView) itemView.findViewById(R.id.name);
                type = (TextView) itemView.findViewById(R.id.type);
            }
        }
    }

    //搜索功能
    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Matching is a case-sensitive substring test on workerName, and an empty query matches
        // every worker. Returning false leaves the SearchView's default submit action in place.
        searchList.clear();
        for (NewTeamWorkerData resultBean : list) {
            if (resultBean.workerName.contains(newText)) {
                searchList.add(resultBean);
            }
        }
        adapter.upData(searchList);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty box restores the full list, which is how clearing the search undoes the filter.
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            searchList.clear();
            // The filtered rows are the same objects as those in list, so a choice made in the
            // filtered view is still set when the full list returns.
            for (NewTeamWorkerData worker: list) {
                if (worker.workerName.contains(newText)) {
                    searchList.add(worker);
                }
            }
            adapter.upData(searchList);
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }
}
