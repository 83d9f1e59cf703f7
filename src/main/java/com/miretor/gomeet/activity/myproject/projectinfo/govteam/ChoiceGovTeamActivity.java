/*
 * Lists the contractor companies of a project and returns the one the user taps to the calling
 * screen. onCreate reads projectId from the intent and builds an empty list and adapter. It then
 * starts an AsyncTask that posts projectId to the server, turns each element of entry.result into
 * a MyData row in listAll, and refreshes the adapter. Tapping a row finishes the screen with
 * result code 3, carrying corpName, corpCode and contractorId. An empty result also sets a static
 * flag on NewGovTeamActivity.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govteam;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择政府班组名称
 *
 */
public class ChoiceGovTeamActivity extends BaseActivity {

    // 用来操作listview的
    private ListView listView;

    // 数据源2
    private List<MyData> listAll;
    // 适配器2
    private ArrayAdapter<MyData> adapter;

    private String projectId;
    private String subcontractorId;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choice_govteam);

        // Order matters here. initData must run before loadData because the request sends
        // projectId. initView must also run first because onPostExecute fills listAll and notifies
        // the adapter created there.
        buildTitlbar();
        initData();
        initView();
        loadData();
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
    }

    private void buildTitlbar() {
        TextView titleTxt = (TextView) findViewById(R.id.center_view);
        titleTxt.setText("所属企业");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {

        listAll = new ArrayList<MyData>();

        listView = (ListView) findViewById(R.id.lv_listview);

        // The adapter is built on listAll itself, so the later clear and add calls on listAll,
        // followed by notifyDataSetChanged, are what change the visible rows.
        adapter = new MyAdapter(this, R.layout.list_text_item_choiceprovice, listAll);

        setAdapterData();

        listView.setAdapter(adapter);

        setListViewListener();

    }

    private void setAdapterData() {

    }

    /**
     * 各种点击事件
     */
    private void setListViewListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // 成功
                intent.putExtra("corpName", adapter.getItem(position).corpName);
                intent.putExtra("corpCode", adapter.getItem(position).corpCode);
                intent.putExtra("contractorId", adapter.getItem(position).contractorId);
                // The caller must check for result code 3 and read these three extras. Any of them
                // may be null if the server row lacked the key.
                setResult(3, intent);
                finish();
            }
        });

    }

    class MyAdapter extends ArrayAdapter<MyData> {
        private int mResourceId = -1;

        public MyAdapter(Context context, int resource, List<MyData> objects) {
            super(context, resource, objects);
            mResourceId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyData item = getItem(position);
            // A new view is inflated for each row, and the layout's root must be a TextView
            // because of the cast below.
            View view = getLayoutInflater().inflate(mResourceId, parent, false);
            TextView tv = (TextView) view;
            tv.setText(item.corpName);
            return view;
        }
    }

    class MyData {
        public String corpName;
        public String corpCode;
        public String contractorId;
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();

                // The dialog stays up from before the request until onPostExecute dismisses it,
                // whatever the outcome.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    return WebUtil.doPost("platform/subcontractor/queryProContractorByProjectList/v1", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Null tells onPostExecute that the request failed, which produces the
                // network-error toast.
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    // 正常返回的
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // respCode and entry are read before the success check, so a reply missing
                        // either one throws JSONException and is only logged. The list is then
                        // left unchanged.
                        int respCode = jsonObject.getInt("respCode");

                        JSONObject entry = jsonObject.getJSONObject("entry");

                        // A respCode of 1 means success. Any other value shows the server's
                        // entry.respMsg instead.
                        if (respCode == 1) {

                            // 先清空第一层的数据源
                            listAll.clear();

                            JSONArray result2 = entry.getJSONArray("result");

                            int count2 = result2.length();

                            for (int i = 0; i < count2; i++) {
                                MyData myData = new MyData();
                                JSONObject jsonObject2 = result2.getJSONObject(i);

                                myData.corpName = JsonUtils.getJsonValue(jsonObject2, "corpName", null);
                                myData.corpCode = JsonUtils.getJsonValue(jsonObject2, "corpCode", null);
                                myData.contractorId = JsonUtils.getJsonValue(jsonObject2, "contractorId", null);
                                listAll.add(myData);
                            }

                            // With zero rows the user is told there is no data, and
                            // NewGovTeamActivity.canFinish is set to true for the previous screen.
                            if (listAll.size() == 0) {
                                showToastMsgShort("暂无数据");
                                NewGovTeamActivity.canFinish = true; // 能结束上个界面
                            }
                            adapter.notifyDataSetChanged();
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

}
