/*
 * Lists a contractor group's team leaders with their workers and roll-call counts for one date,
 * and opens a per-leader worker screen on tap. initData takes the IDs, the date and an initial
 * leader list from the Intent and attaches an adapter over that list. onResume then reloads from
 * the server each time the screen comes to the foreground. loadData parses each leader and its
 * nested haveWorkers into RollCallWorkerData and hands the list to the adapter. Tapping a row
 * passes that leader's workers as a Serializable list, with the shared IDs, to
 * TotalRollCallWorkerActivity.
 */
package com.miretor.gomeet.activity.home.currentpoint;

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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总包点名专业班组
 */

public class TotalPackageNamedLeaderActivity extends BaseActivity {
    private TextView tv_projectName, tv_contratorName, tv_timedate;
    /**
     * Set in initData; read by loadData's request and by the row click handler.
     */
    public String projectId, subcontractorId, projectName, contractName, signDate;
    private RecyclerView listview;
    private LeaderAttendAdapter adapter;
    /**
     * Replaced in initData by the list passed in the Intent; the adapter starts on that same
     * object, which loadData later clears and refills.
     */
    public List<RollCallWorkerData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_package_named_leader);
        buildTitleBar();
        initView();
        initData();
    }

    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("总包点名");
        // This screen has no submit action, so the title bar's submit view is hidden and made
        // unclickable.
        findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_submit).setClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume refreshes the counts each time the screen returns; onCreate has
        // already built the adapter by then, which onPostExecute relies on.
        loadData();
    }

    /**
     * 得到专业班组的
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is held by the task so that onPostExecute dismisses the same one this
                // task showed.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("subcontractorId", subcontractorId);
                map.put("signDate", signDate);
                // Unlike the edit screen, the body is posted as JSON through WebOkHttpApi and no
                // exception is caught here; a null result is reported as a network error.
                String json = WebOkHttpApi.doPostJson("attendance/rollCall/queryRollCallWorker/v2", map);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        // respMsg is read before the code check, so even a success response
                        // lacking it fails parsing and shows the data-error toast.
                        String respMsg = entry.getString("respMsg");
                        if (code == 1) {
                            // Clearing in place also empties the adapter's list, because both
                            // fields refer to the same object; upData then redraws.
                            list.clear();
                            JSONArray array = entry.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject rollCallObj = array.getJSONObject(i);
                                RollCallWorkerData data = new RollCallWorkerData();
                                data.teamLeaderId = JsonUtils.getJsonValue(rollCallObj, "teamLeaderId", "");
                                data.teamLeaderName = JsonUtils.getJsonValue(rollCallObj, "teamLeaderName", "");
                                data.rollCallNumber = JsonUtils.getJsonValue(rollCallObj, "rollCallNumber", "0");
                                // Every leader object must carry haveWorkers; without it the whole
                                // load ends in the data-error branch.
                                JSONArray workerArray = rollCallObj.getJSONArray("haveWorkers");
                                int length = workerArray.length();
                                for (int j = 0; j < length; j++) {
                                    JSONObject workerObj = workerArray.getJSONObject(j);
                                    RollCallWorkerData workerData = new RollCallWorkerData();
                                    // Worker entries reuse the leader type: teamLeaderId holds
                                    // workerId and teamLeaderName holds workerName.
                                    workerData.teamLeaderId = JsonUtils.getJsonValue(workerObj, "workerId", "");
                                    workerData.teamLeaderName = JsonUtils.getJsonValue(workerObj, "workerName", "");
                                    workerData.rollCallNumber = JsonUtils.getJsonValue(workerObj, "rollCallNumber", "0");
                                    data.haveWorkers.add(workerData);
                                }
                                list.add(data);
                            }
                            adapter.upData(list);
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any missing key or malformed JSON ends here with a generic data-error
                        // toast.
                        showToastMsgShort("数据异常，请稍后重试");
                    }
                }
            }
        }.execute();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        tv_contratorName = (TextView) findViewById(R.id.tv_contratorName);
        tv_timedate = (TextView) findViewById(R.id.tv_timedate);
        listview = (RecyclerView) findViewById(R.id.lv_pulllistview);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        contractName = getIntent().getStringExtra("contractName");
        signDate = getIntent().getStringExtra("callDate");
        list = (List<RollCallWorkerData>) getIntent().getSerializableExtra("workerData");

        tv_projectName.setText(projectName);
        tv_contratorName.setText(contractName + "组");
        tv_timedate.setText(signDate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建LinearLayoutManager 对象，以垂直方向布局 VERTICAL,水平方向HORIZONTAL
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认是VERTICAL

        listview.setLayoutManager(layoutManager);

        adapter = new LeaderAttendAdapter(this, list);
        listview.setAdapter(adapter);
    }

    class LeaderAttendAdapter extends RecyclerView.Adapter<LeaderAttendAdapter.MyHolder> {
        private List<RollCallWorkerData> list;

        public LeaderAttendAdapter(Context context, List<RollCallWorkerData> list) {
            this.list = list;
        }

        /**
         * Swaps in the given list and redraws every row, with no per-item change notifications.
         */
        public void upData(List<RollCallWorkerData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.leader_roll_call_item, parent, false);
            MyHolder mViewHolder = new MyHolder(root);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // An empty leader name is shown as 直属, and the click handler below uses the same label
            // in the next screen's title.
            holder.leaderName.setText(TextUtils.isEmpty(list.get(position).teamLeaderName) ? "直属" : list.get(position).teamLeaderName);
            // The worker column is the size of the nested list, while the roll-call column comes
            // from the server's rollCallNumber.
            holder.worker_number.setText(list.get(position).haveWorkers.size() + "");
            holder.roll_call_number.setText(list.get(position).rollCallNumber);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TotalPackageNamedLeaderActivity.this, TotalRollCallWorkerActivity.class);
                    intent.putExtra("subcontractorId", subcontractorId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    // The title joins group and leader, e.g. contractName "Steel" and leader "L1"
                    // give "Steel组-L1", and an empty leader name gives "Steel组-直属".
                    intent.putExtra("contractName", contractName + "组-" + (TextUtils.isEmpty(list.get(position).teamLeaderName) ? "直属" : list.get(position).teamLeaderName));
                    intent.putExtra("leaderId", list.get(position).teamLeaderId);
                    intent.putExtra("signDate", signDate);
                    // The cast is needed because putExtra has no List overload; haveWorkers is
                    // initialised as an ArrayList, which is Serializable.
                    intent.putExtra("workerData", (Serializable) list.get(position).haveWorkers);
                    startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the current list, so both upData and the in-place clear in loadData change the
            // row count.
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the row's views, looked up once when the row is inflated.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView roll_call_number, leaderName, worker_number;

            public MyHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item);
                leaderName = (TextView) view.findViewById(R.id.leader_name);
                worker_number = (TextView) view.findViewById(R.id.worker_number);
                roll_call_number = (TextView) view.findViewById(R.id.roll_call_number);
            }
        }
    }
}
