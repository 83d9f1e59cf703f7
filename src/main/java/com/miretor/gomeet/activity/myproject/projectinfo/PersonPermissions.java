/*
 * Lists the projects the current user can open, reloading every time the screen returns to the
 * foreground. onCreate only wires the back button and an empty list into the adapter; onResume
 * starts the fetch. The reply's result array becomes MyData rows. When the user's role id is "6",
 * only projects whose ids appear in the permission list for "20001" are kept. The resulting list
 * is handed to the adapter.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AuthProjectPermission;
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

public class PersonPermissions extends BaseActivity {

    RecyclerView recyclerView;
    PersonPermissionsAdapter adapter;
    /**
     * Replaced by a filtered copy for role "6", so the adapter and this field may not hold the
     * same object afterwards.
     */
    List<MyData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_permissions);
        // The title bar's left view closes the screen.
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.person_permissions_recyclerView);
        adapter = new PersonPermissionsAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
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
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                // Asks for the current user's projects with createStatus and subProjectStatus both
                // set to 1.
                map.put("currId", getCurrId());
                map.put("createStatus", 1);
                map.put("subProjectStatus", 1);
                return WebOkHttpApi.doPostJson("subproject/subcontractor/queryProjectCustomize/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed first, so the dialog closes whether the reply is null, well-formed or
                // malformed.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    try {
                        // Cleared before parsing; if entry or result is missing, the exception is
                        // caught and the adapter is not refreshed.
                        list.clear();
                        JSONObject jsonResult = new JSONObject(s);
                        JSONObject jsonEntry = jsonResult.getJSONObject("entry");
                        JSONArray jsonArray = jsonEntry.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MyData data = new MyData();
                            data.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                            data.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", "");
                            // A missing open value defaults to "0", unlike the other two fields,
                            // which default to "".
                            data.open = JsonUtils.getJsonValue(jsonObject, "open", "0");
                            list.add(data);
                        }
                        //项目角色
                        if(User.getInstance().getRoleId().equals("6")){
                            List<String> listPersonList= AuthProjectPermission.getPermissionList("20001");
                            List<MyData> mPersonList=new ArrayList<>();
                            for(int j=0;j<list.size();j++){
                                if(listPersonList.contains(list.get(j).projectId)){
                                    mPersonList.add(list.get(j));
                                }
                            }
                            // The next reload clears this filtered list, not the one first given
                            // to the adapter.
                            list=mPersonList;
                        }
                        // Hands the final list, filtered or not, to the adapter to redraw.
                        adapter.upDate(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.execute();

    }
}
