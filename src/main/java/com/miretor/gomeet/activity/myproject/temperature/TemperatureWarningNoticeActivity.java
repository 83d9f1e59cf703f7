/*
 * Lists, per project, how many temperature warnings are untreated and how many are processed, and
 * reloads them every time the screen resumes. loadData's AsyncTask posts the user's subcontractor
 * id plus whatever putRoleIdAndCurrId adds. It parses entry.result into the shared list and asks
 * the adapter to redraw. Tapping a row, handled in the adapter, opens the detail screen for that
 * project.
 */
package com.miretor.gomeet.activity.myproject.temperature;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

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

public class TemperatureWarningNoticeActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TemperatureWarningNoticeAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing and refilling it here changes the
     * adapter's data before upData triggers the redraw.
     */
    public List<TemperatureWarningNoticeData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_warning_notice);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView(){
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemperatureWarningNoticeAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads on every resume, so the counts are fetched again after returning from the detail
        // screen.
        loadData();
    }

    public void loadData(){
        new AsyncTask<Void, Void, String>() {
            // Shown before the request and dismissed as the first step after it, whatever the
            // result.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TemperatureWarningNoticeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // This request builds a String map and sends it with doPost, while the detail
                // screen uses an Object map and doPostJson.
                Map<String, String> map = new HashMap();
                // The base class helper fills the map first; userId is put afterwards, so a userId
                // key from the helper would be replaced.
                putRoleIdAndCurrId(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                // A null result is treated below as a network failure.
                return WebOkHttpApi.doPost("temperature/all/queryThermometryEarlyWarningNoticeList/v1", map);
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
                        int  respCode =JsonUtils.getRespCode(object,TemperatureWarningNoticeActivity.this);
                        JSONObject entry = object.getJSONObject("entry");
                        // entry.respMsg is read before the code check, so it must be present even
                        // when respCode is 1, or the response goes to the catch block.
                        String respMsg = entry.getString("respMsg");
                        if(respCode==1){
                            // Cleared only after the code check passes, so a failed request keeps
                            // the previous rows. A JSON error partway through the array leaves the
                            // rows parsed so far.
                            list.clear();
                            JSONArray result2 = entry.getJSONArray("result");
                            int num = result2.length();
                            for (int index = 0; index < num; index++) {
                                JSONObject jsonObject = result2.getJSONObject(index);
                                TemperatureWarningNoticeData data = new TemperatureWarningNoticeData();
                                // Every field defaults to an empty string when its key is absent,
                                // and the counts stay strings; the adapter compares untreatedTotal
                                // with "0" as text.
                                data.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                                data.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", "");
                                data.untreatedTotal = JsonUtils.getJsonValue(jsonObject, "untreatedTotal", "");
                                data.processedTotal = JsonUtils.getJsonValue(jsonObject, "processedTotal", "");
                                data.rowId = JsonUtils.getJsonValue(jsonObject, "rowId", "");
                                data.subProjectId = JsonUtils.getJsonValue(jsonObject, "subProjectId", "");
                                list.add(data);
                            }
                            // The adapter already holds this list object, so this call just forces
                            // a full redraw.
                            adapter.upData(list);
                        }else{
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // Parse failures print a trace, redraw whatever the list now holds and show
                        // a message; the dialog is already dismissed.
                        e.printStackTrace();
                        adapter.upData(list);
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
}
