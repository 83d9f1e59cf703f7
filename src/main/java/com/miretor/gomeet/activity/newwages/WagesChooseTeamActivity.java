/*
 * Lists the subcontractor teams of one sub-project for one month and sends the user either to wage
 * settlement for a team or to setting that team's settlement dates. onCreate reads the project,
 * sub-project, month and permission extras into fields and sets up a vertical RecyclerView whose
 * adapter reads the shared teamList. On each onResume a background task posts those fields to the
 * server and rebuilds teamList from the response. Because of this, the rows refresh whenever the
 * user returns from a screen opened here. What a row does when clicked depends on whether its team
 * has a settlement interval.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class WagesChooseTeamActivity extends BaseActivity {

    /**
     * Filled from the launching Intent in initTitle, sent as the query in initData and forwarded
     * unchanged to the screens opened from a row.
     */
    public String projectId,projectName,subProjectId,projectScope,month;
    public RecyclerView project_recyclerView;
    public WagesProjectAdapter adapter;

    /**
     * Shared by the background task and the adapter. It is only mutated in onPostExecute, on the
     * main thread, and each mutation is followed by notifyDataSetChanged.
     */
    public List<TeamData> teamList = new ArrayList<>();
    /**
     * Comes from the launching Intent. It only decides what a row without a settlement interval
     * does on click.
     */
    public boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_choose_team);
        // initTitle must run before the first onResume, because initData sends the fields it
        // fills.
        initTitle();
        initView();
    }

    public void initView() {
        project_recyclerView = findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        project_recyclerView.setLayoutManager(layoutManager);
        adapter = new WagesProjectAdapter();
        project_recyclerView.setAdapter(adapter);
    }

    /**
     * A fresh AsyncTask is created on every call, since an AsyncTask instance can execute only
     * once.
     */
    public void initData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before the request and dismissed first thing in
                // onPostExecute, so it closes on every outcome.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("subProjectId", subProjectId);
                map.put("month", month);
                // The response string goes to onPostExecute, which treats a null result as a
                // network failure.
                return WebOkHttpApi.doPostJson("settlement/subProject/subcontractor/querySalarySubProjectList/v1", map);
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
                        int code = getRespCode(jsonObject);
                        // "entry" is read before the code is checked, so both the success and the
                        // failure branch need it. If it is absent, the JSONException is caught,
                        // the rows are cleared and a message is shown.
                        JSONObject jObject = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            // The list is cleared here on success and in the catch below on an
                            // unparsable response; a failure code with an entry keeps the previous rows.
                            teamList.clear();
                            JSONArray jsonArray = jObject.getJSONArray("result");
                            // j caches the array length so it is read once.
                            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                TeamData teamData = new TeamData();
                                teamData.subProjectId = JsonUtils.getJsonValue(json, "subProjectId", "");
                                teamData.subProjectStatus = JsonUtils.getJsonValue(json, "subProjectStatus", "");
                                teamData.projectId = JsonUtils.getJsonValue(json, "projectId", "");
                                teamData.contractName = JsonUtils.getJsonValue(json, "contractName", "");
                                teamData.subcontractorId = JsonUtils.getJsonValue(json, "subcontractorId", "");
                                teamData.settlementDateStart = JsonUtils.getJsonValue(json, "settlementDateStart", "");
                                teamData.settlementDateEnd = JsonUtils.getJsonValue(json, "settlementDateEnd", "");
                                // Kept as a string. The adapter treats both an empty value and "0"
                                // as a team with no settlement interval.
                                teamData.intervalDay = JsonUtils.getJsonValue(json, "intervalDay", "");
                                teamData.ownFlag = JsonUtils.getJsonValue(json, "ownFlag", "");
                                teamList.add(teamData);
                            }
                            // Only reached if every element parsed. An exception part-way through
                            // is caught, which clears the rows instead.
                            adapter.notifyDataSetChanged();
                        } else {
                            // The failure message is read from inside entry, not from the
                            // top-level object. If it is missing, the catch branch runs.
                            showToastMsgShort(jObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        teamList.clear();
                        adapter.notifyDataSetChanged();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after returning from the settlement or date-setting
        // screens, so edits made there show up.
        initData();
    }

    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // A missing boolean extra yields false. Missing string extras leave the fields null, and
        // they are then sent as null query values.
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        subProjectId = getIntent().getStringExtra("subProjectId");
        month = getIntent().getStringExtra("month");
        projectScope = getIntent().getStringExtra("projectScope");
    }

    class WagesProjectAdapter extends RecyclerView.Adapter<WagesProjectAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wages_choose_team_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // A team whose ownFlag is "1" is shown with a fixed label instead of its contractName.
            // Every name gets the same suffix.
            holder.teamName.setText((teamList.get(position).ownFlag.equals("1") ? "直属" : teamList.get(position).contractName) + "班组");
            // This check picks the row mode: a settled team with a non-empty, non-"0" interval
            // opens settlement, and any other team is treated as unconfigured.
            if(!TextUtils.isEmpty(teamList.get(position).intervalDay) && !teamList.get(position).intervalDay.equals("0")){
                holder.settlementTime.setTextColor(getResources().getColor(R.color.textcolor));
                // substring(5) drops the first five characters, so a yyyy-MM-dd value becomes
                // MM.dd after the dashes are replaced. The dates must therefore be at least five
                // characters long.
                holder.settlementTime.setText("本月结算时间段：" +
                        teamList.get(position).settlementDateStart.substring(5).replace("-", ".") +
                        "-" +
                        teamList.get(position).settlementDateEnd.substring(5).replace("-", "."));
                // The listener is replaced on every bind, because holders are recycled between
                // rows in different modes.
                holder.item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(WagesChooseTeamActivity.this, WagesSettlementDetailActivity.class);
                        // Edit rights on the settlement screen come from the team's own ownFlag,
                        // not from this activity's canEdit.
                        intent.putExtra("canEdit", teamList.get(position).ownFlag.equals("1"));
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("subProjectId", subProjectId);
                        intent.putExtra("projectScope", projectScope);
                        intent.putExtra("month", month);
                        intent.putExtra("subcontractorId", teamList.get(position).subcontractorId);
                        intent.putExtra("intervalDay", teamList.get(position).intervalDay);
                        intent.putExtra("settlementDateStart", teamList.get(position).settlementDateStart);
                        intent.putExtra("settlementDateEnd", teamList.get(position).settlementDateEnd);
                        // Unlike the row text, showTime keeps the year and only swaps dashes for
                        // dots.
                        intent.putExtra("showTime", teamList.get(position).settlementDateStart.replace("-", ".") + "-" + teamList.get(position).settlementDateEnd.replace("-", "."));
                        intent.putExtra("contractName", teamList.get(position).contractName);
                        // The request code is passed, but nothing here reads the result. The list
                        // reloads through onResume instead.
                        startActivityForResult(intent, 102);
                    }
                });
            }else {
                holder.settlementTime.setTextColor(getResources().getColor(R.color.red));
                holder.settlementTime.setText("未确认本月结算时间点");
                holder.item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // With edit rights, a confirm dialog offers to open date setting for this
                        // team. Without them, only a short message is shown.
                        if(canEdit){
                            showCustomAlertDialog("对工资进行结算前，应设定对应班组的月度结算日，是否前往设置？", "确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(WagesChooseTeamActivity.this, SetDateActivity.class);
                                    intent.putExtra("projectId", projectId);
                                    intent.putExtra("projectName", projectName);
                                    intent.putExtra("subcontractorId", teamList.get(position).subcontractorId);
                                    // Builds the same display name as the row, so the date screen
                                    // labels the team the way this list does.
                                    intent.putExtra("contractName", (teamList.get(position).ownFlag.equals("1") ? "直属" : teamList.get(position).contractName) + "班组");
                                    startActivity(intent);
                                }
                            },"暂不设置", null);
                        }else {
                            showToastMsgShort("未设置月结算时间点");
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Tied directly to teamList, so the row count changes only after the notify calls in
            // initData.
            return teamList.size();
        }

        /**
         * Caches the row container and both text views, so binding avoids repeated view lookups.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView teamName,settlementTime;
            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                teamName = itemView.findViewById(R.id.teamName);
                settlementTime = itemView.findViewById(R.id.settlementTime);
            }
        }
    }
}
