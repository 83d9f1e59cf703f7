/*
 * Lists the evaluations still waiting in one project. Each time the screen resumes, it posts
 * projectId and the current user's id on a background task, rebuilds the shared list from
 * entry.result and hands it to the adapter. Each row shows the category, a post name looked up by
 * post code in dictMap from the same response, and the pending count. Tapping a row opens
 * AddEvaluationActivity with that row's evaluation id and post code plus the project and
 * subcontractor ids. initData has to run before the first load, because the request and the click
 * extras read the ids it sets.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class WaitCompleteEvaluationActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Passed to the adapter by reference in initView, so clearing and refilling it here changes
     * what the adapter holds even before upDate is called.
     */
    public List<WaitEvaluationData> list = new ArrayList<>();
    public WaitEvaluationAdapter adapter;
    public String projectId;
    /**
     * Set only from a response with respCode 1, and read at bind time, so post names come from the
     * most recent successful load.
     */
    public JSONObject dictMap;
    public String subcontractorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_complete_evaluation);
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload sits in onResume rather than onCreate, so the list is fetched again whenever
        // the user comes back, for example from AddEvaluationActivity. onResume runs after
        // onCreate, so the adapter already exists here.
        loadData();
    }

    public void loadData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before the request starts; onPostExecute dismisses it
                // first, whatever the outcome.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> pros = new HashMap<>();
                pros.put("projectId", projectId);
                pros.put("currId", getCurrId());
                // Runs off the main thread; a null return is treated below as a network failure.
                return WebOkHttpApi.doPostJson("evaluation/subcontractor/queryWaitEvaluationList/v1", pros);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // Cleared before parsing, so a non-1 code or a parse error leaves the
                        // screen empty instead of showing the previous rows.
                        list.clear();
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // Read before the code check, because a non-1 code also takes its error
                        // message from entry.
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // 岗位编码到岗位名称的映射
                            dictMap = JsonUtils.getJSONObject(entry, "dictMap");

                            JSONArray result2 = entry.getJSONArray("result");
                            for (int i = 0; i < result2.length(); i++) {
                                JSONObject object1 = result2.getJSONObject(i);
                                WaitEvaluationData data = new WaitEvaluationData();
                                data.evaluationInfoId = JsonUtils.getJsonValue(object1, "evaluationInfoId", "");
                                data.postCode = JsonUtils.getJsonValue(object1, "postCode", "");
                                // Kept as a string and defaults to "0", so a row without a count
                                // shows "应评价次数：0次".
                                data.waitCount = JsonUtils.getJsonValue(object1, "waitCount", "0");
                                data.evaluationCategory = JsonUtils.getJsonValue(object1, "evaluationCategory", "");
                                list.add(data);
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                        // The same list object goes back in, so this call mainly triggers
                        // notifyDataSetChanged.
                        adapter.upDate(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.upDate(list);
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        };
        task.execute();
    }


    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new WaitEvaluationAdapter(list);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
    }

    public void initTitle() {
        TextView title = (TextView) this.findViewById(R.id.center_view);
        title.setText("选择待进行评价");

        this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE); // 隐藏右边按钮
    }


    /**
     * Holds the list it is given without copying it, so it sees every change the activity makes to
     * that list.
     */
    class WaitEvaluationAdapter extends RecyclerView.Adapter<WaitEvaluationAdapter.MyHolder> {
        List<WaitEvaluationData> dataList = new ArrayList<>();


        WaitEvaluationAdapter(List<WaitEvaluationData> dataList) {
            this.dataList = dataList;
        }

        public void upDate(List<WaitEvaluationData> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WaitEvaluationAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_evaluation_item, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.name.setText(dataList.get(position).evaluationCategory);

            // The row's post code is the key into dictMap; a code with no entry shows the label
            // with an empty value.
            holder.jobType.setText("评价人岗位：" + JsonUtils.getJsonValue(dictMap, dataList.get(position).postCode, ""));
            holder.evaluationTime.setText("应评价次数：" + dataList.get(position).waitCount + "次");

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaitCompleteEvaluationActivity.this, AddEvaluationActivity.class);
                    // position is fixed when the row is bound, and dataList is read at click time
                    // to build the extras.
                    intent.putExtra("evaluationInfoId", dataList.get(position).evaluationInfoId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("subcontractorId", subcontractorId);
                    intent.putExtra("postCode", dataList.get(position).postCode);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, so a null passed to upDate shows zero rows instead of
            // failing.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView name;
            TextView jobType;
            TextView evaluationTime;


            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                name = (TextView) itemView.findViewById(R.id.name);
                jobType = (TextView) itemView.findViewById(R.id.jobType);
                evaluationTime = (TextView) itemView.findViewById(R.id.evaluationTime);
            }
        }
    }


    class WaitEvaluationData {
        public String evaluationInfoId;
        public String evaluationCategory;
        public String postCode;
        public String waitCount;
    }


}
