/*
 * Lists the subcontractor groups of a project and city with a worker count for each, filters them
 * by name as the user types, and opens a worker screen for a tapped group. On every resume
 * loadData posts projectId and cityCode, rebuilds list from the "result" array and hands it to the
 * adapter. The search callbacks fill searchList with matches and switch the adapter between list
 * and searchList. The adapter keeps a reference to whichever list it was given rather than a copy,
 * so clearing or refilling that list changes what the adapter reads. A reload always shows the
 * full list again, even if search text is still in the box.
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

public class PersonInfoCheckActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    public RecyclerView recyclerView;
    public PersonInfoChechAdapter adapter;
    /**
     * Full result of the last load; searchList holds the current filter matches and is reused for
     * every search.
     */
    public List<PersonInfoCheckData> list = new ArrayList<>();
    public List<PersonInfoCheckData> searchList = new ArrayList<>();
    public SearchView searchView;
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null when an extra
     * is absent.
     */
    public String projectId = "";
    public String projectName = "";
    public String cityCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_check);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        projectId = this.getIntent().getStringExtra("projectId");
        projectName = this.getIntent().getStringExtra("projectName");
        cityCode = this.getIntent().getStringExtra("cityCode");
        recyclerView = findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PersonInfoChechAdapter(list);
        recyclerView.setAdapter(adapter);
        searchView = findViewById(R.id.searchView);
        // Looks up the platform's own text field inside the SearchView by resource name so its
        // layout, text size and hint colour can be changed.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        // The cast assumes the text field sits in a LinearLayout, which is what the
        // LinearLayout.LayoutParams assignment needs.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        searchView.clearFocus();
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PersonInfoCheckActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("joinCity", cityCode);
                return WebOkHttpApi.doPostJson("help/all/queryPlatformDictWorker/v1", map);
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
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing before refilling stops repeated resumes from adding
                            // duplicate groups; because the adapter may hold this same list, it is
                            // emptied straight away.
                            list.clear();
                            JSONArray result = entry.getJSONArray("result");
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject1 = result.getJSONObject(i);
                                PersonInfoCheckData subConD = new PersonInfoCheckData();
                                subConD.subContractorName = JsonUtils.getJsonValue(jsonObject1, "contractName", "");
                                // The count is kept as the server's string, with "0" when missing,
                                // and is shown exactly as received.
                                subConD.workerCount = JsonUtils.getJsonValue(jsonObject1, "workerCount", "0");
                                // The adapter treats a null dataMap as a group with no workers,
                                // showing 0 and ignoring taps.
                                subConD.dataMap = JsonUtils.getJSONArray(jsonObject1, "workerList");
                                list.add(subConD);
                            }
                            // Points the adapter back at the full list, so a filter that was in
                            // effect before the reload is dropped.
                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * One row of the list: a group name, its worker count and the raw worker array passed on when
     * the row is tapped.
     */
    class PersonInfoCheckData {
        public String subContractorId;
        public String subContractorName;
        public String workerCount;
        public JSONArray dataMap;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Matching is a plain case-sensitive substring test on the group name; for example "建"
        // keeps every name containing that character.
        searchList.clear();
        for (PersonInfoCheckData data : list) {
            if (data.subContractorName.contains(query)) {
                searchList.add(data);
            }
        }
        adapter.upDate(searchList);
        // Returning false lets the SearchView carry on with its own submit handling after
        // filtering.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text restores the full list; any other text rebuilds searchList from scratch, so
        // earlier matches never build up.
        if (TextUtils.isEmpty(newText)) {
            adapter.upDate(list);
        } else {
            searchList.clear();
            for (PersonInfoCheckData data : list) {
                if (data.subContractorName.contains(newText)) {
                    searchList.add(data);
                }
            }
            adapter.upDate(searchList);
        }
        // Returning true marks the text change as handled here.
        return true;
    }

    class PersonInfoChechAdapter extends RecyclerView.Adapter<PersonInfoChechAdapter.MyHolder> {
        List<PersonInfoCheckData> adapterList;

        PersonInfoChechAdapter(List<PersonInfoCheckData> list) {
            // The list is stored by reference, so later changes to it by the activity are seen on
            // the next bind.
            adapterList = list;
        }

        @Override
        public PersonInfoChechAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
            MyHolder co = new MyHolder(view);
            return co;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Row text is the name, two spaces and the count in brackets, e.g. "A" with count "5"
            // gives "A  (5)"; a null worker array shows 0 whatever the count says.
            holder.itemName.setText(adapterList.get(position).subContractorName + "  (" + (adapterList.get(position).dataMap == null ? "0" : adapterList.get(position).workerCount) + ")");
            // The position is captured when the row is bound; notifyDataSetChanged rebinds every
            // row, so it stays in step after each list swap.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries without a worker list have nothing to show
                    if (adapterList.get(position).dataMap == null) {
                        return;
                    }
                    Intent intent = new Intent(PersonInfoCheckActivity.this, PersonInfoCheckWorkerActivity.class);
                    // The worker array goes through the intent as a JSON string, so the receiving
                    // screen has to parse it again.
                    intent.putExtra("dataMap", adapterList.get(position).dataMap.toString());
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("subcontractorId", adapterList.get(position).subContractorId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView itemName;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                itemName = itemView.findViewById(R.id.item_name);
            }
        }

        /**
         * Swaps the backing list and redraws every row, since a search or reload can change the
         * contents completely.
         */
        public void upDate(List<PersonInfoCheckData> upList) {
            this.adapterList = upList;
            notifyDataSetChanged();
        }
    }
}
