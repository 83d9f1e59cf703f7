/*
 * Shows the project warning list in a vertical RecyclerView. onCreate builds the views and an
 * adapter over an empty list once, and every onResume starts a background GET to the project
 * early-warning endpoint with isFullQuery set to "1". On the main thread, entry.earlyWarningList
 * from the JSON reply becomes a list of WarningDataModel objects that replaces the adapter's list
 * through update. A failed request or a malformed reply leaves whatever the adapter showed before.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.companyfragment.WarningDataModel;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarningActivity extends BaseActivity {
    RecyclerView recyclerView;
    WarningAdapter warningAdapter;
    /**
     * Starts empty and is shared with the adapter; each successful load points it at a fresh list,
     * which is then handed to the adapter.
     */
    List<WarningDataModel> warningList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the warnings whenever the screen returns
        // to the foreground.
        initData();
    }

    public void initView() {
        Window window = getWindow();
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.text_orange_com));
        }
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header view is made non-clickable, so only the left view reacts, and it closes
        // the screen.
        findViewById(R.id.right_view).setClickable(false);
        warningList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.warningRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        warningAdapter = new WarningAdapter(this,warningList);
        recyclerView.setAdapter(warningAdapter);
    }
    public void initData() {
        // Started with execute(), which on current Android queues it on AsyncTask's shared serial
        // executor behind other tasks started the same way.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                // putRoleIdAndCurrId adds its own entries to this map, which becomes the GET query
                // together with the user and query flags below.
                putRoleIdAndCurrId(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                map.put("isFullQuery", "1");
                try {
                    return WebUtil.doGet("groups/index/queryProjectEarlyWarning/v1", map);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    return;
                }
                try {
                    // A new list is built rather than clearing the old one, so the adapter keeps
                    // its current items until update swaps them in.
                    warningList=new ArrayList<>();
                    JSONObject json = new JSONObject(s);
                    // getJSONObject and getJSONArray throw if entry or earlyWarningList is
                    // missing, which jumps to the catch without calling update.
                    JSONObject entry = json.getJSONObject("entry");
                    JSONArray jsonArray = entry.getJSONArray("earlyWarningList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        WarningDataModel dataModel = new WarningDataModel();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each field is read through JsonUtils.getJsonValue with an empty string
                        // as the third argument; the adapter later calls length() on createDate.
                        dataModel.setProjectName(JsonUtils.getJsonValue(jsonObject, "projectName", ""));
                        dataModel.setWarningMessageContent(JsonUtils.getJsonValue(jsonObject, "warningMessageContent", ""));
                        dataModel.setCreateDate(JsonUtils.getJsonValue(jsonObject, "createDate", ""));
                        warningList.add(dataModel);
                    }
                    warningAdapter.update(warningList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
