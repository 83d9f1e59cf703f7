/*
 * Shows the team leaders waiting for an interview, and each row's button opens
 * NewInterviewActivity with that leader's enrollId. onCreate builds the RecyclerView and the
 * adapter, and onResume fetches the list. The adapter therefore exists before any result arrives,
 * and the list refreshes on every return from the interview screen. Each reply is parsed into
 * InterviewListData rows in the shared list, which the inner adapter binds as name, phone and
 * planned time range.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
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

public class InterviewTeamLeaderListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public InterviewTeamLeaderAdapter adapter;
    /**
     * The same instance is given to the adapter in initView and passed again by upData, so upData
     * effectively just forces a full redraw.
     */
    public List<InterviewListData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_team_leader_list);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(InterviewTeamLeaderListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // No request parameters are sent.
                Map<String, Object> map = new HashMap<String, Object>();
                // Not wrapped in a try; a null result is reported as the network error toast in
                // onPostExecute.
                String result = WebOkHttpApi.doPostJson("teamLibrary/queryWaitingInterviewTeamLeaderList/v1", map);
                return result;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed first, so the dialog closes whatever the outcome.
                mDialog.dismiss();
                if (result == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = JsonUtils.getRespCode(object, InterviewTeamLeaderListActivity.this);
                        JSONObject entryObject = object.getJSONObject("entry");
                        if (code == 1) {
                            // Cleared only on a success code, so an error reply leaves the
                            // previous rows on screen.
                            list.clear();
                            JSONArray array = JsonUtils.getJSONArray(entryObject, "result");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    InterviewListData data = new InterviewListData();
                                    // Missing keys default to empty strings, so binding never
                                    // receives null text from these fields.
                                    data.enrollId = JsonUtils.getJsonValue(item,"enrollId", "");
                                    data.name = JsonUtils.getJsonValue(item,"name", "");
                                    data.phone = JsonUtils.getJsonValue(item,"phone", "");
                                    data.beginDate = JsonUtils.getJsonValue(item,"beginDate", "");
                                    data.endDate = JsonUtils.getJsonValue(item,"endDate", "");
                                    list.add(data);
                                }
                            }
                            adapter.upData(list);

                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void initView() {
        ((TextView) findViewById(R.id.center_view)).setText("待面试班组长");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        adapter = new InterviewTeamLeaderAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * One waiting entry. enrollId is used only to identify the entry for NewInterviewActivity and
     * is never displayed.
     */
    class InterviewListData {
        String enrollId;
        String name;
        String phone;
        String beginDate;
        String endDate;
    }


    /**
     * Holds a reference to the activity's list rather than a copy.
     */
    class InterviewTeamLeaderAdapter extends RecyclerView.Adapter<InterviewTeamLeaderAdapter.MyHolder> {
        List<InterviewListData> dataList;


        InterviewTeamLeaderAdapter(List<InterviewListData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.interview_team_leader_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.name.setText(dataList.get(position).name);
            holder.phoneNumber.setText(dataList.get(position).phone);
            // Begin and end are joined around " - " after the label, so two empty dates still show
            // the label followed by " - ".
            holder.interviewTime.setText("计划面试时间：" + dataList.get(position).beginDate + " - " + dataList.get(position).endDate);
            // A new background drawable is built on every bind.
            holder.interview.setBackground(DrawCorner.drawCorner(10, getResources().getColor(R.color.text_orange)));
            // The listener is replaced on each bind, and it reads the position the row was bound
            // with.
            holder.interview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(InterviewTeamLeaderListActivity.this, NewInterviewActivity.class)
                            .putExtra("enrollId", dataList.get(position).enrollId));
                }
            });

        }

        @Override
        public int getItemCount() {
            // Guards against a null list, which upData would accept.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Swaps in the given list and redraws every row, as there is no per-item change tracking.
         */
        public void upData(List<InterviewListData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView phoneNumber;
            TextView interviewTime;
            TextView interview;

            public MyHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                phoneNumber = view.findViewById(R.id.phoneNumber);
                interviewTime = view.findViewById(R.id.interviewTime);
                interview = view.findViewById(R.id.interview);
            }
        }
    }
}
