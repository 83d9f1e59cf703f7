/*
 * Shows the temperature readings for one project in two tabs, both filled from a single POST. The
 * opening intent supplies the project name, projectId, rowId and subProjectId. onResume resets the
 * highlight to the left tab and calls loadData. Its AsyncTask posts the three ids, parses
 * entry.untreatedList into leftList and entry.processedList into rigntList, and hands leftList to
 * the adapter. The two tab views then only switch which of the two filled lists the adapter shows,
 * without a new request. The adapter holds these lists by reference, so clearing one changes what
 * the next redraw shows.
 */
package com.miretor.gomeet.activity.myproject.temperature;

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

public class TemperatureWarningDetailActivity extends BaseActivity{

    public RecyclerView recyclerView;
    public TemperatureWarningDetailAdapter adapter;
    /**
     * Rows from entry.untreatedList; the adapter is built with this list, so it is shown first.
     */
    public List<TemperatureWarningDetailData> leftList = new ArrayList<>();
    /**
     * Rows from entry.processedList, shown only after the right tab is tapped.
     */
    public List<TemperatureWarningDetailData> rigntList = new ArrayList<>();
    public TextView left_window, right_window;
    public TextView projectName;
    /**
     * The three ids start empty but initView replaces them with intent extras, which are null when
     * the caller did not put them.
     */
    public String projectId = "";
    public String rowId = "";
    public String subProjectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_warning_detail);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    /**
     * Must run before onResume, which uses left_window and right_window; loadData needs the
     * adapter and the ids. onCreate calls it, so the order holds.
     */
    private void initView(){
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter stores leftList itself, not a copy, so later clear and add calls here reach
        // the adapter directly.
        adapter = new TemperatureWarningDetailAdapter(this, leftList);
        recyclerView.setAdapter(adapter);
        projectName = findViewById(R.id.projectName);
        projectName.setText(getIntent().getStringExtra("projectName"));
        projectId = getIntent().getStringExtra("projectId");
        rowId = getIntent().getStringExtra("rowId");
        subProjectId = getIntent().getStringExtra("subProjectId");
        left_window = findViewById(R.id.left_window);
        // Left tab: dark background with white text on the left and the reverse on the right, then
        // show the untreated rows.
        left_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                left_window.setTextColor(getResources().getColor(R.color.white));
                right_window.setBackgroundColor(getResources().getColor(R.color.white));
                right_window.setTextColor(getResources().getColor(R.color.black_bg));
                adapter.upData(leftList);
            }
        });
        right_window = findViewById(R.id.right_window);
        // Mirrors the left tab and switches the adapter to rigntList; the last load has already
        // filled both lists.
        right_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left_window.setBackgroundColor(getResources().getColor(R.color.white));
                left_window.setTextColor(getResources().getColor(R.color.black_bg));
                right_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                right_window.setTextColor(getResources().getColor(R.color.white));
                adapter.upData(rigntList);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // The highlight is reset to the left tab on every resume because a successful load always
        // ends by showing leftList, so the lit tab matches the rows shown.
        left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
        left_window.setTextColor(getResources().getColor(R.color.white));
        right_window.setBackgroundColor(getResources().getColor(R.color.white));
        right_window.setTextColor(getResources().getColor(R.color.black_bg));
        // Reloads on every resume, so returning from another screen refreshes both lists.
        loadData();
    }

    public void loadData(){
        // AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
        // worker thread, so the lists and adapter are only touched on the main thread.
        new AsyncTask<Void, Void, String>() {
            // Created in onPreExecute and dismissed first in onPostExecute, so the dialog closes
            // on every outcome, including a null result or a parse error.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TemperatureWarningDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The body carries projectId, rowId and subProjectId; a missing extra is sent as a
                // null value.
                Map<String, Object> map = new HashMap();
                map.put("projectId", projectId);
                map.put("rowId", rowId);
                map.put("subProjectId", subProjectId);
                // A null return is treated below as a network failure; any other string is parsed
                // as JSON.
                return WebOkHttpApi.doPostJson("temperature/all/queryProjectTemperatureActual/v1", map);
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if(result == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject object = new JSONObject(result);
                        // Only a code of 1 takes the success branch; any other code shows respMsg
                        // instead.
                        int  respCode =JsonUtils.getRespCode(object,TemperatureWarningDetailActivity.this);
                        JSONObject entry = object.getJSONObject("entry");
                        // respMsg is read before the code is checked, so entry and entry.respMsg
                        // must exist even on success. If either is missing, the call throws and
                        // control jumps to the catch block with the lists untouched.
                        String respMsg = entry.getString("respMsg");
                        if(respCode==1){
                            // Both lists are cleared before either array is read. If untreatedList
                            // or processedList is missing, the exception leaves the lists partly
                            // rebuilt, and because the adapter shares leftList, its next redraw
                            // shows that partial data.
                            leftList.clear();
                            rigntList.clear();
                            JSONArray untreatedList = entry.getJSONArray("untreatedList");
                            int num1 = untreatedList.length();
                            // Each array element becomes one TemperatureWarningDetailData, with an
                            // empty-string default passed to getJsonValue for every key.
                            for (int index = 0; index < num1; index++) {
                                JSONObject jsonObject = untreatedList.getJSONObject(index);
                                TemperatureWarningDetailData detailData = new TemperatureWarningDetailData();
                                detailData.workerId = JsonUtils.getJsonValue(jsonObject, "workerId", "");
                                detailData.workerName = JsonUtils.getJsonValue(jsonObject, "workerName", "");
                                detailData.signDate = JsonUtils.getJsonValue(jsonObject, "signDate", "");
                                detailData.signTime = JsonUtils.getJsonValue(jsonObject, "signTime", "");
                                detailData.subContractorName = JsonUtils.getJsonValue(jsonObject, "subContractorName", "");
                                detailData.temperature = JsonUtils.getJsonValue(jsonObject, "temperature", "");
                                detailData.sourceType = JsonUtils.getJsonValue(jsonObject, "sourceType", "");
                                leftList.add(detailData);
                            }
                            // Parsed the same way as untreatedList, but into rigntList.
                            JSONArray processedList = entry.getJSONArray("processedList");
                            int num2 = processedList.length();
                            for (int index = 0; index < num2; index++) {
                                JSONObject jsonObject = processedList.getJSONObject(index);
                                TemperatureWarningDetailData detailData = new TemperatureWarningDetailData();
                                detailData.workerId = JsonUtils.getJsonValue(jsonObject, "workerId", "");
                                detailData.workerName = JsonUtils.getJsonValue(jsonObject, "workerName", "");
                                detailData.signDate = JsonUtils.getJsonValue(jsonObject, "signDate", "");
                                detailData.signTime = JsonUtils.getJsonValue(jsonObject, "signTime", "");
                                detailData.subContractorName = JsonUtils.getJsonValue(jsonObject, "subContractorName", "");
                                detailData.temperature = JsonUtils.getJsonValue(jsonObject, "temperature", "");
                                detailData.sourceType = JsonUtils.getJsonValue(jsonObject, "sourceType", "");
                                rigntList.add(detailData);
                            }
                            // Shows leftList to match the left tab that onResume highlighted; an
                            // empty untreatedList shows no rows.
                            adapter.upData(leftList);
                        }else{
                            // Any code other than 1 keeps the previous lists and shows the
                            // response's respMsg as a toast.
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Redraws whatever the shared list now holds, which can be a partial
                        // parse, without switching lists.
                        adapter.notifyDataSetChanged();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
}
