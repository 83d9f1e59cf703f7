/*
 * Shows the teams of one project with each team's current wage settlement day, and opens
 * SetDateActivity for the tapped team. initTitle reads projectId, subProjectId and projectName
 * from the launching intent, and both the request and the click handler use these fields. The list
 * is fetched in onResume rather than onCreate, so it reloads every time the screen returns to the
 * front, for example after SetDateActivity saves a day and finishes. The request is scoped to the
 * project, the sub-project and the current month.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班组列表
 *
 */
public class SetDateTeamList extends BaseActivity {
    public RecyclerView project_recyclerView;
    public WagesProjectAdapter adapter;
    /**
     * Filled only in onPostExecute on the main thread and read by index by the adapter.
     */
    public List<TeamData> teamList = new ArrayList<>();
    public String projectId;
    public String subProjectId;
    /**
     * Forwarded unchanged to SetDateActivity as its project name.
     */
    public String projectName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_choose_team);
        initTitle();
        // The adapter is attached here, so it exists before onResume starts the first load.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; each call shows its own loading dialog and replaces teamList
        // when the response succeeds.
        initData();
    }

    public void initData() {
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
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("projectId", projectId);
                map.put("subProjectId", subProjectId);
                // month comes from the current date: the yyyy-MM-dd text is cut to its first seven
                // characters, yyyy-MM, and the dash is removed, leaving a six-digit yyyyMM value.
                // The device's default time zone decides which month that is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = simpleDateFormat.format(new Date()).substring(0, 7).replace("-", "");
                map.put("month", date);
                String url = "settlement/subProject/subcontractor/querySalarySubProjectList/v1";
                return WebOkHttpApi.doPostJson(url, map);
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {  //访问出错
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int resCode = getRespCode(jsonObject);
                        // entry is read before the result code is checked. If it is missing, the
                        // JSONException shows a message and the list stays as it was.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (resCode == 1) {
                            // Cleared only on a success code, so a failed reload leaves the
                            // previous rows on screen.
                            teamList.clear();
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                TeamData teamData = new TeamData();
                                teamData.subProjectId = JsonUtils.getJsonValue(jsonObject2, "subProjectId", "");
                                teamData.subProjectStatus = JsonUtils.getJsonValue(jsonObject2, "subProjectStatus", "");
                                teamData.projectId = JsonUtils.getJsonValue(jsonObject2, "projectId", "");
                                teamData.contractName = JsonUtils.getJsonValue(jsonObject2, "contractName", "");
                                teamData.subcontractorId = JsonUtils.getJsonValue(jsonObject2, "subcontractorId", "");
                                teamData.settlementDateStart = JsonUtils.getJsonValue(jsonObject2, "settlementDateStart", "");
                                teamData.settlementDateEnd = JsonUtils.getJsonValue(jsonObject2, "settlementDateEnd", "");
                                // Kept as text; the adapter compares it with "0" for display and
                                // parses it to an int when the row is tapped.
                                teamData.intervalDay = JsonUtils.getJsonValue(jsonObject2, "intervalDay", "");
                                // The adapter compares this with "1" to label the team 直属 instead
                                // of using contractName.
                                teamData.ownFlag = JsonUtils.getJsonValue(jsonObject2, "ownFlag", "");

                                teamList.add(teamData);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the other two screens in this package, a parse failure here also
                        // shows a toast.
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 标题栏
     */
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
        // The extras are read here because initTitle runs in onCreate, before onResume starts the
        // request that needs them.
        projectId = getIntent().getStringExtra("projectId");
        subProjectId = getIntent().getStringExtra("subProjectId");
        projectName = getIntent().getStringExtra("projectName");

    }


    class WagesProjectAdapter extends RecyclerView.Adapter<WagesProjectAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wages_choose_team_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Label rule: ownFlag "1" gives 直属班组; otherwise contractName followed by 班组, so
            // contractName X gives X班组.
            holder.teamName.setText((teamList.get(position).ownFlag.equals("1") ? "直属" : teamList.get(position).contractName) + "班组");
            // intervalDay "0" shows 未设定; any other value is shown as received, so 15 shows
            // 工资结算日：15.
            holder.settlementTime.setText("工资结算日：" + (teamList.get(position).intervalDay.equals("0") ? "未设定" : teamList.get(position).intervalDay));
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SetDateTeamList.this, SetDateActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("subcontractorId", teamList.get(position).subcontractorId);
                    // Passed as an int so that SetDateActivity can tell an unset day (0), which it
                    // leaves editable, from a set one, which it shows read-only.
                    intent.putExtra("date", Integer.parseInt(teamList.get(position).intervalDay));
                    // The same label as the row, which SetDateActivity shows as its team name.
                    intent.putExtra("contractName", (teamList.get(position).ownFlag.equals("1") ? "直属" : teamList.get(position).contractName) + "班组");

                    // When SetDateActivity finishes after a save, onResume here reloads the list,
                    // so the new day appears without any result handling.
                    startActivityForResult(intent, 102);
                }
            });
        }

        @Override
        public int getItemCount() {
            return teamList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView teamName;
            TextView settlementTime;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                teamName = itemView.findViewById(R.id.teamName);
                settlementTime = itemView.findViewById(R.id.settlementTime);
            }
        }
    }
}
