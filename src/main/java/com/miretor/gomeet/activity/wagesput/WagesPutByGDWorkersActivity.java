/*
 * Loads the workers of the current subcontractor on one project into a checkable list. Each row
 * has an editable pay amount that starts at the gdPay value from the launching intent. The
 * activity and its adapter share the same list of row objects: row listeners write check state and
 * amount straight into them, and checkData copies the checked rows into listUpData for
 * upDataPayBillNet to post as JSON. The server's response code decides what happens next: success
 * opens the salary detail screen and closes the earlier wizard screens; code 1200 offers a
 * resubmit with repeat set to "1"; code 100001 shows a notice that also closes the flow. loadData
 * runs once in onCreate after initData has read projectId and gdPay.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WagesPutByGDWorkersActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_submit;

    private MyAdapter adapter;
    private PullToRefreshListView listview;
    /**
     * The adapter holds this same list object, so loadData's clear and add calls appear on screen
     * after notifyDataSetChanged, and edits made in the rows land here.
     */
    private List<WagesPutByAttWorData> list = new ArrayList<WagesPutByAttWorData>();
    /**
     * Rebuilt by every checkData call and then read on the background thread of the submit task.
     */
    private List<Map<String, String>> listUpData;

    private String projectId;
    /**
     * Amount string from the intent, copied into every loaded row as its starting liveMoney.
     */
    private String gdPay;
    private CheckBox cbAll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wagesput_bygd_workers);
        buildTitleBar();
        initView();
        initData();
        loadData();
    }


    private void initData() {
        Intent intent = getIntent();

        gdPay = intent.getStringExtra("gdPay");
        projectId = intent.getStringExtra("projectId");
    }


    @Override
    public void onClick(View v) {
    }

    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("选择工友");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }


    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                // putExtras(getIntent()) forwards every extra this screen was started with.
                startActivity(new Intent(this, AddWagesAttendRuleActivity.class).putExtras(getIntent()));
                break;
            case R.id.tv_submit:
                // The first submission sends repeat "0"; only the code-1200 dialog resubmits with
                // "1".
                upDataPayBillNet("0");
                break;

            default:
                break;
        }

    }


    private void initView() {
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        // myCheckedChangeListener is a field initialised at declaration, so it is already set by
        // the time onCreate runs.
        cbAll.setOnCheckedChangeListener(myCheckedChangeListener);

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        adapter = new MyAdapter(list);
        listview.setAdapter(adapter);

        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positon, long id) {


            }

        });


    }

    /**
     * Rebuilds listUpData with one map per checked row, holding projectId, liveMoney, workerId,
     * workerName, attendDays and bankCardId. For example, with three rows of which two are
     * checked, listUpData holds two maps. With none checked it shows a toast and returns false,
     * and no request is sent.
     */
    private boolean checkData() {
        listUpData = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            WagesPutByAttWorData item = list.get(i);
            if (item.isCheck()) {
                Map<String, String> map = new HashMap<>();

                map.put("projectId", item.getProjectId());
                map.put("liveMoney", item.getLiveMoney());
                map.put("workerId", item.getWorkerId());
                map.put("workerName", item.getWorkerName());
                map.put("attendDays", item.getAttendDays());

                map.put("bankCardId", item.getBankCardId());
                listUpData.add(map);
            }
        }
        if (listUpData.size() == 0) {
            showToastMsgShort("请选择工人");
            return false;
        }

        return true;
    }


    /**
     * Shows a loading dialog and posts the subcontractor id and project id. On code 1 it replaces
     * the whole list with the returned workers, each starting unchecked and with gdPay as its
     * amount.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutByGDWorkersActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                try {
                    // Taken from the user singleton at request time, on the background thread.
                    map.put("subcontractorId", User.getInstance().getSubcontractorid());
                    map.put("projectId", projectId);
                    return WebUtil.doPost("worker/subcontractor/querySubcontractorIdAndWorker/v2", map);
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
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject rootObj = new JSONObject(result);
                        int respCode = getRespCode(rootObj);
                        JSONObject entryObj = rootObj.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing the list before the loop means a reload never keeps rows
                            // from an earlier response.
                            JSONArray ownerSubcontractorListArr = entryObj.getJSONArray("subcontractorAndWorkerList");
                            list.clear();

                            int size = ownerSubcontractorListArr.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject ownerObj = ownerSubcontractorListArr.getJSONObject(i);
                                WagesPutByAttWorData data = new WagesPutByAttWorData();

                                // JsonUtils.getJsonValue is given null as its fallback argument
                                // for these three fields.
                                data.setWorkerName(JsonUtils.getJsonValue(ownerObj, "workerName", null));
                                data.setWorkerId(JsonUtils.getJsonValue(ownerObj, "workerId", null));
                                data.setBankCardId(JsonUtils.getJsonValue(ownerObj, "bankCardId", null));
                                data.setLiveMoney(gdPay);
                                data.setProjectId(projectId);
                                data.setCheck(false);
                                list.add(data);

                            }
                            // If select-all was checked, unchecking it fires
                            // myCheckedChangeListener, which sets every new row to false again;
                            // they are already false.
                            cbAll.setChecked(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entryObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }

                }

                // Runs on every outcome, including network and parse failures, so the
                // pull-to-refresh indicator never stays spinning.
                listview.onRefreshComplete();

            }

        }.execute();
    }

    /**
     * checkData runs on the UI thread before the task starts; when it returns false, no dialog or
     * request happens. The repeat argument is final so the anonymous task can read it.
     */
    private void upDataPayBillNet(final String repeat) {
        if (checkData()) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(WagesPutByGDWorkersActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();
                    tv_submit.setClickable(false);
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, String> map = new HashMap<String, String>();
                    try {

                        Gson gson = new Gson();
                        // Gson turns the list of maps into a JSON array of objects, one per
                        // checked worker, with those maps' keys.
                        String json = gson.toJson(listUpData);

                        map.put("json", json);
                        map.put("opear", "02");
                        map.put("repeat", repeat);
                        // The request id comes from a static field on
                        // AddWagesChoiceProListActivity, so a retry with repeat "1" sends the same
                        // id as the first attempt.
                        map.put("requestId", AddWagesChoiceProListActivity.UUIDCODE);

                        return WebUtil.doPost("payoff/subcontr/paySalaryV2", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    tv_submit.setClickable(true);
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject rootObj = new JSONObject(result);
                            int respCode = getRespCode(rootObj);
                            JSONObject entryObj = rootObj.getJSONObject("entry");
                            if (respCode == 1) {

                                Intent intent = new Intent(WagesPutByGDWorkersActivity.this,
                                        NewWagesSalaryDetailForBankImageActivity.class);
                                // Only processId is read from entry on success; it is passed to
                                // the detail screen with the project id and a marker naming this
                                // creation path.
                                intent.putExtra("processId", JsonUtils.getJsonValue(entryObj, "processId", null));
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_CREATE);
                                startActivity(intent);
                                // The earlier wizard screens are closed before this one, so
                                // returning from the detail screen skips the whole selection flow.
                                finishOtherActivity();
                                finish();

                            } else  if (respCode == 100001) {


                                // Code 100001 offers a single button, and that button closes the
                                // flow just as success does.
                                showAlertDialogMessage("已生成工资单 请不要重复提交", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishOtherActivity();
                                        finish();
                                    }
                                });
                            } else if (respCode == 1200) {

                                // Code 1200: "continue" calls upDataPayBillNet("1"), which reruns
                                // checkData on the current rows; "cancel" closes the flow.
                                showCustomAlertDialog("您此前已经生成了一张相同金额的工资单，可能重复。是否继续生成新的工资单？", "继续",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                upDataPayBillNet("1");
                                            }
                                        }, "取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finishOtherActivity();
                                                finish();
                                            }
                                        });
                            } else {
                                showToastMsgShort(entryObj.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastMsgShort("出现异常");
                        }
                    }
                }

            }.execute();
        }

    }


    /**
     * Each earlier wizard screen is reached through its static Instance field and finished only if
     * that field is non-null.
     */
    private void finishOtherActivity() {
        if (null != AddWagesChoiceProListActivity.Instance)
            AddWagesChoiceProListActivity.Instance.finish();

        if (null != AddWagesPutTypeActivity.Instance)
            AddWagesPutTypeActivity.Instance.finish();

        if (null != AddWagesAccountTypeActivity.Instance)
            AddWagesAccountTypeActivity.Instance.finish();

        if (null != AddWagesAccountTypeGDActivity.Instance)
            AddWagesAccountTypeGDActivity.Instance.finish();


    }


    /**
     * Binds rows to the activity's list. getItemId is the row position, so ids are not stable
     * across reloads.
     */
    class MyAdapter extends BaseAdapter {
        private List<WagesPutByAttWorData> list;

        public MyAdapter(List<WagesPutByAttWorData> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return (list == null ? 0 : list.size());
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WagesPutByAttWorData data = (WagesPutByAttWorData) getItem(position);
            ViewHolder holder;
            // The holder and its two listeners are created and attached once per inflated view;
            // recycled views reuse them with updated positions.
            if (convertView == null) {
                convertView = View.inflate(WagesPutByGDWorkersActivity.this, R.layout.list_wagesputgdwor_item, null);
                holder = new ViewHolder();
                holder.tvWorkerName = (TextView) convertView.findViewById(R.id.tv_workername);
                holder.tvPay = (EditText) convertView.findViewById(R.id.tv_pay);
                holder.cBox = (CheckBox) convertView.findViewById(R.id.cb_item);

                holder.iv_bankcard = (ImageView) convertView.findViewById(R.id.iv_bankcard);
                holder.myOnCheckChangeListener = new MyOnCheckChangeListener();
                holder.myTextWatcherListener = new MyTextWatcherChangeListener();
                holder.tvPay.addTextChangedListener(holder.myTextWatcherListener);
                holder.cBox.setOnCheckedChangeListener(holder.myOnCheckChangeListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /* Recycled views keep their listeners, so point them at the current row before binding */
            holder.updataCheckPositon(position);
            holder.updataTextWatcherPositon(position);

            holder.tvWorkerName.setText(data.getWorkerName());
            // setText fires the row's TextWatcher, which writes the text back to this same row; a
            // null liveMoney shows as empty text, so the watcher stores "0" in its place.
            holder.tvPay.setText(data.getLiveMoney());
            // setChecked only fires the check listener when the state changes, and then writes
            // that same value back to this row.
            holder.cBox.setChecked(data.isCheck());

            // The bank-card icon shows only when bankCardId is neither null nor empty.
            holder.iv_bankcard.setVisibility((data.getBankCardId() == null || "".equals(data.getBankCardId())) ? View.GONE : View.VISIBLE);
            return convertView;
        }

        class ViewHolder {
            public TextView tvWorkerName;
            public EditText tvPay;
            public TextView tvAttendDays;
            public CheckBox cBox;
            MyOnCheckChangeListener myOnCheckChangeListener;
            MyTextWatcherChangeListener myTextWatcherListener;
            public ImageView iv_bankcard;

            public void updataCheckPositon(int position) {
                myOnCheckChangeListener.updataCheckPositon(position);
            }

            public void updataTextWatcherPositon(int position) {
                myTextWatcherListener.updataTextWatcherPositon(position);
            }

        }

        /**
         * Holds the position of the row its checkbox currently shows and writes the checked state
         * to that entry in the shared list.
         */
        class MyOnCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
            public int position;

            public void updataCheckPositon(int position) {
                this.position = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setCheck(isChecked);

            }

        }

        class MyTextWatcherChangeListener implements TextWatcher {
            public int position;

            public void updataTextWatcherPositon(int position) {
                this.position = position;
            }


            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * Stores non-empty text exactly as typed, with no numeric check, and stores "0" when
             * the field is cleared. Clearing a field and then typing 3, 5, 0 stores "0", "3", "35"
             * and finally "350".
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !"".equals(s.toString())) {
                    list.get(position).setLiveMoney(s.toString());
                } else {
                    list.get(position).setLiveMoney("0");
                }
            }

        }
    }


    /**
     * Select-all sets every row's check flag to the new state and refreshes the list, so visible
     * checkboxes follow through getView; an empty list returns early.
     */
    private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (list == null || list.size() == 0) {
                return;
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).setCheck(isChecked);
                adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * One worker row: all values, including the amount, are strings and go into the upload map
     * unchanged.
     */
    class WagesPutByAttWorData {
        private String projectId;
        private String workerId;
        private String liveMoney;
        private String workerName;
        private String attendDays;
        private String bankCardId;

        public String getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
        }

        /**
         * Rows start unchecked; loadData also sets this to false explicitly.
         */
        private boolean isCheck = false;

        public String getWorkerName() {
            return workerName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getLiveMoney() {
            return liveMoney;
        }

        public void setLiveMoney(String liveMoney) {
            this.liveMoney = liveMoney;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getAttendDays() {
            return attendDays;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public void setAttendDays(String attendDays) {
            this.attendDays = attendDays;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }


    }


}
