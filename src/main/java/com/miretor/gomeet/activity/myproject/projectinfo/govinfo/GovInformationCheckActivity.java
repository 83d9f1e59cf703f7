/*
 * Shows the government supplementary-entry platforms one project has joined, and opens a detail
 * screen for the row tapped. Each time the screen resumes, loadData runs two requests in a chain.
 * The first fetches every platform and rebuilds govInformation as a join-city-to-platform-name
 * map. Only after it finishes does the second fetch the project's join-city codes into
 * joinCityList. The adapter holds that same joinCityList object and looks each code up in
 * govInformation to label its row, so the chain order lets names resolve when rows are bound.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Context;
import android.content.Intent;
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

/**
 * Description:政府信息补录列表
 */
public class GovInformationCheckActivity extends BaseActivity {

    public List<MyData> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public GovCheckAdapter adapter;
    /**
     * Overwritten from the launching Intent in onCreate; it is null if no "projectId" extra was
     * passed. It is given to the adapter and sent with the second request.
     */
    public String projectId = "";
    /**
     * Filled in place by the second request; the adapter holds this same list object, so clearing
     * and refilling it changes what the RecyclerView counts.
     */
    public List<String> joinCityList = new ArrayList<>();
    /**
     * Join-city code to platform name; rebuilt by the first request and read by the adapter
     * whenever a row is bound.
     */
    public Map<String, String> govInformation = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_information_check);
        View view = findViewById(R.id.left_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        projectId = getIntent().getStringExtra("projectId");

        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager mLayoutmanager = new LinearLayoutManager(this);
        mLayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutmanager);
        // Built while joinCityList is still empty, so no rows show until the second request fills
        // it.
        adapter = new GovCheckAdapter(this, projectId, joinCityList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only once in onCreate, refreshes the rows when the user
        // comes back, e.g. from the detail screen a row tap opens.
        loadData();
    }


    public void loadData() {

        // Outer task fetches the platform catalogue; its onPostExecute starts the inner task, so
        // the two requests never overlap.
        new AsyncTask<Void, String, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }


            @Override
            protected String doInBackground(Void... arg0) {
                String strResult = null;
                Map<String, String> map = new HashMap<>();
                strResult = WebOkHttpApi.doPostJson("help/all/queryAllPlatformInfoList/v1", map);
                return strResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null reply is skipped without a message here, and govInformation keeps its
                // previous contents.
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = getRespCode(object); // 服务器请求结果
                        JSONObject entry = object.getJSONObject("entry");
                        // respMsg is read before the code is checked, so a reply without it throws
                        // JSONException and the map is not rebuilt even when code is 1.
                        String respMsg = entry.getString("respMsg");

                        if (code == 1) {
                            // Cleared before refilling so platforms the server no longer returns
                            // disappear; a repeated joinCity keeps the last name, e.g. code A with
                            // X then Y ends as A to Y.
                            govInformation.clear();
                            JSONArray array = entry.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = array.getJSONObject(i);
                                govInformation.put(JsonUtils.getJsonValue(object1,
                                                "joinCity", ""),
                                        JsonUtils.getJsonValue(object1,
                                                "platformName", ""));
                            }

                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Started whatever the outcome above, so join-city codes still load when the
                // catalogue fails; rows whose code is missing from govInformation then get a null
                // label.
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(
                                GovInformationCheckActivity.this);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("正在获取数据");
                        mDialog.show();

                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        String strResult = null;
                        Map<String, String> map = new HashMap<>();
                        map.put("projectId", projectId);
                        strResult = WebOkHttpApi.doPost("help/all/queryUploadSelfExaminationPlatformList/v1", map);
                        return strResult;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        mDialog.dismiss();
                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject object = new JSONObject(result);
                                int respCode = getRespCode(object); // 服务器请求结果
                                JSONObject entry = object.getJSONObject("entry");
                                if (respCode == 1) {
                                    // Cleared only on success, so a failed or unparsable reply
                                    // leaves the previous rows on screen.
                                    joinCityList.clear();
                                    JSONArray jsonArray = entry.getJSONArray("result");
                                    int len = jsonArray.length();
                                    for (int i = 0; i < len; i++) {
                                        joinCityList
                                                .add(jsonArray.getString(i));
                                    }
                                    // Passes back the list object the adapter already holds, so
                                    // the effect is the notifyDataSetChanged redraw.
                                    adapter.upDate(joinCityList);
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }.execute();


            }
        }.execute();


    }


    /**
     * Inner class so binding can read the enclosing activity's govInformation; each row is one
     * join-city code.
     */
    class GovCheckAdapter extends RecyclerView.Adapter<GovCheckAdapter.MyHolder> {
        List<String> joinCityList;
        Context context;
        String projectId;

        GovCheckAdapter(Context context, String projectId, List<String> joinCityList) {
            this.context = context;
            this.projectId = projectId;
            this.joinCityList = joinCityList;
        }


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 给ViewHolder设置布局文件
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.choose_item, parent, false);
            MyHolder vh = new MyHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // 给ViewHolder设置元素
            holder.itemName.setText(govInformation.get(joinCityList.get(position)));
            // A fresh listener is set on every bind because holders are reused for other
            // positions; position is fixed at bind time.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择详情
                    Intent intent = new Intent(context, GovInfoCheckChooseItemActivity.class);
                    intent.putExtra("projectId", projectId);
                    // The raw join-city code is passed, not the platform name shown in the row.
                    intent.putExtra("cityCode", joinCityList.get(position));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {

            // 返回Item总条数
            return joinCityList.size();
        }


        // 内部类，继承自RecyclerView.ViewHolder

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView itemName;

            public MyHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item);
                itemName = (TextView) view.findViewById(R.id.item_name);
            }
        }

        /**
         * 更新列表
         */
        public void upDate(List<String> joinCityList) {
            this.joinCityList = joinCityList;
            notifyDataSetChanged();
        }
    }


}
