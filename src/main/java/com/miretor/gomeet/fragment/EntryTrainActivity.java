/*
 * Shows the projects for one function type, reloading them from the server each time the screen
 * comes to the front, and lets EntryTrainAdapter either toggle or open each one. onCreate reads
 * the title and type from the launching intent. The same list instance is handed to the adapter,
 * so refills in initData reach the adapter directly and upDate only triggers a redraw. initData
 * posts the subcontractor id and type, parses entry.result into MyData rows, and hides its loading
 * dialog once the reply arrives.
 */
package com.miretor.gomeet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class EntryTrainActivity extends BaseActivity {


    RecyclerView recyclerView;

    EntryTrainAdapter entryTrainAdapter;

    /**
     * Shared with entryTrainAdapter; each initData reply clears and refills it.
     */
    List<MyData> list = new ArrayList<>();
    String title = "";
    String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_train);
        title = getIntent().getStringExtra("title");
        // The intent must carry type, because initData calls type.equals, which throws
        // NullPointerException on null.
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.center_view)).setText(title);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.entry_recyclerView);
        entryTrainAdapter = new EntryTrainAdapter(this, list,type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(entryTrainAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means that coming back from a screen opened from
        // the list shows fresh data.
        initData();
    }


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

                Map<String, Object> map = new HashMap<>();
                map.put("subcontractorId", User.getInstance().getSubcontractorid());
                map.put("type",type);

                // Type "20" adds payFlag 1 to the query; other types send only subcontractorId and
                // type.
                if (type.equals("20")){
                    map.put("payFlag",1);
                }

                return WebOkHttpApi.doPostJson("project/subcontractor/queryOpenFuncProject/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismissed before the null check, so the dialog also closes on network failure.
                mDialog.dismiss();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // Because the list is cleared before parsing, a reply that fails partway
                        // leaves only the rows read so far; a missing entry or result leaves it
                        // empty.
                        list.clear();
                        JSONObject obj = new JSONObject(result);
                        JSONObject entry = obj.getJSONObject("entry");
                        JSONArray resultArray = entry.getJSONArray("result");
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject jsonObject = resultArray.getJSONObject(i);
                            MyData myData = new MyData();
                            myData.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                            myData.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", "");
                            // Missing fields fall back to empty strings, and open falls back to
                            // "0", which the adapter draws as off.
                            myData.open = JsonUtils.getJsonValue(jsonObject, "open", "0");//1开启 0未开启
                            // Only type "11" keeps remarkJson. For other types it stays null,
                            // including "26", whose rows still pass it on to the detail page.
                            if (type.equals("11")){
                                myData.remarkJson = JsonUtils.getJsonValue(jsonObject, "remarkJson", "");
                            }

                            list.add(myData);
                        }

                        entryTrainAdapter.upDate(list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Redraws even on a parse error, so rows cleared above do not stay on
                        // screen as stale views.
                        entryTrainAdapter.upDate(list);
                    }
                }
            }
        }.execute();
    }
}
