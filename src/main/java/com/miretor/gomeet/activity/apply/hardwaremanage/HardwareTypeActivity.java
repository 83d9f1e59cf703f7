/*
 * Shows the hardware modules returned by the module query and sends a tap to the screen for that
 * module, along with the projectId from the launching intent. onCreate calls initData first, so
 * projectId is set before any tap puts it into an outgoing intent, then initTitle and initView.
 * loadData runs on every onResume, sends the POST on an AsyncTask with an empty parameter map,
 * refills the shared list in place and hands it to the adapter. The tapped row's module code picks
 * the next activity: "10001" goes to DeviceBindActivity, "80001" to IntelligentAIActivity, and any
 * other code to HardwareEquipmentListActivity.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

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
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HardwareTypeActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public HardwareTypeAdapter adapter;
    public List<HardwareTypeData> list = new ArrayList<>();
    /**
     * Read from the "projectId" extra; getStringExtra gives null when the launching intent did not
     * set it.
     */
    public String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_type);
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
    }

    public void loadData() {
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
                Map<String, Object> parmMap = new HashMap<String, Object>();
                // The request does not depend on projectId; the project only matters once a module
                // is tapped. This screen uses doPost, where the project list uses doPostJson.
                return WebOkHttpApi.doPost("hardwareManagement/queryHardwareManagementModule/v1", parmMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // On a null result only a toast is shown, and the rows from the previous load stay
                // on screen.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // Only code 1 counts as success; entry is read first because the error
                        // branch needs its respMsg.
                        int respCode = getRespCode(jsonObj);
                        JSONObject jsonEntry = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            // The list is cleared and refilled in place, so the adapter's
                            // reference stays valid; no role filter applies here and every
                            // returned module is shown.
                            list.clear();
                            JSONArray jsonArray = jsonEntry.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                HardwareTypeData data = new HardwareTypeData();
                                data.moduleId = JsonUtils.getJsonValue(json, "moduleId", "");
                                data.moduleName = JsonUtils.getJsonValue(json, "moduleName", "");
                                // moduleCode drives the routing in onBindViewHolder; if
                                // getJsonValue returns the "" fallback, it matches neither check
                                // and the tap opens HardwareEquipmentListActivity.
                                data.moduleCode = JsonUtils.getJsonValue(json, "moduleCode", "");
                                list.add(data);
                            }
                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged, and the adapter is not told about any
                        // change.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void initView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter shares this list instance, and loadData passes the same instance back
        // through upDate, so notifyDataSetChanged sees the refilled rows.
        adapter = new HardwareTypeAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("硬件管理");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the given list by reference; rows use the same person_permissions_item layout as the
     * project list.
     */
    class HardwareTypeAdapter extends RecyclerView.Adapter<HardwareTypeAdapter.MyHolder> {
        List<HardwareTypeData> dataList;

        public HardwareTypeAdapter(List<HardwareTypeData> datas) {
            dataList = datas;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayout;
            TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.item_linearlayout);
                textView = itemView.findViewById(R.id.item_textView);
            }
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_permissions_item, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.textView.setText(dataList.get(position).moduleName);

            //硬件类型点击事件
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with equals on moduleCode, so the field must be non-null. "10001"
                    // records the DeviceBind event through MobclickAgent and opens
                    // DeviceBindActivity with flag 0. "80001" opens IntelligentAIActivity. Any
                    // other code opens HardwareEquipmentListActivity, and these last two also
                    // receive moduleCode; for example, code "20002" sends projectId and "20002" to
                    // HardwareEquipmentListActivity.
                    if (dataList.get(position).moduleCode.equals("10001")) {
                        MobclickAgent.onEvent(mContext, "DeviceBind", "设备绑定");  //Android用户自定义事件
                        Intent intent = new Intent(HardwareTypeActivity.this, DeviceBindActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    } else if (dataList.get(position).moduleCode.equals("80001")) {
                        Intent intent = new Intent(HardwareTypeActivity.this, IntelligentAIActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("moduleCode", dataList.get(position).moduleCode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HardwareTypeActivity.this, HardwareEquipmentListActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("moduleCode", dataList.get(position).moduleCode);
                        startActivity(intent);
                    }
                }
            });
        }

        public void upDate(List<HardwareTypeData> datas) {
            // The caller passes the list the adapter already holds, so this mainly triggers a
            // redraw of every row.
            this.dataList = datas;
            notifyDataSetChanged();
        }

    }
}
