/*
 * Shows the sign areas of one project, passed in as projectId, and lets the user add, open or
 * delete them. loadData fetches the area list on every onResume, so changes made in
 * AreaSettingActivity appear once the user comes back. The title button opens AreaSettingActivity
 * with only the project id, while tapping a row also passes that area's id and name. A long press
 * asks for confirmation and calls deleteArea, which on success reloads the list from the server
 * instead of removing the row locally. Each request shows a loading dialog and reports failures
 * with a toast.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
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

public class AreaManagementActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Shared with the adapter as the same object; loadData clears and refills it in place.
     */
    public List<AreaListData> list = new ArrayList<>();
    public AreaManagementAdapter adapter;
    public String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_management);
        // Read once; every list request and the add button use this id.
        projectId = getIntent().getStringExtra("projectId");
        initTitle();
        initView();
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AreaManagementAdapter(list);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate also refreshes the list after returning from
        // AreaSettingActivity.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AreaManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId",projectId);
                // Runs off the main thread; a null result is shown as a network error in
                // onPostExecute.
                return WebOkHttpApi.doPostJson("project/signArea/queryProjectSignArea/v1", map);

            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getInt throws if respCode is missing or not numeric; that ends in the
                        // catch, after the dialog is already dismissed.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            //将数组放在entry对象里，将entry作为JSONObject对象获取，通过这个对象获取数据array
                            list.clear();
                            // The list is already cleared, so a null or empty result shows an
                            // empty list rather than the previous rows.
                            JSONArray result = JsonUtils.getJSONArray(entry, "result");
                            if (result != null && result.length() > 0) {
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jsonObject1 = result.getJSONObject(i);
                                    AreaListData areaListData = new AreaListData();
                                    // Each row keeps the projectId sent by the server, and the row
                                    // click passes that value on rather than the activity's field.
                                    areaListData.projectId = JsonUtils.getJsonValue(jsonObject1, "projectId", "");
                                    areaListData.areaId = JsonUtils.getJsonValue(jsonObject1, "areaId", "");//id
                                    areaListData.areaName = JsonUtils.getJsonValue(jsonObject1, "areaName", "");//名称
                                    list.add(areaListData);
                                }
                            }
                            // The same list object is passed back, so this call mainly triggers
                            // the redraw.
                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void initTitle() {
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setText("创建区域");
        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setTextColor(Color.parseColor("#292A36"));
        submit.setText("新增");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only projectId is passed here, whereas the row click below also passes areaId
                // and areaName.
                Intent intent = new Intent(AreaManagementActivity.this, AreaSettingActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
    }

    /**
     * Deletes one area by id. On code 1 it reloads the whole list so the view matches the server;
     * on any other code the list is left unchanged and the message is shown.
     */
    public void deleteArea(String areaId) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AreaManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在处理");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("areaId", areaId);
                return WebOkHttpApi.doPostJson("project/signArea/deleteSignArea/v1", map);
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            loadData();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Row values filled from each result element, with missing fields defaulting to empty strings.
     */
    class AreaListData {
        public String projectId, areaId, areaName;

    }

    class AreaManagementAdapter extends RecyclerView.Adapter<AreaManagementAdapter.MyHolder> {
        public List<AreaListData> list;

        public AreaManagementAdapter(List<AreaListData> list) {
            this.list = list;
        }

        /**
         * Replaces the reference and redraws all rows; loadData passes the activity's own list.
         */
        public void upDate(List<AreaListData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_management_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.item.setBackground(DrawCorner.drawCorner(5, getResources().getColor(R.color.white)));
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AreaManagementActivity.this, AreaSettingActivity.class);
                    intent.putExtra("projectId", list.get(position).projectId);
                    intent.putExtra("areaId", list.get(position).areaId);
                    intent.putExtra("areaName", list.get(position).areaName);
                    startActivity(intent);

                }
            });

            holder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The confirm action deletes the area at the bound position; the cancel action
                    // has an empty body.
                    showCustomAlertDialog("是否删除该区域", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteArea(list.get(position).areaId);
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
            holder.textView.setText(list.get(position).areaName);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                textView = (TextView) itemView.findViewById(R.id.textView);
            }
        }
    }
}
