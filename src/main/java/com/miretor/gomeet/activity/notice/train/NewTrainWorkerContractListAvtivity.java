/*
 * Lists the subcontractors of a project that have at least one worker, loading them from the
 * server on every resume. It also keeps a running selection of training workers across those
 * subcontractors. Tapping a subcontractor opens NewNoticeTrainWorkerListActivity with request code
 * 0, handing it that subcontractor's workers and the part of the selection belonging to it. When
 * that screen returns code 102, the selection for that subcontractor is replaced by the returned
 * one, and other subcontractors' entries stay. The commit button hands the whole selection back
 * with result code 19, and a search box narrows the rows by contract name.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.fragment.SubcontractorData;
import com.miretor.gomeet.activity.myproject.fragment.WorkerData;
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

public class NewTrainWorkerContractListAvtivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * All subcontractors from the last successful load; cleared and refilled in onPostExecute.
     */
    public List<SubcontractorData> list = new ArrayList<>();
    /**
     * Rows the adapter currently shows. When the search text is empty, this is the same object as
     * list.
     */
    public List<SubcontractorData> searchList = new ArrayList<>();
    public EditText mNameSearch;
    public String projectId="";
    public String subcontractorId="";
    /**
     * Running selection across all subcontractors, starting from the "listWorkerdata" extra. Each
     * child result updates it, and commit returns it.
     */
    public List<WorkerData> listWorkerData = new ArrayList<>();
    /**
     * Selection slice for one subcontractor. A tap builds it for the child screen, and
     * onActivityResult overwrites it with the child's result.
     */
    public List<WorkerData> nextListWorkerData = new ArrayList<>();
    public ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_worker_contract_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns the selection as it stands, including entries merged from child screens, with
        // result code 19.
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("listWorkerdata", (Serializable) listWorkerData);
                setResult(19, intent);
                finish();
            }
        });

        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        mNameSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        projectId = getIntent().getStringExtra("projectId");
        listWorkerData = (List<WorkerData>) getIntent().getSerializableExtra("listWorkerdata");
        recyclerView = findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on list, which stays empty until the first load finishes.
        adapter = new ListAdapter(list);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Same filtering as on the worker screen, but matched by substring on contractName; it runs on
     * every text change and after each load.
     */
    protected void filterData(String s1) {
        searchList = new ArrayList<SubcontractorData>();

        if (TextUtils.isEmpty(s1)) {
            searchList = list;
        } else {
            searchList.clear();
            for (SubcontractorData WorkerData : list) {
                String name2 = WorkerData.contractName;
                if (name2.indexOf(s1.toString()) != -1) {
                    searchList.add(WorkerData);
                }
            }
        }
        adapter.upData(searchList);
    }

    /**
     * The load repeats on each resume, including the return from the worker screen. Android
     * delivers onActivityResult before onResume, so the selection is merged first and the
     * subcontractor rows are then rebuilt; the selection itself lives outside list and survives
     * the reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadManagerData();
    }


    public void loadManagerData() {

        new AsyncTask<Void, Void, String>() {
            // Created in onPreExecute and dismissed first thing in onPostExecute, both on the main
            // thread.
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
            protected String doInBackground(Void... params) {
                // The request body carries only projectId. A null response is treated below as a
                // network failure.
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                String url = "workerInterceptor/queryProjectInterWorkerList/v1";
                String dentityCard = WebOkHttpApi.doPostJson(url, map);
                return dentityCard;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络，查不到项目经理");
                    return;
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // entry is read before respCode is checked. A response without it throws
                        // JSONException, which is caught below and shown as a general error toast.
                        // On failure, the message also comes from entry's respMsg.
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared only on success, so a failed load keeps the previous rows on
                            // screen.
                            list.clear();
                            JSONArray result1 = JsonUtils.getJSONArray(entry, "result");
                            if (result1 != null) {
                                for (int i = 0; i < result1.length(); i++) {
                                    JSONObject jsonObject = result1.getJSONObject(i);
                                    SubcontractorData contractDataModel = new SubcontractorData();
                                    contractDataModel.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                                    // Kept as a string defaulting to "0". Whether a subcontractor
                                    // is shown depends on detailList, not on this count.
                                    contractDataModel.workerCount = JsonUtils.getJsonValue(jsonObject, "workerCount", "0");
                                    contractDataModel.contractName = JsonUtils.getJsonValue(jsonObject, "contractName", "");
                                    contractDataModel.subcontractorId = JsonUtils.getJsonValue(jsonObject, "subcontractorId", "");
                                    contractDataModel.detailList = new ArrayList<>();
                                    JSONArray detailList = JsonUtils.getJSONArray(jsonObject, "detailList");
                                    if (detailList != null) {
                                        for (int j = 0; j < detailList.length(); j++) {
                                            JSONObject detailData = detailList.getJSONObject(j);
                                            WorkerData workerData = new WorkerData();
                                            workerData.workerId = JsonUtils.getJsonValue(detailData, "workerId", "");
                                            workerData.name = JsonUtils.getJsonValue(detailData, "name", "");
                                            workerData.verifyPhoto = JsonUtils.getJsonValue(detailData, "verifyPhoto", "");
                                            workerData.idNumber = JsonUtils.getJsonValue(detailData, "idNumber", "");
                                            // Each worker carries its subcontractor's id and name.
                                            // The id lets the selection be split per subcontractor
                                            // on tap and merged back in onActivityResult. The name
                                            // is shown in worker rows with the "班组" suffix.
                                            workerData.subcontractorId = contractDataModel.subcontractorId;
                                            workerData.subcontractorName = contractDataModel.contractName;
                                            contractDataModel.detailList.add(workerData);
                                        }
                                    }
                                    // Subcontractors without workers are left out. For example,
                                    // three results where one has an empty detailList give two
                                    // rows.
                                    if(!contractDataModel.detailList.isEmpty()) {
                                        list.add(contractDataModel);
                                    }
                                }
                            }
                            // The current search text is applied again before the adapter gets
                            // the list.
                            filterData(mNameSearch.getText().toString());
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }

                }

            }
        }.execute();
    }


    /**
     * Holds whatever list it is given without copying it. upData swaps the reference and redraws
     * every row.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyHolder> {

        List<SubcontractorData> adapterList;

        ListAdapter(List<SubcontractorData> list) {
            adapterList = list;
        }

        void upData(List<SubcontractorData> list) {
            adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.textView.setText(adapterList.get(position).contractName);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewTrainWorkerContractListAvtivity.this, NewNoticeTrainWorkerListActivity.class);
                    // Builds the slice of the selection for the tapped subcontractor. For example,
                    // selection {A1, B1, A2} and a tap on A pass {A1, A2} to the worker screen.
                    nextListWorkerData = new ArrayList<>();
                    for (WorkerData workerData1 : listWorkerData) {
                        if (workerData1.subcontractorId.equals(adapterList.get(position).subcontractorId)) {
                            nextListWorkerData.add(workerData1);
                        }
                    }
                    intent.putExtra("listWorkerdata", (Serializable) nextListWorkerData);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                    intent.putExtra("subcontractorName", adapterList.get(position).contractName);
                    // Full worker list of the tapped subcontractor. The worker screen presets its
                    // ticks by matching workerId against the slice above.
                    intent.putExtra("list", (Serializable) adapterList.get(position).detailList);
                    // Request code 0 is the one onActivityResult checks.
                    startActivityForResult(intent, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item);
            }
        }
    }

    class ContractDataModel {
        public String subcontractorId;
        public String contractName;
    }


    //接收子列表传递过来的数据，列表要去掉
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result from the worker screen with code 102 is merged. Other codes, such as a
        // cancelled return, leave the selection unchanged.
        if (requestCode == 0 && resultCode == 102) {
            subcontractorId = data.getStringExtra("subcontractorId");
            nextListWorkerData = (List<WorkerData>) data.getSerializableExtra("listWorkerdata");

            // First adds returned workers not yet in the selection, as decided by
            // WorkerData.equals through contains.
            for (WorkerData workerData : nextListWorkerData) {
                if(!listWorkerData.contains(workerData)) {
                    listWorkerData.add(workerData);
                }
            }

            // Then drops this subcontractor's entries that are absent from the returned list, and
            // i-- keeps the element shifted into slot i from being skipped. Example: selection
            // {A1, A2, B1} and returned {A1, A3} become {A1, A2, B1, A3}, then {A1, B1, A3}.
            for (int i = 0; i < listWorkerData.size(); i++) {
                WorkerData workerData = listWorkerData.get(i);
                if (workerData.subcontractorId.equals(subcontractorId)) {
                    if (!nextListWorkerData.contains(workerData)) {
                        listWorkerData.remove(workerData);
                        i--;
                    }
                }
            }
        }
    }
}
