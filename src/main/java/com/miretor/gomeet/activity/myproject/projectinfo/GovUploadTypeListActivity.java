/*
 * Lists the government platforms a project reports workers to and lets the user change each
 * platform's worker upload type. onCreate reads projectId, projectName and joinCity from the
 * intent, sets up the title and list, then posts projectId and joinCity to fetch the platforms.
 * The activity's list is handed to the adapter, refilled in place after each fetch and handed back
 * through upLoad. Each row's radio buttons change only that row's in-memory workerUploadType, and
 * the row's change button posts the current value with the row's joinCity.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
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

public class GovUploadTypeListActivity extends BaseActivity {
    //项目名称
    public TextView projectNameText;
    public RecyclerView recyclerView;
    public UploadTypeListAdapter adapter;
    public String projectId;
    public String projectName;
    public String joinCity;
    /**
     * Shared with the adapter: loadData clears and refills this same object on success, then
     * passes it back through upLoad.
     */
    public List<GovUploadTypeData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_upload_type_list);
        // initData must run first because initView shows projectName and loadData sends projectId
        // and joinCity; initView must run before loadData because the adapter that onPostExecute
        // refreshes is created there.
        initData();
        initTitle();
        initView();
        loadData();
    }

    /**
     * Shows a loading dialog, posts the query on a background thread, then parses the reply into
     * rows on the UI thread.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(GovUploadTypeListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("joinCity", joinCity);
                // A null return is treated as a network failure in onPostExecute.
                return WebOkHttpApi.doPostJson("platform/project/queryAutoUploadPlatformList/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any branch, so the dialog closes on network failure, an error
                // code or a parse exception alike.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    try {
                        JSONObject jsonResult = new JSONObject(result);
                        int respCode = getRespCode(jsonResult);
                        // entry is read before respCode is checked; a reply without it throws, the
                        // exception is caught below, and no toast is shown.
                        JSONObject jsonEntry = jsonResult.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared only on success, so an error reply keeps the rows already
                            // shown.
                            list.clear();
                            JSONArray jsonArray = JsonUtils.getJSONArray(jsonEntry, "result");
                            // A missing or empty result array leaves the list empty, and the
                            // adapter is still refreshed, so no rows show.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    GovUploadTypeData data = new GovUploadTypeData();
                                    // Missing keys become "", so a row without workerUploadType
                                    // shows the zero option checked.
                                    data.platformName = JsonUtils.getJsonValue(jsonObject, "platformName", "");
                                    data.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                                    data.joinCity = JsonUtils.getJsonValue(jsonObject, "joinCity", "");
                                    data.workerUploadType = JsonUtils.getJsonValue(jsonObject, "workerUploadType", "");
                                    list.add(data);
                                }
                            }
                            adapter.upLoad(list);
                        } else {
                            // On a non-1 code the server's respMsg from entry is shown as the
                            // toast.
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    /**
     * 初始化View
     */
    public void initView() {
        projectNameText=findViewById(R.id.projectNameText);
        projectNameText.setText(projectName);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new UploadTypeListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化参数
     */
    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        joinCity = getIntent().getStringExtra("joinCity");
    }

    public void initTitle() {
        TextView centerView = findViewById(R.id.center_view);
        centerView.setText("政府对接");
        View view = findViewById(R.id.right_view);
        view.setVisibility(View.INVISIBLE);
    }

    class UploadTypeListAdapter extends RecyclerView.Adapter<UploadTypeListAdapter.MyHolder> {
        public List<GovUploadTypeData> dataList;

        public UploadTypeListAdapter(List<GovUploadTypeData> data) {
            this.dataList = data;
        }

        /**
         * Replaces the adapter's reference and redraws every row; passing the activity's own list
         * keeps both pointing at one object.
         */
        public void upLoad(List<GovUploadTypeData> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View v = LayoutInflater.from(context).inflate(R.layout.gov_upload_type_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.item.setBackground(DrawCorner.drawCorner(DensityUtil.dip2px(GovUploadTypeListActivity.this, 10), getResources().getColor(R.color.white)));
            holder.govName.setText(dataList.get(position).platformName);
            holder.typeOne.setChecked(dataList.get(position).workerUploadType.equals("1") ? true : false);
            // Only the exact string "1" checks typeOne; any other value, such as "0" or "", checks
            // typeZero instead.
            if (dataList.get(position).workerUploadType.equals("1")) {
                holder.typeOne.setChecked(true);
            } else {
                holder.typeZero.setChecked(true);
            }
            // Clicking a radio button edits only the in-memory row; nothing reaches the server
            // until changeType is pressed.
            holder.typeOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataList.get(position).workerUploadType = "1";
                }
            });
            holder.typeZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataList.get(position).workerUploadType = "0";
                }
            });
            holder.changeType.setBackground(DrawCorner.drawCorner(DensityUtil.dip2px(GovUploadTypeListActivity.this, 100), getResources().getColor(R.color.text_orange)));
            // Sends the row's current upload type; on success only a toast appears and the list is
            // not fetched again.
            holder.changeType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AsyncTask<Void, Void, String>() {
                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(GovUploadTypeListActivity.this);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("加载中");
                            mDialog.show();
                        }
                        @Override
                        protected String doInBackground(Void... params) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("projectId", projectId);
                            // projectId comes from the activity, while joinCity and uploadType
                            // come from the row that was clicked.
                            map.put("joinCity", dataList.get(position).joinCity);
                            map.put("uploadType", dataList.get(position).workerUploadType);
                            return WebOkHttpApi.doPostJson("platform/project/updateAutoPlatFunc/v1", map);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Closed first so the dialog never stays up after the request returns,
                            // whatever the outcome.
                            mDialog.dismiss();
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {

                                try {
                                    JSONObject jsonResult = new JSONObject(result);
                                    int respCode = getRespCode(jsonResult);
                                    JSONObject jsonEntry = jsonResult.getJSONObject("entry");
                                    // A code of 1 shows a success toast; any other code shows
                                    // respMsg from entry.
                                    if (respCode == 1) {
                                        showToastMsgShort("操作成功");
                                    } else {
                                        showToastMsgShort(jsonEntry.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (dataList == null) ? 0 : dataList.size();
        }

        /**
         * Looks up the row's views once when it is inflated so each bind can reuse them.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            //政府平台名称
            TextView govName;
            //上报类型
            RadioButton typeOne;
            RadioButton typeZero;
            //更改状态
            TextView changeType;
            //root
            LinearLayout item;


            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                govName = itemView.findViewById(R.id.govName);
                typeOne = itemView.findViewById(R.id.typeOne);
                typeZero = itemView.findViewById(R.id.typeZero);
                changeType = itemView.findViewById(R.id.changeType);
            }
        }
    }

    /**
     * One platform row; all fields stay strings, and workerUploadType is compared against "1".
     */
    class GovUploadTypeData {
        public String platformName;
        public String projectId;
        public String joinCity;
        public String workerUploadType;
    }
}
