/*
 * Shows the pending requests to unbind subcontractors, lets the user tick some or all of them, and
 * sends the ticked ones for approval in one batch request. Each time the screen resumes, loadData
 * queries the server, refills list in place and empties selectedList. The rows and the select-all
 * box both edit selectedList, a list of approval ids, and each keeps the other in step. Submitting
 * turns the ticked rows into id pairs, posts them as a JSON list, and closes the screen when the
 * server accepts them.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubcontractorUnbundlingApplyActivity extends BaseActivity {


    public RecyclerView recyclerView;
    /**
     * Rows from the last successful load, cleared and refilled in place; the adapter holds this
     * same list object, so it sees each change.
     */
    public List<Data> list = new ArrayList<>();
    /**
     * Approval ids of the ticked rows; row checkboxes, the select-all box and the submit request
     * all read it, and each successful load empties it.
     */
    public List<String> selectedList = new ArrayList<>();
    public Adapter adapter;

    /**
     * Select-all box, ticked only when the number of selected ids equals the number of rows.
     */
    public CheckBox cb_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subcontractor_unbundling_apply);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.item_recyclerview);
        adapter = new Adapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        cb_all = (CheckBox) findViewById(R.id.cb_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked() already reflects the new state after the click
                if (!cb_all.isChecked()) {
                    selectedList.clear();
                } else {
                    // Clearing before adding keeps each id once; with 3 rows and 1 already ticked,
                    // the loop leaves 3 ids, not 4.
                    selectedList.clear();
                    for (Data data : list) {
                        selectedList.add(data.approvalId);
                    }
                }
                // Rebinding makes every visible row checkbox reread selectedList.
                adapter.notifyDataSetChanged();
            }
        });

        // 提交
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no row is ticked; a toast asks the user to pick at least
                // one.
                if (selectedList.size() == 0) {
                    showToastMsgShort("请选择要审批的项目经理");
                } else {
                    new AsyncTask<Void, Void, String>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... params) {

                            try {
                                // One map per ticked row, in list order, pairing the approval id
                                // with its subcontractor id; the whole list goes to the server in
                                // one request.
                                List<Map<String, String>> par = new ArrayList<>();

                                for (Data data : list) {
                                    if (selectedList.contains(data.approvalId)) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("approvalId", data.approvalId);
                                        map.put("subcontractorId", data.subcontractorId);
                                        par.add(map);
                                    }
                                }

                                return WebOkHttpApi.doJsonPostList("company/company/batchOperationUnBindSubcontractorApproval/v1", par);
                            } catch (Exception e) {
                                // Any failure here returns null, which onPostExecute reports with
                                // the network-error toast.
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            if (s == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject rootObject = new JSONObject(s);
                                    int resultCode = JsonUtils.getRespCode(rootObject, SubcontractorUnbundlingApplyActivity.this);
                                    // "entry" is read before the code is checked, so if it is
                                    // absent the JSONException is only printed and no toast
                                    // appears.
                                    JSONObject entryObject = rootObject.getJSONObject("entry");
                                    // Code 1 means the batch was accepted; the activity finishes
                                    // instead of reloading.
                                    if (resultCode == 1) {
                                        showToastMsgShort("审批成功");
                                        finish();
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
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the rows and the
        // selection are rebuilt each time the screen comes back to the foreground.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> par = new HashMap<>();
                    // The currId sent depends on the role: "2" and any unlisted role use the
                    // subcontractor id, while "6", "7" and "9" use the child subcontractor id. A
                    // null role throws here, the catch returns null, and the user sees the
                    // network-error toast.
                    String roleId = User.getInstance().getRoleId();
                    if (roleId.equals("2")) {
                        par.put("currId", User.getInstance().getSubcontractorid());
                    } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
                        par.put("currId", User.getInstance().getSubcontractoridOfChild());
                    } else {
                        par.put("currId", User.getInstance().getSubcontractorid());
                    }

                    return WebOkHttpApi.doPost("company/company/queryUnBindSubcontractorApproval/v1", par);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject rootObject = new JSONObject(s);
                        int resultCode = JsonUtils.getRespCode(rootObject, SubcontractorUnbundlingApplyActivity.this);
                        JSONObject entryObject = rootObject.getJSONObject("entry");
                        if (resultCode == 1) {
                            // The selection is emptied and select-all unticked along with the
                            // rows, so ids from an earlier load cannot be submitted.
                            list.clear();
                            selectedList.clear();
                            cb_all.setChecked(false);
                            JSONArray resultArray = entryObject.getJSONArray("result");
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject proObject = resultArray.getJSONObject(i);
                                Data data = new Data();
                                // A missing field becomes an empty string instead of failing the
                                // whole parse.
                                data.approvalId = JsonUtils.getJsonValue(proObject, "approvalId", "");
                                data.contractPhone = JsonUtils.getJsonValue(proObject, "contractPhone", "");
                                data.subcontractorId = JsonUtils.getJsonValue(proObject, "subcontractorId", "");
                                data.subcontractorName = JsonUtils.getJsonValue(proObject, "subcontractorName", "");
                                list.add(data);
                            }
                            // Passes back the same list object the adapter already holds, so the
                            // effect is a full redraw.
                            adapter.upDate(list);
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

    /**
     * One pending unbinding request from the query; approvalId identifies it in selectedList, and
     * subcontractorId is sent with it on submit.
     */
    class Data {
        String approvalId;
        String subcontractorId;
        String subcontractorName;
        String contractPhone;
    }


    /**
     * Binds each Data row to a name, a phone and a checkbox. Its own list field and the activity's
     * list are the same object as passed in, and getItemCount and the text lookups read the
     * activity's list.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {

        List<Data> list;

        Adapter(List<Data> list) {
            this.list = list;
        }

        /**
         * Swaps in the list reference and redraws every row.
         */
        void upDate(List<Data> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bind_choose_item, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.textView.setText(SubcontractorUnbundlingApplyActivity.this.list.get(position).subcontractorName);
            holder.phoneNumber.setText("" + SubcontractorUnbundlingApplyActivity.this.list.get(position).contractPhone);
            // The tick is set from selectedList on every bind, so a recycled holder never keeps
            // the state of the row it showed before.
            holder.check.setChecked(selectedList.contains(list.get(position).approvalId));
            // Each bind replaces the listener, and the listener uses the position captured at bind
            // time.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this row's id in selectedList, sets the box to match, then brings
                    // the select-all box in line.
                    if (selectedList.contains(list.get(position).approvalId)) {
                        selectedList.remove(list.get(position).approvalId);
                        holder.check.setChecked(false);
                    } else {
                        if (!selectedList.contains(list.get(position).approvalId)) {
                            selectedList.add(list.get(position).approvalId);
                            holder.check.setChecked(true);
                        }
                    }

                    // With 3 rows, ticking the third after the other two makes the size 3 equal 3,
                    // so select-all turns on; unticking any row turns it off.
                    if (selectedList.size() == SubcontractorUnbundlingApplyActivity.this.list.size()) {
                        cb_all.setChecked(true);
                    } else {
                        cb_all.setChecked(false);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return SubcontractorUnbundlingApplyActivity.this.list.size();
        }

        /**
         * Looks up the name, phone and checkbox views in bind_choose_item once per holder, so
         * later binds reuse them.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            TextView textView;
            TextView phoneNumber;
            CheckBox check;

            public MyHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_name);
                phoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
                check = (CheckBox) itemView.findViewById(R.id.check);
            }
        }
    }
}
