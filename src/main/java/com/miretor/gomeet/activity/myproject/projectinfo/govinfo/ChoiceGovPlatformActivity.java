/*
 * Shows the government platforms a project can join and lets the user pick one. initAdaper fetches
 * every platform and keeps each one in list; in the app that AppUtils.isHuiGongApp detects, it
 * keeps only a fixed set of codes. Entries whose code appears in the joinCityList extra are marked
 * as already chosen. The search box filters list into searchList by name. Tapping an unchosen row
 * puts its code in addList. With a projectId, a confirmation dialog leads to updateData, which
 * saves the choice on the server and moves to GovInfoActivity; without one, finishPage hands the
 * code back to the caller.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.projectinfo.GovInfoActivity;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择政府平台
 */
public class ChoiceGovPlatformActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private RecyclerView listview;
    /**
     * Every platform kept from the last load; the search filters always start from this full list.
     */
    private List<MyData> list = new ArrayList<>();
    /**
     * Holds the code of the row tapped last; the click handler clears it first, so it has at most
     * one entry when it is sent or returned.
     */
    private List<String> addList = new ArrayList<>();
    /**
     * Sent to the server as the deleteCity array.
     */
    private List<String> deleteList = new ArrayList<>();
    private String projectId;
    private GovPlatformAdapter govPlatformAdapter;
    /**
     * Codes already joined, from the caller; loaded platforms with a matching code get isCheck
     * set.
     */
    private List<String> joinCityList = new ArrayList<>();
    private QuickAdapter<MyData> mAdapter;
    SearchView searchView;
    /**
     * A single reused list for filter results; the adapter keeps a reference to it, so clearing
     * and refilling it changes what the adapter shows.
     */
    private List<MyData> searchList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_gov_platform);
        buildTitleBar();
        initView();
        initData();
    }
    private void buildTitleBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("政府对接");

        View view = findViewById(R.id.tv_submit);
        view.setVisibility(View.INVISIBLE);
    }

    private void initData(){
        // Both extras are read before the load starts, because onPostExecute uses joinCityList to
        // mark rows.
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        initAdaper();
    }

    /**
     * 初始化ListView
     */
    private void initAdaper() {
        AsyncTask<Void, String, String> myAsyncTask = new AsyncTask<Void, String, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The request sends an empty JSON body and asks for the whole platform list.
                String url = "help/all/queryAllPlatformInfoList/v1";
                Map<String, Object> parMap = new HashMap<String, Object>();
                return WebOkHttpApi.doPostJson(url, parMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject responseJson = new JSONObject(result);
                        // getRespCode is read before entry, but entry and its respMsg are parsed
                        // whatever the status; if either key is missing, the JSONException branch
                        // runs.
                        int status = getRespCode(responseJson);
                        JSONObject entryJson = responseJson.getJSONObject("entry");
                        String respMsg = entryJson.getString("respMsg");
                        if (status == 1) {
                            // Clearing first lets a repeated load replace the entries instead of
                            // adding to them.
                            list.clear();
                            JSONArray citys = entryJson.getJSONArray("result");

                            for (int i = 0; i < citys.length(); i++) {
                                JSONObject jsonObject = citys.getJSONObject(i);
                                MyData myData = new MyData();
                                myData.code = JsonUtils.getJsonValue(jsonObject,
                                        "joinCity", "");
                                myData.name = JsonUtils.getJsonValue(jsonObject,
                                        "platformName", "");
                                // Name matching here mixes substring tests and exact tests. For
                                // example, code "1305" contains "05" and is kept, while "670"
                                // neither equals "67" nor contains any listed part, so it is
                                // dropped.
                                if (AppUtils.isHuiGongApp(ChoiceGovPlatformActivity.this)){
                                    if (myData.code.contains("05") || myData.code.equals("67") || myData.code.equals("134")
                                            || myData.code.contains("164") || myData.code.contains("215")|| myData.code.contains("217")){
                                        list.add(myData);
                                    }
                                }else{
                                    list.add(myData);
                                }
                            }
                            // Marking runs after filtering, so only platforms that are shown can
                            // be flagged. Flagged rows are drawn in orange and refuse a second
                            // selection.
                            for (MyData myData : list) {
                                if (joinCityList.contains(myData.code)) {
                                    myData.isCheck = true;
                                }
                            }
                        }else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        list.clear();
                        showToastMsgShort("数据解析失败");
                    }
                }
                // This runs after every response, including a null result, a failed status or a
                // parse error, so the list is always attached. It may be empty.
                govPlatformAdapter = new GovPlatformAdapter(ChoiceGovPlatformActivity.this, list);
                LinearLayoutManager layoutmanager = new LinearLayoutManager(
                        ChoiceGovPlatformActivity.this);
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                listview.setLayoutManager(layoutmanager);
                listview.setAdapter(govPlatformAdapter);
            }
        };
        myAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initView(){
        listview = (RecyclerView)findViewById(R.id.lv_listview);
        searchView = (SearchView) findViewById(R.id.searchView);

        // Looks up the framework's internal id of the SearchView's text field at runtime, so its
        // text can be styled directly.
        int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        //设置搜索框，输入文字样式。
        TextView tv = (TextView) searchView.findViewById(searchSrcTextId);
        // The cast assumes the text field sits inside a LinearLayout, which is where the gravity
        // setting applies.
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        tvParams.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(tvParams);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tv.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * One platform row: name is the shown platformName, code is the joinCity value sent to the
     * server, and isCheck marks a platform already joined.
     */
    class MyData {
        public String name;
        public String code;
        public boolean isCheck = false;

        MyData() {
        }

        MyData(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    /**
     * 修改加入城市平台
     */
    public void updateData() {
        AsyncTask<Void, String, String> myAsyncTask = new AsyncTask<Void, String, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    String url = "project/subcontractor/modifiyJoinCity/v1";
                    Map<String, String> map = new HashMap<String, String>();
                    // The add and delete lists are sent as one JSON string in the "json" form
                    // field, shaped as {"deleteCity":[...],"addCity":[...]}, next to the plain
                    // projectId field.
                    Map<String, List<String>> signCityMap = new HashMap<String, List<String>>();
                    map.put("projectId",projectId);
                    signCityMap.put("deleteCity", deleteList);
                    signCityMap.put("addCity", addList);
                    map.put("json", new Gson().toJson(signCityMap));
                    result = WebUtil.doPost(url, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject responseJson = new JSONObject(result);
                        int status = getRespCode(responseJson);
                        JSONObject entryJson = responseJson.getJSONObject("entry");
                        String respMsg = entryJson.getString("respMsg");
                        if (status == 1) {
                            // On success the next screen gets the newly added code as its
                            // joinCityList, and this screen closes so Back does not return to the
                            // picker.
                            Intent intent = new Intent(mContext,
                                    GovInfoActivity.class);
                            // The cast holds because addList is created as an ArrayList and never
                            // reassigned.
                            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) addList);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析失败");
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
            }
        };
        myAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void finishPage() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) addList);
        // Result code 6 tells the caller a platform was picked; the picked code travels in the
        // joinCityList extra.
        setResult(6, intent);
        finish();
    }

    public void myclick(View view) {
        int id = view.getId();
        // Only the return button is handled; it closes the screen without setting a result.
        if (id == R.id.btn_return) {
            finish();
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Matching is a case-sensitive substring test on the platform name, so for example "Net"
        // matches "GovNet" but not "govnet".
        searchList.clear();
        for (MyData myData : list) {
            if (myData.name.contains(query)) {
                searchList.add(myData);
            }
        }
        govPlatformAdapter.upData(searchList);
        // Returning false leaves SearchView to carry out its own default handling of the submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the box points the adapter back at the full list rather than at an empty
        // filter.
        if (TextUtils.isEmpty(newText)) {
            govPlatformAdapter.upData(list);
        } else {
            searchList.clear();
            for (MyData myData : list) {
                if (myData.name.contains(newText)) {
                    searchList.add(myData);
                }
            }
            govPlatformAdapter.upData(searchList);
        }
        return true;
    }


    class GovPlatformAdapter extends RecyclerView.Adapter<GovPlatformAdapter.MyHolder>{
        public Context context;
        public List<MyData> adapterList;
        GovPlatformAdapter(Context context,List<MyData> list){
            this.context = context;
            this.adapterList = list;
        }
        /**
         * Replaces the adapter's list reference and redraws every row; the MyData objects stay
         * shared with list, so isCheck stays in sync.
         */
        void upData(List<MyData> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choice_gov_platform,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.tv_name.setText(adapterList.get(position).name);
            if (adapterList.get(position).isCheck){
                holder.tv_name.setTextColor(getResources().getColor(R.color.text_orange));
            }else{
                holder.tv_name.setTextColor(getResources().getColor(R.color.textcolor));
            }
            // The listener uses the position captured at bind time to find the row's entry in
            // whichever list the adapter holds now.
            holder.click.setOnClickListener(v -> {
                if (adapterList.get(position).isCheck) {
                    showToastMsgShort("此平台已选择");
                } else {
                    // A new tap replaces any earlier pick, so exactly one code goes to updateData
                    // or finishPage.
                    addList.clear();
                    addList.add(adapterList.get(position).code);
                    if (!TextUtils.isEmpty(projectId)) {
                        showCustomAlertDialog("确认选择"
                                        + adapterList.get(position).name
                                        + "?", "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        updateData();
                                    }
                                }, "取消", null);
                    } else {
                        finishPage();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{
            TextView tv_name;
            LinearLayout click;
            MyHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                click = (LinearLayout) itemView.findViewById(R.id.click);
            }
        }
    }
}
