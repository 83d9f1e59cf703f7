/*
 * Lets the user pick workers for one project and submit them as a batch. onCreate binds the views
 * and the adapter, then loadData fetches the workers with status "02" into workerList. Row clicks,
 * the select-all box and the name search all change the same isCheck flags and the selectedWorker
 * id list. upLoadData sends selectedWorker with status "01"; on respCode 1 it sets result code 21
 * and finishes. The adapter shows either workerList or filterDateList, and both hold the same
 * model objects, so a tick made in the filtered view also shows in the full list.
 */
package com.miretor.gomeet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.workerexit.WorkerDataModel;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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

public class WorkerApproachChooseWorkerActivity extends BaseActivity {

    public WorkerListAdapter adapter;
    /**
     * Overwritten in buildTitleBar with the "projectId" intent extra, which Intent.getStringExtra
     * returns as null when the caller did not put it.
     */
    public String  projectId = "";
    public RecyclerView  recyclerView;
    public CheckBox      cb_all;
    public List<WorkerDataModel> workerList      = new ArrayList<>();
    /**
     * Replaced by filterData on each search text change; it holds references to entries of
     * workerList, not copies.
     */
    private List<WorkerDataModel> filterDateList = new ArrayList<>();
    /**
     * Ids of the ticked workers, sent as workerIdList on upload. Every toggle path updates this
     * list together with the isCheck flag. Ids are only added for rows not already ticked, so no
     * duplicates build up; remove of an absent id does nothing.
     */
    public List<String>  selectedWorker = new ArrayList<>();
    public EditText      mNameSearch;
    public TextView      nextStap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_approach_choose_worker);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before setliserner and loadData: it assigns cb_all, mNameSearch and nextStap,
        // which the listeners use, and projectId, which the request sends.
        buildTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.worker_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on the workerList object itself; loadData clears and refills that
        // same list.
        adapter = new WorkerListAdapter(workerList);
        recyclerView.setAdapter(adapter);
        setliserner();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mNameSearch.clearFocus();
    }

    public void buildTitleBar() {
        projectId = getIntent().getStringExtra("projectId");
        ((TextView) findViewById(R.id.center_view)).setText("选工人");
        nextStap = (TextView) findViewById(R.id.btn_submit);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void setliserner() {
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so this is already the
                // new state the user chose.
                boolean checkStaus = cb_all.isChecked();
                // With search text set, select-all acts only on the filtered list, even when
                // nothing matched. Without search text it acts on the whole list.
                if (!TextUtils.isEmpty(mNameSearch.getText())) {
                    // Unticking clears the flag and removes the id for each shown row; ids already
                    // absent are ignored.
                    if (!checkStaus) {
                        for (int i = 0; i < filterDateList.size(); i++) {
                            filterDateList.get(i).isCheck = false;
                            selectedWorker.remove(filterDateList.get(i).workerId);
                        }
                    } else {
                        for (int i = 0; i < filterDateList.size(); i++) {
                            // Rows that are already ticked are skipped so their ids are not added
                            // a second time.
                            if (!filterDateList.get(i).isCheck) {
                                filterDateList.get(i).isCheck = true;
                                selectedWorker.add(filterDateList.get(i).workerId);
                            }
                        }
                    }
                    // Rebinding the rows also calls setAllChoose, which sets the box again from
                    // the shown list.
                    adapter.upData(filterDateList);
                } else {
                    if (!checkStaus) {
                        for (int i = 0; i < workerList.size(); i++) {
                            workerList.get(i).isCheck = false;
                            selectedWorker.remove(workerList.get(i).workerId);
                        }
                    } else {
                        for (int i = 0; i < workerList.size(); i++) {
                            if (!workerList.get(i).isCheck) {
                                workerList.get(i).isCheck = true;
                                selectedWorker.add(workerList.get(i).workerId);
                            }
                        }
                    }
                    adapter.upData(workerList);
                }

            }
        });
        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Refilters on every keystroke, including deletions down to empty text.
                filterData(text.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        nextStap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                upLoadData();
            }
        });

    }

    /**
     * The request runs off the main thread in doInBackground; the dialog and all list changes run
     * on the main thread in onPreExecute and onPostExecute.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> para = new HashMap<>();
                para.put("projectId", projectId);
                para.put("subcontractorId", User.getInstance().getUserId());
                para.put("workerStatus", "02");
                return WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/queryWorkerList/v1", para);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null result is treated as a network failure: only a toast is shown and the
                // lists keep their old contents.
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    // A missing respCode or entry throws JSONException, which is only printed, so
                    // the screen stays unchanged.
                    int respCode = obj.getInt("respCode");
                    JSONObject entry = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        // All three lists are cleared together so that no ids selected before the
                        // reload stay in selectedWorker while every new row starts unticked.
                        filterDateList.clear();
                        selectedWorker.clear();
                        workerList.clear();
                        JSONArray resultArray = entry.getJSONArray("result");
                        int size = resultArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonMainForm = resultArray.getJSONObject(i);
                            WorkerDataModel dataModel = new WorkerDataModel();
                            dataModel.name = JsonUtils.getJsonValue(jsonMainForm, "name", "");
                            dataModel.workerId = JsonUtils.getJsonValue(jsonMainForm, "workerId", "");
                            dataModel.isCheck = false;
                            workerList.add(dataModel);
                        }
                        adapter.upData(workerList);

                    } else {
                        // On a non-1 code the server text in entry.respMsg is shown as is.
                        String msg = entry.getString("respMsg");
                        showToastMsgShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    public void upLoadData() {
        // With nothing selected no request is sent.
        if (selectedWorker.isEmpty()) {
            showToastMsgShort("未选择工人");
        } else {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(mContext);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("提交数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String result = null;
                    Map<String, Object> para = new HashMap<>();
                    para.put("workerStatus", "01");
                    para.put("projectId", projectId);
                    // The live selectedWorker list is put in the map and read on the background
                    // thread while the request body is built.
                    para.put("workerIdList", selectedWorker);
                    para.put("subcontractorId", User.getInstance().getUserId());
                    try {
                        // Any exception leaves result null, which onPostExecute reports as a
                        // network failure.
                        result = WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/workerBatchAssignedProject/v2", para);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (null == result) {
                        showToastMsgShort("网络异常，请检查网络，查不到项目经理");
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(result);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            // Result code 21 is what WorkerApproachProjectListActivity checks for
                            // to close itself as well.
                            WorkerApproachChooseWorkerActivity.this.setResult(21);
                            finish();
                        } else {
                            String msg = entry.getString("respMsg");
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
    }

    /**
     * Renders worker rows from whichever list upData last gave it and writes ticks straight into
     * those shared model objects.
     */
    class WorkerListAdapter extends RecyclerView.Adapter<WorkerListAdapter.MyHolder> {
        List<WorkerDataModel> dataList;

        WorkerListAdapter(List<WorkerDataModel> dataList) {
            this.dataList = dataList;
        }

        /**
         * Stores the reference without copying and rebinds every row, so later changes to that
         * list show on the next refresh.
         */
        public void upData(List<WorkerDataModel> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.approach_worker_choose_item, viewGroup, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // position is captured when the row is bound; the click listeners below use it later
            // to find the model.
            holder.workerName.setText(dataList.get(position).name);
            // Listeners here are click listeners, not check-change listeners, so this programmatic
            // setChecked does not trigger them.
            holder.checkBox.setChecked(dataList.get(position).isCheck);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row click decides from the isCheck flag and sets the box itself, because
                    // the box did not receive the click.
                    if (!dataList.get(position).isCheck) {
                        holder.checkBox.setChecked(true);
                        dataList.get(position).isCheck = true;
                        selectedWorker.add(dataList.get(position).workerId);
                    } else {
                        holder.checkBox.setChecked(false);
                        dataList.get(position).isCheck = false;
                        selectedWorker.remove(dataList.get(position).workerId);
                    }
                    setAllChoose();
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A box click decides from selectedWorker instead; the box has already toggled
                    // itself, so only the model and the list are updated.
                    if (!selectedWorker.contains(dataList.get(position).workerId)) {
                        dataList.get(position).isCheck = true;
                        selectedWorker.add(dataList.get(position).workerId);
                    } else {
                        dataList.get(position).isCheck = false;
                        selectedWorker.remove(dataList.get(position).workerId);
                    }
                    setAllChoose();
                }
            });
            // Runs on every bind and scans the whole shown list, so the select-all box always
            // reflects the rows in view.
            setAllChoose();
        }

        // 列表全部选中时勾选全选框
        public void setAllChoose() {
            // Starts true and is cleared by the first unticked row; for example rows ticked,
            // unticked, ticked give false. An empty list leaves it true.
            boolean b = true;
            for (WorkerDataModel wdm : dataList) {
                if (wdm.isCheck == false) {
                    b = false;
                    break;
                }
            }
            cb_all.setChecked(b);
        }

        @Override
        public int getItemCount() {
            // Counts the list currently shown, not always workerList.
            return dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            TextView workerName;
            LinearLayout item;

            public MyHolder(View v) {
                super(v);
                checkBox = (CheckBox) v.findViewById(R.id.checkBox);
                workerName = (TextView) v.findViewById(R.id.workerName);
                item = (LinearLayout) v.findViewById(R.id.item);
            }
        }
    }

    protected void filterData(String filterStr) {
        // A new list is built each time, so the list the adapter currently shows is not changed
        // under it. For empty text it stays empty.
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty text shows the full list and leaves filterDateList empty; the select-all box
            // then also takes its whole-list branch, because the search text is empty.
            adapter.upData(workerList);
        } else {
            for (WorkerDataModel dataModel : workerList) {
                // String.contains is a case-sensitive substring match: names "abc" and "xbz" both
                // match "b", but only "abc" matches "c".
                if (dataModel.name.contains(filterStr)) {
                    filterDateList.add(dataModel);
                }
            }
            adapter.upData(filterDateList);
        }
    }
}
