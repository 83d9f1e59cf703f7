/*
 * Lists the settlements waiting for audit and opens one for review. Every onResume posts an empty
 * body to the wait-list endpoint, rebuilds the shared list of Data rows from the result array and
 * redraws the adapter. Each row shows the project, team, formatted month and amount. Tapping a row
 * starts WaitAuditSettlementActivity with that row's settlement id, raw month, project name and
 * contract name as extras.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitAuditSettlementListActivity extends BaseActivity {
    /**
     * Filled only by loadData, which clears it first, and read by position in the adapter.
     */
    public List<Data> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public WaitSettlementListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_audit_settlement_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        recyclerView = findViewById(R.id.project_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter indexes list directly, so the notifyDataSetChanged in loadData is what makes
        // new rows appear.
        adapter = new WaitSettlementListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The request body is an empty map, so nothing on this screen narrows which settlements come
     * back.
     */
    public void loadData() {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before the request starts and dismissed in onPostExecute on
                // every reply path, including null.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                String str = WebOkHttpApi.doPostJson("settlement/capitalBudgeting/all/queryAuditingWaitList/v1", map);
                return str;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // Null means the request gave no reply; the toast is shown and the list keeps its
                // previous rows.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code is checked, so a reply without it throws
                        // and is shown as the exception toast.
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            // Cleared before refilling so each resume replaces rows instead of
                            // appending them.
                            list.clear();
                            JSONArray jsonArray = entryObject.getJSONArray("result");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject Item = jsonArray.getJSONObject(i);

                                Data data = new Data();
                                data.subcontractorId = JsonUtils.getJsonValue(Item, "subcontractorId", "");
                                data.contractName = JsonUtils.getJsonValue(Item, "contractName", "");
                                data.projectId = JsonUtils.getJsonValue(Item, "projectId", "");
                                data.projectName = JsonUtils.getJsonValue(Item, "projectName", "");
                                // settlementMonth, totalSalary and settlementId pass "0" as the
                                // third argument, and the text fields pass an empty string. A
                                // month of "0" has length 1, so the adapter shows only the month
                                // label for it.
                                data.settlementMonth = JsonUtils.getJsonValue(Item, "settlementMonth", "0");
                                data.totalSalary = JsonUtils.getJsonValue(Item, "totalSalary", "0");
                                data.settlementId = JsonUtils.getJsonValue(Item, "settlementId", "0");

                                list.add(data);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * One pending settlement as parsed from the result array, with every value kept as the string
     * read.
     */
    class Data {
        public String projectName;
        public String settlementMonth;
        public String contractName;
        public String totalSalary;
        public String projectId;
        public String subcontractorId;
        public String settlementId;
    }

    class WaitSettlementListAdapter extends RecyclerView.Adapter<WaitSettlementListAdapter.MyHolder> {

        @Override
        public WaitSettlementListAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.wait_settlement_list_item, viewGroup, false);
            return new WaitSettlementListAdapter.MyHolder(v);
        }

        @Override
        public void onBindViewHolder(WaitSettlementListAdapter.MyHolder viewHolder, final int i) {
            viewHolder.projectName.setText(list.get(i).projectName);
            // contractName is shown with the 班组 suffix, for example "A" becomes "A班组".
            viewHolder.teamName.setText(list.get(i).contractName + "班组");
            // A six-character month is split after the year, so "202403" becomes 2024.03; any
            // other length shows only the label.
            viewHolder.settlementMonth.setText("结算月份：" + (list.get(i).settlementMonth.length() == 6 ? (list.get(i).settlementMonth.substring(0, 4) + "." + list.get(i).settlementMonth.substring(4)) : ""));
            viewHolder.settlementMoney.setText("本月结算：" + list.get(i).totalSalary);
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These four extras are the ones WaitAuditSettlementActivity reads in
                    // initTitle; settlementMonth is passed unformatted, not as displayed.
                    Intent intent = new Intent(WaitAuditSettlementListActivity.this, WaitAuditSettlementActivity.class);
                    intent.putExtra("settlementId", list.get(i).settlementId);
                    intent.putExtra("settlementMonth", list.get(i).settlementMonth);
                    intent.putExtra("projectName", list.get(i).projectName);
                    intent.putExtra("contractName", list.get(i).contractName);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView projectName, teamName, settlementMonth, settlementMoney;
            LinearLayout item;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                projectName = itemView.findViewById(R.id.projectName);
                teamName = itemView.findViewById(R.id.teamName);
                settlementMonth = itemView.findViewById(R.id.settlementMonth);
                settlementMoney = itemView.findViewById(R.id.settlementMoney);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }
}
