/*
 * Fetches the projects with status "01" from the server each time this activity resumes and lists
 * them vertically. onCreate builds the adapter around the shared list field. onResume then calls
 * loadData, whose AsyncTask shows a loading dialog, posts the request off the main thread, and
 * parses "entry.result" into NewBlackProjectData rows back on the main thread. Those rows are
 * refilled into the same list and handed to the adapter. A null reply, a code other than 1, or a
 * parse error each end in a short toast instead of a list change.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.os.AsyncTask;
import android.os.Bundle;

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

public class NewBlackWorkerProjectListActivity extends BaseActivity {
    RecyclerView recyclerView;
    NewBlackWorkerProjectListAdapter adapter;
    /**
     * loadData clears and refills this same instance and then passes it to upData, so the list
     * given to the adapter in onCreate is never replaced by another object.
     */
    List<NewBlackProjectData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_black_worker_project_list);
        recyclerView = findViewById(R.id.item_recyclerview);
        // 设置adapter
        adapter = new NewBlackWorkerProjectListAdapter(this, list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means the list is reloaded on first show and again
        // whenever the user comes back to this screen.
        loadData();
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created per request and kept in the task, so onPostExecute can
                // dismiss the exact one it showed.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> parMap = new HashMap<>();
                // The same "01" value is the first of the two statuses ProjectFragment offers in
                // its popup.
                parMap.put("projectStatus", "01");
                return WebOkHttpApi.doPostJson("groups/subProject/queryAllProjectList/v2", parMap);
            }

            @Override
            protected void onPostExecute(String resultString) {
                super.onPostExecute(resultString);
                // Dismissing before any branch closes the dialog whether the reply is null, an
                // error code or bad JSON.
                mDialog.dismiss();
                if (resultString == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonEntity = new JSONObject(resultString);
                        int respCode = getRespCode(jsonEntity);
                        // "entry" is read before the code check, so a reply without it ends in the
                        // catch below, which tells the user the reply could not be read.
                        JSONObject jsonObj = jsonEntity.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing first keeps repeated resumes from appending the same
                            // projects again.
                            list.clear();
                            JSONArray jsonArray = jsonObj.getJSONArray("result");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                NewBlackProjectData projectData = new NewBlackProjectData();
                                // The third argument is the fallback, so a row without projectId
                                // or projectName still becomes an entry with an empty string
                                // there.
                                projectData.projectId = JsonUtils.getJsonValue(jsonObject,"projectId","");
                                projectData.projectName= JsonUtils.getJsonValue(jsonObject,"projectName","");
                                list.add(projectData);
                            }
                            adapter.upData(list);
                        } else {
                            // On a failing code the message is taken from inside "entry"; if
                            // "respMsg" is absent, getString throws and the catch shows the
                            // generic toast instead.
                            String respMsg = jsonObj.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
}
