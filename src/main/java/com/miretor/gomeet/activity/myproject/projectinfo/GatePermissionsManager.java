/*
 * Lists the gate devices of one project with their allowed worker and guest counts, plus the
 * project name and headcounts. onCreate wires both title views to finish, builds the adapter once
 * around the shared list, and attaches it to the RecyclerView. onResume calls initData every time
 * the screen shows, so the data reloads after returning from a device page. initData clears and
 * refills the same list, then passes it with the parsed project name to the adapter's upDate.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

public class GatePermissionsManager extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gate_permissions_manager);

        projectId = getIntent().getStringExtra("projectId");

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.homepage_recyclerView);
        // projectName is still null here because only initData sets it; the adapter gets the real
        // name later through upDate. list is the same object the adapter reads, not a copy.
        adapter = new GatePermissionsManagerAdapter(this, list, projectId,projectName);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(GatePermissionsManager.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so each visit sends a fresh
        // request and rebuilds the list.
        initData();
    }

    /**
     * Filled from the response in initData and handed to the adapter, which passes it on to
     * EntryPermissionsListActivity.
     */
    String projectName;
    String projectId;

    private void initData() {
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

                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("projectId", projectId);
                // No exceptions are caught here; a null return from WebOkHttpApi.doPostJson leads
                // to the network toast in onPostExecute.
                return WebOkHttpApi.doPostJson("module/subcontractor/queryGatePermissionIndex/v1", paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (null != result) {
                    try {
                        // The list is cleared before parsing, so a JSONException partway through
                        // leaves only the rows already added, and upDate is not called for that
                        // load.
                        list.clear();
                        JSONObject reader = new JSONObject(result);
						JSONObject entry = reader.getJSONObject("entry");
                        TextView projectNameTxt = (TextView) findViewById(R.id.projectName);
                        TextView homepage_person_number = (TextView) findViewById(R.id.person_number);
                        projectName = JsonUtils.getJsonValue(entry, "projectName", "");
                        String workerNumber = JsonUtils.getJsonValue(entry, "workerNumber", "0");
                        String guestNumber = JsonUtils.getJsonValue(entry, "guestNumber", "0");
                        projectNameTxt.setText(projectName);
                        homepage_person_number.setText("当前工人" + workerNumber
								+ "人  临时人员" + guestNumber + "人");

                        // Each object in "entry.result" becomes one ListData row. The worker count
                        // is given "" and the guest count "0" as the third argument, so a missing
                        // worker count can show a bare unit.
                        JSONArray jsonArray = entry.getJSONArray("result");

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							ListData listData = new ListData();

							listData.deviceSerialNo = JsonUtils.getJsonValue(jsonObject, "deviceSerialNo", "");
							listData.allowWorkerNumber = JsonUtils.getJsonValue(jsonObject, "allowWorkerNumber", "");
							listData.allowGuestNumber = JsonUtils.getJsonValue(jsonObject, "allowGuestNumber", "0");
							list.add(listData);
						}
						// Passes the same list object the adapter already holds, along with the
						// name just parsed, and redraws every row.
						adapter.upDate(list,projectName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
            }

        }.execute();
    }

    GatePermissionsManagerAdapter adapter;
    RecyclerView recyclerView;
	/**
	 * Shared with the adapter by reference, so the adapter sees clearing and refilling it, though
	 * rows are redrawn only when upDate is called.
	 */
	List<ListData> list = new ArrayList<ListData>();
}
