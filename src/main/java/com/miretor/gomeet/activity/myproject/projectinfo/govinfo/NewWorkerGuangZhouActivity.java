/*
 * Shows the worker list that a server query returns for one project and the current user's
 * subcontractor, with a search box that filters it by name. onCreate builds the views once.
 * onResume clears the search and reloads on every return to the screen. The fetched workers sit in
 * list and the name matches in searchList. Both listener methods point the adapter at one or the
 * other through upData, and loadData always points it back at list. Tapping a row opens a detail
 * screen with that worker's project id, name, worker id and ID number.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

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
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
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

/**
 * Registers itself as the search box's listener, so typing and submitting call the two query
 * methods at the bottom.
 */
public class NewWorkerGuangZhouActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public String projectId;
    /**
     * The full fetched list. The adapter is built with this same reference, so clearing it also
     * empties what the adapter holds until upData swaps lists.
     */
    public List<GuangZhouWorkerData> list = new ArrayList<>();
    public SearchView searchView;
    public RecyclerView recyclerView;
    public NewWorkerGaungZhouAdapter adapter;
    /**
     * Reused for every query and cleared at the start of each filter pass.
     */
    public List<GuangZhouWorkerData> searchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_worker_guang_zhou);

        initTitle();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the query without submitting it and drops focus, so the reload that follows is
        // not shown through an old filter.
        searchView.setQuery("", false);
        searchView.clearFocus();
        loadData();
    }

    public void initTitle() {
        // projectId is read here, in onCreate, so it is set before the first onResume calls
        // loadData.
        projectId = getIntent().getStringExtra("projectId");
        ((TextView) findViewById(R.id.center_view)).setText("广州平台未有工人名单");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        // searchView控件
        searchView = (SearchView) findViewById(R.id.searchView);
        // The SearchView's inner text field has no public id constant, so its framework id is
        // looked up by name at runtime.
        int searchSrcTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = (TextView) searchView.findViewById(searchSrcTextId);
        // The cast requires the text field's parent to be a LinearLayout. The field is then
        // centred vertically, set to 12sp, and given a grey hint.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
        params2.gravity = Gravity.CENTER_VERTICAL;
        searchEditText.setLayoutParams(params2);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        searchEditText.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Hands the adapter the list field itself, not a copy.
        adapter = new NewWorkerGaungZhouAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                // The subcontractor id comes from the shared User instance, not from the intent.
                params.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                return WebOkHttpApi.doPostJson("platform/guangzhou/queryGuangZhouProjectBlackNameList/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A screen closed or rotated meanwhile has lost its windows; a rotated one loads
                // again.
                if (isDestroyed()) {
                    return;
                }
                mDialog.dismiss();
                // Cleared before the reply is checked. A null reply, an error code or bad JSON
                // therefore ends with an empty list, or a partly filled one if parsing fails
                // mid-array.
                list.clear();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(s);
                        int code = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");

                        if (code == 1) {
                            // The result array may be null. That case and an empty array both
                            // leave list empty.
                            JSONArray array = JsonUtils.getJSONArray(entry, "result");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject ob = array.getJSONObject(i);
                                    GuangZhouWorkerData workerData = new GuangZhouWorkerData();
                                    // Missing fields default to an empty string, so the name
                                    // filter's contains call always has a string to search.
                                    workerData.workerName = JsonUtils.getJsonValue(ob, "workerName", "");
                                    workerData.workerId = JsonUtils.getJsonValue(ob, "workerId", "");
                                    workerData.idNumber = JsonUtils.getJsonValue(ob, "idNumber", "");
                                    list.add(workerData);
                                }

                            }

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Points the adapter back at the full list on every outcome, replacing any
                // filtered view.
                adapter.upData(list);
            }
        }.execute();
    }


    /**
     * Shows whichever list it was last given. It keeps the reference, not a copy.
     */
    class NewWorkerGaungZhouAdapter extends RecyclerView.Adapter<NewWorkerGaungZhouAdapter.MyHolder> {
        public List<GuangZhouWorkerData> dataList = new ArrayList<>();

        public NewWorkerGaungZhouAdapter(List<GuangZhouWorkerData> list) {
            this.dataList = list;
        }

        /**
         * Swaps the shown list by reference and redraws every row.
         */
        public void upData(List<GuangZhouWorkerData> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_worker_guang_zhou_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

            holder.workerName.setText(dataList.get(position).workerName);
            holder.idNumber.setText("身份证号：" + dataList.get(position).idNumber);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewWorkerGuangZhouActivity.this, NewWorkerGuangZhouDetailActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("workerName", dataList.get(position).workerName);
                    intent.putExtra("workerId", dataList.get(position).workerId);
                    intent.putExtra("idNumber", dataList.get(position).idNumber);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when no list is set.
            return dataList == null ? 0 : dataList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView workerName;
            TextView idNumber;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                workerName = (TextView) itemView.findViewById(R.id.workerName);
                idNumber = (TextView) itemView.findViewById(R.id.idNumber);
            }
        }
    }


    @Override
    public boolean onQueryTextSubmit(String newText) {
        searchList.clear();
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            for (GuangZhouWorkerData data : list) {
                // Case-sensitive substring match: a query of "an" matches "Zhang" but not "ZHANG".
                if (data.workerName.contains(newText)) {
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            for (GuangZhouWorkerData data : list) {
                if (data.workerName.contains(newText)) {
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }
        return true;
    }

    /**
     * One worker row, taken from the reply's workerId, workerName and idNumber fields.
     */
    class GuangZhouWorkerData {
        public String workerId;
        public String workerName;
        public String idNumber;
    }
}
