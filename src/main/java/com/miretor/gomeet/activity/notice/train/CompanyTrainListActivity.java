/*
 * Shows the training tasks for one project and fetches them again from the server each time the
 * screen resumes. The launching intent supplies type, projectId, projectName and idNumber. A type
 * of "0" asks for all of the project's tasks, and "1" asks for those the worker with idNumber has
 * not joined. The response's result array is parsed into CompanyTrainListData rows in list, which
 * the adapter shares and shows with type and level labels. Tapping a row whose fields are all
 * filled opens NewAddTrainNoticeActivity with that task and the project.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyTrainListActivity extends BaseActivity {

    /**
     * The adapter gets this same instance in initView, so loadData clears and refills it in place
     * before calling upData.
     */
    public List<CompanyTrainListData> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public CompanyTrainListAdapter adapter;
    /**
     * initTitle replaces this default with the intent's "type" extra, and loadData uses that value
     * to pick the endpoint.
     */
    public String type = "0";//0:查看项目的培训任务 1:查看某工人未参加的培训任务
    public String projectId;
    public String projectName;
    public String idNumber;

    /**
     * initTitle has to run before loadData because it fills the fields the request uses. onCreate
     * always comes before onResume, so this order holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_train_list);
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void initTitle() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("公司培训任务");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        // These extras stay in fields: loadData uses them to build the request, and the row click
        // handler forwards them.
        type = getIntent().getStringExtra("type");
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        idNumber = getIntent().getStringExtra("idNumber");
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CompanyTrainListAdapter(list);
        recyclerView.setAdapter(adapter);
    }


    public void loadData() {
        // doInBackground runs off the main thread, and onPreExecute and onPostExecute run on it.
        // The dialog is shown before the request and dismissed before the result is handled.
        new AsyncTask<Void, Void, String>() {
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
                // For a type other than "0" or "1" no request is sent. The null returned is then
                // reported as a network error in onPostExecute.
                Map<String, Object> postParams = new HashMap<>();
                if (type.equals("0")) {//查看项目的培训任务
                    postParams.put("projectId", projectId);
                    return WebOkHttpApi.doPostJson("workerInterceptor/queryTrainTaskList/v1", postParams);
                } else if (type.equals("1")) {//查看该工人没有参加的培训任务
                    postParams.put("projectId", projectId);
                    postParams.put("idNumber", idNumber);
                    return WebOkHttpApi.doPostJson("workerInterceptor//queryWorkerNotJoinTrainTaskList/v1", postParams);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null result, whether from a skipped request or from doPostJson, only shows a
                // toast and keeps the current rows.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject mJsonObject = new JSONObject(s);
                        int mRespCode = getRespCode(mJsonObject);
                        // entry is read before respCode is checked. A response without entry
                        // throws JSONException, which is printed and reported with a toast.
                        JSONObject entry = mJsonObject.getJSONObject("entry");
                        if (mRespCode == 1) {//1:成功
                            // The clear happens only on a success code, so a failed refresh leaves
                            // the earlier rows on screen.
                            list.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                CompanyTrainListData data = new CompanyTrainListData();
                                // Each field falls back to "" when its key is missing, so no row
                                // field is null when the adapter reads it.
                                data.taskId = JsonUtils.getJsonValue(jsonObject1, "taskId", "");
                                // Every row gets the same fixed label. It does not come from the
                                // response.
                                data.enterStatus = "开通进场培训要求";
                                data.trainLevel = JsonUtils.getJsonValue(jsonObject1, "trainLevel", "");
                                data.trainTypeCode = JsonUtils.getJsonValue(jsonObject1, "trainTypeCode", "");
                                data.subjectName = JsonUtils.getJsonValue(jsonObject1, "subjectName", "");
                                list.add(data);
                            }
                            adapter.upData(list);
                        } else {
                            // On a failure code the toast text comes from entry.respMsg. If that
                            // key is missing, getString throws and the generic error toast shows
                            // instead.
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
     * Binds CompanyTrainListData rows to company_train_list_item views. Each row shows the
     * subject, the requirement label, the training type found in the dictionary and the level
     * label.
     */
    class CompanyTrainListAdapter extends RecyclerView.Adapter<CompanyTrainListAdapter.MyHolder> {

        public List<CompanyTrainListData> dataList;

        public CompanyTrainListAdapter(List<CompanyTrainListData> list) {
            this.dataList = list;
        }

        /**
         * This is called with the activity's own list, so the call mainly redraws every row after
         * the refill.
         */
        public void upData(List<CompanyTrainListData> list) {
            dataList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_train_list_item, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.trainName.setText(dataList.get(position).subjectName);
            holder.trainRequirement.setText("培训要求：" + dataList.get(position).enterStatus);
            // The dictionary is fetched on every bind. If no dictCode matches trainTypeCode, the
            // label shows with no type.
            List<LocalParseJsonUtils.Dist> list1 = LocalParseJsonUtils.getInstance().getDistCommon(LocalParseJsonUtils.TRAINING_TYPE_TYPE);
            holder.trainType.setText("培训类型：");
            for (LocalParseJsonUtils.Dist dist : list1) {
                if (dist.dictCode.equals(dataList.get(position).trainTypeCode)) {
                    holder.trainType.setText("培训类型：" + dist.dictValue);
                    break;
                }
            }

            // The level code maps to a label: for example "1" gives the project-level text. Any
            // other value, including "", leaves just the prefix.
            switch (dataList.get(position).trainLevel) {
                case "0":
                    holder.trainLevel.setText("培训级别：公司级");
                    break;
                case "1":
                    holder.trainLevel.setText("培训级别：项目级");
                    break;
                case "2":
                    holder.trainLevel.setText("培训级别：班组级");
                    break;
                default:
                    holder.trainLevel.setText("培训级别：");
                    break;
            }


            // The listener is set again on every bind, so a recycled holder acts on the row it now
            // shows.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subject, type code, level, projectId and projectName must all be non-empty.
                    // For example, a task with an empty trainLevel shows the incomplete-data toast
                    // and opens nothing. taskId is not checked.
                    if (!TextUtils.isEmpty(dataList.get(position).subjectName) && !TextUtils.isEmpty(dataList.get(position).trainTypeCode) && !TextUtils.isEmpty(dataList.get(position).trainLevel) && !TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(projectName)) {
                        Intent intent = new Intent(CompanyTrainListActivity.this, NewAddTrainNoticeActivity.class);
                        intent.putExtra("subjectName", dataList.get(position).subjectName);
                        // The receiving screen reads the type code under "trainingTypeCode" and
                        // the level under "trainType", so these keys must match what it expects.
                        intent.putExtra("trainingTypeCode", dataList.get(position).trainTypeCode);
                        intent.putExtra("trainType", dataList.get(position).trainLevel);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("taskId", dataList.get(position).taskId);
                        startActivity(intent);
                    } else
                        showToastMsgShort("数据不完全");
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            TextView trainName;
            TextView trainRequirement;
            TextView trainType;
            TextView trainLevel;
            ImageView nextStep;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                trainName = itemView.findViewById(R.id.trainName);
                trainRequirement = itemView.findViewById(R.id.trainRequirement);
                trainType = itemView.findViewById(R.id.trainType);
                trainLevel = itemView.findViewById(R.id.trainLevel);
                nextStep = itemView.findViewById(R.id.nextStep);
            }
        }
    }

    class CompanyTrainListData {
        //        开通进场培训要求
        public String enterStatus;
        //        培训级别0-公司级 1-项目级 2-班组级
        public String trainLevel;
        //        对应LocalParseJsonUtils.TRAINING_TYPE_TYPE中的dictCode
        public String trainTypeCode;
        //        培训名称
        public String subjectName;
        //        培训任务id
        public String taskId;
    }
}
